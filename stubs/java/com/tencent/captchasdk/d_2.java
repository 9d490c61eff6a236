// Stand-in for the Tencent captcha SDK's TCaptchaVerifyListener under its obfuscated name com.tencent.captchasdk.d.
package com.tencent.captchasdk;

import org.json.JSONObject;

public interface d_2 {
    /** onVerifyCallback(result) */
    void a(JSONObject result);
}
