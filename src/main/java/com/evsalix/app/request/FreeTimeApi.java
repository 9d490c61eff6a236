/*
 * Fetches free-time data through two parameterless requests, the group free list and the default
 * free game time. Each goes through its own apiService call on the IO scheduler and delivers its
 * result to the given SubscribeCallBack on the Android main thread. The two share no state, so the
 * code here imposes no call order.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

public class FreeTimeApi extends ApiRepository {

    private static FreeTimeApi instance;

    /**
     * Creates the shared instance on the first call and returns the same one on every later call.
     */
    public static FreeTimeApi getInstance(){
        if (instance==null){
            instance=new FreeTimeApi();
        }
        return instance;
    }

    public void loadGroupFreeList(SubscribeCallBack callBack){
        apiService.getGroupFreeList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void loadDefaultFreeGameTime(SubscribeCallBack callBack){
        apiService.getDefaultFreeGameTime()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
