/*
 * Callback contract of eight methods, and each one reports an outcome through an int result code.
 * Six of them carry no message: onResultCode passes the code alone, and the other five pair it
 * with one payload object. onCheckCodeLoaded and onVerifyDone are the only two that also carry a
 * String message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.BalanceResponse;
import com.evsalix.app.bean.CheckRunningResponse;
import com.evsalix.app.bean.PayListInfo;
import com.evsalix.app.bean.QueueStateResponse;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.gamelib.bean.CheckCodeInfo;

/**
 * onResultCode passes only a code. PayListInfo here is com.evsalix.app.bean.PayListInfo, a
 * different type from the one RunGameListener uses.
 */
public interface CheckCodeListener extends BaseView {
    void onResultCode(int resultCode);

    void onBalanceLoaded(int resultCode, BalanceResponse v);

    void onRunningChecked(int resultCode, CheckRunningResponse v);

    void onPayListLoaded(int resultCode, PayListInfo v);

    void onQueueUpdated(int resultCode, QueueStateResponse v);

    void onRunParamsReady(int resultCode, RunParamsInfo v);

    /**
     * CheckCodeInfo is the one payload here imported from the gamelib package, and this callback
     * also carries a message.
     */
    void onCheckCodeLoaded(int resultCode, String msg, CheckCodeInfo v);

    void onVerifyDone(int resultCode, String msg);
}
