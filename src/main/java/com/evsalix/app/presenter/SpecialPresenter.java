/*
 * Fetches a theme's game list, and the two launch steps for a game (an instance key, then the run
 * parameters for that key), from the model singletons, and hands each result to the attached view.
 * Each request passes an anonymous SubscribeCallBack. Its onSuccess re-parses the Gson JsonObject
 * as an org.json JSONObject, reads code, message or data, and forwards them. Its onFailure sends
 * the view a result with code 1. Every view call is guarded by a null check on mView, so a result
 * that arrives while no view is attached is dropped.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.SpecialInfo;
import com.evsalix.app.contract.SpecialContract;
import com.evsalix.app.model.RunGameModel;
import com.evsalix.app.model.SpecialModel;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialPresenter extends DataBasePresenter<SpecialContract.View> implements SpecialContract.Presenter {
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void getThemeGameList(int themeGameId) {
        SpecialModel.getInstance().getThemeGameList(themeGameId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                JSONObject json = null;
                try {
                    // Converting through toString lets the org.json getters throw JSONException on
                    // a missing or mistyped key, which the catch below handles.
                    json = new JSONObject(jsonObject.toString());

                    // getString returns the JSON text of data even when data is an object, so Gson
                    // can parse it again into SpecialInfo.
                    String data = json.getString("data");

                    SpecialInfo specialInfo = new Gson().fromJson(data, new TypeToken<SpecialInfo>() {
                    }.getType());


                    if (null != mView) {
                        mView.showThemeGameList(
                                json.getInt("code"),
                                json.getString("message"),
                                specialInfo);
                    }

                } catch (JSONException e) {
                    // On a parse error only the stack trace is printed, and the view gets no
                    // showThemeGameList call for this request.
                    e.printStackTrace();

                }
            }

            @Override
            protected void onFailure(String msg) {
                // A failed request still reaches the view with code 1, the failure message and a
                // new, empty SpecialInfo, so showThemeGameList never receives null from this
                // callback.
                SpecialInfo specialInfo = new SpecialInfo();
                if (null != mView) {
                    mView.showThemeGameList(1, msg, specialInfo);
                }
            }

            @Override
            protected void onTokenValid() {
                // When the callback reports onTokenValid, the view is sent to login instead of
                // receiving data.
                if (null != mView) {
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getInstanceKey(String gameId) {

        //获取实例密钥
        RunGameModel.getInstance().getInstanceKey(gameId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {

                JSONObject json = null;
                try {
                    json = new JSONObject(jsonObject.toString());

                    if (null != mView) {
                        // code and the data string go to the view together, and nothing here
                        // checks code first. On a missing key, JSONException skips the call
                        // entirely.
                        mView.showRunGameInfo(json.getInt("code"), json.getString("data"));
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                    // Routing a parse error through onFailure gives the view the same code 1,
                    // empty string, hidden loading and network check as a failed request.
                    onFailure(e.getMessage());
                }


            }

            @Override
            protected void onFailure(String msg) {
                // The order is fixed: first the empty result with code 1, then loading is hidden,
                // then checkNetWorkInfo gets the message.
                if (null != mView) {
                    mView.showRunGameInfo(1, "");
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


    @Override
    public void getRunParams(String instanceKey) {
        //获得运行参数
        RunGameModel.getInstance().getRunParams(instanceKey, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {

                JSONObject json = null;
                try {
                    json = new JSONObject(jsonObject.toString());

                    String data = json.getString("data");

                    // data is mapped onto RunParamsInfo the same way the theme payload is mapped
                    // onto SpecialInfo.
                    RunParamsInfo paramsInfo = new Gson().
                            fromJson(data, new TypeToken<RunParamsInfo>() {
                            }.getType());

                    if (null != mView) {
                        mView.showRunParams(
                                json.getInt("code"),
                                paramsInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // As in getInstanceKey, a parse error is reported through onFailure, with its
                    // code 1 result, hidden loading and network check.
                    onFailure(e.getMessage());
                }


            }

            @Override
            protected void onFailure(String msg) {
                // On failure the view gets code 1 with a new, empty RunParamsInfo rather than
                // null.
                RunParamsInfo info = new RunParamsInfo();
                if (null != mView) {
                    mView.showRunParams(1, info);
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
