/*
 * Turns IUiListener callbacks into two overridable hooks: doComplete receives the raw result,
 * while onError and onCancel both pass a message string to showResult. Both hooks do nothing
 * unless a subclass overrides them.
 */
package com.evsalix.app.util;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQLoginListener implements IUiListener {

    @Override
    public void onComplete(Object o) {
        doComplete(o);
    }

    @Override
    public void onError(UiError uiError) {
        showResult(uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        showResult("用户取消");
    }

    protected void doComplete(Object o) {
    }

    protected void showResult(String msg) {
    }
}
