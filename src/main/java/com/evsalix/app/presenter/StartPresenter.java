/*
 * Requests a server timestamp and a base URL string from StartModel and passes each one to the
 * view together with the response code. Both callbacks parse the response into an org.json
 * JSONObject, log it under the tag TAG, and read code and data. A JSONException is only printed.
 * Failures, onTokenValid and completion have empty handlers, so the view hears nothing unless the
 * request succeeds and its response parses.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.JsonObject;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.contract.StartContract;
import com.evsalix.app.model.StartModel;

import org.json.JSONException;
import org.json.JSONObject;

public class StartPresenter extends DataBasePresenter<StartContract.View> implements StartContract.Presenter {
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void getTimeStamp() {
        StartModel.getInstance().getTimeStamp(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {

                JSONObject json = null;
                try {

                    json = new JSONObject(jsonObject.toString());

                    Log.i("TAG", json.toString());
                    if (null != mView) {
                        // data is read with getLong, which also accepts a numeric string. Any
                        // other value throws JSONException, and then no timestamp reaches the
                        // view.
                        mView.showTimeStamp(json.getInt("code"),
                                json.getLong("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request is dropped here, and no result is sent to the view.
            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onTokenValid() {

            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getBaseUrlInfo() {
        StartModel.getInstance().getBaseUrlInfo(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                JSONObject json = null;
                try {

                    json = new JSONObject(jsonObject.toString());

                    Log.i("TAG", json.toString());
                    if (null != mView) {
                        // data is read with getString, so a non-string value reaches showBaseURl
                        // as its text form.
                        mView.showBaseURl(json.getInt("code"), json.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onTokenValid() {
            }

            @Override
            protected void onCompleted() {
            }
        });
    }
}
