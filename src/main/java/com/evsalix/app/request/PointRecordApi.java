/*
 * Fetches one page of the user's point records from userPointRecord, subscribing on the IO
 * scheduler and handing the response to the callback on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分记录
 */
public class PointRecordApi extends ApiRepository {

    private static PointRecordApi instance;

    public static PointRecordApi getInstance() {
        if (instance == null) {
            instance = new PointRecordApi();
        }
        return instance;
    }

    //获取积分记录
    public void loadPointRecords(int pageNum, int pageSize, SubscribeCallBack callBack){
        // Only two keys, pageNum and pageSize, are sent; no type or date filter is added to the
        // map.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.userPointRecord(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
