/*
 * Fetches banner data with no parameters through apiService.getbinner, runs the request on the IO
 * scheduler and delivers the result to the caller's SubscribeCallBack on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

public class BannerApi extends ApiRepository {
    private static BannerApi instance;

    /**
     * Creates the shared instance on first use; later calls reuse it.
     */
    public static BannerApi getInstance(){
        if (instance==null){
            instance=new BannerApi();
        }
        return instance;
    }

    public void loadBanner(SubscribeCallBack callBack){
        apiService.getbinner()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
