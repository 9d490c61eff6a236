/*
 * Sends app-detail and favourite requests for an app identified by its uuid, each through the
 * apiService inherited from ApiRepository. Every method subscribes on the RxJava IO scheduler,
 * disposes there as well, and hands results to the caller's SubscribeCallBack on the Android main
 * thread. Callers therefore return at once and see the outcome only in the callback. One shared
 * instance is obtained through getInstance.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class AppDetailApi extends ApiRepository {

    private static AppDetailApi instance;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static AppDetailApi getInstance(){
        if (instance==null){
            instance=new AppDetailApi();
        }
        return instance;
    }

    /**
     * The uuid goes straight to getAppDetails as its argument rather than into a parameter map.
     */
    public void loadAppDetails(String uuid, SubscribeCallBack callBack){
        apiService.getAppDetails(uuid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Wraps the uuid under the key appUuid; cancelCollections sends the same one-entry map shape
     * to its own endpoint.
     */
    public void addCollections(String uuid, SubscribeCallBack callBack){
        Map<String,String> params=new HashMap<>();
        params.put("appUuid",uuid);
        apiService.addCollections(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void cancelCollections(String uuid, SubscribeCallBack callBack){
        Map<String,String> params=new HashMap<>();
        params.put("appUuid",uuid);
        apiService.cancelCollections(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
