// Stand-in for OkHttp 3's obfuscated name g.h0.a (okhttp3.logging.HttpLoggingInterceptor, a final class): hands on to the real one.
package g.h0;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class a_2 implements Interceptor {
    private final HttpLoggingInterceptor interceptor;

    public a_2(HttpLoggingInterceptor.Logger logger) {
        interceptor = new HttpLoggingInterceptor(logger);
    }

    /** setLevel */
    public a_2 a(a_3 level) {
        interceptor.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }

    /** okhttp3.logging.HttpLoggingInterceptor.Level */
    public enum a_3 {
        BODY
    }
}
