// Stand-in for OkHttp 3's obfuscated name g.a0 (okhttp3.Request, a final class): wraps the real request.
package g;

import okhttp3.Request;

public final class a0 {
    final Request request;

    a0(Request request) {
        this.request = request;
    }

    /** newBuilder() */
    public a_2 f() {
        return new a_2(request.newBuilder());
    }

    @Override
    public String toString() {
        return request.toString();
    }

    /** okhttp3.Request.Builder */
    public static class a_2 {
        final Request.Builder builder;

        public a_2() {
            this(new Request.Builder());
        }

        a_2(Request.Builder builder) {
            this.builder = builder;
        }

        /** header(name, value) */
        public a_2 a(String name, String value) {
            builder.header(name, value);
            return this;
        }

        /** addHeader(name, value) */
        public a_2 b(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        /** url(String) */
        public a_2 b(String url) {
            builder.url(url);
            return this;
        }

        /** url(HttpUrl) */
        public a_2 a(t url) {
            builder.url(url.url);
            return this;
        }

        /** method(method, body) */
        public a_2 a(String method, b0 body) {
            builder.method(method, body == null ? null : body.body);
            return this;
        }

        /** post(body) */
        public a_2 a(b0 body) {
            builder.post(body.body);
            return this;
        }

        /** build() */
        public a0 a() {
            return new a0(builder.build());
        }
    }

    /** The same builder under the spelling RequestFactory uses. */
    public static class a extends a_2 {
        /** headers(headers) */
        public a a(s headers) {
            builder.headers(headers.headers);
            return this;
        }

        /** get() */
        public a b() {
            builder.get();
            return this;
        }
    }
}
