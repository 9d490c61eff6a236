/*
 * Sends the old and new password to UpdatePasswordModel and reports the server's code and message
 * to the view. On failure the view receives code 1 with the text request failed, loading is
 * hidden, and the failure message goes to checkNetWorkInfo. onTokenValid redirects to login. A
 * response that does not parse only prints its stack trace, so the view gets no result for it.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.contract.UpdatePasswordContract;
import com.evsalix.app.model.UpdatePasswordModel;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePasswordPresenter extends DataBasePresenter<UpdatePasswordContract.View> implements UpdatePasswordContract.Presenter {
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void getUpdateInfo(String oldPassword, String newPassword) {
        UpdatePasswordModel.getInstance().getUpdateInfo(oldPassword, newPassword, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                JSONObject json = null;
                try {

                    json = new JSONObject(jsonObject.toString());

                    if (null != mView) {
                        // The server's own message is passed for every code, so the view tells
                        // success from refusal by code.
                        mView.showUpdateInfo(json.getInt("code"),json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (null != mView) {
                    // The view gets the fixed request-failed text here, while the raw msg goes to
                    // checkNetWorkInfo below.
                    mView.showUpdateInfo(1,"请求失败");
                }
                if (null != mView) {
                    mView.hideLoading();
                }
                if (null != mView) {
                    mView.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onTokenValid() {
                if (null != mView) {
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }
}
