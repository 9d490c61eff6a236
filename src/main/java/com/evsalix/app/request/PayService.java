/*
 * Starts payments and reads their outcome through apiService. It covers day-card purchases and
 * plain recharges via Alipay or WeChat, a payment-timestamp upload, an order-status query and a
 * user-info reload. Every method runs its call on the IO scheduler, delivers the reply to the
 * given SubscribeCallBack on the Android main thread and returns nothing. Payment bodies pair an
 * item id with a source value, both as Integers.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

public class PayService extends ApiRepository {
    private static PayService instance = null;

    public static PayService getInstance() {
        if (instance == null) {
            instance = new PayService();
        }
        return instance;
    }

    //支付宝充值天卡
    public void payAliCard(int cardId,int source, SubscribeCallBack callBack) {
        // Both card payment methods send the same cardId and source pair, and only the endpoint
        // differs: aliPayCard here, weChatPayCard below.
        Map<String, Integer> map = new HashMap<>();
        map.put("cardId", cardId);
        map.put("source",source);
        apiService.aliPayCard(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //微信充值天卡
    public void payWeChatCard(int cardId,int source, SubscribeCallBack callBack) {
        Map<String, Integer> map = new HashMap<>();
        map.put("cardId", cardId);
        map.put("source",source);
        apiService.weChatPayCard(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //上传支付时间戳
    public void uploadPayment(String timeStamp, SubscribeCallBack callBack){
        // The timestamp string goes straight to apiService as a single argument, not in a map.
        apiService.uploadPay(timeStamp).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //查询订单状态
    public void queryPayment(String outTradeNo, SubscribeCallBack callBack){
        // outTradeNo is passed straight through, and the order status comes back only through the
        // callback.
        apiService.queryPay(outTradeNo).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //获取用户信息
    public void loadUserInfo(SubscribeCallBack callBack) {
        // Makes the same getUserInfo request as AccountService.loadUserInfo.
        apiService.getUserInfo().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }


    //微信充值
    public void payWeixin(int id,int source, SubscribeCallBack callBack) {
        Map<String, Integer> map = new HashMap<>();
        // The item key is "id" here but "giveId" in payAli, so the two recharge bodies are not
        // interchangeable.
        map.put("id", id);
        map.put("source",source);
        apiService.weixinPay(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //支付宝充值
    public void payAli(int giveId,int source, SubscribeCallBack callBack) {
        Map<String, Integer> map = new HashMap<>();
        // source sits beside giveId with the same meaning as in the other payment methods, since
        // all of them pass it through unchanged.
        map.put("giveId", giveId);
        map.put("source",source);
        apiService.aliPay(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }


}
