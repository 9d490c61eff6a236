/*
 * Sends the registration screen's three requests (a verification code, a registration and a login)
 * through the RegisterModel singleton and turns each reply into a call on the attached view. Each
 * request gets its own SubscribeCallBack. Its onSuccess rereads the JSON body with org.json, and
 * with Gson where a typed value is needed, and hands the server's code and message to the view.
 * Its onFailure hides loading and passes the network message on, and where the method has a result
 * to show it reports code 1 with a fixed message. Its onTokenValid sends the view to login. mView
 * is checked for null before every use, so a reply that lands while no view is attached is
 * dropped.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.TokenResponse;
import com.evsalix.app.contract.RegisterContract;
import com.evsalix.app.model.RegisterModel;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends DataBasePresenter<RegisterContract.View>
        implements RegisterContract.Presenter {

    @Override
    public void onCreate() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void getCode(String phone) {
        // The server's code and message are relayed as they come, so the view alone decides what
        // each code means.
        RegisterModel.getInstance().getCode(phone,0,new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    // The Gson tree is printed to text and reread as an org.json JSONObject, whose
                    // getInt and getString throw JSONException when a key is missing or of the
                    // wrong kind.
                    JSONObject jsonObject = new JSONObject(data.toString());
                    if (mView != null) {
                        mView.showCodeResult(jsonObject.getInt("code"),jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This sits outside the try, so loading is hidden even when the body lacks "code"
                // or "message" and parsing fails.
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            protected void onFailure(String message) {
                if (mView != null) {
                    // Loading is hidden first, then the view gets code 1 with a fixed failure
                    // message, and only after that the raw network message.
                    mView.hideLoading();
                    mView.showCodeResult(1,"请求失败");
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
    public void getRegisterResponse(String phoneNum, String verifyCode, String password) {
        RegisterModel.getInstance().getRegisterResponse(phoneNum,verifyCode, password, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    // getString turns a numeric code into text, for example 0 becomes "0", which
                    // Gson reads back as the Integer 0. A code Gson cannot read as an integer
                    // throws JsonSyntaxException, which is unchecked and so not caught by the
                    // JSONException handler.
                    int code = (int) new Gson().fromJson(jsonObject.getString("code") , new TypeToken<Integer>(){}.getType());
                    String mess = (String) new Gson().fromJson(jsonObject.getString("message") , new TypeToken<String>(){}.getType());
                    if (mView != null) {
                        mView.showRegisterResult(code,mess);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String message) {
                // On failure the view sees code 1 and a fixed message before loading is hidden and
                // the network message is checked.
                if (mView != null) {
                    mView.showRegisterResult(1,"请求失败");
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
    public void getLoginInfo(String employee_id, String password, String device_id, String app_version,
                                    String system_version, String model, String channel) {
        RegisterModel.getInstance().getLoginInfo(employee_id, password, device_id, app_version, system_version, model,channel, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    // A response without "data" (e.g. a login error) still reaches the view, with a
                    // null token response.
                    TokenResponse response = jsonObject.has("data") ? (TokenResponse) new Gson().fromJson(jsonObject.getString("data") , new TypeToken<TokenResponse>(){}.getType()) : null;
                    if (mView != null) {
                        // The has check guards only "data". A reply without "code" or "message"
                        // throws here, and the view gets no login result.
                        mView.showLoginResult(jsonObject.getInt("code"),jsonObject.getString("message"),response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String message) {
                // No login result is sent on failure. The view only has loading hidden and the
                // network message passed on.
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
}
