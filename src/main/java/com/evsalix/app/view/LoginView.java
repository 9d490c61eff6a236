/*
 * Callbacks a login presenter reports to: user info, refreshed tokens, a binding check and a bind
 * result, and two error callbacks, each with an int code.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.TokenResponse;
import com.evsalix.app.bean.WXToUsInfo;
import com.evsalix.gamelib.bean.UserInfo;

/**
 *  登录 视图
 */
public interface LoginView extends BaseView {
    //登录信息
    void onLoginUserInfo(int code, String obj, UserInfo userInfo);
    //刷新token
    void onTokenRefreshed(int code, String obj, TokenResponse tokenResponse);
    //判断是否绑定
    void onWXToUsInfo(int code, WXToUsInfo wxToUsInfo);
    //绑定账号
    void onWXToUsResult(int code, WXToUsInfo wxToUsInfo);
    void onLoginError(int code, String message);
    //微信登录失败行为
    void onWxLoginError(int code, String message);
}
