/*
 * Requests an instance key and run parameters through InstanceService for a RunParamsListener view
 * and delivers each as a code plus a payload. On success the response is parsed again with
 * org.json, and the code is passed with either the data string or the RunParamsInfo decoded by
 * Gson. Parse errors and network failures both send code 1 with an empty string or a new
 * RunParamsInfo and then hide loading. Only network failures also pass their message to
 * checkNetWorkInfo.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.request.InstanceService;
import com.evsalix.app.view.RunParamsListener;

import org.json.JSONException;
import org.json.JSONObject;

public class RunParamsPresenter extends BasePresenter<RunParamsListener> {

    /**
     * The instance key goes to the view as the raw data string, without decoding.
     */
    public void loadStatus(String useUuid){
        InstanceService.getInstance().getInstanceKey(useUuid,new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject=new JSONObject(model.toString());
                    if (view!=null){
                        view.onRunActionDone(jsonObject.getInt("code")
                                ,jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    // A malformed body is reported to the view as code 1.
                    e.printStackTrace();
                    if (view!=null){
                        view.onRunActionDone(1,"");
                    }
                    // hideLoading follows the code-1 result, as in onFailure, but no network check
                    // is made.
                    if (view!=null){
                        view.hideLoading();
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                // A network failure reports code 1 with an empty string, then hides loading, then
                // hands msg to checkNetWorkInfo.
                if (view!=null){
                    view.onRunActionDone(1,"");
                }
                if (view!=null){
                    view.hideLoading();
                }
                if (view!=null){
                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onTokenValid() {
                if (view!=null){
                    view.onTokenInvalid();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    public void loadRunParams(String useId){
        InstanceService.getInstance().getRunParams(useId,new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject=new JSONObject(model.toString());
                    // The type here is not generic, so the TypeToken gives the same Type as
                    // RunParamsInfo.class.
                    RunParamsInfo data=new Gson().fromJson(jsonObject.getString("data"),
                            new TypeToken<RunParamsInfo>(){}.getType());
                    if (view!=null){
                        view.onRunParamsReceived(jsonObject.getInt("code"),data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (view!=null){
                        // A default RunParamsInfo in place of null keeps the payload non-null on
                        // this error path.
                        view.onRunParamsReceived(1,new RunParamsInfo());
                    }
                    if (view!=null){
                        view.hideLoading();
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Same default payload as the parse-error path, followed by the network check.
                RunParamsInfo data=new RunParamsInfo();
                if (view!=null){
                    view.onRunParamsReceived(1,data);
                }
                if (view!=null){
                    view.hideLoading();
                }
                if (view!=null){
                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onTokenValid() {
                if (view!=null){
                    view.onTokenInvalid();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }
}
