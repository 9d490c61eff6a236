// Stand-in for the QQ open SDK's UserInfo (QQ cannot be had here): getUserInfo answers, on the main thread, with the
// profile JSON of the signed-in user of the token (nickname and picture addresses), or an error without a session.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (token == null || !token.isSessionValid()) {
            MAIN.post(() -> listener.onError(new UiError(100030, "access token is invalid", null)));
            return;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("msg", "");
            response.put("nickname", "QQ用户" + token.getOpenId().substring(0, 6));
            // no picture is set for this user
            response.put("figureurl", "");
            response.put("figureurl_qq_1", "");
            response.put("figureurl_qq_2", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        MAIN.post(() -> listener.onComplete(response));
    }
}
