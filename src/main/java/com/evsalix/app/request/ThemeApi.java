package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

import e.a.t.a_2;

public class ThemeApi extends ApiRepository {
    private static ThemeApi instance;

    public static ThemeApi getInstance() {
        if (instance == null) instance = new ThemeApi();
        return instance;
    }

    /**
     * pageNum and pageSize are sent unchecked.
     */
    public void getThemeList(int pageNum, int pageSize, SubscribeCallBack callBack) {
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.getThemeList(map)
                .b(a_2.a())
                .c(a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }

    public void getThemeBanner(SubscribeCallBack callBack) {
        // Passes 1, while RecommendApi.getRecommendBanner passes 0 to the same call.
        apiService.getThemeRecommendBanner(1)
                .b(a_2.a())
                .c(a_2.a())
                .a(e.a.n.b.a_2.a())
                .a(callBack);
    }
}
