/*
 * Requests one page of the user's collection list through the inherited apiService. It uses a
 * lazily created shared object and delivers the response to the callback on the Android main
 * thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏列表相关网络请求
 */
public class CollectionApi2 extends ApiRepository {

    private static CollectionApi2 instance;

    public static CollectionApi2 getInstance() {
        if (instance == null) {
            instance = new CollectionApi2();
        }
        return instance;
    }

    //获取收藏列表
    public void loadCollections(int page, int count, SubscribeCallBack callBack) {
        // page and count are renamed to the pageNum and pageSize keys, so page 2 with count 20
        // sends pageNum=2 and pageSize=20.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", count);
        apiService.getCollectionList(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
