/*
 * Callbacks presenters invoke on screens; skipToLogin only forwards to onTokenInvalid.
 */
package com.evsalix.app.base;

public interface BaseView {
    void onPageLoaded();
    // token失效，重新登录
    void onTokenInvalid();
    default void skipToLogin() {
        onTokenInvalid();
    }
    void checkNetWorkInfo(String msg);
    void hideLoading();
}
