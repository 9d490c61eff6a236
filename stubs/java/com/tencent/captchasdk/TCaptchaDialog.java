// Stand-in for the Tencent captcha SDK's TCaptchaDialog (served on no Maven repository; Tencent's captcha service
// cannot be had here): show() passes the check at once and answers, on the main thread, as the service does on
// success: {ret: 0, ticket, randstr, appid}, with a new ticket and random string each time.
package com.tencent.captchasdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

public class TCaptchaDialog {
    private static final String RANDSTR_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final String appId;
    private final TCaptchaVerifyListener listener;

    public TCaptchaDialog(Context context, String appId, TCaptchaVerifyListener listener, String params) {
        this.appId = appId;
        this.listener = listener;
    }

    public void show() {
        SecureRandom random = new SecureRandom();
        StringBuilder randstr = new StringBuilder("@");
        for (int i = 0; i < 3; i++) {
            randstr.append(RANDSTR_CHARS.charAt(random.nextInt(RANDSTR_CHARS.length())));
        }
        JSONObject result = new JSONObject();
        try {
            result.put("ret", 0);
            result.put("ticket", "t03" + UUID.randomUUID().toString().replace("-", ""));
            result.put("randstr", randstr.toString());
            result.put("appid", appId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onVerifyCallback(result));
    }
}
