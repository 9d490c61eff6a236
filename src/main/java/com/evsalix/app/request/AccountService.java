/*
 * Builds request bodies for account operations and hands them to the inherited apiService. These
 * operations are password login, WeChat and QQ login, registration and a user-info lookup. Each
 * method fills a map, starts the call on the RxJava IO scheduler, delivers the result to the given
 * SubscribeCallBack on the Android main thread and returns nothing. The login bodies share device
 * fields, a deviceType read from the "isPhone" preference, and the push id held in a static field
 * of GWEApplication.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.GWEApplication;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;
import app.common.SpUtil;

import java.util.HashMap;
import java.util.Map;

public class AccountService extends ApiRepository {
    /**
     * Holds the one shared service and stays null until getInstance first runs.
     */
    private static AccountService instance = null;

    /**
     * Creates the service on the first call and returns that same object on every later call.
     */
    public static AccountService getInstance() {
        if (instance == null) {
            instance = new AccountService();
        }
        return instance;
    }

    //账号密码登录
    public void loginWithPassword(String phone, String password,String appVersion, String deviceModel, String mobileOs,String mobileOsVersion, String uuid, SubscribeCallBack callback) {
        // The capacity 7 is only a sizing hint, and the map grows to hold the nine keys put below.
        Map<String, Object> map = new HashMap<>(7);
        map.put("phone", phone);
        map.put("password", password);
        map.put("appVersion",appVersion);
        map.put("deviceModel", deviceModel);
        //deviceType: 手机为2，否则为4
        map.put("deviceType", SpUtil.getBoolean("isPhone",false) ? 2 : 4);
        map.put("mobileOs", mobileOs);
        map.put("mobileOsVersion", mobileOsVersion);
        map.put("uuid",uuid);
        // The push id is read from the static field at call time, so a value assigned after this
        // call is not sent with this request.
        map.put("jPushId", GWEApplication.jPushId);
        // subscribeOn runs the request off the main thread and unsubscribeOn moves disposal there
        // too. observeOn hands the reply to the callback on the main thread, so the callback may
        // touch views.
        apiService.login(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    //微信登录
    public void loginByWechat( String appVersion, String deviceModel, String mobileOs,String mobileOsVersion, String uuid,String wxUnionId,String name, String photoUrl, SubscribeCallBack callBack) {
        Map<String, Object> map = new HashMap<>(7);
        map.put("appVersion",appVersion);
        map.put("deviceModel", deviceModel);
        map.put("mobileOs", mobileOs);
        map.put("mobileOsVersion", mobileOsVersion);
        // If "isPhone" was never saved, the default false makes deviceType 4.
        map.put("deviceType", SpUtil.getBoolean("isPhone",false) ? 2 : 4);
        map.put("uuid", uuid);
        map.put("wxUnionId",wxUnionId);
        map.put("name",name);
        map.put("photoUrl",photoUrl);
        map.put("jPushId", GWEApplication.jPushId);
        // This uses the same thirdLogin endpoint as loginByQq, and the two bodies differ only in
        // carrying wxUnionId instead of qqUnionId.
        apiService.thirdLogin(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //qq登录
    public void loginByQq(String appVersion, String deviceModel, String mobileOs,String mobileOsVersion, String uuid,String qqUnionId,String name,String photoUrl, SubscribeCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("appVersion",appVersion);
        map.put("deviceModel", deviceModel);
        map.put("mobileOs", mobileOs);
        map.put("mobileOsVersion", mobileOsVersion);
        map.put("deviceType", SpUtil.getBoolean("isPhone",false) ? 2 : 4);
        map.put("uuid", uuid);
        map.put("qqUnionId",qqUnionId);
        map.put("name",name);
        map.put("photoUrl",photoUrl);
        map.put("jPushId", GWEApplication.jPushId);
        apiService.thirdLogin(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //注册
    public void register(String account,String phone, String password, String validateCode, String deviceUuid,SubscribeCallBack callBack) {
        // Every value here is a String, so the map is typed String to String, unlike the Object
        // maps of the login calls.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("account",account);
        map.put("password", password);
        map.put("validateCode", validateCode);
        map.put("deviceUuid", deviceUuid);
        apiService.register(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //获取用户信息
    public void loadUserInfo(SubscribeCallBack callBack){
        // Takes no arguments, so this method adds nothing to the request.
        apiService.getUserInfo().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

}
