/*
 * Requests the recommendation list with no parameters through getRecommendationList and hands the
 * response to the callback on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

/**
 *  推荐列表网络请求
 */
public class RecommendationApi extends ApiRepository {

    private static RecommendationApi instance;

    public static RecommendationApi getInstance() {
        if (instance == null) {
            instance = new RecommendationApi();
        }
        return instance;
    }

    //获取推荐列表
    public void loadRecommendations(SubscribeCallBack callBack) {
        // TaskCenterApi.loadRecommendations makes this same call. No paging is sent, unlike
        // RecommendListApi, which uses getRecommendList.
        apiService.getRecommendationList()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }


}
