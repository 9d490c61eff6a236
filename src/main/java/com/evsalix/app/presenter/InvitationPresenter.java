/*
 * Presenter for the invitation-code flow: one call submits a code and one asks whether the user
 * has been invited. Each call goes through the InvitationService singleton with a
 * SubscribeCallBack. The outcome is forwarded to the attached StatusView, which is null-checked
 * before every call because it may be detached.
 */
package com.evsalix.app.presenter;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.request.InvitationService;
import com.evsalix.app.view.StatusView;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationPresenter extends BasePresenter<StatusView> {

    /**
     * 提交口令
     *
     * @param invitationCode
     */
    public void submitInvitationCode(String invitationCode) {
        InvitationService.getInstance().submitInvitationCode(invitationCode, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    // The Gson JsonObject is re-parsed as org.json so fields can be read with
                    // typed getters. A missing code or message throws JSONException, and the view
                    // is not told.
                    JSONObject jsonObject = new JSONObject(model.toString());
                    if (view != null) {
                        view.onErrorMessage(jsonObject.getInt("code"), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String e) {
                if (view != null) {
                    // Network failures are reported with code 1 and a fixed message. The loading
                    // state is then hidden and the raw error text goes to checkNetWorkInfo.
                    view.onErrorMessage(1, "服务器开小差了");
                }
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(e);
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    // The callback's onTokenValid hook is forwarded to the view's onTokenInvalid.
                    view.onTokenInvalid();
                }
            }
        });
    }

    /**
     * 获取用户状态
     */
    public void fetchInvitationStatus() {
        InvitationService.getInstance().checkUserInvited(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    if (view != null) {
                        // data must be a boolean or a "true"/"false" string, which org.json
                        // accepts; anything else throws JSONException and skips the update.
                        view.onStateChanged(jsonObject.getInt("code"), jsonObject.getString("message"), jsonObject.getBoolean("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String e) {
                if (view != null) {
                    // On failure the state is reported as not invited, with code 1.
                    view.onStateChanged(1, "服务器开小差了", false);
                }
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(e);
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
