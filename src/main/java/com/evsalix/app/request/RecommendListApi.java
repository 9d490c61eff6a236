/*
 * Loads one page of the recommendation list through getRecommendList. It uses a shared object
 * created on first use and delivers the response to the callback on the main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 推荐列表网络请求
 */
public class RecommendListApi extends ApiRepository {

    private static RecommendListApi instance;

    public static RecommendListApi getInstance() {
        if (instance == null) {
            instance = new RecommendListApi();
        }
        return instance;
    }

    //加载推荐列表
    public void loadRecommendations(int page, int count, SubscribeCallBack callBack) {
        // page and count fill pageNum and pageSize, matching ContentListApi.loadRecommendList,
        // which calls the same endpoint.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", count);
        apiService.getRecommendList(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
