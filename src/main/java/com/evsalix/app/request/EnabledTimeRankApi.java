/*
 * Loads one page of the ranking list ordered by enabled time through the inherited getFindList
 * request, delivering the response to the callback on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 启用时长排行网络请求
 */
public class EnabledTimeRankApi extends ApiRepository {

    private static EnabledTimeRankApi instance;

    public static EnabledTimeRankApi getInstance() {
        if (instance == null) {
            instance = new EnabledTimeRankApi();
        }
        return instance;
    }

    //启用时长排行
    public void loadEnabledTimeRanking(int pageNum, int pageSize, SubscribeCallBack callBack) {
        // The values mix Integer and String, hence Map<String, Object>. The fixed orderBy value
        // enabled_time is the only difference from StartupRankApi.loadStartupRanking, which sends
        // startup_count to the same getFindList.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("orderBy", "enabled_time");
        apiService.getFindList(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

}
