/*
 * Fetches theme pages and the theme banner through the inherited apiService, reached via a lazily
 * created singleton, with work on the io scheduler and results delivered to the callback on the
 * Android main thread.
 */
package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ThemeApi extends ApiRepository {
    private static ThemeApi instance;

    public static ThemeApi getInstance() {
        if (instance == null) instance = new ThemeApi();
        return instance;
    }

    public void getThemeList(int pageNum, int pageSize, SubscribeCallBack callBack) {
        // pageNum and pageSize go into the map unchecked.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.getThemeList(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void getThemeBanner(SubscribeCallBack callBack) {
        // This shares getThemeRecommendBanner with RecommendApi.getRecommendBanner, which passes
        // 0; the argument 1 here is the only difference.
        apiService.getThemeRecommendBanner(1)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }
}
