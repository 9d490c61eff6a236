// Stand-in for the Tencent captcha SDK's TCaptchaDialog under its obfuscated name com.tencent.captchasdk.c: hands on
// to the TCaptchaDialog stand-in.
package com.tencent.captchasdk;

import android.content.Context;

public class c_2 {
    private final TCaptchaDialog dialog;

    public c_2(Context context, String appId, d_2 listener, String params) {
        dialog = new TCaptchaDialog(context, appId, listener::a, params);
    }

    public void show() {
        dialog.show();
    }
}
