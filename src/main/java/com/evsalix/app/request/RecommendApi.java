/*
 * Fetches recommendation pages and banners through the inherited apiService, reached via a lazily
 * created singleton, subscribing the callback with work on the io scheduler and delivery on the
 * Android main thread.
 */
package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecommendApi extends ApiRepository {

    private static RecommendApi instance;

    public static RecommendApi getInstance() {
        if (instance == null) instance = new RecommendApi();
        return instance;
    }

    public void getRecommendList(int pageNum, int pageSize, SubscribeCallBack callBack) {
        // pageNum and pageSize are sent as given, with no check that they are positive.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.getRecommendList(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void getRecommendBanner(SubscribeCallBack callBack) {
        // This calls the same getThemeRecommendBanner as ThemeApi.getThemeBanner, which passes 1;
        // this argument of 0 is the only thing separating the two requests.
        apiService.getThemeRecommendBanner(0)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
