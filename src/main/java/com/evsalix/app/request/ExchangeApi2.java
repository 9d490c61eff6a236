/*
 * Wraps two point-exchange requests: one reads exchange information with no arguments, and the
 * other sends a point amount to be exchanged for coupons. Both go through the inherited apiService
 * on the IO scheduler and call back on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分兑换相关网络请求
 */
public class ExchangeApi2 extends ApiRepository {

    private static ExchangeApi2 instance;

    public static ExchangeApi2 getInstance() {
        if (instance == null) {
            instance = new ExchangeApi2();
        }
        return instance;
    }

    //获取兑换相关信息
    public void loadExchangeInfo(SubscribeCallBack callBack) {
        apiService.getExchangeInfo()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //积分兑换优惠券
    public void exchangePointForCoupons(double point, SubscribeCallBack callBack) {
        // The double is boxed into a single point entry and passed on unchanged, so exchanging
        // 100.5 points sends point=100.5.
        Map<String, Double> map = new HashMap<>();
        map.put("point", point);
        apiService.pointExchangeCoupons(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
