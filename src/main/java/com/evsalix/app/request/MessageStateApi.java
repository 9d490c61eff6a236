/*
 * Updates a message's state by sending its id in a one-entry map to apiService.updateMessageState.
 * The request runs on the IO scheduler, and its result goes to the SubscribeCallBack on the
 * Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class MessageStateApi extends ApiRepository {

    private static MessageStateApi instance;

    public static MessageStateApi getInstance(){
        if (instance==null){
            instance=new MessageStateApi();
        }
        return instance;
    }

    /**
     * The map is named param here but holds the same single id entry as the other
     * updateMessageState methods.
     */
    public void updateMessageState(int id,SubscribeCallBack callBack){
        Map<String,Integer> param=new HashMap<>();
        param.put("id",id);
        apiService.updateMessageState(param)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
