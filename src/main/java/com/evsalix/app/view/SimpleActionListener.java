/*
 * A single callback that reports a result code and a message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;

public interface SimpleActionListener extends BaseView {
    void onSimpleDone(int resultCode, String msg);
}
