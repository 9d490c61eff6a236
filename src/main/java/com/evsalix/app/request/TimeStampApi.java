/*
 * Fetches a timestamp with a parameterless apiService.getTimeStamp call on the IO scheduler and
 * delivers it to the SubscribeCallBack on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

public class TimeStampApi extends ApiRepository {

    private static TimeStampApi instance;

    /**
     * Lazily creates the single shared instance and returns it on every later call.
     */
    public static TimeStampApi getInstance(){
        if (instance==null){
            instance=new TimeStampApi();
        }
        return instance;
    }

    public void loadTimeStamp(SubscribeCallBack callBack){
        apiService.getTimeStamp()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
