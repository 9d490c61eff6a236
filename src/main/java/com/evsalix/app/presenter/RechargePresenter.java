/*
 * Fetches recharge data through the RechargeModel singleton and passes each result to the attached
 * view: the pay option list, the payment info for a chosen payid, and the result of an uploaded
 * payment. Each request gets its own SubscribeCallBack. Its onSuccess parses the Gson JsonObject
 * again as an org.json JSONObject, reads "code", and uses Gson to turn "data" into a bean. A
 * failed request reaches the view as code 1, and onTokenValid sends the user to login. Every view
 * call first checks mView for null, so a reply that arrives with no view attached is dropped.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.PayListInfo;
import com.evsalix.app.bean.WeiXinPayInfo;
import com.evsalix.app.contract.RechargeContract;
import com.evsalix.app.model.RechargeModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:  充值
 **/
public class RechargePresenter extends DataBasePresenter<RechargeContract.View> implements RechargeContract.Presenter {

    @Override
    public void onCreate() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void getPayLIst() {
        RechargeModel.getInstance().getPayLIst(new SubscribeCallBack<JsonObject>() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    // Converting through toString makes the org.json getters available. A missing
                    // "code" throws JSONException, which the catch only prints, so the view gets
                    // no callback.
                    JSONObject jsonObject1= new JSONObject(jsonObject.toString());
                    PayListInfo payListInfo;
                    if (jsonObject1.getInt("code")==0){
                        Gson gson = new Gson();
                        // getString returns the nested "data" object as JSON text, and Gson maps
                        // that text onto PayListInfo.
                        payListInfo = gson.fromJson(jsonObject1.getString("data"),
                                new TypeToken<PayListInfo>() {}.getType());
                        if (mView != null) mView.showPayList(0, payListInfo);
                    }else {
                        // A non-zero code still reaches the view, together with an empty but
                        // non-null PayListInfo.
                        payListInfo =new PayListInfo();
                        if (mView != null) mView.showPayList(jsonObject1.getInt("code"), payListInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // On a transport failure the view gets error code 1 and a fixed message. Loading
                // is then hidden, and the raw msg goes to checkNetWorkInfo.
                if (mView != null) mView.showError(1, "获取充值比例失败");
                if (mView != null) mView.hideLoading();
                if (mView!=null)mView.checkNetWorkInfo(msg);

            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (mView!= null)mView.skipToLogin();

            }
        });
    }

    @Override
    public void getWXPayInfo(int payid) {
        RechargeModel.getInstance().getWXPayInfo(payid, new SubscribeCallBack<JsonObject>() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                    WeiXinPayInfo weiXinPayInfo;
                    if (jsonObject1.getInt("code")==0){
                        // org.json get throws on a missing key instead of returning null. A reply
                        // without "data" therefore lands in the catch, and the view hears nothing.
                        if (jsonObject1.get("data") != null) {
                            Gson gson = new Gson();
                           weiXinPayInfo = gson.fromJson(jsonObject1.getString("data"),
                                    new TypeToken<WeiXinPayInfo>() {
                                    }.getType());
                            if (mView != null) mView.showWXPayInfo(0, weiXinPayInfo);
                        }

                    }else {
                         weiXinPayInfo =new WeiXinPayInfo();
                        if (mView != null) mView.showWXPayInfo(jsonObject1.getInt("code"), weiXinPayInfo);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Unlike getPayLIst, this failure is reported through showWXPayInfo itself, with
                // code 1 and an empty WeiXinPayInfo, and not through showError.
                WeiXinPayInfo weiXinPayInfo =new WeiXinPayInfo();
                if (mView != null) mView.showWXPayInfo(1,weiXinPayInfo);
                if (mView != null) mView.hideLoading();
                if (mView!=null)mView.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (mView!= null)mView.skipToLogin();

            }
        });
    }

    @Override
    public void getUploadPay(String body) {
        // The reply's code is not checked here. code, message and the data text all go straight to
        // showPayResult, and the view decides what they mean.
        RechargeModel.getInstance().getUploadPay(body, new SubscribeCallBack<JsonObject>() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());

                    // All three keys are required. If any is missing, getInt or getString throws
                    // and showPayResult is never called.
                    if (mView != null) mView.showPayResult(jsonObject1.getInt("code"), jsonObject1.getString("message"),jsonObject1.getString("data"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {

                if (mView != null) mView.showPayResult(1, "查询支付结果失败","");
                if (mView != null) mView.hideLoading();
                if (mView!=null)mView.checkNetWorkInfo(msg);
            }

            // Nothing runs when the request completes. In this class hideLoading is called only
            // from onFailure.
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (mView!= null)mView.skipToLogin();

            }
        });
    }
}
