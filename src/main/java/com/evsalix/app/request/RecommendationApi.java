package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

/**
 *  推荐列表网络请求
 */
public class RecommendationApi extends ApiRepository {

    /**
     * Null until the first getInstance call. The same object is reused after.
     */
    private static RecommendationApi instance;

    public static RecommendationApi getInstance() {
        if (instance == null) {
            instance = new RecommendationApi();
        }
        return instance;
    }

    //获取推荐列表
    public void loadRecommendations(SubscribeCallBack callBack) {
        // Takes no arguments at all, so every call sends an identical request.
        apiService.getRecommendationList()
                .b(e.a.t.a_2.a()).c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a()).a(callBack);
    }


}
