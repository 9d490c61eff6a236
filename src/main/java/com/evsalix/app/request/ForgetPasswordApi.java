/*
 * Resets a password by sending the phone number, password and validation code to
 * apiService.forgetPassword in one string map. The call runs on the IO scheduler, and its result
 * arrives on the Android main thread through the SubscribeCallBack.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordApi extends ApiRepository {

    private static ForgetPasswordApi instance;

    public static ForgetPasswordApi getInstance(){
        if (instance==null){
            instance=new ForgetPasswordApi();
        }
        return instance;
    }

    /**
     * The three values are sent as given; nothing here checks their format or length, so success
     * or failure is visible only in the callback.
     */
    public void forgetPassword(String phone, String password, String validateCode, SubscribeCallBack callBack){
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("validateCode", validateCode);
        apiService.forgetPassword(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
