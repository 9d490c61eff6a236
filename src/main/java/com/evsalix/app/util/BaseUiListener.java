/*
 * Adapts QQLoginListener's doComplete and showResult hooks into onSuccess and onError, which
 * subclasses override. Both default to doing nothing, so an unextended instance ignores every
 * result.
 */
package com.evsalix.app.util;

/**
 * QQ登录回调：onSuccess收到登录结果，onError收到错误信息（取消时为"用户取消"）。
 */
public class BaseUiListener extends QQLoginListener {

    @Override
    protected void doComplete(Object response) {
        onSuccess(response);
    }

    @Override
    protected void showResult(String msg) {
        onError(msg);
    }

    protected void onSuccess(Object response) {
    }

    protected void onError(String error) {
    }
}
