/*
 * Runs the settings screen's requests (fetching the user's details, logging out and checking the
 * client version) and reports each reply to the attached view. User details and logout go through
 * the SettingsModel singleton, the version check through MainModel's. Each callback rereads the
 * JSON body with org.json, builds typed objects with Gson, and calls the matching view method. On
 * failure each one hides loading and passes the network message to checkNetWorkInfo, and the user
 * and logout requests also report code 1 with a fixed message. mView is checked for null before
 * every use, so a reply arriving with no view attached is dropped.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.ClientVersionInfo;
import com.evsalix.app.contract.SettingsContract;
import com.evsalix.app.model.MainModel;
import com.evsalix.app.model.SettingsModel;
import com.evsalix.gamelib.bean.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsPresenter extends DataBasePresenter<SettingsContract.View>
        implements SettingsContract.Presenter {
    @Override
    public void onCreate() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void getUserInfo() {
        SettingsModel.getInstance().getUserInfo(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    // isNull is true both when "data" is missing and when it holds JSON null.
                    // Either way the view still gets the code and message, with an empty UserInfo
                    // in place of a parsed one, so showUserResult is never handed null from this
                    // branch.
                    if (!jsonObject.isNull("data")) {
                        // Gson fills the UserInfo from the "data" object's fields, matched by
                        // name.
                        UserInfo userInfo = (UserInfo) new Gson().fromJson(jsonObject.getString("data") , new TypeToken<UserInfo>(){}.getType());
                        if (mView != null) {
                           mView.showUserResult(jsonObject.getInt("code"),jsonObject.getString("message"),userInfo);
                     }
                    } else {
                    UserInfo userInfo = new UserInfo();
                    if (mView != null) {
                       mView.showUserResult(jsonObject.getInt("code"),jsonObject.getString("message"),userInfo);
                     }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String message) {
                // Failure also yields a non-null, empty UserInfo with code 1 and a fixed message,
                // and this is sent before loading is hidden.
                UserInfo userInfo = new UserInfo();
                if (mView != null) {
                    mView.showUserResult(1,"获取信息失败",userInfo);
                }
                if (mView != null) {
                    mView.hideLoading();
                }
                if (mView != null) {
                    mView.checkNetWorkInfo(message);
                }
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onTokenValid() {
                if (mView != null) {
                    mView.skipToLogin();
                }
            }
        });
    }

    @Override
    public void logout() {
        SettingsModel.getInstance().logout(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                // Loading is hidden before parsing, so it clears even when the body lacks "code"
                // or "message" and the parse throws.
                if (mView != null) {
                    mView.hideLoading();
                }

                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    if (mView != null) {
                        mView.showLogoutResult(jsonObject.getInt("code"),jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String message) {
                if (mView != null) {
                    mView.hideLoading();
                }

                if (mView != null) {
                    // A failed request is shown as logout code 1 with a fixed message, after
                    // loading has been hidden.
                    mView.showLogoutResult(1,"退出失败");
                }
                if (mView != null) {
                    mView.checkNetWorkInfo(message);
                }
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onTokenValid() {
                if (mView != null) {
                    mView.skipToLogin();
                }
            }
        });
    }

    //查询客户端版本信息
    @Override
    public void getClientVersion(String channelId) {
        MainModel.getInstance().getClientVersion(channelId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    // When "data" is missing, getString throws and the view hears nothing of the
                    // version. Otherwise the server code goes to the view together with the object
                    // Gson builds from "data".
                    ClientVersionInfo versionInfo = (ClientVersionInfo) new Gson().fromJson(jsonObject.getString("data") , new TypeToken<ClientVersionInfo>(){}.getType());
                    if (mView != null) {
                        mView.showVersionInfo(jsonObject.getInt("code"),versionInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String message) {
                // No version result is sent on failure. Only loading and the network message are
                // handled.
                if (mView != null) {
                    mView.hideLoading();
                }
                if (mView != null) {
                    mView.checkNetWorkInfo(message);
                }
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onTokenValid() {

            }
        });
    }
}
