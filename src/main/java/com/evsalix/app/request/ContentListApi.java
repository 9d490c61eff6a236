/*
 * Fetches paged theme and recommendation lists through the inherited apiService. Both methods
 * build the same two-entry paging map and differ only in the endpoint they call. The shared object
 * is made on the first getInstance call, and responses reach the callback on the main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 主题列表与推荐列表网络请求
 */
public class ContentListApi extends ApiRepository {

    private static ContentListApi instance;

    public static ContentListApi getInstance(){
        if (instance == null){
            instance = new ContentListApi();
        }
        return instance;
    }

    //获取主题列表
    public void loadThemeList(int pageNum, int pageSize, SubscribeCallBack callBack) {
        // pageNum and pageSize are boxed into Integer values; ThemeListApi.loadThemeList sends the
        // same map to getThemeList.
        Map<String,Integer> map=new HashMap<>();
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        apiService.getThemeList(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //获取推荐列表
    public void loadRecommendList(int pageNum, int pageSize, SubscribeCallBack callBack){
        // Makes the same request as RecommendListApi.loadRecommendations, which fills these keys
        // from its page and count arguments.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.getRecommendList(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
