/*
 * Presenter for account actions: password, WeChat and QQ login, registration, SMS code requests
 * and loading the user profile. Each method sends its arguments through the AccountService or
 * ValidateCodeApi singleton with a SubscribeCallBack. On success the Gson response is re-read as
 * an org.json JSONObject, and its code, message or data go to the LoginView method for that
 * action. On failure the view hides its loading state and gets the error text through
 * checkNetWorkInfo. The view may be detached, so every call on it is null-checked.
 */
package com.evsalix.app.presenter;

import android.util.Log;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.TokenResponse;
import com.evsalix.app.bean.WXToUsInfo;
import com.evsalix.app.request.AccountService;
import com.evsalix.app.request.ValidateCodeApi;
import com.evsalix.app.view.LoginView;
import com.evsalix.gamelib.bean.UserInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * 登陆
     *
     * @param account
     * @param password
     */
    public void loginByPassword(String account, String password, String appversion, String devicemode,
                                String mobileos, String mobileosversion, String deviceUuid) {
        AccountService.getInstance().loginWithPassword(account, password, appversion, devicemode, mobileos, mobileosversion, deviceUuid, new SubscribeCallBack(){
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    // The data field is taken as text and parsed by Gson into a TokenResponse. It
                    // is delivered together with the response code and message.
                    TokenResponse tokenResponse = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<TokenResponse>() {
                    }.getType());
                    if (view != null) {
                        view.onTokenRefreshed(jsonObject.getInt("code"), jsonObject.getString("message"), tokenResponse);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that fails to parse still hides the loading state; no token
                    // result is sent.
                    if (view != null) {
                        view.hideLoading();
                    }
                }

            }

            @Override
            protected void onFailure(String e) {
                // Password login failures send no error code to the view, unlike registration and
                // the SMS request. Only the loading state and the network check are updated.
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
                    // The callback's onTokenValid hook maps to the view's onTokenInvalid, here and
                    // in every other request in this presenter.
                    view.onTokenInvalid();
                }
            }
        });
    }

    /**
     * 登陆微信
     *
     * @param appVersion
     * @param deviceMode
     * @param mobileOs
     * @param mobileOsVersion
     * @param deviceUuid
     * @param wxCode
     */
    public void loginWithWechat(String appVersion, String deviceMode, String mobileOs, String mobileOsVersion, String deviceUuid, String wxCode, String nickName, String avatarurl) {
        AccountService.getInstance().loginByWechat(appVersion, deviceMode, mobileOs, mobileOsVersion, deviceUuid, wxCode,nickName,avatarurl,new SubscribeCallBack(){
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    // The full response is logged before it is parsed.
                    Log.i("LoginActivity", jsonObject.toString());
                    // Unlike password login, the whole response is mapped into WXToUsInfo, not
                    // just data. The code is also passed on its own.
                    WXToUsInfo wxToUsInfo = new Gson().fromJson(jsonObject.toString(), new TypeToken<WXToUsInfo>() {
                    }.getType());
                    if (view != null) {
                        view.onWXToUsInfo(jsonObject.getInt("code"), wxToUsInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            }

            @Override
            protected void onFailure(String e) {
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

    /**
     * 登陆qq
     *
     * @param appVersion
     * @param deviceMode
     * @param mobileOs
     * @param mobileOsVersion
     * @param deviceUuid
     * @param qqOpenId
     */
    public void loginWithQq(String appVersion, String deviceMode, String mobileOs, String mobileOsVersion, String deviceUuid, String qqOpenId, String nickName, String avatarurl) {
        AccountService.getInstance().loginByQq(appVersion, deviceMode, mobileOs, mobileOsVersion, deviceUuid, qqOpenId,nickName,avatarurl, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Log.i("LoginActivity", jsonObject.toString());
                    WXToUsInfo wxToUsInfo = new Gson().fromJson(jsonObject.toString(), new TypeToken<WXToUsInfo>() {
                    }.getType());
                    if (view != null) {
                        // QQ results share the WXToUsInfo type but arrive through onWXToUsResult
                        // rather than the WeChat path's onWXToUsInfo.
                        view.onWXToUsResult(jsonObject.getInt("code"), wxToUsInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            }

            @Override
            protected void onFailure(String e) {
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

    /**
     * 注册
     */
    public void register(String account, String phoneNumber, String password, String verificationCode, String deviceUuid) {
        AccountService.getInstance().register(account, phoneNumber, password, verificationCode, deviceUuid, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    // Code and message are read as text and then parsed again by Gson: a code of
                    // 200 becomes "200" and then the int 200.
                    int responseCode = new Gson().fromJson(jsonObject.getString("code"), new TypeToken<Integer>() {
                    }.getType());
                    String responseMessage = new Gson().fromJson(jsonObject.getString("message"), new TypeToken<String>() {
                    }.getType());
                    if (view != null) {
                        // Every registration reply, success or not, reaches the view through
                        // onLoginError with the server's code and message.
                        view.onLoginError(responseCode, responseMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String e) {
                if (view != null) {
                    // A failed request is reported as code 1 before the loading state is hidden
                    // and the network check runs.
                    view.onLoginError(1, "请求失败");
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

    /**
     * 请求短信
     *
     * @param phoneNumber
     */
    public void sendSmsCode(String phoneNumber,String ticket,String randstr) {
        // The 0 argument and the ticket and randstr values are passed through to ValidateCodeApi
        // unchanged.
        ValidateCodeApi.getInstance().validateCode(phoneNumber, 0,ticket,randstr, new SubscribeCallBack(){
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    if (view != null) {
                        // The SMS reply reaches the view through onWxLoginError with the server's
                        // code and message.
                        view.onWxLoginError(jsonObject.getInt("code"), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Hiding the loading state sits outside the try, so it runs whether or not the
                // reply parsed.
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            protected void onFailure(String e) {
                if (view != null) {
                    // On failure the loading state is hidden first, and then code 1 is reported.
                    view.hideLoading();
                    view.onWxLoginError(1, "请求失败");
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

    /**
     * 获取用户信息
     */
    public void fetchUserInfo() {
        AccountService.getInstance().loadUserInfo(new SubscribeCallBack(){
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    UserInfo userInfo;
                    // isNull is true both for a missing data field and for JSON null. In either
                    // case the view gets an empty UserInfo rather than null.
                    if (!jsonObject.isNull("data")) {
                        userInfo = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<UserInfo>() {
                        }.getType());
                        if (view != null) {
                            view.onLoginUserInfo(jsonObject.getInt("code"), jsonObject.getString("message"), userInfo);
                        }
                    } else {
                        userInfo = new UserInfo();
                        if (view != null) {
                            view.onLoginUserInfo(jsonObject.getInt("code"), jsonObject.getString("message"), userInfo);
                        }
                    }


                } catch (JSONException e) {
                    // A missing code or message drops the response, and the view is not notified.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String e) {
                if (view != null) {
                    // Only this failure path hands the view a null UserInfo, together with code 1.
                    view.onLoginUserInfo(1, "获取个人信息失败", null);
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
