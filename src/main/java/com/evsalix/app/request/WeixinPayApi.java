/*
 * Covers the WeChat payment steps found here: loading the pay list, placing a payment for a chosen
 * id and uploading a result timestamp. Each call runs on the IO scheduler and delivers its
 * response to the callback on the Android main thread. The methods hold no state, so the order
 * between them is left to the caller.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付
 */
public class WeixinPayApi extends ApiRepository {

    private static WeixinPayApi instance;

    public static WeixinPayApi getInstance() {
        if (instance == null) {
            instance = new WeixinPayApi();
        }
        return instance;
    }

    //加载支付列表
    public void loadPayList(SubscribeCallBack callBack) {
        apiService.getPayList()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //微信支付
    public void weixinPay(int id, SubscribeCallBack callBack) {
        Map<String, Integer> map = new HashMap<>();
        map.put("id", id);
        // source is fixed at 0 for every call from this method, so only id varies between
        // requests.
        map.put("source", 0);
        apiService.weixinPay(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //上传充值结果
    public void uploadPay(String timeStamp, SubscribeCallBack callBack) {
        // Same request as PayApi2.uploadPay; the timestamp string is passed directly, without a
        // map.
        apiService.uploadPay(timeStamp)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
