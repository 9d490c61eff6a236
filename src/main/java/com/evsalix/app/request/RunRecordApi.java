/*
 * Reads paged run records and deletes one record by id. Both go through the inherited apiService
 * on the IO scheduler, with responses delivered to the callback on the Android main thread. The
 * shared object is created on the first getInstance call.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 运行记录相关网络请求
 */
public class RunRecordApi extends ApiRepository {

    private static RunRecordApi instance;

    public static RunRecordApi getInstance(){
        if (instance == null){
            instance = new RunRecordApi();
        }
        return instance;
    }

    //获取运行记录
    public void loadRunRecords(int mPage, int mCount, SubscribeCallBack callBack){
        // mPage and mCount fill pageNum and pageSize, the same map that PayApi2 and UserCenterApi
        // send to getRunRecord.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", mPage);
        map.put("pageSize", mCount);
        apiService.getRunRecord(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //删除运行记录
    public void deleteRunRecord(int id, SubscribeCallBack callBack){
        Map<String, Integer> map = new HashMap<>();
        // The record id is the only map entry sent to deleteRunRecord.
        map.put("id", id);
        apiService.deleteRunRecord(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

}
