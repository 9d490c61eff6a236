/*
 * Four callbacks: a bare message, client version info, queue state, and a gamelib UserInfo with a
 * code and message. Only onClientMessage has no result code.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.ClientVersionInfo;
import com.evsalix.app.bean.QueueStateResponse;
import com.evsalix.gamelib.bean.UserInfo;

public interface ClientLoginListener extends BaseView {
    void onClientMessage(String msg);
    void onClientVersionLoaded(int resultCode, ClientVersionInfo v);
    void onClientQueueState(int resultCode, QueueStateResponse v);
    void onClientUserLoaded(int resultCode, String msg, UserInfo v);
}
