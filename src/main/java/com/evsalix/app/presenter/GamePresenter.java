/*
 * Loads two things through FreeTimeApi for a FreeTimeListener: a list of GameLabelInfo labels and
 * a single FreeTimeInfo record. Each parses the reply with org.json, maps "data" with Gson, and
 * reports code, message and result. On a parse error or network failure each reports code 1 with a
 * fixed fallback message and a null result, and hides loading.
 */
package com.evsalix.app.presenter;

import com.google.gson.JsonObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.FreeTimeInfo;
import com.evsalix.app.bean.GameLabelInfo;
import com.evsalix.app.request.FreeTimeApi;
import com.evsalix.app.view.FreeTimeListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载游戏标签与免费时长信息
 */
public class GamePresenter extends BasePresenter<FreeTimeListener> {

    /**
     * 获取游戏标签
     */
    public void loadGameLabels() {
        // Parse and network failures both produce onGameLabelsLoaded(1, fallback, null); only the
        // network path also calls checkNetWorkInfo.
        FreeTimeApi.getInstance().loadGroupFreeList(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jo = new JSONObject(model.toString());

                    Gson gson = new Gson();
                    // There is no "data" check here. A missing key throws into the catch, and the
                    // view gets the failure result.
                    List<GameLabelInfo> list = gson.fromJson(
                            jo.getString("data"), new TypeToken<List<GameLabelInfo>>() {
                            }.getType());

                    // Code and message are read after Gson succeeds, so a reply missing either key
                    // still ends in the catch's fallback rather than a partial result.
                    if (view != null)
                        view.onGameLabelsLoaded(jo.getInt("code"), jo.getString("message"), list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (view != null) view.onGameLabelsLoaded(1, "服务器开小差了", null);
                    if (view != null) view.hideLoading();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) view.onGameLabelsLoaded(1, "服务器开小差了", null);
                if (view != null) view.hideLoading();
                if (view != null) view.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted() {

            }

            // Unlike loadFreeTime, this token callback is empty, so a token failure while loading
            // labels is not passed to the view.
            @Override
            protected void onTokenValid() {

            }
        });
    }

    /**
     * 获取免费时长信息
     */
    public void loadFreeTime() {
        FreeTimeApi.getInstance().loadDefaultFreeGameTime(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jo = new JSONObject(model.toString());
                    Gson gson = new Gson();
                    // Here "data" is a single object, mapped to one FreeTimeInfo rather than a
                    // list.
                    FreeTimeInfo list = gson.fromJson(
                            jo.getString("data"), new TypeToken<FreeTimeInfo>() {
                            }.getType());

                    if (view != null)
                        view.onFreeTimeLoaded(jo.getInt("code"), jo.getString("message"), list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // hideLoading runs before the fallback result here, the reverse of the order
                    // in loadGameLabels' catch.
                    if (view != null) view.hideLoading();
                    if (view != null) view.onFreeTimeLoaded(1, "服务器开小差了", null);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) view.hideLoading();
                if (view != null) view.checkNetWorkInfo(msg);
                if (view != null) view.onFreeTimeLoaded(1, "服务器开小差了", null);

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
