/*
 * Sends a profile update (photo, user name and sex) through UserUpdateApi and reports the outcome
 * to an ItemActionListener through onItemAction, passing an invalid token to onTokenInvalid.
 */
package com.evsalix.app.presenter;

import com.google.gson.JsonObject;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.request.UserUpdateApi;
import com.evsalix.app.view.ItemActionListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * profile修改的 Presenter
 */
public class ProfileEditPresenter extends BasePresenter<ItemActionListener> {

    public ProfileEditPresenter() {
    }

    /**
     * 更新用户信息
     */
    public void updateProfile(String photo, String userName, int sex) {
        UserUpdateApi.getInstance().updateUser(photo, userName, sex, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    if (null != view) {
                        // Passes the server code and message on unchanged. A parse error is only
                        // printed, and the view hears nothing.
                        view.onItemAction(jsonObject.getInt("code"), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // A network failure is reported as code 1 with a fixed text, then loading is
                // hidden and the network message checked.
                if (null != view) {
                    view.onItemAction(1, "请求失败");
                }
                if (null != view) {
                    view.hideLoading();
                }
                if (null != view) {
                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (null != view) {
                    view.onTokenInvalid();
                }
            }
        });
    }

}
