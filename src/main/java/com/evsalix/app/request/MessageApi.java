/*
 * Lists messages page by page and updates one message's state by id. Both methods put their int
 * arguments into an Integer map, pass it to apiService, do the work on the IO scheduler and
 * deliver results to the SubscribeCallBack on the Android main thread. MessageListApi and
 * MessageStateApi send these same requests through their own instances.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class MessageApi extends ApiRepository {

    private static MessageApi instance;

    public static MessageApi getInstance(){
        if (instance==null){
            instance=new MessageApi();
        }
        return instance;
    }

    /**
     * Sends no isSign key, unlike SignedMessageApi and UnsignedMessageApi, which add isSign 1 or 0
     * to the same getMessageList call.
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

    /**
     * The request carries only the id and no state value.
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
