/*
 * Requests a paged consumption list: pageNum and pageSize are boxed into a map and passed to
 * apiService.getConsumeList. The call runs on the IO scheduler and reports back to the
 * SubscribeCallBack on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class ConsumeApi extends ApiRepository {

    private static ConsumeApi instance;

    public static ConsumeApi getInstance(){
        if (instance==null){
            instance=new ConsumeApi();
        }
        return instance;
    }

    /**
     * A new local map is built on every call, so separate requests never share parameter state;
     * for example, pageNum 1 and pageSize 10 send exactly those two entries.
     */
    public void loadConsumeList(int pageNum,int pageSize,SubscribeCallBack callBack){
        Map<String,Integer> params=new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        apiService.getConsumeList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
