/*
 * Fetches the user's profile, signs the user out and checks the client version, each through a
 * singleton request service with an anonymous SubscribeCallBack. Every success handler re-parses
 * the Gson JsonObject as an org.json JSONObject to read code, message and data, then uses Gson
 * with a TypeToken to turn data into a bean. Results go to the inherited view, which may be
 * detached, so every view call is guarded by a null check. Transport failures hide the loading
 * indicator and pass the error text to checkNetWorkInfo; the profile and sign-out failures also
 * report code 1.
 */
package com.evsalix.app.presenter;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.ClientVersionInfo;
import com.evsalix.app.request.SystemService;
import com.evsalix.app.request.UserApi;
import com.evsalix.app.view.ClientVersionListener;
import com.evsalix.gamelib.bean.UserInfo;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountPresenter extends BasePresenter<ClientVersionListener> {


    /**
     * Requests the user profile and reports it through onUserRefreshed; when data is absent or
     * null the view still gets an empty UserInfo with the server's code and message.
     */
    public void loadUserInfo() {
        UserApi.getInstance().getUserInfo(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    // isNull is true both for a missing key and for JSON null, so either case
                    // takes the empty-bean branch below.
                    if (!jsonObject.isNull("data")) {
                        Type type = new TypeToken<UserInfo>() {
                        }.getType();
                        UserInfo UserInfo = new Gson().fromJson(jsonObject.getString("data"), type);
                        if (view != null) {
                            // The arguments are read before the call, so a missing code or message
                            // throws before the view is notified, and the catch below handles it.
                            view.onUserRefreshed(jsonObject.getInt("code"),jsonObject.getString("message"),UserInfo);
                        }
                    } else {
                        UserInfo UserInfo = new UserInfo();
                        if (view != null) {
                            view.onUserRefreshed(jsonObject.getInt("code"),jsonObject.getString("message"),UserInfo);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body or missing field is reported as code 1 with a fixed failure
                    // message and an empty bean. Loading is hidden here because the success path
                    // does not hide it.
                    e.printStackTrace();
                    if (view != null) {
                        view.onUserRefreshed(1,"获取信息失败",new UserInfo());
                        view.hideLoading();
                    }
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                // A transport failure sends the same code 1 result as the parse error, then hides
                // loading and passes the error text to checkNetWorkInfo.
                UserInfo UserInfo = new UserInfo();
                if (view != null) {
                    view.onUserRefreshed(1,"获取信息失败",UserInfo);
                }
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(errorMsg);
                }
            }

            @Override
            protected void onCompleted() {
            }

            // The token callback is forwarded to the view's onTokenInvalid.
            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }


    /**
     * Asks the server to sign out. Loading is hidden first on both paths, then either the server's
     * code and message, or code 1 with a fixed text on failure, go to onHintShown.
     */
    public void logout() {
        UserApi.getInstance().logout(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                if (view != null) {
                    view.hideLoading();
                }
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    if (view != null) {
                        view.onHintShown(jsonObject.getInt("code"),jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed: the view has already hidden loading but
                    // gets no hint.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.onHintShown(1,"退出失败");
                }
                if (view != null) {
                    view.checkNetWorkInfo(errorMsg);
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
     * Fetches version details for projectName and passes the server code and the parsed
     * ClientVersionInfo to onVersionChecked; no message is forwarded.
     */
    public void checkVersion(String projectName) {
        SystemService.getInstance().getClientVersion(projectName, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Type type = new TypeToken<ClientVersionInfo>() {
                    }.getType();
                    // Unlike loadUserInfo, data is not checked first, so a missing data key throws
                    // JSONException and the only effect on the view is hideLoading.
                    ClientVersionInfo clientVersionInfo = new Gson().fromJson(jsonObject.getString("data"), type);
                    if (view != null) {
                        view.onVersionChecked(jsonObject.getInt("code"),clientVersionInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            }

            // A transport failure does not call onVersionChecked, so the view learns of it only
            // through hideLoading and checkNetWorkInfo.
            @Override
            protected void onFailure(String errorMsg) {
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(errorMsg);
                }
            }

            @Override
            protected void onCompleted() {
            }

            // The token callback is left empty for this request, so the view is not told of an
            // invalid token here.
            @Override
            protected void onTokenValid() {

            }
        });
    }

}
