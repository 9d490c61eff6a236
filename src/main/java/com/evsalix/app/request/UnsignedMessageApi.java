/*
 * Lists messages filtered with isSign set to 0 and updates a message's state by id. Both methods
 * build Integer maps for apiService, run on the IO scheduler and deliver to the SubscribeCallBack
 * on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class UnsignedMessageApi extends ApiRepository {

    private static UnsignedMessageApi instance;

    public static UnsignedMessageApi getInstance(){
        if (instance==null){
            instance=new UnsignedMessageApi();
        }
        return instance;
    }

    public void loadUnsignedMessageList(int pageNum,int pageSize,SubscribeCallBack callBack){
        Map<String,Integer> params=new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        // isSign is fixed at 0; SignedMessageApi sends 1 to the same getMessageList call, and
        // MessageApi sends no isSign at all.
        params.put("isSign",0);
        apiService.getMessageList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Builds the same single id map as the other updateMessageState methods; the request carries
     * no isSign value.
     */
    public void updateMessageState(int id,SubscribeCallBack callBack){
        Map<String,Integer> params=new HashMap<>();
        params.put("id",id);
        apiService.updateMessageState(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
