/*
 * Loads one page of the ranking list ordered by startup count through getFindList and hands the
 * response to the callback on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动次数排行网络请求
 */
public class StartupRankApi extends ApiRepository {

    private static StartupRankApi instance;

    public static StartupRankApi getInstance(){
        if (instance == null){
            instance = new StartupRankApi();
        }
        return instance;
    }

    //获取启动次数排行
    public void loadStartupRanking(int pageNum, int pageSize, SubscribeCallBack callBack){
        // Object values let the Integer paging entries sit beside the fixed orderBy string
        // startup_count; EnabledTimeRankApi calls getFindList with enabled_time instead.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("orderBy", "startup_count");
        apiService.getFindList(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
