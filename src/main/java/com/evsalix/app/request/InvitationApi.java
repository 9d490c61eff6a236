/*
 * Loads one page of the user's invitation records through the inherited apiService and delivers
 * the response to the callback on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请人相关网络请求
 */
public class InvitationApi extends ApiRepository {

    private static InvitationApi instance;

    public static InvitationApi getInstance() {
        if (instance == null) {
            instance = new InvitationApi();
        }
        return instance;
    }

    //获取邀请记录
    public void loadInvitationRecords(int pageNum, int pageSize, SubscribeCallBack callBack){
        // Both arguments are stored under their own names as Integer entries and passed unchanged
        // to userInvitationRecord; no other filter is added.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.userInvitationRecord(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
