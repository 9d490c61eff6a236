package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付
 */
public class WeixinPayApi extends ApiRepository {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static WeixinPayApi instance;

    public static WeixinPayApi getInstance() {
        if (instance == null) {
            instance = new WeixinPayApi();
        }
        return instance;
    }

    //加载支付列表
    public void loadPayList(SubscribeCallBack callBack) {
        apiService.getPayList()
                .b(e.a.t.a_2.a()).c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a()).a(callBack);
    }

    //微信支付
    public void weixinPay(int id, SubscribeCallBack callBack) {
        Map<String, Integer> map = new HashMap<>();
        map.put("id", id);
        // source is always fixed to 0, so callers cannot choose it. id is the only value they
        // supply.
        map.put("source", 0);
        apiService.weixinPay(map)
                .b(e.a.t.a_2.a()).c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a()).a(callBack);
    }

    //上传充值结果
    public void uploadPay(String timeStamp, SubscribeCallBack callBack) {
        // timeStamp is passed as a bare String argument rather than in a map.
        apiService.uploadPay(timeStamp)
                .b(e.a.t.a_2.a()).c(e.a.t.a_2.a())
                .a(e.a.n.b.a_2.a()).a(callBack);
    }
}
