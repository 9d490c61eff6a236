/*
 * Handles phone-number account actions through LoginService: registering with a validation code,
 * requesting that code, and logging in with a password plus device details. Each method sends one
 * request whose SubscribeCallBack parses the JSON reply and reports to the TokenListener view. The
 * methods share no state beyond the inherited view reference, which is null-checked before each
 * use.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.TokenResponse;
import com.evsalix.app.request.LoginService;
import com.evsalix.app.view.TokenListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginPresenter extends BasePresenter<TokenListener> {

    public void loginWithValidateCode(String phone, String pwd, String code) {
        LoginService service = LoginService.getInstance();
        service.registerAccount(phone, pwd, code, new SubscribeCallBack() {

            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObj = new JSONObject(model.toString());
                    Gson p1 = new Gson();
                    TypeToken<Integer> tp1 = new TypeToken<Integer>() {
                    };
                    // This local code is the server's status code, not the validation code. Inside
                    // the callback it shadows the method parameter of the same name, and Gson
                    // parses it from the field's string form into an Integer that is then unboxed.
                    int code = p1.fromJson(jsonObj.getString("code"), tp1.getType());
                    Gson p2 = new Gson();
                    TypeToken<String> tp2 = new TypeToken<String>() {
                    };
                    String msg = p2.fromJson(jsonObj.getString("message"), tp2.getType());

                    if (view != null) {
                        // Every parsed reply goes through onActionFailed with the server's code
                        // and message, so success and failure differ only in the code passed.
                        view.onActionFailed(code, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }

            @Override
            protected void onFailure(String message) {
                if (view != null) {
                    // A failed request reports code 1 first, then hides loading and forwards the
                    // message.
                    view.onActionFailed(1, "请求失败");
                }

                if (view != null) {
                    view.hideLoading();
                }

                if (view != null) {
                    view.checkNetWorkInfo(message);
                }
            }

            @Override
            protected void onCompleted() {
            }
        });
    }

    public void sendValidateCode(String phone) {
        LoginService service = LoginService.getInstance();
        // The second argument is fixed at 0 for this request.
        service.sendValidateCode(phone, 0, new SubscribeCallBack() {

            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObj = new JSONObject(model.toString());
                    if (view != null) {
                        view.onAccountChecked(jsonObj.getInt("code"), jsonObj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Sits outside the try, so loading is hidden whether or not the reply parsed.
                if (view != null) {
                    view.hideLoading();

                }
            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }

            @Override
            protected void onFailure(String message) {
                if (view != null) {
                    view.hideLoading();

                    view.onAccountChecked(1, "请求失败");
                }
                if (view != null) {
                    view.checkNetWorkInfo(message);
                }
            }

            @Override
            protected void onCompleted() {
            }
        });
    }

    public void loginWithDevice(String phone, String password, String appVersion, String deviceModel, String mobileOs, String mobileOsVersion, String uuid) {
        LoginService service = LoginService.getInstance();
        service.loginWithPassword(phone, password, appVersion, deviceModel, mobileOs, mobileOsVersion, uuid, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObj = new JSONObject(model.toString());
                    Gson p = new Gson();
                    TypeToken<TokenResponse> tp =
                            new TypeToken<TokenResponse>() {
                            };
                    TokenResponse res =
                            p.fromJson(jsonObj.getString("data"), tp.getType());

                    if (view != null) {
                        // The token bean comes from the data field. A reply missing data, code or
                        // message throws before this call, and the catch then only hides loading.
                        view.onTokenReceived(jsonObj.getInt("code"), jsonObj.getString("message"), res);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }

            @Override
            protected void onFailure(String message) {
                // Unlike the other two failure handlers in this class, no error result is sent to
                // the view; it only hides loading and forwards the message.
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(message);
                }
            }

            @Override
            protected void onCompleted() {
            }
        });
    }

}
