/*
 * Runs eight independent server requests for the account and queue screens and hands each result
 * to the attached CheckCodeListener view. Each method passes its arguments to a singleton
 * InstanceService or QueueApi call with an anonymous SubscribeCallBack. Its onSuccess turns the
 * Gson JsonObject into an org.json JSONObject through its string form, reads the integer code and,
 * where a bean is expected, converts the data string with Gson before calling the matching view
 * method. Failure paths report code 1. Every view call is guarded by a null check on view, so a
 * result arriving with no view attached is dropped.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.BalanceResponse;
import com.evsalix.app.bean.CheckRunningResponse;
import com.evsalix.app.bean.PayListInfo;
import com.evsalix.app.bean.QueueStateResponse;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.request.InstanceService;
import com.evsalix.app.request.QueueApi;
import com.evsalix.app.view.CheckCodeListener;
import com.evsalix.gamelib.bean.CheckCodeInfo;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;

/**
 * Filename: AccountPresenter2
 */
public class AccountPresenter2 extends BasePresenter<CheckCodeListener> {

    /**
     * Requests run parameters for uuid within serverGroup. The view receives onRunParamsReady
     * either with the server code and the parsed RunParamsInfo, or with code 1 and an empty
     * instance.
     */
    public void loadRunParams(String uuid,int serverGroup) {
        InstanceService.getInstance().getRunParamsByGroup(uuid,serverGroup, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                JSONObject jsonObject;
                try {
                    // A missing data or code key, or a non-numeric code, throws JSONException. The
                    // trace is printed and the failure path below runs.
                    jsonObject = new JSONObject(model.toString());
                    // The data field is read as a string and parsed again by Gson, so it must hold
                    // an object matching RunParamsInfo. Gson parse errors are unchecked and are
                    // not caught by the JSONException handler.
                    RunParamsInfo runParamsInfo = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<RunParamsInfo>() {
                    }.getType());
                    if (view != null) view.onRunParamsReady(jsonObject.getInt("code"), runParamsInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reusing onFailure means a malformed success body produces the same view
                    // calls as a network error, with the exception message passed to
                    // checkNetWorkInfo.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                // An empty RunParamsInfo is passed rather than null, so the view gets a non-null
                // object even on failure.
                RunParamsInfo runParamsInfo = new RunParamsInfo();
                if (view != null) view.onRunParamsReady(1, runParamsInfo);
                // hideLoading runs after the result callback, and checkNetWorkInfo runs last with
                // the raw failure message.
                if (view != null) view.hideLoading();
                if (view != null) view.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted() {
            }

            // The token callback only forwards to view.onTokenInvalid; every request in this class
            // has the same body here.
            @Override
            protected void onTokenValid() {
                if (view != null) view.onTokenInvalid();
            }
        });
    }

    /**
     * Checks the balance for the deduction uuid and server group through QueueApi.checkBalance and
     * reports through onBalanceLoaded.
     */
    public void loadBalance(String frameDeductUuid,int serverGroup) {
        QueueApi.getInstance().checkBalance(frameDeductUuid,serverGroup, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                BalanceResponse balanceResponse;
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(model.toString());
                    balanceResponse = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<BalanceResponse>() {
                    }.getType());
                    // getString("data") and getInt("code") are both evaluated before
                    // onBalanceLoaded, so a JSONException from either leaves the view without a
                    // callback; the catch below only prints the trace.
                    if (view != null) view.onBalanceLoaded(jsonObject.getInt("code"), balanceResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFailure(String msg) {

                // Failure delivers code 1 with a null BalanceResponse, so onBalanceLoaded must
                // accept null. Unlike loadRunParams, neither hideLoading nor checkNetWorkInfo is
                // called.
                if (view != null) view.onBalanceLoaded(1, null);
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onTokenValid() {
                if (view != null) view.onTokenInvalid();
            }
        });
    }

    /**
     * Loads the payment list with no arguments, delivering a PayListInfo with the server code, or
     * code 1 with null on failure.
     */
    public void loadPayList() {
        QueueApi.getInstance().loadPayList(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                JSONObject jsonObject;
                PayListInfo payListInfo;
                try {
                    jsonObject = new JSONObject(model.toString());
                    payListInfo = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<PayListInfo>() {
                    }.getType());
                    if (view != null) view.onPayListLoaded(jsonObject.getInt("code"), payListInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) view.onPayListLoaded(1, null);
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onTokenValid() {
                if (view != null) view.onTokenInvalid();
            }
        });
    }

    /**
     * Calls QueueApi.checkRunning for uuid and forwards the server code and the parsed
     * CheckRunningResponse to onRunningChecked.
     */
    public void loadCheckRunning(String uuid) {
        QueueApi.getInstance().checkRunning(uuid, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                JSONObject jsonObject;
                CheckRunningResponse checkRunningResponse;
                try {
                    jsonObject = new JSONObject(model.toString());
                    checkRunningResponse = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<CheckRunningResponse>() {
                    }.getType());
                    if (view != null) view.onRunningChecked(jsonObject.getInt("code"), checkRunningResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFailure(String msg) {
                // Failure delivers null, so onRunningChecked must accept a null response.
                if (view != null) view.onRunningChecked(1, null);
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onTokenValid() {
                if (view != null) view.onTokenInvalid();
            }
        });
    }

    /**
     * Fetches the queue state with no parameters. onQueueUpdated gets the code and a
     * QueueStateResponse, or 1 and null on failure.
     */
    public void loadQueueState() {
        QueueApi.getInstance().loadQueue(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(model.toString());
                    QueueStateResponse queueStateResponse = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<QueueStateResponse>() {
                    }.getType());
                    if (view != null) view.onQueueUpdated(jsonObject.getInt("code"), queueStateResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) view.onQueueUpdated(1, null);
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onTokenValid() {
                if (view != null) view.onTokenInvalid();
            }
        });
    }

    /**
     * Sends QueueApi.cancelQueue with customerId and reports only the response code through
     * onResultCode. No data field is read.
     */
    public void checkCustomerStatus(String customerId) {
        QueueApi.getInstance().cancelQueue(customerId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(model.toString());
                    if (view != null) view.onResultCode(jsonObject.getInt("code"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) view.onResultCode(1);
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onTokenValid() {
                if (view != null) view.onTokenInvalid();
            }
        });
    }

    /**
     * Sends the deduction uuid to QueueApi.checkFrameNumber, and the view gets the server's code
     * and message through onVerifyDone.
     */
    public void submitFrameDeduct(String frameDeductUuid) {
        QueueApi.getInstance().checkFrameNumber(frameDeductUuid, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(model.toString());
                    // Both code and message must be present. If either is absent, the catch below
                    // reports code 1 with a fixed server-error text and hides loading.
                    if (view != null)
                        view.onVerifyDone(jsonObject.getInt("code"), jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Mirrors onFailure, except that checkNetWorkInfo is not called.
                    if (view != null) view.onVerifyDone(1, "服务器开小差了");
                    if (view != null) view.hideLoading();
                }

            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) view.onVerifyDone(1, "服务器开小差了") ;
                if (view != null) view.hideLoading();
                if (view != null) view.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onTokenValid() {
                if (view != null) view.onTokenInvalid();
            }
        });
    }

    /**
     * Calls QueueApi.checkStartNoticeInfo for uuid and delivers the code, the message and a
     * CheckCodeInfo parsed from data to onCheckCodeLoaded.
     */
    public void loadCheckCode(String uuid) {
        QueueApi.getInstance().checkStartNoticeInfo(uuid, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                CheckCodeInfo checkCodeInfo;
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(model.toString());
                    checkCodeInfo = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<CheckCodeInfo>() {}.getType());
                    // data, code and message are all required. A JSONException from any of them
                    // leads to the fallback below.
                    if (view != null) view.onCheckCodeLoaded(jsonObject.getInt("code"), jsonObject.getString("message"), checkCodeInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Fallback sends code 1, the fixed server-error text and a null CheckCodeInfo,
                    // then hides loading.
                    if (view != null) view.onCheckCodeLoaded(1, "服务器开小差了", null);
                    if (view != null) view.hideLoading();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) view.onCheckCodeLoaded(1, "服务器开小差了", null);
                if (view != null) view.hideLoading();
                if (view != null) view.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onTokenValid() {
                if (view != null) view.onTokenInvalid();
            }
        });
    }
}
