/*
 * Reports to a SpecialListener view the theme data for an id from ThemeGameApi, plus an instance
 * key and run parameters for a uuid from InstanceService. The three requests are independent. The
 * view gets onSpecialLoaded, onSpecialCode or onSpecialRunParams with the server code, or code 1
 * on failure. loadStatus and loadRunParams send parse errors through their own onFailure, while
 * loadSpecialInfo only prints them.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.SpecialInfo;
import com.evsalix.app.request.InstanceService;
import com.evsalix.app.request.ThemeGameApi;
import com.evsalix.app.view.SpecialListener;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;

/**
 * Filename: GameDetailPresenter
 */

public class GameDetailPresenter extends BasePresenter<SpecialListener> {

    /**
     * Passes id to loadThemeGameList and hands the server code, the message and a SpecialInfo
     * parsed from data to onSpecialLoaded.
     */
    public void loadSpecialInfo(int id) {
        ThemeGameApi.getInstance().loadThemeGameList(id, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                SpecialInfo specialInfo;
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(model.toString());
                    specialInfo = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<SpecialInfo>() {}.getType());
                    if (view != null) view.onSpecialLoaded(jsonObject.getInt("code"), jsonObject.getString("message"), specialInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFailure(String msg) {
                // Failure passes the raw failure message as the view message and a new SpecialInfo
                // rather than null. No hideLoading call is made here.
                SpecialInfo specialInfo = new SpecialInfo();
                if (view != null) view.onSpecialLoaded(1, msg, specialInfo);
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


    /**
     * Requests the instance key for uuid. The data field reaches onSpecialCode as a plain string,
     * with no Gson step.
     */
    public void loadStatus(String uuid) {
        InstanceService.getInstance().getInstanceKey(uuid, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(model.toString());
                    if (view != null)
                        view.onSpecialCode(jsonObject.getInt("code"), jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Routing the JSONException to onFailure gives the view code 1 with an empty
                    // string, then hideLoading, and the exception message in checkNetWorkInfo.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) view.onSpecialCode(1, "");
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

    /**
     * Works like loadRunParams in AccountPresenter2 but without a server group, using
     * InstanceService.getRunParams and delivering through onSpecialRunParams.
     */
    public void loadRunParams(String uuid) {
        InstanceService.getInstance().getRunParams(uuid, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(model.toString());
                    RunParamsInfo runParamsInfo = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<RunParamsInfo>() {
                    }.getType());
                    if (view != null)
                        view.onSpecialRunParams(jsonObject.getInt("code"), runParamsInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                // A new RunParamsInfo is passed with code 1, so onSpecialRunParams never receives
                // null from this path.
                RunParamsInfo runParamsInfo = new RunParamsInfo();
                if (view != null) view.onSpecialRunParams(1, runParamsInfo);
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
