/*
 * One callback, carrying a result code and a message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;

public interface ResultAckListener extends BaseView {
    void onResultAck(int resultCode, String msg);
}
