/*
 * Fetches the game label list from the GameLibModel singleton and hands it to the attached view.
 * The reply is reparsed into org.json, and its "data" value is deserialized by Gson into a
 * List<GameLabelInfo> using a TypeToken, then passed to showLabel. A failure hides loading and
 * forwards the error to checkNetWorkInfo, while onTokenValid sends the user to login. View calls
 * are skipped when mView is null.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.GameLabelInfo;
import com.evsalix.app.contract.GameLibContract;
import com.evsalix.app.model.GameLibModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameLibPresenter extends DataBasePresenter<GameLibContract.View> implements GameLibContract.Presenter {
    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void getLabel() {
        GameLibModel.getInstance().getLabel(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject message) {
                try {
                    JSONObject result = new JSONObject(message.toString());
                    Log.i("TAG", result.toString());
                    // org.json's get throws JSONException for a missing key rather than returning
                    // null, so an absent "data" ends in the catch and showLabel is not called.
                    if (result.get("data") != null) {
                        // The anonymous TypeToken subclass keeps the generic element type at
                        // runtime, so Gson builds GameLabelInfo objects rather than untyped maps.
                        List<GameLabelInfo> infos = new Gson().fromJson(result.getString("data"), new TypeToken<List<GameLabelInfo>>(){}.getType());
                        if (mView != null) {
                            mView.showLabel(infos);
                        }
                    }

                } catch (JSONException e) {
                    // A parse failure is only logged, and on this path the view gets neither a
                    // label list nor a hideLoading call.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String error) {
                if(mView != null){
                    mView.hideLoading();
                }
                if(mView != null){
                    mView.checkNetWorkInfo(error);
                }

            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if(mView != null){
                    mView.skipToLogin();
                }
            }
        });
    }
}
