/*
 * Collects the personal center requests: paged run records, user info, a paged instance list, the
 * pay list and messages. Each method calls one apiService request on the IO scheduler and delivers
 * its response to the callback on the Android main thread. No state is kept besides the shared
 * object.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心相关的网络请求
 */
public class UserCenterApi extends ApiRepository {

    private static UserCenterApi instance;

    public static UserCenterApi getInstance() {
        if (instance == null) {
            instance = new UserCenterApi();
        }
        return instance;
    }

    //获取运行记录
    public void loadRunRecords(int pageNum, int pageSize, SubscribeCallBack callBack) {
        // The paging map and getRunRecord call match RunRecordApi.loadRunRecords and
        // PayApi2.loadRunRecords.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.getRunRecord(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //获取用户信息
    public void loadUserInfo(SubscribeCallBack callBack) {
        // Same request as PayApi2.loadUserInfo and UserInfoApi2.loadUserInfo.
        apiService.getUserInfo()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    // 获取实例列表
    public void loadInstances(int pageNum, int pageSize, SubscribeCallBack callBack) {
        // Goes to the apiService method named instance, not the static field of the same name;
        // PayApi2.loadInstances sends the same request.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.instance(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //获取支付列表
    public void loadPayList(SubscribeCallBack callBack) {
        // Same no-argument request as WeixinPayApi.loadPayList.
        apiService.getPayList()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //获取消息列表
    public void loadMessages(SubscribeCallBack callBack) {
        // Same request as PayApi2.loadMessages.
        apiService.getMessage()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
