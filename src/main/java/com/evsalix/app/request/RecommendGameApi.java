package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

/**
 * 推荐的游戏列表网络请求
 */
public class RecommendGameApi extends ApiRepository {

    /**
     * Null until the first getInstance call. The same object is reused after.
     */
    private static RecommendGameApi instance;

    public static RecommendGameApi getInstance(){
        if (instance == null){
            instance = new RecommendGameApi();
        }
        return instance;
    }

    //获取推荐游戏列表
    public void loadRecommendGames(int typeId, SubscribeCallBack callBack){
        // typeId is passed directly as an argument, not in a map, and is not checked here.
        apiService.getRecommendGameList(typeId)
                .b(e.a.t.a_2.a()).c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a()).a(callBack);
    }
}
