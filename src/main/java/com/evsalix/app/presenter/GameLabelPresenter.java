/*
 * Fetches the game label list each time loadGameLabels is called and hands it to a
 * GameLabelListener; a failed request hides the loading indicator and passes the error to the
 * network check.
 */
package com.evsalix.app.presenter;

import com.google.gson.JsonObject;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.GameLabelInfo;
import com.evsalix.app.request.GameLabelApi;
import com.evsalix.app.view.GameLabelListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameLabelPresenter extends BasePresenter<GameLabelListener> {
    public void loadGameLabels(){
        GameLabelApi.getInstance().loadGameLabels(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject obj = new JSONObject(model.toString());
                    Log.i("TAG", obj.toString());
                    // No response code is checked: whatever data holds is parsed into
                    // GameLabelInfo objects and delivered. A missing data key makes get throw into
                    // the catch, and the view hears nothing.
                    if (obj.get("data") != null) {
                        Gson gson = new Gson();
                        List<GameLabelInfo> mLabels = gson.fromJson(obj.getString("data"), new TypeToken<List<GameLabelInfo>>() {
                        }.getType());
                        if (view != null) {
                            view.onGameLabelsReady(mLabels);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if(view!=null){
                    view.hideLoading();
                }
                /*判断网络连接是否异常*/
                if(view!=null){
                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onCompleted() {

            }

            // Token problems signalled through the onTokenValid hook reach the view as
            // onTokenInvalid.
            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }
}
