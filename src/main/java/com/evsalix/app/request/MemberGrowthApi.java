/*
 * Requests one page of membership growth records through the inherited apiService. A shared object
 * is created on first use, and results are delivered on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户账户成长相关网络请求
 */
public class MemberGrowthApi extends ApiRepository {

    /**
     * Null until the first getInstance call creates the object that later calls return.
     */
    private static MemberGrowthApi instance;

    public static MemberGrowthApi getInstance(){
        if (instance == null){
            instance = new MemberGrowthApi();
        }
        return instance;
    }

    //获取成长记录
    public void loadMemberGrowthRecords(int pageNum, int pageSize, SubscribeCallBack callBack){
        // The paging arguments become the pageNum and pageSize entries handed to
        // getUserMemberGrowthRecordList.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.getUserMemberGrowthRecordList(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
