/*
 * Submits an invitation code and asks whether the user has already entered one. Both calls go to
 * apiService with the work on the IO scheduler and the replies on the Android main thread.
 * getInstance returns one lazily created service.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class InvitationService extends ApiRepository {
    private static InvitationService instance = null;
    public static InvitationService getInstance() {
        if (instance == null) {
            instance = new InvitationService();
        }
        return instance;
    }

    //提交邀请码
    public void submitInvitationCode( String invitationCode, SubscribeCallBack callBack){
        Map<String, String> map = new HashMap<>();
        // The code is sent exactly as given, and nothing here trims or checks it, so an empty code
        // is still sent.
        map.put("invitationCode",invitationCode);
        apiService.userInvitation(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //查询用户是否填写过邀请码
    public void checkUserInvited(SubscribeCallBack callBack){
        // Takes no parameters, and the answer arrives only through the callback.
        apiService.checkUserInvited().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
