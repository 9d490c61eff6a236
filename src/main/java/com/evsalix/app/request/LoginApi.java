/*
 * Requests a login token and user info through the inherited apiService, reached via a lazily
 * created singleton. Both login methods copy their arguments into one string map and differ only
 * in the id key. Each call subscribes the callback with work on the io scheduler and delivery on
 * the Android main thread, so results arrive asynchronously.
 */
package com.evsalix.app.request;

import com.evsalix.app.GWEApplication;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginApi extends ApiRepository {

    private static LoginApi instance;

    public static LoginApi getInstance() {
        if (instance == null) instance = new LoginApi();
        return instance;
    }

    //获取Token
    public void loginByWeChat(String phone, String validateCode, String wxUnionId, String name,
                              String photoUrl, String appVersion, String deviceModel,
                              String mobileOs, String mobileOsVersion, String uuid, SubscribeCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("appVersion", appVersion);
        map.put("deviceModel", deviceModel);
        map.put("mobileOs", mobileOs);
        map.put("mobileOsVersion", mobileOsVersion);
        map.put("uuid", uuid);
        map.put("wxUnionId", wxUnionId);
        map.put("name", name);
        map.put("photoUrl", photoUrl);
        // validateCode is sent under the key validCode, not under the parameter's own name;
        // renaming the key changes what the request carries.
        map.put("validCode", validateCode);
        // jPushId is read from the static GWEApplication field at the moment of the call, so a
        // login made before that field is filled sends whatever it held then, possibly null.
        map.put("jPushId", GWEApplication.jPushId);

        apiService.getLoginToken(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void loginByQQ(String phone, String validateCode, String qqUnionId, String name,
                          String photoUrl, String appVersion, String deviceModel,
                          String mobileOs, String mobileOsVersion, String uuid, SubscribeCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("appVersion", appVersion);
        map.put("deviceModel", deviceModel);
        map.put("mobileOs", mobileOs);
        map.put("mobileOsVersion", mobileOsVersion);
        map.put("uuid", uuid);
        // This sends the same eleven keys as loginByWeChat, with qqUnionId in place of wxUnionId;
        // null arguments are stored as null map values rather than skipped.
        map.put("qqUnionId", qqUnionId);
        map.put("name", name);
        map.put("photoUrl", photoUrl);
        map.put("validCode", validateCode);
        map.put("jPushId", GWEApplication.jPushId);

        apiService.getLoginToken(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    //获取用户Info
    public void getUserInfo(SubscribeCallBack callBack) {
        apiService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
