/*
 * Three callbacks with a code and a message. onUserInfoLoaded is the only one that adds a gamelib
 * UserInfo.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.gamelib.bean.UserInfo;

public interface UserLoginListener extends BaseView {
    void onUserInfoLoaded(int resultCode, String msg, UserInfo v);
    void onActionDone(int resultCode, String msg);
    void onSmsSent(int resultCode, String msg);
}
