/*
 * Submits a redeem code through ExchangeApi and passes the server's code and message to a
 * SimpleActionListener. Network errors and token callbacks go to the view's shared handlers.
 */
package com.evsalix.app.presenter;

import com.google.gson.JsonObject;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.request.ExchangeApi;
import com.evsalix.app.view.SimpleActionListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangePresenter extends BasePresenter<SimpleActionListener> {

    /**
     * 提交兑换码
     *
     * @param code 兑换码
     */
    public void redeemCode(String code) {

        // The code string goes to exchangeCode as given, with no trimming or empty check here.
        ExchangeApi.getInstance().exchangeCode(code, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jo = new JSONObject(model.toString());
                    // On success this presenter does not call hideLoading; only onFailure does.
                    if (view != null)
                        view.onSimpleDone(jo.getInt("code"), jo.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // No result code is sent on failure; the view only hides loading and receives the
            // error text.
            @Override
            protected void onFailure(String msg) {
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
