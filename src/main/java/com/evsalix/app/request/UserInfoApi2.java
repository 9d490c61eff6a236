/*
 * Requests user info, client version data and queue information through the inherited apiService.
 * Only loadClientVersion reads local state: a stored isPhone flag chooses the platformType value
 * sent with the project name. Responses reach the callback on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.common.SpUtil;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息、客户端版本及排队信息网络请求
 */
public class UserInfoApi2 extends ApiRepository {

    private static UserInfoApi2 instance;

    public static UserInfoApi2 getInstance() {
        if (instance == null) {
            instance = new UserInfoApi2();
        }
        return instance;
    }

    //获取用户信息
    public void loadUserInfo(SubscribeCallBack callBack) {
        apiService.getUserInfo()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //获取客户端版本
    public void loadClientVersion(String projectName, SubscribeCallBack callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectName", projectName);
        // The flag is read synchronously on the calling thread, before the request is scheduled.
        // When isPhone was never stored, the default false gives type 4; a stored true gives type
        // 2.
        int type;
        if (SpUtil.getBoolean("isPhone", false)) {
            type = 2;
        } else {
            type = 4;
        }
        // platformType is added after projectName, giving a two-entry Object map with a String
        // value and an Integer value.
        map.put("platformType", type);
        apiService.getClientVersion(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    //获取排队信息
    public void loadQueue(SubscribeCallBack callBack) {
        // No parameters are sent for the queue request.
        apiService.getQueue()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

}
