package com.evsalix.app.util;

import com.tencent.tauth.c_2;
import com.tencent.tauth.e_2;

/**
 * QQ登录回调：onSuccess收到登录结果，onError收到错误信息（取消时为"用户取消"）。
 * Serves both the QQ SDK's IUiListener and its obfuscated twin c_2.
 */
public class BaseUiListener extends QQLoginListener implements c_2 {

    @Override
    protected void doComplete(Object response) {
        onSuccess(response);
    }

    @Override
    protected void showResult(String msg) {
        onError(msg);
    }

    @Override
    public void a(Object response) {
        onComplete(response);
    }

    @Override
    public void a(e_2 error) {
        onError(error.b);
    }

    protected void onSuccess(Object response) {
    }

    protected void onError(String error) {
    }
}
