/*
 * Three callbacks: a gamelib UserInfo with a code and a message, a WXToUsInfo on its own with no
 * code, and a String value with a code and a message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.WXToUsInfo;
import com.evsalix.gamelib.bean.UserInfo;

public interface WeChatBindListener extends BaseView {
    void onUserLoggedIn(int resultCode, String msg, UserInfo v);
    void onWeChatBound(WXToUsInfo v);
    void onWeChatResult(int resultCode, String msg, String v);
}
