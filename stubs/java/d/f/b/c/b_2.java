// Stand-in for the QQ open SDK's QQToken under its obfuscated name d.f.b.c.b (com.tencent.connect.auth.QQToken).
package d.f.b.c;

import com.tencent.connect.auth.QQToken;

public class b_2 {
    final QQToken token;

    public b_2(QQToken token) {
        this.token = token;
    }

    /** The token under its real name. */
    public QQToken token() {
        return token;
    }
}
