package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

import e.a.t.a_2;

public class RecommendApi extends ApiRepository {

    private static RecommendApi instance;

    public static RecommendApi getInstance() {
        if (instance == null) instance = new RecommendApi();
        return instance;
    }

    /**
     * pageNum and pageSize are sent unchecked.
     */
    public void getRecommendList(int pageNum, int pageSize, SubscribeCallBack callBack) {
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.getRecommendList(map)
                .b(a_2.a())
                .c(a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    public void getRecommendBanner(SubscribeCallBack callBack) {
        // Passes 0, while ThemeApi.getThemeBanner passes 1 to the same call, so this argument
        // alone separates the two banner requests.
        apiService.getThemeRecommendBanner(0)
                .b(a_2.a())
                .c(a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

}
