/*
 * Loads a paged find list filtered by a label id, sending pageNum, pageSize and labelId to
 * apiService.getFindList. The request runs on the IO scheduler, and results come to the
 * SubscribeCallBack on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class FindListApi extends ApiRepository {

    private static FindListApi instance;

    public static FindListApi getInstance(){
        if (instance==null){
            instance=new FindListApi();
        }
        return instance;
    }

    /**
     * Uses the same endpoint as AppListApi.loadFindList but sends labelId where that method sends
     * orderBy, so the two requests differ only in that third key.
     */
    public void loadFindList(int pageNum,int pageSize,int labelId,SubscribeCallBack callBack){
        Map<String,Object> params=new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        params.put("labelId",labelId);
        apiService.getFindList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
