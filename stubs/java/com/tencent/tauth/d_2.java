// Stand-in for the QQ open SDK's Tencent under its obfuscated name com.tencent.tauth.d: hands on to the Tencent stand-in.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class d_2 {
    private final Tencent tencent;

    private d_2(Tencent tencent) {
        this.tencent = tencent;
    }

    /** createInstance(appId, context) */
    public static d_2 a(String appId, Context context) {
        return new d_2(Tencent.createInstance(appId, context));
    }

    /** login(activity, scope, listener) */
    public int a(Activity activity, String scope, c_2 listener) {
        return tencent.login(activity, scope, listener(listener));
    }

    /** setAccessToken(accessToken, expiresIn) */
    public void a(String accessToken, String expiresIn) {
        tencent.setAccessToken(accessToken, expiresIn);
    }

    /** setOpenId(openId) */
    public void a(String openId) {
        tencent.setOpenId(openId);
    }

    /** getQQToken() */
    public d.f.b.c.b_2 b() {
        return new d.f.b.c.b_2(tencent.getQQToken());
    }

    /** onActivityResultData(requestCode, resultCode, data, listener) */
    public static boolean a(int requestCode, int resultCode, Intent data, c_2 listener) {
        return Tencent.onActivityResultData(requestCode, resultCode, data, listener == null ? null : listener(listener));
    }

    /** The SDK listener that reports to the obfuscated listener c. */
    public static IUiListener listener(c_2 listener) {
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {
                listener.a(response);
            }

            @Override
            public void onError(UiError error) {
                listener.a(new e_2(error.errorMessage));
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        };
    }
}
