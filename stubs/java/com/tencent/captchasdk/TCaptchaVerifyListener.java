// Stand-in for the Tencent captcha SDK's TCaptchaVerifyListener (the SDK is served on no Maven repository).
package com.tencent.captchasdk;

import org.json.JSONObject;

public interface TCaptchaVerifyListener {
    void onVerifyCallback(JSONObject result);
}
