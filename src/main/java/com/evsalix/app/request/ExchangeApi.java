/*
 * Submits an exchange code to apiService.userExchange as a one-entry map under the key
 * exchangeCode. The call runs on the IO scheduler, and its outcome reaches the caller's
 * SubscribeCallBack on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class ExchangeApi extends ApiRepository {

    private static ExchangeApi instance;

    public static ExchangeApi getInstance(){
        if (instance==null){
            instance=new ExchangeApi();
        }
        return instance;
    }

    /**
     * The code string is forwarded exactly as given; no trimming, null check or empty check
     * happens here, so any rejection shows up only through the callback.
     */
    public void exchangeCode(String exchangeCode,SubscribeCallBack callBack){
        Map<String,String> params=new HashMap<>();
        params.put("exchangeCode",exchangeCode);
        apiService.userExchange(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
