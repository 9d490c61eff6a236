/*
 * Requests data for a recommendation detail screen and forwards each reply to the view.
 * Recommended game info for a gameId comes from RecommendDetailModel. An instance key and run
 * parameters come from RunGameModel, each requested with a body supplied by the caller. Each
 * onSuccess parses the reply again as an org.json JSONObject and passes its "code" to the view
 * unchecked, so the view must tell success from error. getInstanceKey and getRunParams send JSON
 * parse errors into their own onFailure, so a malformed reply is reported like a failed request;
 * getRecommendGameList only prints them.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.RecommendGameInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.contract.RecommendDetailContract;
import com.evsalix.app.model.RecommendDetailModel;
import com.evsalix.app.model.RunGameModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:  推荐内页
 **/
public class RecommendDetailPresenter extends DataBasePresenter<RecommendDetailContract.View>
        implements RecommendDetailContract.Presenter {


    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void getRecommendGameList(int gameId) {
        RecommendDetailModel.getInstance().getRecommendGameList(gameId, new SubscribeCallBack<JsonObject>() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                    Gson gson = new Gson();
                    // "data" is parsed before "code" is read, and whatever the code is. An error
                    // reply must therefore still carry a "data" key, or getString throws and the
                    // view is not called.
                    RecommendGameInfo recommendGameInfo = gson.fromJson(jsonObject1.getString("data"),
                            new TypeToken<RecommendGameInfo>() {}.getType());
                    if (mView != null) mView.showRecommendGameList(jsonObject1.getInt("code"),jsonObject1.getString("message"),recommendGameInfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                RecommendGameInfo recommendGameInfo =new RecommendGameInfo();
                // The failure text itself is passed as the message, with code 1 and an empty bean.
                // Unlike the other two requests, this path neither hides loading nor calls
                // checkNetWorkInfo.
                if (mView != null) mView.showRecommendGameList(1,msg,recommendGameInfo);

            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (mView!= null)mView.skipToLogin();
            }
        });
    }

    @Override
    public void getInstanceKey(String body) {
        RunGameModel.getInstance().getInstanceKey(body, new SubscribeCallBack<JsonObject>() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());

                    // data is handed over as JSON text. A missing "code" or "data" goes to the
                    // catch, which falls back to onFailure.
                    if (mView != null) mView.showRunGameInfo(jsonObject1.getInt("code"), jsonObject1.getString("data"));

                } catch (JSONException e) {
                    e.printStackTrace();
                    // The view then receives code 1 and an empty data string, loading is hidden,
                    // and the exception message goes to checkNetWorkInfo.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {

                if (mView != null) mView.showRunGameInfo(1,"");
                if (mView != null) mView.hideLoading();
                if (mView!=null)mView.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (mView!= null)mView.skipToLogin();

            }
        });
    }

    @Override
    public void getRunParams(String body) {
        RunGameModel.getInstance().getRunParams(body, new SubscribeCallBack<JsonObject>() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                    Gson gson = new Gson();
                    // As in getRecommendGameList, "data" is parsed before the code is known. An
                    // error reply without "data" is therefore reported through onFailure, and its
                    // own code never reaches the view.
                    RunParamsInfo runParamsInfo = gson.fromJson(jsonObject1.getString("data"),
                            new TypeToken<RunParamsInfo>() {
                            }.getType());

                    if (mView != null) mView.showRunParams(jsonObject1.getInt("code"), runParamsInfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                RunParamsInfo runParamsInfo= new RunParamsInfo();

                // Code 1 comes with a fresh RunParamsInfo, so this path never hands the view null
                // params.
                if (mView != null) mView.showRunParams(1, runParamsInfo);
                if (mView != null) mView.hideLoading();
                if (mView!=null)mView.checkNetWorkInfo(msg);
            }

            // Nothing runs on completion. In the getInstanceKey and getRunParams flows, loading is
            // hidden only in onFailure.
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (mView!= null)mView.skipToLogin();

            }
        });

    }
}
