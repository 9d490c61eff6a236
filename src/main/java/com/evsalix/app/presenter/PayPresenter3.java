/*
 * Starts payment orders, payment status queries and a user-info fetch for a PayResultView, each
 * through a PayService call with its own anonymous SubscribeCallBack. On success the reply is
 * parsed again with org.json, and Gson turns its data field into the matching bean. Code, message
 * and bean then go to one view method per operation. Failure paths send code 1, a fixed message
 * and a null bean, then hide loading and pass the reason to checkNetWorkInfo; the card-order and
 * charge-query paths also call onPageLoaded. Token callbacks reach view.onTokenInvalid, and each
 * view call is skipped while view is null.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.AliPayInfo;
import com.evsalix.app.bean.QueryChargeInfo;
import com.evsalix.app.bean.WeiXinPayInfo;
import com.evsalix.app.request.PayService;
import com.evsalix.app.view.PayResultView;
import com.evsalix.gamelib.bean.UserInfo;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPresenter3 extends BasePresenter<PayResultView> {
    /**
     * cardId and source are passed unchanged to payAliCard. The outcome reaches the view only
     * through onAliPayOrder, from either the success or the failure path.
     */
    public void createAliPayForCard(int cardId, int source) {
        PayService.getInstance().payAliCard(cardId, source, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    // The reply is serialized and parsed again with org.json, so field access
                    // below throws a checked JSONException instead of returning defaults.
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Type type = new TypeToken<AliPayInfo>() {
                    }.getType();
                    // "data" is parsed before "code" and "message" are read. A missing field in
                    // any of the three throws JSONException, which is reported through the
                    // failure path.
                    AliPayInfo infos = new Gson().fromJson(jsonObject.getString("data"), type);
                    if (view != null)
                        view.onAliPayOrder(jsonObject.getInt("code"), jsonObject.getString("message"), infos);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String reason) {
                // On failure the bean argument is null, so onAliPayOrder has to check infos before
                // using it. Code 1 marks the failure.
                if (view != null)
                    view.onAliPayOrder(1, "服务器开小差了", null);
                if (view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(reason);
                // onPageLoaded runs last, after the result, loading and network callbacks, so by
                // then loading has already been hidden.
                if (view != null)
                    view.onPageLoaded();
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

    /**
     * Follows the same flow as createAliPayForCard, but goes through payWeChatCard, a
     * WeiXinPayInfo bean and onWeiXinPayOrder.
     */
    public void createWeiXinPayForCard(int cardId, int source) {
        PayService.getInstance().payWeChatCard(cardId, source, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Type type = new TypeToken<WeiXinPayInfo>() {
                    }.getType();
                    // For a non-generic bean the TypeToken resolves to the bean class itself. Gson
                    // fills a WeiXinPayInfo from the text of data.
                    WeiXinPayInfo infos = new Gson().fromJson(jsonObject.getString("data"), type);
                    if (view != null)
                        view.onWeiXinPayOrder(jsonObject.getInt("code"), jsonObject.getString("message"), infos);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Re-enters onFailure, so an incomplete reply still ends with loading hidden
                    // and onPageLoaded called.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String reason) {
                if (view != null)
                    view.onWeiXinPayOrder(1, "服务器开小差了", null);
                if (view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(reason);
                if (view != null)
                    view.onPageLoaded();
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

    /**
     * timeStamp is handed to uploadPayment and the reply is read as a QueryChargeInfo. Both charge
     * queries report through the same onQueryCharge method, so the callback alone does not show
     * which query answered.
     */
    public void queryChargeByTimeStamp(String timeStamp) {
        PayService.getInstance().uploadPayment(timeStamp, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Type type = new TypeToken<QueryChargeInfo>() {
                    }.getType();
                    // The catch below prints a JSONException and makes no view call. onFailure is
                    // reached here only when the service itself reports a failure.
                    QueryChargeInfo infos = new Gson().fromJson(jsonObject.getString("data"), type);
                    if (view != null)
                        view.onQueryCharge(jsonObject.getInt("code"), jsonObject.getString("message"), infos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String reason) {
                // Failure sends code 1 and a null QueryChargeInfo before loading is hidden and
                // onPageLoaded is called.
                if (view != null)
                    view.onQueryCharge(1, "服务器开小差了", null);
                if (view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(reason);
                if (view != null)
                    view.onPageLoaded();
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

    /**
     * Handled the same way as queryChargeByTimeStamp, except that the lookup key is the order
     * number passed to queryPayment.
     */
    public void queryChargeByOrderNo(String outTradeNo) {
        PayService.getInstance().queryPayment(outTradeNo, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Type type = new TypeToken<QueryChargeInfo>() {
                    }.getType();
                    QueryChargeInfo infos = new Gson().fromJson(jsonObject.getString("data"), type);
                    if (view != null)
                        view.onQueryCharge(jsonObject.getInt("code"), jsonObject.getString("message"), infos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String reason) {
                if (view != null)
                    view.onQueryCharge(1, "服务器开小差了", null);
                if (view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(reason);
                if (view != null)
                    view.onPageLoaded();
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

    /**
     * No parameters are sent from here. The reply's data is deserialized into the UserInfo bean
     * from the gamelib package.
     */
    public void loadUserInfo() {
        PayService.getInstance().loadUserInfo(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Type type = new TypeToken<UserInfo>() {
                    }.getType();
                    UserInfo infos = new Gson().fromJson(jsonObject.getString("data"), type);
                    if (view != null)
                        view.onUserInfo(jsonObject.getInt("code"), jsonObject.getString("message"), infos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String reason) {
                // The failure message differs from the one used by the payment methods, and no
                // onPageLoaded call follows this sequence.
                if (view != null)
                    view.onUserInfo(1, "获取个人信息失败", null);
                if (view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(reason);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

    /**
     * Gift payments follow the order flow but report through onWeiXinPayQuery. On failure they
     * skip onPageLoaded, unlike the card methods.
     */
    public void createWeiXinPayForGift(int id, int source) {
        PayService.getInstance().payWeixin(id, source, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Type type = new TypeToken<WeiXinPayInfo>() {
                    }.getType();
                    WeiXinPayInfo infos = new Gson().fromJson(jsonObject.getString("data"), type);
                    if (view != null)
                        view.onWeiXinPayQuery(jsonObject.getInt("code"), jsonObject.getString("message"), infos);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Falls through to onFailure, so a malformed reply gives onWeiXinPayQuery code
                    // 1 and a null bean.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String reason) {
                if (view != null)
                    view.onWeiXinPayQuery(1, "服务器开小差了", null);
                if (view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(reason);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

    /**
     * giveId goes to payAli. Results arrive through onAliPayQuery, with the same failure sequence
     * as createWeiXinPayForGift.
     */
    public void createAliPayForGift(int giveId, int source) {
        PayService.getInstance().payAli(giveId, source, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Type type = new TypeToken<AliPayInfo>() {
                    }.getType();
                    AliPayInfo infos = new Gson().fromJson(jsonObject.getString("data"), type);
                    if (view != null)
                        view.onAliPayQuery(jsonObject.getInt("code"), jsonObject.getString("message"), infos);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String reason) {
                // code 1, the fixed message and a null AliPayInfo go out before loading is hidden.
                // The reason reaches only checkNetWorkInfo.
                if (view != null)
                    view.onAliPayQuery(1, "服务器开小差了", null);
                if (view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(reason);
            }

            @Override
            protected void onCompleted() {

            }

            // Every token callback in this class only forwards to view.onTokenInvalid.
            @Override
            protected void onTokenValid() {
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

}
