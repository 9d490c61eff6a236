/*
 * Sends one server request per public method through the PersonalModel or RunGameModel singletons
 * and turns each reply into calls on the view mView. Each SubscribeCallBack success handler
 * re-parses the Gson JsonObject as an org.json JSONObject to read "code", "message" and "data".
 * Gson with a TypeToken then turns "data" into a bean or list. A failure handler gives the view a
 * fallback, mostly code 1 with an empty bean or fixed text, and onTokenValid sends the view to
 * login. getRunning and getRunRecord read the inherited counter index, and only a successful
 * getRunRecord advances it. Every view call is guarded because mView may be null when a reply
 * arrives.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.AliPayInfo;
import com.evsalix.app.bean.PayListInfo;
import com.evsalix.app.bean.RunGameInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.RunningInfo;
import com.evsalix.app.bean.WeiXinPayInfo;
import com.evsalix.app.contract.PersonalContract;
import com.evsalix.app.model.PersonalModel;
import com.evsalix.app.model.RunGameModel;
import com.evsalix.gamelib.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalPresenter extends DataBasePresenter<PersonalContract.View> implements PersonalContract.Presenter {
    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void getUserInfo() {
        // On success the view always gets a UserInfo, whether parsed or empty, together with the
        // server's code and message; loading is hidden only on the failure path.
        PersonalModel.getInstance().getUserInfo(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    // The reply is serialised and read again as org.json so that getInt and
                    // getString can be used; the same round trip is repeated in every handler
                    // below.
                    JSONObject jsonObject1=new JSONObject(jsonObject.toString());
                    // isNull is true both for a missing "data" key and for a JSON null. In either
                    // case an empty UserInfo is sent so the view still learns the code and
                    // message.
                    if(!jsonObject1.isNull("data")){
                        Gson gson=new Gson();
                        UserInfo userInfo=gson.fromJson(jsonObject1.getString("data"),new TypeToken<UserInfo>(){}.getType());
                        if(mView!=null){
                            mView.showUserResult(jsonObject1.getInt("code"),jsonObject1.getString("message"),userInfo);
                        }
                    }else{
                        UserInfo userInfo=new UserInfo();
                        if(mView!=null){
                            mView.showUserResult(jsonObject1.getInt("code"),jsonObject1.getString("message"),userInfo);
                        }
                    }
                } catch (JSONException e) {
                    // A missing "code" or "message" ends here. The exception is only printed, so
                    // the view is neither told nor has its loading hidden.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String error) {
                if(mView!=null){
                    // The view is sent the error text first, then loading is hidden, and then the
                    // raw error goes to checkNetWorkInfo.
                    mView.showError("获取个人信息失败");
                }
                if (mView != null) {
                    mView.hideLoading();
                }
                if(mView!=null){
                    mView.checkNetWorkInfo(error);
                }
            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    // onTokenValid is answered the same way in every request: the view is sent to
                    // login and no other view method runs.
                    mView.skipToLogin();
                }
            }
            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getMessageInfo() {
        PersonalModel.getInstance().getMessageInfo(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    // "code" is still read with getInt, so a reply without it throws before
                    // showMessageCount or hideLoading can run.
                    JSONObject jsonObject1=new JSONObject(jsonObject.toString());
                    if(mView!=null){
                        // "count" is read with optInt, so a response without it still reaches the
                        // view and hideLoading below runs.
                        mView.showMessageCount(jsonObject1.getInt("code"),jsonObject1.optInt("count"));
                    }
                    if(mView!=null){
                        mView.hideLoading();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String error) {
                if(mView!=null){
                    mView.hideLoading();
                }
                if(mView!=null){
                    mView.checkNetWorkInfo(error);
                }
            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }
            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void logout() {
        PersonalModel.getInstance().logout(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                if(mView!=null){
                    // Loading is hidden before any parsing, so a malformed logout reply still
                    // clears it even though showLogoutResult is then skipped.
                    mView.hideLoading();
                }
                try {
                    JSONObject jsonObject1=new JSONObject(jsonObject.toString());
                    if(mView!=null){
                        mView.showLogoutResult(jsonObject1.getInt("code"),jsonObject1.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String error) {
                if(mView!=null){
                    mView.hideLoading();
                }
                if(mView!=null){
                    // A failed request reports code 1 through the same showLogoutResult the
                    // success path uses, so the view handles both outcomes in one method.
                    mView.showLogoutResult(1,"退出失败");
                }
                if(mView!=null){
                    mView.checkNetWorkInfo(error);
                }
            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }
            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getData() {
        // Both lists are requested with the same inherited index and maxCount. With index 1, for
        // example, the running list is shown and the first history page is shown with mode 0.
        super.getData();
        getRunning(index, maxCount);
        getRunRecord(index, maxCount);
    }

    @Override
    public void getRunning(final int index, int count) {
        // The parameters index and count go to the request. onSuccess reads the parameter index,
        // while onFailure reads the field PersonalPresenter.this.index.
        PersonalModel.getInstance().getRunning(index, count, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject jsonObject1=new JSONObject(jsonObject.toString());
                    Log.i("TAG",jsonObject1.toString());
                    // org.json's get throws JSONException for a missing key, so a reply without
                    // "data" ends in the catch and the view receives nothing.
                    if(jsonObject1.get("data")!=null){
                        if(jsonObject1.getInt("code")==0){
                            Gson gson=new Gson();
                            List<RunningInfo> runningInfos=gson.fromJson(jsonObject1.getString("data"),new TypeToken<List<RunningInfo>>(){}.getType());
                            // The running list is shown only when the first page was requested.
                            // The requested index is used, so getRunRecord advancing the shared
                            // counter does not decide whether this list reaches the view.
                            if(index==1){
                                if(mView!=null){
                                    mView.showRunningList(jsonObject1.getString("message"),runningInfos,0);
                                }
                            }
                        }else{
                            // A non-zero code is reported through showError with an empty list,
                            // whatever page was asked for.
                            List<RunningInfo> runningInfos=new ArrayList<>();
                            if(mView!=null){
                                mView.showError(jsonObject1.getString("message"),runningInfos);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String error) {
                List<RunningInfo> runningInfos=new ArrayList<>();
                // This reads the shared field, not the requested page. If a successful
                // getRunRecord has already raised the field to 2 when this failure arrives, no
                // error and no network check reach the view.
                if(PersonalPresenter.this.index==1){
                    if(mView!=null){
                        mView.showError("刷新失败",runningInfos);
                    }
                    if(mView!=null){
                        mView.checkNetWorkInfo(error);
                    }
                }
            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }
            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getRunRecord(int index, int count) {
        PersonalModel.getInstance().getRunRecord(index, count, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject jsonObject1=new JSONObject(jsonObject.toString());
                    Log.i("TAG",jsonObject1.toString());
                    if(jsonObject1.get("data")!=null){
                        if(jsonObject1.getInt("code")==0){
                            Gson gson=new Gson();
                            List<RunGameInfo> runGameInfos=gson.fromJson(jsonObject1.getString("data"),new TypeToken<List<RunGameInfo>>(){}.getType());
                            // The field picks the third argument: 0 when the field is 1 and 1 when
                            // it is above 1. When the field is 0 or negative, nothing is shown but
                            // the field is still incremented.
                            if(PersonalPresenter.this.index==1){
                                if(mView!=null){
                                    mView.showHistoryList(jsonObject1.getString("message"),runGameInfos,0);
                                }
                            }else if(PersonalPresenter.this.index>1){
                                if(mView!=null){
                                    mView.showHistoryList(jsonObject1.getString("message"),runGameInfos,1);
                                }
                            }
                            // The counter is advanced only after a code 0 reply. For example, a
                            // first load moves it from 1 to 2, so the next history page is
                            // reported with mode 1 and moves it to 3. A non-zero code or a failure
                            // leaves it unchanged.
                            PersonalPresenter.this.index++;
                        }else{
                            // A non-zero code sends the message with an empty list and does not
                            // advance the counter.
                            List<RunGameInfo> runGameInfos=new ArrayList<>();
                            if(mView!=null){
                                mView.showHistoryError(jsonObject1.getString("message"),runGameInfos);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String error) {
                List<RunGameInfo> runGameInfos=new ArrayList<>();
                // Which fixed text is used depends on whether the field is still 1 or already past
                // the first page. Because the counter is not advanced, a caller passing the field
                // asks for the same page again.
                if(PersonalPresenter.this.index==1){
                    if(mView!=null){
                        mView.showHistoryError("刷新失败",runGameInfos);
                    }
                }else if(PersonalPresenter.this.index>1){
                    if(mView!=null){
                        mView.showHistoryError("加载失败",runGameInfos);
                    }
                }
                // Unlike getRunning's failure, this path always hides loading and passes the error
                // to checkNetWorkInfo, whatever the page.
                if(mView!=null){
                    mView.hideLoading();
                }
                if(mView!=null){
                    mView.checkNetWorkInfo(error);
                }
            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }
            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getInstanceKey(String gameCode) {
        RunGameModel.getInstance().getInstanceKey(gameCode,new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject jsonObject1=new JSONObject(jsonObject.toString());
                    if (mView!=null){
                        // Both arguments are read before the call, so a missing "code" or "data"
                        // throws before showRunGameInfo runs. The view then gets exactly one
                        // showRunGameInfo, from onFailure.
                        mView.showRunGameInfo(jsonObject1.getInt("code"),jsonObject1.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error is routed to onFailure, so the view gets code 1 with an empty
                    // string and the exception message goes to checkNetWorkInfo as the error.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String error) {
                if (mView!=null){
                    mView.showRunGameInfo(1,"");
                }
                if(mView!=null){
                    mView.hideLoading();
                }
                if (mView!=null){
                    mView.checkNetWorkInfo(error);
                }
            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }
            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getRunParams(String instanceKey) {
        RunGameModel.getInstance().getRunParams(instanceKey,new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject jsonObject1=new JSONObject(jsonObject.toString());
                    Gson gson=new Gson();
                    // A response without "data" gets an empty RunParamsInfo, so showRunParams is
                    // still called with the server's code.
                    RunParamsInfo paramsInfo=jsonObject1.isNull("data")?new RunParamsInfo():gson.<RunParamsInfo>fromJson(jsonObject1.getString("data"),new TypeToken<RunParamsInfo>(){}.getType());
                    if (mView!=null){
                        mView.showRunParams(jsonObject1.getInt("code"),paramsInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // As in getInstanceKey, a parse error becomes a failure: code 1 with an empty
                    // RunParamsInfo, loading hidden, and the message passed on.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String error) {
                RunParamsInfo paramsInfo=new RunParamsInfo();
                if (mView!=null){
                    mView.showRunParams(1,paramsInfo);
                }
                if(mView!=null){
                    mView.hideLoading();
                }
                if (mView!=null){
                    mView.checkNetWorkInfo(error);
                }
            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }
            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getPayLIst() {
        PersonalModel.getInstance().getPayLIst(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject jsonObject1=new JSONObject(jsonObject.toString());
                    // Only code 0 parses "data", and the view is then given 0 as the code. Any
                    // other code sends that code with an empty PayListInfo, so "data" is not
                    // needed then.
                    if(jsonObject1.getInt("code")==0){
                        Gson gson=new Gson();
                        PayListInfo payListInfo=gson.fromJson(jsonObject1.getString("data"),new TypeToken<PayListInfo>(){}.getType());
                        if(mView!=null){
                            mView.showPayList(0,payListInfo);
                        }
                    }else{
                        PayListInfo payListInfo=new PayListInfo();
                        if(mView!=null){
                            mView.showPayList(jsonObject1.getInt("code"),payListInfo);
                        }
                    }
                } catch (JSONException e) {
                    // With code 0 but no "data", getString throws here and showPayList is never
                    // called.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String error) {
                if (mView!=null){
                    // A failed request reports through showPayError with fixed text rather than
                    // through showPayList, so the view must handle both methods.
                    mView.showPayError(1,"获取充值比例失败");
                }
                if(mView!=null){
                    mView.hideLoading();
                }
                if (mView!=null){
                    mView.checkNetWorkInfo(error);
                }
            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }
            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getWXPayInfo(int payTimeLengthId) {
        PersonalModel.getInstance().getWXPayInfo(payTimeLengthId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject jsonObject1=new JSONObject(jsonObject.toString());
                    // The code is checked before "data" is read, so a non-zero code needs no
                    // "data" key. The view gets that code with an empty WeiXinPayInfo.
                    if(jsonObject1.getInt("code")==0){
                        // With code 0 and "data" missing, get throws and nothing reaches the view.
                        if(jsonObject1.get("data")!=null){
                            Gson gson=new Gson();
                            WeiXinPayInfo weiXinPayInfo=gson.fromJson(jsonObject1.getString("data"),new TypeToken<WeiXinPayInfo>(){}.getType());
                            if (mView!=null){
                                mView.showWXPayInfo(0,weiXinPayInfo);
                            }
                        }
                    }else{
                        WeiXinPayInfo weiXinPayInfo=new WeiXinPayInfo();
                        if(mView!=null){
                            mView.showWXPayInfo(jsonObject1.getInt("code"),weiXinPayInfo);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String error) {
                WeiXinPayInfo weiXinPayInfo=new WeiXinPayInfo();
                if (mView!=null){
                    mView.showWXPayInfo(1,weiXinPayInfo);
                }
                if(mView!=null){
                    mView.hideLoading();
                }
                if (mView!=null){
                    mView.checkNetWorkInfo(error);
                }
            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }
            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getAliPayInfo(int payTimeLengthId) {
        PersonalModel.getInstance().getAliPayInfo(payTimeLengthId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject jsonObject1=new JSONObject(jsonObject.toString());
                    Gson gson=new Gson();
                    // Unlike getRunParams, "data" must be present here even for a non-zero code.
                    // Otherwise showAliPayInfo is never called.
                    AliPayInfo aliPayInfo=gson.fromJson(jsonObject1.getString("data"),new TypeToken<AliPayInfo>(){}.getType());
                    if (mView!=null){
                        mView.showAliPayInfo(jsonObject1.getInt("code"),aliPayInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String error) {
                // This failure path only reports code 1 with an empty AliPayInfo. It neither hides
                // loading nor calls checkNetWorkInfo, unlike the WeiXin path.
                AliPayInfo aliPayInfo=new AliPayInfo();
                if (mView!=null){
                    mView.showAliPayInfo(1,aliPayInfo);
                }
            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }
            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getUploadPay(String orderNo) {
        PersonalModel.getInstance().getUploadPay(orderNo, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject jsonObject1=new JSONObject(jsonObject.toString());
                    if(mView!=null){
                        // "code", "message" and "data" must all be present; "data" is passed on as
                        // a plain string, not parsed into a bean.
                        mView.showPayResult(jsonObject1.getInt("code"),jsonObject1.getString("message"),jsonObject1.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String error) {
                if (mView!=null){
                    // On failure the view gets code 1, fixed text and an empty data string, then
                    // loading is hidden and the error goes to checkNetWorkInfo.
                    mView.showPayResult(1,"查询支付结果失败","");
                }
                if(mView!=null){
                    mView.hideLoading();
                }
                if (mView!=null){
                    mView.checkNetWorkInfo(error);
                }
            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }
            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getQueryPay(String orderNo) {
        PersonalModel.getInstance().getQueryPay(orderNo, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject jsonObject1=new JSONObject(jsonObject.toString());
                    if(mView!=null){
                        // Only "code" and "message" are read here; any "data" in the reply is
                        // ignored.
                        mView.showAliPayResult(jsonObject1.getInt("code"),jsonObject1.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String error) {
                if (mView!=null){
                    // Failure reports code 1 with fixed text only; loading is not hidden and
                    // checkNetWorkInfo is not called.
                    mView.showAliPayResult(1,"支付失败");
                }
            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }
            @Override
            protected void onCompleted() {

            }
        });
    }
}
