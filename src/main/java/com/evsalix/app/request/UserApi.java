/*
 * Sends user requests through the inherited apiService, reached via a lazily created singleton:
 * user info, logout and a paged message list. Each call subscribes the callback with work on the
 * io scheduler and delivery on the Android main thread.
 */
package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserApi extends ApiRepository {

    private static UserApi instance;

    public static UserApi getInstance() {
        if (instance == null) instance = new UserApi();
        return instance;
    }

    //获取用户Info
    public void getUserInfo(SubscribeCallBack callBack) {
        // This makes the same getUserInfo call as LoginApi and BindApi, so all three reach the
        // same apiService method.
        apiService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    //退出登录
    public void logout(SubscribeCallBack callBack) {
        // logout only sends the request and changes no local state here; anything to clear on
        // success is left to the callback.
        apiService.logout()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    //获取留言列表
    public void getLeaveMessageList(int pageNum, int pageSize, SubscribeCallBack callBack) {
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.getLeaveMessageList(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }
}
