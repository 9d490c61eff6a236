/*
 * Handles recharge payment for a PayResultListener through three independent requests: the
 * recharge option list, creating a payment order for a chosen index, and querying a payment's
 * result by its number. Each success path reads code from the reply. When code is 0, Gson maps
 * data into the matching bean, and for a non-zero code the view gets a freshly built empty bean
 * with that code instead. Network failures send code 1, then hide loading and pass the error to
 * checkNetWorkInfo. No paging state is used here.
 */
package com.evsalix.app.presenter;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.PayListInfo;
import com.evsalix.app.bean.WeiXinPayInfo;
import com.evsalix.app.request.WeixinPayApi;
import com.evsalix.app.view.PayResultListener;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPresenter2 extends BasePresenter<PayResultListener> {

    public void loadPayList() {
        WeixinPayApi.getInstance().loadPayList(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject json = new JSONObject(model.toString());
                    // Only code 0 maps data; any other code is forwarded with an empty
                    // PayListInfo.
                    if(json.getInt("code") == 0){
                        Gson parser = new Gson();
                        Type type = new TypeToken<PayListInfo>(){}.getType();
                        PayListInfo listInfo = parser.fromJson(json.getString("data"), type);
                        if (view != null)
                            view.onPayListReady(0, listInfo);
                    }else {
                        PayListInfo listInfo = new PayListInfo();
                        if (view != null)
                            view.onPayListReady(json.getInt("code"), listInfo);
                    }
                } catch (JSONException e) {
                    // A reply without code, or with unreadable data under code 0, is only logged,
                    // so the view gets no list callback.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onCompleted() {}

            @Override
            protected void onFailure(String error) {
                // Failure reports through onPayActionDone with a fixed text rather than through
                // onPayListReady.
                if (view != null)
                    view.onPayActionDone(1, "获取充值比例失败");
                if(view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(error);
            }

            @Override
            protected void onTokenValid() {
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

    /**
     * 微信充值
     */
    public void loadWeiXinPay(int index){
        // index is passed unchanged to the order request.
        WeixinPayApi.getInstance().weixinPay(index, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject json = new JSONObject(model.toString());
                    if(json.getInt("code") == 0){
                        // json.get throws when data is absent, so a code-0 reply without data
                        // lands in the catch and is only logged.
                        if(json.get("data") != null) {
                            Gson parser = new Gson();
                            Type type = new TypeToken<WeiXinPayInfo>(){}.getType();
                            WeiXinPayInfo weixininfo = parser.fromJson(json.getString("data"),type);
                            if (view != null)
                                view.onWeiXinOrderReady(0,weixininfo);
                        }

                    }else {
                        // With a non-zero code the view gets that code and an empty WeiXinPayInfo.
                        WeiXinPayInfo weixininfo =new WeiXinPayInfo();
                        if (view != null)
                            view.onWeiXinOrderReady(json.getInt("code"), weixininfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onCompleted() {}

            @Override
            protected void onFailure(String error) {
                // A network failure produces the same shape as a server error: code 1 with an
                // empty WeiXinPayInfo.
                WeiXinPayInfo weixininfo = new WeiXinPayInfo();
                if (view != null)
                    view.onWeiXinOrderReady(1, weixininfo);
                if(view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(error);
            }

            @Override
            protected void onTokenValid() {
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

    /**
     * 查询支付结果
     */
    public void queryPayResult(String vipPayNumber){
        // The reply must contain code; a missing message or data is passed on as an empty string.
        // Without code, the reply is only logged and the view receives nothing.
        WeixinPayApi.getInstance().uploadPay(vipPayNumber, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject json = new JSONObject(model.toString());
                    if (view != null)
                        view.onPayStringResult(json.getInt("code"), json.optString("message"),json.optString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onCompleted() {}

            @Override
            protected void onFailure(String error) {
                // Code 1, a fixed text and empty data fill the same three arguments that the
                // success callback uses.
                if (view != null)
                    view.onPayStringResult(1, "查询支付结果失败","");
                if(view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(error);
            }

            @Override
            protected void onTokenValid() {
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

}
