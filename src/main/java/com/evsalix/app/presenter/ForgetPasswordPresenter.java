/*
 * Drives two server calls for password recovery. One requests a verification code through
 * VerifyCodeModel, and the other submits account, code and new password through
 * ForgetPasswordModel. Each reply is reparsed into org.json, and its "code" and "message" go to
 * showCodeResult or showResult, after which loading is hidden. A failure reports code 1 with a
 * fixed message, hides loading and passes the error to checkNetWorkInfo. onTokenValid on either
 * call sends the user to login.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.contract.ForgetPasswordContract;
import com.evsalix.app.model.ForgetPasswordModel;
import com.evsalix.app.model.VerifyCodeModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordPresenter extends DataBasePresenter<ForgetPasswordContract.View> implements ForgetPasswordContract.Presenter {
    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void getForgetPasswordInfo(String account, String code, String password) {
        // onCompleted is empty, so within this call loading is cleared only in onSuccess and
        // onFailure.
        ForgetPasswordModel.getInstance().getForgetPasswordInfo(account, code, password, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject message) {
                try {
                    // A missing "code" or "message" throws and is only logged. Loading is still
                    // hidden after the try.
                    JSONObject result = new JSONObject(message.toString());
                    if (mView != null) {
                        mView.showResult(result.getInt("code"), result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(mView != null){
                    mView.hideLoading();
                }
            }

            @Override
            protected void onFailure(String error) {
                // The server sent no usable reply here, so code 1 is reported as the result before
                // loading is hidden and the raw error is checked.
                if(mView != null){
                    mView.showResult(1, "修改密码失败");
                }
                if(mView != null){
                    mView.hideLoading();
                }
                if(mView != null){
                    mView.checkNetWorkInfo(error);
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if(mView != null){
                    mView.skipToLogin();
                }
            }

        });
    }

    /**
     * Delegates to the two-argument getCode with the type fixed at 1.
     */
    public void getCode(String phone) {
        getCode(phone, 1);
    }

    @Override
    public void getCode(String phone, int type) {
        VerifyCodeModel.getInstance().getCode(phone, type, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject message) {
                // A JSONException from a missing key skips showCodeResult, but hideLoading below
                // still runs.
                try {
                    JSONObject result = new JSONObject(message.toString());
                    if (mView != null) {
                        mView.showCodeResult(result.getInt("code"), result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(mView != null){
                    mView.hideLoading();
                }
            }

            @Override
            protected void onFailure(String error) {
                // On this path loading is hidden first, then the failure result is shown and the
                // network error is checked, all inside the one outer null check.
                if(mView != null){
                    mView.hideLoading();
                    mView.showCodeResult(1, "请求失败");
                    if(mView != null){
                        mView.checkNetWorkInfo(error);
                    }
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if(mView != null){
                    mView.skipToLogin();
                }
            }
        });
    }
}
