/*
 * Requests game-related data for a RecommendGameView: a recommended game by id, a device's status
 * by uuid, and run parameters by uuid. Each public method starts an asynchronous service call and
 * passes an anonymous SubscribeCallBack. On success that callback parses the reply again with
 * org.json, reads code, message or data, and forwards them to the view held in the inherited view
 * field. Failures report code 1 to the view, and token problems go to view.onTokenInvalid. Every
 * view call has its own null check, so with no view attached the results are dropped.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.RecommendGameInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.request.InstanceService;
import com.evsalix.app.request.RecommendGameApi;
import com.evsalix.app.view.RecommendGameView;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDetailPresenter3 extends BasePresenter<RecommendGameView> {
    /**
     * The id is passed straight to loadRecommendGames. The result arrives later through the
     * callback, not as a return value.
     */
    public void loadGameDetail(int id) {
        RecommendGameApi.getInstance().loadRecommendGames(id, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    // The Gson JsonObject is turned into text and parsed again with org.json. As a
                    // result, absent keys surface as JSONException from getString and getInt.
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Type type = new TypeToken<RecommendGameInfo>() {
                    }.getType();
                    // The value under data is deserialized before code and message are read. A
                    // JSONException from any of the three is caught below and printed, and
                    // onFailure is not called from here.
                    RecommendGameInfo infos = new Gson().fromJson(jsonObject.getString("data"), type);
                    if (view != null)
                        view.showRecommendGame(jsonObject.getInt("code"), jsonObject.getString("message"), infos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String reason) {
                // An empty RecommendGameInfo rather than null is sent with code 1, so on this path
                // the view always receives an object it can read.
                RecommendGameInfo infos = new RecommendGameInfo();
                if (view != null)
                    view.showRecommendGame(1, reason, infos);
            }

            @Override
            protected void onCompleted() {

            }

            // Forwards the token callback to view.onTokenInvalid; no other work is done.
            @Override
            protected void onTokenValid() {
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

    public void queryDeviceStatus(String uuid) {
        InstanceService.getInstance().getInstanceKey(uuid, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    if (view != null)
                        view.showErrorMessage(jsonObject.getInt("code"), jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Calls this callback's own onFailure, so a malformed reply reaches the view
                    // the same way as a failed request: code 1, loading hidden, reason passed to
                    // the network check.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String reason) {
                // The empty message with code 1 is sent first. Loading is hidden next and reason
                // goes to checkNetWorkInfo, so the view sees the result before the loading state
                // ends.
                if (view != null)
                    view.showErrorMessage(1, "");
                if (view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(reason);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

    public void queryRunParams(String uuid) {
        InstanceService.getInstance().getRunParams(uuid, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Type type = new TypeToken<RunParamsInfo>() {
                    }.getType();
                    // If "data" or "code" is missing, the catch falls back to onFailure, which
                    // sends code 1 and hides loading.
                    RunParamsInfo params = new Gson().fromJson(jsonObject.getString("data"), type);
                    if (view != null)
                        view.showRunParams(jsonObject.getInt("code"), params);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String reason) {
                // A fresh RunParamsInfo rather than null goes out with code 1, so showRunParams
                // receives an object on this path too.
                RunParamsInfo params = new RunParamsInfo();
                if (view != null)
                    view.showRunParams(1, params);
                if (view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(reason);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

}
