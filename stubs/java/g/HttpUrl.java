// Stand-in for okhttp3.HttpUrl under the obfuscated package g, as JanusApiClient names it: wraps the real URL.
package g;

public final class HttpUrl {
    final okhttp3.HttpUrl url;

    HttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
    }

    /** parse(url): null when it is no http(s) URL */
    public static HttpUrl e(String url) {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        return parsed == null ? null : new HttpUrl(parsed);
    }

    public Builder newBuilder() {
        return new Builder(url.newBuilder());
    }

    @Override
    public String toString() {
        return url.toString();
    }

    public static final class Builder {
        private final okhttp3.HttpUrl.Builder builder;

        Builder(okhttp3.HttpUrl.Builder builder) {
            this.builder = builder;
        }

        public Builder port(int port) {
            builder.port(port);
            return this;
        }

        /** encodedPath(path) */
        public Builder c(String encodedPath) {
            builder.encodedPath(encodedPath);
            return this;
        }

        /** addPathSegment(segment) */
        public Builder a(String pathSegment) {
            builder.addPathSegment(pathSegment);
            return this;
        }

        public HttpUrl build() {
            return new HttpUrl(builder.build());
        }
    }
}
