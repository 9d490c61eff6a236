/*
 * Groups the user info, message, instance list, run record and payment requests on one lazily
 * created shared object. Each method builds its arguments where it has any, calls the matching
 * apiService request, subscribes on the IO scheduler and delivers the response to the callback on
 * the Android main thread. The paging methods send pageNum and pageSize as map entries, while
 * uploadPay and queryPay pass a single string directly.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付相关网络请求
 */
public class PayApi2 extends ApiRepository {

    private static PayApi2 instance;

    public static PayApi2 getInstance() {
        if (instance == null) {
            instance = new PayApi2();
        }
        return instance;
    }

    //获取用户信息
    public void loadUserInfo(SubscribeCallBack callBack) {
        // Same request as UserCenterApi.loadUserInfo and UserInfoApi2.loadUserInfo.
        apiService.getUserInfo()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //获取消息
    public void loadMessages(SubscribeCallBack callBack) {
        apiService.getMessage()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //获取实例列表
    public void loadInstances(int pageNum, int pageSize, SubscribeCallBack callBack) {
        // The apiService method named instance takes this paging map; it is unrelated to the
        // static instance field of this class.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.instance(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //获取运行记录
    public void loadRunRecords(int pageNum, int pageSize, SubscribeCallBack callBack) {
        // Same paging map and getRunRecord call as RunRecordApi.loadRunRecords.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.getRunRecord(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //上传支付结果
    public void uploadPay(String timeStamp, SubscribeCallBack callBack) {
        // The timestamp string goes through as it is, with no map.
        apiService.uploadPay(timeStamp)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //查询是否支付
    public void queryPay(String orderPre, SubscribeCallBack callBack) {
        // orderPre is passed unchanged; like the other methods, the callback runs on the main
        // thread.
        apiService.queryPay(orderPre)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
