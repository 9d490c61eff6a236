// Stand-in for OkHttp 3's obfuscated name g.s (okhttp3.Headers, a final class): wraps the real headers.
package g;

import okhttp3.Headers;

public final class s {
    final Headers headers;

    s(Headers headers) {
        this.headers = headers;
    }

    /** size() */
    public int b() {
        return headers.size();
    }

    /** name(index) */
    public String a(int index) {
        return headers.name(index);
    }

    /** value(index) */
    public String b(int index) {
        return headers.value(index);
    }

    @Override
    public String toString() {
        return headers.toString();
    }

    /** okhttp3.Headers.Builder */
    public static final class a {
        private final Headers.Builder builder = new Headers.Builder();

        /** add(name, value) */
        public a a(String name, String value) {
            builder.add(name, value);
            return this;
        }

        /** build() */
        public s a() {
            return new s(builder.build());
        }
    }
}
