/*
 * Loads one page of the theme list through getThemeList. It uses a shared object created on first
 * use and delivers the response to the callback on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 主题列表网络请求
 */
public class ThemeListApi extends ApiRepository {

    private static ThemeListApi instance;

    public static ThemeListApi getInstance() {
        if (instance == null) {
            instance = new ThemeListApi();
        }
        return instance;
    }

    //获取主题列表
    public void loadThemeList(int pageNum, int pageSize, SubscribeCallBack callBack) {
        // Same pageNum and pageSize map and endpoint as ContentListApi.loadThemeList.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.getThemeList(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

}
