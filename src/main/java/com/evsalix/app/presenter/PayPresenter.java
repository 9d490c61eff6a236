/*
 * Turns each payment-related PayApi request into one result callback on the attached PayListener.
 * Every public method starts a request with an anonymous SubscribeCallBack. On success the
 * response is re-read with org.json, the "data" field is decoded with Gson into a bean or passed
 * on as a raw string, and the server's code and message go to the view unchanged. On failure each
 * handler reports code 1 with a fixed message, hides loading and passes the error text to
 * checkNetWorkInfo. The inherited view field is the only shared state and is null-checked before
 * every use.
 */
package com.evsalix.app.presenter;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.AliPayInfo;
import com.evsalix.app.bean.CardPayInfo;
import com.evsalix.app.bean.PayListInfo;
import com.evsalix.app.bean.WeiXinPayInfo;
import com.evsalix.app.request.PayApi;
import com.evsalix.app.view.PayListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; callers get outcomes from PayListener methods rather than from return
 * values.
 */
public class PayPresenter extends BasePresenter<PayListener> {
    /**
     * Fetches the card list and reports it through onCardPayOrder. The code is not checked here,
     * so the view must decide whether a non-zero code is an error.
     */
    public void getCardPayInfo() {
        PayApi.getInstance().getCardList(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    // The Gson JsonObject is serialized and parsed again as an org.json
                    // JSONObject, whose typed getters throw JSONException on a missing or mistyped
                    // key and so drive the catch below.
                    JSONObject object = new JSONObject(model.toString());
                    // A missing "data" key throws JSONException, which is reported through the
                    // failure path.
                    CardPayInfo info = new Gson().fromJson(object.getString("data"), new TypeToken<CardPayInfo>() {
                    }.getType());
                    // Code and message are read only after data is decoded, so a missing code or
                    // message also throws into the catch, even though the bean was already built.
                    if (view != null)

                        view.onCardPayOrder(object.getInt("code"), object.getString("message"), info);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors reuse the network-failure handler, so the view sees the same
                    // code 1 result, hidden loading and page-loaded call as for a failed request,
                    // with e.getMessage() going to checkNetWorkInfo.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Failure sends code 1 with a null bean, so the view must check info for null
                // before using it.
                if (view != null) {

                    view.onCardPayOrder(1, "服务器开小差了", null);
                }

                // Each view call has its own null check, so a view that becomes null partway
                // through just skips the remaining calls instead of throwing.
                if (view != null) {
                    view.hideLoading();
                }

                if (view != null) {

                    view.checkNetWorkInfo(msg);
                }
                if (view != null)

                    view.onPageLoaded();
            }

            // Left empty; loading is hidden only on the failure path, so on success the view's
            // result handler has to clear it.
            @Override
            protected void onCompleted() {

            }

            // The base callback's token hook is forwarded to onTokenInvalid, so the view reacts to
            // a token problem the same way for every request in this class.
            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    /**
     * Orders card cardId through payCardByAli. The decoded AliPayInfo goes to onAliPayOrder, which
     * getAliPayGiftInfo also uses, so the callback alone does not tell the view which request
     * answered.
     */
    public void getAliPayInfo(int cardId) {
        PayApi.getInstance().payCardByAli(cardId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject object = new JSONObject(model.toString());
                    AliPayInfo info = new Gson().fromJson(object.getString("data"), new TypeToken<AliPayInfo>() {
                    }.getType());
                    if (view != null)
                        view.onAliPayOrder(object.getInt("code"), object.getString("message"), info);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {

                    view.onAliPayOrder(1, "服务器开小差了", null);
                }

                if (view != null) {
                    view.hideLoading();
                }

                if (view != null) {

                    view.checkNetWorkInfo(msg);
                }
                if (view != null)

                    view.onPageLoaded();
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    /**
     * Same flow as getAliPayInfo but through payCardByWeChat, decoding a WeiXinPayInfo and
     * reporting through onWeiXinPayOrder, which getWeiXinGiftInfo shares.
     */
    public void getWeiXinPayInfo(int cardId) {
        PayApi.getInstance().payCardByWeChat(cardId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject object = new JSONObject(model.toString());
                    WeiXinPayInfo info = new Gson().fromJson(object.getString("data"), new TypeToken<WeiXinPayInfo>() {
                    }.getType());
                    if (view != null)

                        view.onWeiXinPayOrder(object.getInt("code"), object.getString("message"), info);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {
                    view.onWeiXinPayOrder(1, "服务器开小差了", null);
                }

                if (view != null) {
                    view.hideLoading();
                }

                if (view != null) {

                    view.checkNetWorkInfo(msg);
                }
                if (view != null)

                    view.onPageLoaded();
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    /**
     * Orders gift giveId rather than a card, via payGiveByAli. Success and failure both reuse
     * onAliPayOrder with the same arguments as the card path.
     */
    public void getAliPayGiftInfo(int giveId) {
        PayApi.getInstance().payGiveByAli(giveId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject object = new JSONObject(model.toString());
                    AliPayInfo info = new Gson().fromJson(object.getString("data"), new TypeToken<AliPayInfo>() {
                    }.getType());
                    if (view != null)

                        view.onAliPayOrder(object.getInt("code"), object.getString("message"), info);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {

                    view.onAliPayOrder(1, "服务器开小差了", null);
                }

                if (view != null) {
                    view.hideLoading();
                }

                if (view != null) {

                    view.checkNetWorkInfo(msg);
                }
                if (view != null)

                    view.onPageLoaded();
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }


    /**
     * Gift order through payByWeixin; results share onWeiXinPayOrder with getWeiXinPayInfo.
     */
    public void getWeiXinGiftInfo(int id) {
        PayApi.getInstance().payByWeixin(id, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject object = new JSONObject(model.toString());
                    WeiXinPayInfo info = new Gson().fromJson(object.getString("data"), new TypeToken<WeiXinPayInfo>() {
                    }.getType());
                    if (view != null)

                        view.onWeiXinPayOrder(object.getInt("code"), object.getString("message"), info);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {
                    view.onWeiXinPayOrder(1, "服务器开小差了", null);
                }

                if (view != null) {
                    view.hideLoading();
                }

                if (view != null) {

                    view.checkNetWorkInfo(msg);
                }
                if (view != null)

                    view.onPageLoaded();
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    /**
     * Sends timeStamp to uploadPay. The data field is not decoded with Gson but goes to onPayUrl
     * as a plain string, just as the server sent it.
     */
    public void getPaySign(String timeStamp) {
        PayApi.getInstance().uploadPay(timeStamp, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject object = new JSONObject(model.toString());
                    if (view != null) {

                        view.onPayUrl(object.getInt("code"), object.getString("message"), object.getString("data"));
                    }
                } catch (JSONException e) {
                    // Unlike the order requests above, a parse error here is only printed and
                    // never reaches onFailure, so there is no onPayUrl call.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {

                    // A null string with code 1 is the failure result that getPaySign and
                    // queryOrderStatus share.
                    view.onPayUrl(1, "服务器开小差了", null);
                }

                if (view != null) {
                    view.hideLoading();
                }

                if (view != null) {

                    view.checkNetWorkInfo(msg);
                }
                if (view != null)

                    view.onPageLoaded();
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    /**
     * Queries order outTradeNo and reports through onPayUrl exactly as getPaySign does, so a view
     * that issues both must track which request is outstanding.
     */
    public void queryOrderStatus(String outTradeNo) {
        PayApi.getInstance().queryPay(outTradeNo, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject object = new JSONObject(model.toString());
                    if (view != null) {

                        view.onPayUrl(object.getInt("code"), object.getString("message"), object.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {

                    view.onPayUrl(1, "服务器开小差了", null);
                }

                if (view != null) {
                    view.hideLoading();
                }

                if (view != null) {

                    view.checkNetWorkInfo(msg);
                }
                if (view != null)

                    view.onPageLoaded();
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    public void getPayList() {
        PayApi.getInstance().getPayList(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject object = new JSONObject(model.toString());
                    PayListInfo info = new Gson().fromJson(object.getString("data"), new TypeToken<PayListInfo>() {
                    }.getType());
                    if (view != null) {

                        view.onPayList(object.getInt("code"), object.getString("message"), info);
                    }
                } catch (JSONException e) {
                    // A parse error is only printed; the view gets no onPayList call.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {

                    view.onPayList(1, "服务器开小差了", null);
                }

                if (view != null) {
                    view.hideLoading();
                }

                // This failure path ends after checkNetWorkInfo and, unlike the other handlers
                // here, does not call onPageLoaded.
                if (view != null) {

                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

}
