/*
 * Marks one message by id through NewsDetailsModel and passes the server's code and message to the
 * view, with no paging. The response is read with org.json after conversion from Gson's
 * JsonObject. Each view call is skipped when mView is null.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.contract.NewsDetailsContract;
import com.evsalix.app.model.NewsDetailsModel;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailsPresenter extends DataBasePresenter<NewsDetailsContract.View> implements NewsDetailsContract.Presenter {

    @Override
    public void getMessageStatus(int id) {
        NewsDetailsModel.getInstance().getMessageStatus(id, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject response) {
                try {
                    JSONObject object = new JSONObject(response.toString());
                    if (mView != null) {
                        mView.showUpdateResult(object.getInt("code"), object.getString("message"));
                        mView.hideLoading();
                    }
                } catch (JSONException e) {
                    // A missing code or message is only printed. Loading stays shown, because
                    // hideLoading follows the parse.
                    e.printStackTrace();
                }
            }

            // A failure hides loading but shows no message and does not call checkNetWorkInfo.
            @Override
            protected void onFailure(String msg) {
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            protected void onTokenValid() {
                if (mView != null) {
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
