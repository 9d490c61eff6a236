/*
 * Starts payment and card requests through the inherited apiService, reached via a lazily created
 * singleton. Methods that need parameters either put them in an Integer map or pass a single
 * string, then subscribe the caller's callback with work on the io scheduler and delivery on the
 * Android main thread. The card, give and id payment calls go to four different apiService
 * methods, so a change in one payment path does not carry over to the others.
 */
package com.evsalix.app.request;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PayApi extends ApiRepository {

    private static PayApi instance;

    public static PayApi getInstance() {
        if (instance == null) instance = new PayApi();
        return instance;
    }

    //支付卡列表
    public void getCardList(SubscribeCallBack callBack) {
        apiService.getCardList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    //支付宝支付  充值
    public void payCardByAli(int cardId,SubscribeCallBack callBack){
        Map<String,Integer> map = new HashMap<>();
        map.put("cardId",cardId);
        // source is fixed at 0 for both card payments, so callers cannot choose it;
        // payCardByWeChat sends the same two keys to weChatPayCard.
        map.put("source",0);
        apiService.aliPayCard(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    //获取微信支付信息 充值
    public void payCardByWeChat(int cardId, SubscribeCallBack callBack){
        Map<String,Integer> map = new HashMap<>();
        map.put("cardId",cardId);
        map.put("source",0);
        apiService.weChatPayCard(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    //支付宝支付  赠送
    public void payGiveByAli(int giveId,SubscribeCallBack callBack){
        Map<String,Integer> map = new HashMap<>();
        // Unlike the card payments, this sends only giveId, with no source key.
        map.put("giveId",giveId);
        apiService.aliPay(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    //微信支付
    public void payByWeixin(int id,SubscribeCallBack callBack){
        Map<String,Integer> map = new HashMap<>();
        // The id is sent under the generic key id to weixinPay, which is a different apiService
        // method from the weChatPayCard used for cards.
        map.put("id",id);
        apiService.weixinPay(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    //上报支付信息
    public void uploadPay(String timeStamp, SubscribeCallBack callBack){
        // timeStamp here, and outTradeNo in queryPay, are passed straight to apiService as
        // strings, with no map and no format check.
        apiService.uploadPay(timeStamp)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    //查询支付结果
    public void queryPay(String outTradeNo,SubscribeCallBack callBack){
        apiService.queryPay(outTradeNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * This takes no arguments; the list comes back only through the callback on the main thread.
     */
    public void getPayList(SubscribeCallBack callBack) {
        apiService.getPayList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);

    }
}
