/*
 * Wraps phone-based account calls: sending a verification code, registering with a code, and
 * password login. Each method puts the request fields into a map and calls apiService on the IO
 * scheduler. The reply reaches the given SubscribeCallBack on the Android main thread. getInstance
 * creates one shared service lazily.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class LoginService extends ApiRepository {
    private static LoginService instance = null;

    public static LoginService getInstance() {
        if (instance == null) {
            instance = new LoginService();
        }
        return instance;
    }

    //注册
    public void registerAccount(String phone, String password, String validateCode, SubscribeCallBack callBack){
        // This uses the same register endpoint as AccountService.register but sends only phone,
        // password and validateCode, without account or deviceUuid.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("validateCode", validateCode);
        apiService.register(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //发送验证码
    public void sendValidateCode(String phone,int type,SubscribeCallBack callBack){
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // type is passed through as a boxed Integer, and its values are neither checked nor mapped
        // here.
        map.put("type",type);
        apiService.validateCode(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }


    //账号密码登录
    public void loginWithPassword(String phone, String password,String appVersion, String deviceModel, String mobileOs,String mobileOsVersion, String uuid, SubscribeCallBack callback) {
        // Unlike AccountService.loginWithPassword, this body carries seven fields and no
        // deviceType or jPushId, so the initial capacity of 7 matches its size.
        Map<String, Object> map = new HashMap<>(7);
        map.put("phone", phone);
        map.put("password", password);
        map.put("appVersion",appVersion);
        map.put("deviceModel", deviceModel);
        map.put("mobileOs", mobileOs);
        map.put("mobileOsVersion", mobileOsVersion);
        map.put("uuid",uuid);
        apiService.login(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

}
