/*
 * Loads recommendation hints with one request. On success it hands the server's code, message and
 * parsed list of RecommendHintInfo to the attached RecommendHintListener. On failure it sends code
 * 1, a fixed message and a null list.
 */
package com.evsalix.app.presenter;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.RecommendHintInfo;
import com.evsalix.app.request.RecommendationApi;
import com.evsalix.app.view.RecommendHintListener;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendHintPresenter extends BasePresenter<RecommendHintListener> {
    
    public void loadRecommendHints(){

        RecommendationApi.getInstance().loadRecommendations(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    // getString throws JSONException when data is absent. The catch only prints
                    // it, so such a response produces no view callback.
                    List<RecommendHintInfo> data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<RecommendHintInfo>>() {
                    }.getType());

                    if (view != null)
                        view.onRecommendHintsPage(jsonObject.getInt("code"),jsonObject.getString("message"),data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // On failure the view first gets code 1 with a null list. Then loading is hidden
                // and the failure text goes to checkNetWorkInfo.
                if(view != null)
                    view.onRecommendHintsPage(1,"服务器开小差了",null);
                if (view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid(){
                if (view != null)
                    view.onTokenInvalid();
            }
        });


    }
}
