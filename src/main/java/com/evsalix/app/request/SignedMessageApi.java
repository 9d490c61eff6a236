/*
 * Lists messages filtered with isSign set to 1 and updates a message's state by id. Both methods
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

public class SignedMessageApi extends ApiRepository {

    private static SignedMessageApi instance;

    public static SignedMessageApi getInstance(){
        if (instance==null){
            instance=new SignedMessageApi();
        }
        return instance;
    }

    public void loadSignedMessageList(int pageNum,int pageSize,SubscribeCallBack callBack){
        Map<String,Integer> params=new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        // isSign is fixed at 1; UnsignedMessageApi sends 0 to the same getMessageList call, so the
        // two list requests differ only in this value.
        params.put("isSign",1);
        apiService.getMessageList(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Builds the same single id map as MessageApi.updateMessageState; the isSign filter plays no
     * part here.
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
