// Stand-in for the QQ open SDK's UserInfo under its obfuscated name d.f.b.a (com.tencent.connect.UserInfo).
package d.f.b;

import android.content.Context;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.c_2;
import com.tencent.tauth.d_2;

import d.f.b.c.b_2;

public class a_2 {
    private final UserInfo userInfo;

    public a_2(Context context, b_2 token) {
        userInfo = new UserInfo(context, token.token());
    }

    /** getUserInfo(listener) */
    public void a(c_2 listener) {
        userInfo.getUserInfo(d_2.listener(listener));
    }
}
