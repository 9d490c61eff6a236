/*
 * Sends a state update for one message id through MessageStateApi, reports the server's code and
 * message to a ResultAckListener, then ends the view's loading state.
 */
package com.evsalix.app.presenter;

import com.google.gson.JsonObject;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.request.MessageStateApi;
import com.evsalix.app.view.ResultAckListener;

import org.json.JSONException;
import org.json.JSONObject;

public class DeletePresenter extends BasePresenter<ResultAckListener> {
    /**
     * The id is passed unchanged to updateMessageState, and nothing is removed locally here.
     */
    public void deleteRecord(int id) {
        MessageStateApi.getInstance().updateMessageState(id, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jo = new JSONObject(model.toString());
                    if (view != null)
                        view.onResultAck(jo.getInt("code"), jo.getString("message"));
                    // This runs only after both fields parse; on a JSONException neither
                    // onResultAck nor hideLoading fires.
                    if (view != null) view.hideLoading();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request only hides loading; the view gets no result code or error text.
            @Override
            protected void onFailure(String msg) {
                if (view != null) view.hideLoading();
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
