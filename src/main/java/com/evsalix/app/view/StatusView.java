/*
 * Reports a state result with code, text and login flag, and errors.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;

/**
 *  状态 视图
 */
public interface StatusView extends BaseView {
    //状态信息
    void onStateChanged(int code, String obj, boolean isLogin);
    void onErrorMessage(int obj, String message);
}
