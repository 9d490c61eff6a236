/*
 * Changes the password by sending password and newPassword to apiService.updataPassword in one
 * string map. The call runs on the IO scheduler, and the result reaches the SubscribeCallBack on
 * the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class PasswordApi extends ApiRepository {

    private static PasswordApi instance;

    public static PasswordApi getInstance(){
        if (instance==null){
            instance=new PasswordApi();
        }
        return instance;
    }

    /**
     * Both strings are sent as given; nothing here compares them or checks them for null or
     * emptiness.
     */
    public void updatePassword(String password, String newPassword, SubscribeCallBack callBack){
        Map<String,String> params=new HashMap<>();
        params.put("password",password);
        params.put("newPassword",newPassword);
        apiService.updataPassword(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
