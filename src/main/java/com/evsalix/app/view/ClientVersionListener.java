/*
 * Three callbacks, each with a result code: version info, a refreshed gamelib UserInfo with a
 * message, and a hint that carries only a message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.ClientVersionInfo;
import com.evsalix.gamelib.bean.UserInfo;

public interface ClientVersionListener extends BaseView {
    void onVersionChecked(int resultCode, ClientVersionInfo v);
    void onUserRefreshed(int resultCode, String msg, UserInfo v);
    void onHintShown(int resultCode, String msg);
}
