/*
 * Two callbacks with a result code. One passes a RunParamsInfo, and the other a message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.RunParamsInfo;

public interface RunParamsListener extends BaseView {
    void onRunParamsReceived(int resultCode, RunParamsInfo v);
    void onRunActionDone(int resultCode, String msg);
}
