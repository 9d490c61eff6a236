/*
 * Sends an edit request (name, code, type) through the EditInfoModel singleton and routes the
 * asynchronous reply to the attached view. On success the reply's "code" and "message" go to
 * showEditResult. On failure the view gets code 1 with a fixed message, loading is hidden and the
 * error text goes to checkNetWorkInfo. onTokenValid sends the user to login. Every view call
 * checks mView for null first, so a callback that arrives after the view is cleared does nothing.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.contract.EditInfoContract;
import com.evsalix.app.model.EditInfoModel;

import org.json.JSONException;
import org.json.JSONObject;

public class EditInfoPresenter extends DataBasePresenter<EditInfoContract.View> implements EditInfoContract.Presenter {
    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void getEditInfo(String name, String code, int type) {
        EditInfoModel.getInstance().getEditInfo(name, code, type, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject message) {
                try {
                    // Gson's JsonObject is reparsed through its string form into org.json so
                    // getInt and getString can be used. A missing key throws and is only logged,
                    // so the view then gets no result.
                    JSONObject result = new JSONObject(message.toString());
                    if (mView != null) {
                        mView.showEditResult(result.getInt("code"), result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFailure(String error) {
                if(mView != null){
                    mView.showEditResult(1, "请求失败");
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
}
