// Stand-in for OkHttp 3's obfuscated name g.c0 (okhttp3.Response, a final class): wraps the real response.
package g;

import okhttp3.Response;

public final class c0 {
    final Response response;

    c0(Response response) {
        this.response = response;
    }

    /** header(name) */
    public String a(String name) {
        return response.header(name);
    }

    /** header(name, defaultValue) */
    public String a(String name, String defaultValue) {
        return response.header(name, defaultValue);
    }

    /** body() */
    public d0 e() {
        return response.body() == null ? null : new d0(response.body());
    }

    /** headers() */
    public s i() {
        return new s(response.headers());
    }

    /** isSuccessful() */
    public boolean j() {
        return response.isSuccessful();
    }

    @Override
    public String toString() {
        return response.toString();
    }
}
