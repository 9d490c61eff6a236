/*
 * Issues search requests through the inherited apiService, reached via a lazily created singleton.
 * It fetches and clears search lists and runs two keyword searches. Each call subscribes the
 * callback with work on the io scheduler and delivery on the Android main thread.
 */
package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchApi extends ApiRepository {

    private static SearchApi instance;

    public static SearchApi getInstance() {
        if (instance == null) instance = new SearchApi();
        return instance;
    }

    //获取搜索列表
    public void getSearchList(int type, SubscribeCallBack callBack) {
        apiService.getSearchList(type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    //清空历史纪录
    public void clearHistory(SubscribeCallBack callBack) {
        apiService.clearHistoryList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void searchApps(int deductGroupId, String keyword, int pageNum, int pageSize, SubscribeCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // A deductGroupId of 0 leaves the key out entirely, so the request carries no
        // deductGroupId key rather than a value of 0.
        if (deductGroupId != 0) {
            map.put("deductGroupId", deductGroupId);
        }
        String result = "";
        try {
            // The keyword is URL-encoded as UTF-8 before it goes in the map, so a b&c becomes
            // a+b%26c. A null keyword throws NullPointerException here, and if encoding fails,
            // result stays empty.
            result = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("keyword", result);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.getAppAllList(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void searchGroupFreeApps(int pageNum, int pageSize, String keyword, SubscribeCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Here the keyword is put in the map as given, without the URL encoding that searchApps
        // applies, so the same text reaches the two calls in different forms.
        map.put("keyword", keyword);
        apiService.getGroupFreeAppList(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
