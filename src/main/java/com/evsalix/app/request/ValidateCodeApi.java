/*
 * Sends a verification request carrying a phone number, a type, and a ticket with its random
 * string, then delivers the server's reply to the callback on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码相关网络请求
 */
public class ValidateCodeApi extends ApiRepository {

    private static ValidateCodeApi instance;

    public static ValidateCodeApi getInstance() {
        if (instance == null) {
            instance = new ValidateCodeApi();
        }
        return instance;
    }

    //验证验证码
    public void validateCode(String phone, int type, String ticket, String randStr, SubscribeCallBack callBack) {
        // Mixed String and Integer values need Map<String, Object>. The four keys are phone, type,
        // ticket and randStr, each filled from the argument of the same name.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", type);
        map.put("ticket", ticket);
        map.put("randStr", randStr);
        apiService.validateCode(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
