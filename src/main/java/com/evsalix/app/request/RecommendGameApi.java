/*
 * Fetches the recommended game list for one type id through the inherited apiService and delivers
 * the response on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

/**
 * 推荐的游戏列表网络请求
 */
public class RecommendGameApi extends ApiRepository {

    private static RecommendGameApi instance;

    public static RecommendGameApi getInstance(){
        if (instance == null){
            instance = new RecommendGameApi();
        }
        return instance;
    }

    //获取推荐游戏列表
    public void loadRecommendGames(int typeId, SubscribeCallBack callBack){
        // typeId is passed straight to getRecommendGameList without a map, and no paging values
        // are sent.
        apiService.getRecommendGameList(typeId)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
