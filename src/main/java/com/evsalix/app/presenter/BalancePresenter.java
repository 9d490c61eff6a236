/*
 * Asks TimeStampApi for a timestamp and hands the reply's "code" and its long "data" value to the
 * attached TimeListener through onTimeReceived.
 */
package com.evsalix.app.presenter;

import com.google.gson.JsonObject;

import android.util.Log;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.request.TimeStampApi;
import com.evsalix.app.view.TimeListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * model层返回数据后通过调用onTimeReceived回传code与data
 */
public class BalancePresenter extends BasePresenter<TimeListener> {

    public void loadBalance() {
        TimeStampApi.getInstance().loadTimeStamp(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    // The Gson tree is turned back into text and parsed with org.json so getInt
                    // and getLong can read it; a missing or non-numeric field throws
                    // JSONException, and the view then gets nothing.
                    JSONObject jo = new JSONObject(model.toString());
                    Log.i("TAG", jo.toString());
                    if (view != null)
                        view.onTimeReceived(jo.getInt("code"), jo.getLong("data"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The failure, completion and token callbacks are all empty, so a failed request never
            // reaches the view.
            @Override
            protected void onFailure(String msg) {
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {

            }
        });
    }


}
