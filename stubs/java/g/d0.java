// Stand-in for OkHttp 3's obfuscated name g.d0 (okhttp3.ResponseBody): wraps the real body.
package g;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.ResponseBody;

public final class d0 {
    private final ResponseBody body;

    d0(ResponseBody body) {
        this.body = body;
    }

    /** string(); the callers declare no IOException, so a failed read comes as UncheckedIOException */
    public String k() {
        try {
            return body.string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
