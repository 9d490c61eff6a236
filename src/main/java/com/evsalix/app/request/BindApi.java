/*
 * Sends account-binding requests through the apiService inherited from ApiRepository, reached via
 * a lazily created singleton. Each method builds its parameters, then subscribes the caller's
 * SubscribeCallBack with the request run on the io scheduler and results delivered on the Android
 * main thread. The methods return at once, and outcomes arrive only through the callback.
 */
package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindApi extends ApiRepository {

    private static BindApi instance;

    public static BindApi getInstance() {
        if (instance == null) instance = new BindApi();
        return instance;
    }

    //解除绑定
    public void unbind(int type, SubscribeCallBack callBack) {
        // The type argument is sent under the single key type; its allowed values are not checked
        // here.
        Map<String, Integer> map = new HashMap<>();
        map.put("type", type);
        apiService.unbind(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void getUserInfo(SubscribeCallBack callBack) {
        apiService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    //绑定微信
    public void bindWeChat(String unionId, String name, String photoUrl, SubscribeCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("wxUnionId", unionId);
        map.put("name", name);
        map.put("photoUrl", photoUrl);
        // bindWeChat and bindQQ call the same apiService.bind, and only the id key differs:
        // wxUnionId here and qqUnionId there, alongside the shared name and photoUrl keys.
        apiService.bind(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    //绑定qq
    public void bindQQ(String unionId, String name, String photoUrl, SubscribeCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("qqUnionId", unionId);
        map.put("name", name);
        map.put("photoUrl", photoUrl);
        apiService.bind(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
