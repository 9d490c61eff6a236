/*
 * Signs a user in with a WeChat or QQ identity plus a phone number and validation code, requests
 * such codes, and fetches the signed-in user's profile through LoginApi or ValidateCodeApi. Each
 * method sends one request, and its SubscribeCallBack reports to the WeChatBindListener view. The
 * WeChat and QQ paths use the same reply handling and both report through onWeChatBound. The only
 * shared state is the inherited view reference, checked for null before each use. In the sign-in
 * and code callbacks the token case only hides loading, while loadUserInfo forwards it to
 * onTokenInvalid.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import android.util.Log;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.WXToUsInfo;
import com.evsalix.app.request.LoginApi;
import com.evsalix.app.request.ValidateCodeApi;
import com.evsalix.app.view.WeChatBindListener;
import com.evsalix.gamelib.bean.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyLoginPresenter extends BasePresenter<WeChatBindListener> {
    public void loginWithWechat(String phone, String validateCode, String wxUnionId, String name, String photoUrl, String appVersion, String deviceModel, String mobileOs, String mobileOsVersion, String uuid) {
        LoginApi api = LoginApi.getInstance();
        api.loginByWeChat(phone, validateCode, wxUnionId, name, photoUrl, appVersion, deviceModel,
                mobileOs, mobileOsVersion, uuid,
                new SubscribeCallBack() {

                    @Override
                    protected void onSuccess(JsonObject model) {
                        try {
                            JSONObject jsonObj = new JSONObject(model.toString());
                            // Logs the full reply under a fixed tag before parsing.
                            Log.i("LoginActivity", jsonObj.toString());
                            Gson p = new Gson();
                            TypeToken<WXToUsInfo> tp =
                                    new TypeToken<WXToUsInfo>() {
                                    };
                            WXToUsInfo result =
                                    p.fromJson(jsonObj.toString(), tp.getType());

                            if (view != null) {
                                view.onWeChatBound(result);
                            }
                        } catch (JSONException e) {
                            // A parse error here only prints the stack trace; the view gets no
                            // result and loading stays visible.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onCompleted() {
                    }

                    @Override
                    protected void onTokenValid() {
                        // Only hides loading; no token result reaches the view.
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        if (view != null) {
                            // A failed request sends no result callback; the view sees only
                            // hideLoading and checkNetWorkInfo.
                            view.hideLoading();
                        }
                        if (view != null) {
                            view.checkNetWorkInfo(message);
                        }
                    }
                });
    }

    public void loginWithQq(String phone, String validateCode, String qqUnionId, String name, String photoUrl, String appVersion, String deviceModel, String mobileOs, String mobileOsVersion, String uuid) {
        LoginApi api = LoginApi.getInstance();
        api.loginByQQ(phone, validateCode, qqUnionId, name, photoUrl, appVersion, deviceModel,
                mobileOs, mobileOsVersion, uuid,
                new SubscribeCallBack() {

                    @Override
                    protected void onSuccess(JsonObject model) {
                        try {
                            JSONObject jsonObj = new JSONObject(model.toString());
                            Log.i("LoginActivity", jsonObj.toString());
                            Gson p = new Gson();
                            TypeToken<WXToUsInfo> tp =
                                    new TypeToken<WXToUsInfo>() {
                                    };
                            WXToUsInfo result =
                                    p.fromJson(jsonObj.toString(), tp.getType());

                            if (view != null) {
                                view.onWeChatBound(result);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onCompleted() {
                    }

                    @Override
                    protected void onTokenValid() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        if (view != null) {
                            view.hideLoading();
                        }
                        if (view != null) {
                            view.checkNetWorkInfo(message);
                        }
                    }
                });
    }

    public void sendVerifyCode(String phone, String ticket, String randStr) {
        // Fixes the code type at 2 for this flow; requestVerifyCode accepts any type from other
        // callers.
        requestVerifyCode(phone, 2, ticket, randStr);
    }

    public void requestVerifyCode(String phone, int type, String ticket, String randStr) {
        ValidateCodeApi api = ValidateCodeApi.getInstance();
        api.validateCode(phone, type, ticket, randStr,
                new SubscribeCallBack() {

                    @Override
                    protected void onSuccess(JsonObject model) {
                        try {
                            JSONObject jsonObj = new JSONObject(model.toString());
                            Log.i("LoginActivity", jsonObj.toString());
                            if (view != null) {
                                // The data value is passed on as raw text without parsing,
                                // together with code and message.
                                view.onWeChatResult(jsonObj.getInt("code"), jsonObj.getString("message"), jsonObj.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onCompleted() {
                    }

                    @Override
                    protected void onTokenValid() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        if (view != null) {
                            view.hideLoading();
                        }
                        if (view != null) {
                            view.checkNetWorkInfo(message);
                        }
                    }
                });
    }

    public void loadUserInfo() {
        LoginApi loginApi = LoginApi.getInstance();
        loginApi.getUserInfo(new SubscribeCallBack() {

            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObj = new JSONObject(model.toString());

                    // opt returns null when the data key is absent, and in that case the view
                    // receives a freshly built UserInfo instead of null.
                    if (jsonObj.opt("data") != null) {
                        Gson p1 = new Gson();
                        TypeToken<UserInfo> tp1 = new TypeToken<UserInfo>() {
                        };
                        UserInfo info = p1.fromJson(jsonObj.getString("data"), tp1.getType());

                        if (view != null) {
                            view.onUserLoggedIn(jsonObj.getInt("code"), jsonObj.getString("message"), info);
                        }
                    } else {
                        UserInfo info = new UserInfo();

                        if (view != null) {
                            view.onUserLoggedIn(jsonObj.getInt("code"), jsonObj.getString("message"), info);
                        }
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
                    // On failure the view first gets code 1, a fixed Chinese message saying
                    // personal information could not be fetched, and null info; loading is hidden
                    // afterwards.
                    view.onUserLoggedIn(1, "获取个人信息失败", null);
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
}
