/*
 * Fetches one page of point spending records through userPointSpendRecord and delivers the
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
 * 使用积分相关网络请求
 */
public class PointSpendApi extends ApiRepository {

    /**
     * The shared object, null until getInstance first creates it.
     */
    private static PointSpendApi instance;

    public static PointSpendApi getInstance() {
        if (instance == null) {
            instance = new PointSpendApi();
        }
        return instance;
    }

    //获取积分使用记录
    public void loadPointSpendRecords(int pageNum, int pageSize, SubscribeCallBack callBack){
        // pageNum and pageSize are the only entries, mirroring PointRecordApi but sent to a
        // different request.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.userPointSpendRecord(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
