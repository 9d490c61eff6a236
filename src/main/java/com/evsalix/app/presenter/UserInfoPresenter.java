/*
 * Wraps BindApi account calls for unbinding, loading the profile and two bind requests, and
 * reports each outcome to a UserLoginListener. Each method builds an anonymous SubscribeCallBack
 * that re-parses the response with org.json and forwards the server's code and message. On failure
 * it hides loading and hands the error text to checkNetWorkInfo. The inherited view is
 * null-checked before every call.
 */
package com.evsalix.app.presenter;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.request.BindApi;
import com.evsalix.app.view.UserLoginListener;
import com.evsalix.gamelib.bean.UserInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPresenter extends BasePresenter<UserLoginListener> {
    /**
     * Unbinds the account kind given by type and reports through onActionDone with the server code
     * unchanged.
     */
    public void unbindAccount(int type) {
        BindApi.getInstance().unbind(type, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject object = new JSONObject(model.toString());
                    if (view != null)

                    view.onActionDone(object.getInt("code"), object.getString("message"));
                } catch (JSONException e) {
                    // A malformed body is only printed, so the view gets no onActionDone call.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Failure is reported as code 1 with a fixed message before loading is hidden.
                if (view != null)
                    view.onActionDone(1, "解绑失败");

                if (view != null) {
                    view.hideLoading();
                }

                if (view != null) {

                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    public void getUserInfo() {
        BindApi.getInstance().getUserInfo(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject object = new JSONObject(model.toString());
                    // get throws JSONException when data is missing, so such a response goes to
                    // the catch, where it is only printed and the view gets no callback.
                    if (object.get("data") != null) {
                        UserInfo info = new Gson().fromJson(object.getString("data"), new TypeToken<UserInfo>() {
                        }.getType());
                        if (view != null)

                            view.onUserInfoLoaded(object.getInt("code"), object.getString("message"), info);
                    } else {
                        UserInfo info = new UserInfo();
                        if (view != null)

                            view.onUserInfoLoaded(object.getInt("code"), object.getString("message"), info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // On failure the view still receives a non-null, newly constructed UserInfo with
                // code 1, so info is never null in this callback.
                UserInfo info = new UserInfo();
                if (view != null)

                    view.onUserInfoLoaded(1, "获取信息失败", info);

                if (view != null) {
                    view.hideLoading();
                }

                if (view != null) {

                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    /**
     * Sends unionId, name and photoUrl to bindWeChat; the reply arrives through onSmsSent, the
     * same callback that saveUserInfo uses.
     */
    public void updateUserInfo(String unionId, String name, String photoUrl) {
        BindApi.getInstance().bindWeChat(unionId, name, photoUrl, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject object = new JSONObject(model.toString());
                    if (view != null)
                        view.onSmsSent(object.getInt("code"), object.getString("message"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // No onSmsSent call is made on failure; the view learns of it only through hideLoading
            // and checkNetWorkInfo.
            @Override
            protected void onFailure(String msg) {
                if (view != null) {
                    view.hideLoading();
                }

                if (view != null) {

                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    /**
     * Same as updateUserInfo but through bindQQ, so onSmsSent alone does not tell the view which
     * bind answered.
     */
    public void saveUserInfo(String unionId, String name, String photoUrl) {
        BindApi.getInstance().bindQQ(unionId, name, photoUrl, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject object = new JSONObject(model.toString());
                    if (view != null)
                        view.onSmsSent(object.getInt("code"), object.getString("message"));

                } catch (JSONException e) {
                    // A malformed reply is only printed and produces no view callback.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {
                    view.hideLoading();
                }

                if (view != null) {

                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }
}
