// Stand-in for OkHttp 3's obfuscated name g.b0 (okhttp3.RequestBody): wraps the real body.
package g;

import okhttp3.RequestBody;

public final class b0 {
    final RequestBody body;

    private b0(RequestBody body) {
        this.body = body;
    }

    /** create(contentType, content); a null type (an unparsable one) sends no Content-Type */
    public static b0 a(v contentType, String content) {
        return new b0(RequestBody.create(contentType == null ? null : contentType.mediaType, content));
    }
}
