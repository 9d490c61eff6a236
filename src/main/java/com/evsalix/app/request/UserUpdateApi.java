/*
 * Updates user profile fields by sending photoUrl, name and sex together in an Object map to
 * apiService.updateUser. The call runs on the IO scheduler, and its result reaches the
 * SubscribeCallBack on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class UserUpdateApi extends ApiRepository {

    private static UserUpdateApi instance;

    public static UserUpdateApi getInstance(){
        if (instance==null){
            instance=new UserUpdateApi();
        }
        return instance;
    }

    /**
     * All three keys are put on every call, so there is no partial update from here; null strings
     * go into the map as null values, and sex is autoboxed.
     */
    public void updateUser(String photoUrl, String name, int sex, SubscribeCallBack callBack){
        Map<String,Object> params=new HashMap<>();
        params.put("photoUrl",photoUrl);
        params.put("name",name);
        params.put("sex",sex);
        apiService.updateUser(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
