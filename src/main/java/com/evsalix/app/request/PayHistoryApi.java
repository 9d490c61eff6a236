/*
 * Loads one page of payment history through the inherited payHistory request and delivers the
 * results to the callback on the Android main thread. PayRecordApi.loadPayHistory sends the
 * identical request.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取支付记录相关网络请求
 */
public class PayHistoryApi extends ApiRepository {

    private static PayHistoryApi instance;

    public static PayHistoryApi getInstance(){
        if (instance == null){
            instance = new PayHistoryApi();
        }
        return instance;
    }

    //获取支付记录
    public void loadPayHistory(int pageNum, int pageSize, SubscribeCallBack callBack){
        // pageNum and pageSize are the only map entries, boxed as Integer.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.payHistory(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
