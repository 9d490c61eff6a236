/*
 * Lists messages page by page: pageNum and pageSize go into an Integer map for
 * apiService.getMessageList. The call runs on the IO scheduler, and results go to the
 * SubscribeCallBack on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class MessageListApi extends ApiRepository {

    private static MessageListApi instance;

    public static MessageListApi getInstance(){
        if (instance==null){
            instance=new MessageListApi();
        }
        return instance;
    }

    /**
     * Builds the same map as MessageApi.loadMessageList, with no isSign filter; for example,
     * pageNum 2 and pageSize 20 produce a map with exactly those two entries.
     */
    public void loadMessageList(int pageNum,int pageSize,SubscribeCallBack callBack){
        Map<String,Integer> params=new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        apiService.getMessageList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
