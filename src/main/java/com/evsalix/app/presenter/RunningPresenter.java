/*
 * Loads a page of running records through the RunningModel singleton and passes either the parsed
 * list or an error to the attached view. getData first calls the base class's getData, then
 * requests the page named by the inherited index and maxCount fields. A successful list and a
 * network failure reach the view only while the index field is 1. A non-zero server code is shown
 * as an error for any page. A body that cannot be parsed is logged and shown to no one.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.RunningInfo;
import com.evsalix.app.contract.RunningContract;
import com.evsalix.app.model.RunningModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RunningPresenter extends DataBasePresenter<RunningContract.View>
        implements RunningContract.Presenter{
    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void getData() {
        // index and maxCount are read only after super.getData() returns, so any change it makes
        // to them is the one used for the request.
        super.getData();
        getRunning(index,maxCount);
    }

    @Override
    public void getRunning(int index, int maxCount) {
        RunningModel.getInstance().getRunning(index, maxCount, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    // The whole reply is logged under the tag "TAG" before any check.
                    Log.i("TAG",jsonObject.toString());
                    // org.json's get throws JSONException when "data" is absent, which sends the
                    // reply to the catch. A JSON null passes this check as JSONObject.NULL rather
                    // than null.
                    if (jsonObject.get("data") != null) {
                        if (jsonObject.getInt("code") == 0) {
                            List<RunningInfo> list = (List<RunningInfo>) new Gson().fromJson(jsonObject.getString("data") , new TypeToken<List<RunningInfo>>(){}.getType());
                            // The parameter index shadows the field, so the field is named through
                            // RunningPresenter.this. With the field at 1 the list goes to the view
                            // with a last argument of 0; otherwise the parsed list is dropped.
                            if (RunningPresenter.this.index == 1) {
                                if (mView != null) {
                                    mView.showRunningList(jsonObject.getString("message"),list, 0);
                                }
                            }
                        } else {
                            // A non-zero code gives the view the server's message and a fresh
                            // empty list, whatever page was asked for.
                            List<RunningInfo> runningInfoList = new ArrayList<>();
                            if (mView != null) {
                                mView.showError(jsonObject.getString("message"), runningInfoList);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String message) {
                List<RunningInfo> runningInfoList = new ArrayList<>();
                // This is the same page-1 rule as on success, so a failed later page produces
                // neither an error nor a network check.
                if (RunningPresenter.this.index == 1) {
                    if (mView != null) {
                        mView.showError("刷新失败", runningInfoList);
                    }
                    if (mView != null) {
                        mView.checkNetWorkInfo(message);
                    }
                }
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onTokenValid() {
                if (mView != null) {
                    mView.skipToLogin();
                }
            }
        });
    }
}
