/*
 * Sends three advertisement-related requests through the inherited apiService and hands each
 * response to the caller's SubscribeCallBack. A single shared object is created lazily by
 * getInstance. All three methods subscribe on the IO scheduler and observe on the Android main
 * thread, so the callback runs on the UI thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告相关网络请求
 */
public class AdvertisementApi extends ApiRepository {

    /**
     * Holds the shared object; it stays null until getInstance first runs.
     */
    private static AdvertisementApi instance;

    public static AdvertisementApi getInstance() {
        if (instance == null) {
            instance = new AdvertisementApi();
        }
        return instance;
    }

    //获取广告space
    public void loadAdvertisementSpaces(SubscribeCallBack callBack) {
        // Takes no parameters; the request and its disposal run on the IO scheduler, while results
        // are delivered on the main thread.
        apiService.getAdvertisementSpaceList()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //获取banner图
    public void loadBanners(int spaceShowType, SubscribeCallBack callBack) {
        // spaceShowType is passed straight to getBannerList, with no map built.
        apiService.getBannerList(spaceShowType)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //获取全部应用列表
    public void loadAppList(int deductGroupId, String keyword, int pageNum, int pageSize, SubscribeCallBack callBack) {
        // The four arguments become entries keyed deductGroupId, keyword, pageNum and pageSize; a
        // null keyword is stored as a null value, which HashMap allows.
        Map<String, Object> map = new HashMap<>();
        map.put("deductGroupId", deductGroupId);
        map.put("keyword", keyword);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.getAppAllList(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
