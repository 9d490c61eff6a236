// Stand-in for OkHttp 3's obfuscated name g.t (okhttp3.HttpUrl, a final class): wraps the real URL.
package g;

import okhttp3.HttpUrl;

public final class t {
    final HttpUrl url;

    t(HttpUrl url) {
        this.url = url;
    }

    /** parse(url): null when it is no http(s) URL */
    public static t e(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null ? null : new t(parsed);
    }

    /** newBuilder() */
    public a_2 i() {
        return new a_2(url.newBuilder());
    }

    @Override
    public String toString() {
        return url.toString();
    }

    /** okhttp3.HttpUrl.Builder */
    public static final class a_2 {
        private final HttpUrl.Builder builder;

        a_2(HttpUrl.Builder builder) {
            this.builder = builder;
        }

        /** encodedPath(path) */
        public a_2 c(String encodedPath) {
            builder.encodedPath(encodedPath);
            return this;
        }

        /** addQueryParameter(name, value) */
        public a_2 b(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

        /** build() */
        public t a() {
            return new t(builder.build());
        }
    }
}
