/*
 * Loads the current user's info, the client version for a project and the queue state through
 * UserInfoApi2 and reports each to a ClientLoginListener view. Each success handler parses the
 * response again with org.json, decodes data with Gson into the matching bean and calls the view
 * with the response code. The three failure handlers differ. The user-info failure sends a fixed
 * error message, the version failure only hides loading and checks the network, and the queue
 * failure sends code 1 with null and does not hide loading.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.ClientVersionInfo;
import com.evsalix.app.bean.QueueStateResponse;
import com.evsalix.app.request.UserInfoApi2;
import com.evsalix.app.view.ClientLoginListener;
import com.evsalix.gamelib.bean.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPresenter2 extends BasePresenter<ClientLoginListener> {

    public void loadUserInfo(){
        UserInfoApi2.getInstance().loadUserInfo(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject=new JSONObject(model.toString());
                    // isNull is true both when data is absent and when it is JSON null. In either
                    // case the view gets a new UserInfo in place of null, along with the server's
                    // code and message.
                    if (!jsonObject.isNull("data")){
                        UserInfo data=new Gson().fromJson(jsonObject.getString("data"),
                                new TypeToken<UserInfo>(){}.getType());
                        if (view!=null){
                            view.onClientUserLoaded(jsonObject.getInt("code"),
                                    jsonObject.getString("message"),data);
                        }
                    } else {
                        UserInfo data=new UserInfo();
                        if (view!=null){
                            view.onClientUserLoaded(jsonObject.getInt("code"),
                                    jsonObject.getString("message"),data);
                        }
                    }
                } catch (JSONException e) {
                    // A body without code or message ends here, and no view callback runs.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view!=null){
                    // The failure goes out as a fixed failed-to-get-profile message through
                    // onClientMessage, not through onClientUserLoaded.
                    view.onClientMessage(
                            "获取个人信息失败");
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

    /**
     * Fetches version info for projectName and delivers it to onClientVersionLoaded with the
     * response code.
     */
    public void loadClientVersion(String projectName){
        UserInfoApi2.getInstance().loadClientVersion(projectName,
                new SubscribeCallBack() {
                    @Override
                    protected void onSuccess(JsonObject model) {
                        try {
                            JSONObject jsonObject=new JSONObject(model.toString());
                            ClientVersionInfo data=new Gson().fromJson(jsonObject.getString("data"),
                                    new TypeToken<ClientVersionInfo>(){}.getType());
                            if (view!=null){
                                view.onClientVersionLoaded(jsonObject.getInt("code"),data);
                            }
                        } catch (JSONException e) {
                            // A malformed body only logs; onClientVersionLoaded is not called and
                            // loading is not hidden.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // No result callback is made on failure; the view learns of it only
                        // through hideLoading and checkNetWorkInfo.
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

    public void loadQueueState(){
        UserInfoApi2.getInstance().loadQueue(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject=new JSONObject(model.toString());
                    QueueStateResponse data=new Gson().fromJson(jsonObject.getString("data"),
                            new TypeToken<QueueStateResponse>(){}.getType());
                    if (view!=null){
                        view.onClientQueueState(jsonObject.getInt("code"),
                                data);
                    }
                } catch (JSONException e) {
                    // A parse error only logs, and the view gets no queue state.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view!=null){
                    // The cast gives the null the static type QueueStateResponse for overload
                    // resolution. Unlike the other failure handlers, this one neither hides
                    // loading nor calls checkNetWorkInfo.
                    view.onClientQueueState(1,(QueueStateResponse) null);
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
