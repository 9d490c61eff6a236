/*
 * Sends a paged request for the user's day-card recharge list and delivers the reply to a callback
 * on the Android main thread. getInstance creates the single instance lazily.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class CardPayService extends ApiRepository {
    private static CardPayService instance = null;

    public static CardPayService getInstance() {
        if (instance == null) {
            instance = new CardPayService();
        }
        return instance;
    }

    //用户充值天卡服务列表
    public void getUserCardPayList(int pageNum, int pageSize, SubscribeCallBack callBack) {
        // pageNum and pageSize go through unchecked, so the server receives whatever paging values
        // the caller chose.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.getUserCardPayList(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

}
