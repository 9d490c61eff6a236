/*
 * Sends a password change through PasswordApi and reports the outcome to the attached
 * OptionListener view, checking that the view is non-null before each call. The server's code and
 * message are passed through as they are. A transport failure is reported as code 1 with a fixed
 * text, then loading is hidden and the failure text is handed to checkNetWorkInfo.
 */
package com.evsalix.app.presenter;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.request.PasswordApi;
import com.evsalix.app.view.OptionListener;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordPresenter extends BasePresenter<OptionListener> {
    /**
     * 修改密码
     *
     */
    public void changePassword(String password,String rePassword){
        PasswordApi.getInstance().updatePassword(password, rePassword, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    // The Gson tree is re-parsed by org.json from its text. If code or message is
                    // missing, the JSONException is only printed and the view gets no callback.
                    JSONObject jsonObject = new JSONObject(model.toString());
                            if(view!=null){
                                view.onOptionSet(jsonObject.getInt("code"),jsonObject.getString("message"));
                            }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if(view!=null){
                    view.onOptionSet(1,"请求失败");
                }
                if(view!=null){
                    view.hideLoading();
                }
                if(view!=null){
                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onTokenValid() {
                if(view!=null){
                    view.onTokenInvalid();
                }
            }


            @Override
            protected void onCompleted() {

            }
        });
    }
}
