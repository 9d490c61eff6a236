// Stand-in for OkHttp 3's obfuscated name g.x (okhttp3.OkHttpClient): wraps the real client.
package g;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.AbstractList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class x {
    final OkHttpClient client;

    public x() {
        this(new OkHttpClient());
    }

    x(OkHttpClient client) {
        this.client = client;
    }

    /** newCall(request) */
    public e_2 a(a0 request) {
        return new e_2(client.newCall(request.request));
    }

    /** newBuilder() */
    public b_2 q() {
        return new b_2(client.newBuilder());
    }

    /** okhttp3.OkHttpClient.Builder */
    public static final class b_2 {
        private final OkHttpClient.Builder builder;

        public b_2() {
            this(new OkHttpClient.Builder());
        }

        b_2(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        /** connectTimeout */
        public b_2 a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** readTimeout */
        public b_2 b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /** writeTimeout */
        public b_2 c(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        /** addInterceptor */
        public b_2 a(u interceptor) {
            builder.addInterceptor(toOkHttp(interceptor));
            return this;
        }

        /** addInterceptor, for the logging interceptor */
        public b_2 a(g.h0.a_2 interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        /** interceptors(): what is added here joins the client's interceptors in order. */
        public List<u> b() {
            List<Interceptor> real = builder.interceptors();
            return new AbstractList<u>() {
                @Override
                public u get(int index) {
                    Interceptor interceptor = real.get(index);
                    return interceptor instanceof Adapter ? ((Adapter) interceptor).interceptor : null;
                }

                @Override
                public int size() {
                    return real.size();
                }

                @Override
                public void add(int index, u interceptor) {
                    real.add(index, toOkHttp(interceptor));
                }
            };
        }

        /** build() */
        public x a() {
            return new x(builder.build());
        }

        private static Interceptor toOkHttp(u interceptor) {
            return new Adapter(interceptor);
        }
    }

    /** Runs a g.u inside OkHttp; an I/O failure inside comes out as the IOException it was. */
    private static final class Adapter implements Interceptor {
        final u interceptor;

        Adapter(u interceptor) {
            this.interceptor = interceptor;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            app.api.a_2 wrapped = new app.api.a_2() {
                @Override
                public a0 d() {
                    return new a0(chain.request());
                }

                @Override
                public c0 a(a0 request) {
                    try {
                        return new c0(chain.proceed(request.request));
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
            };
            try {
                return interceptor.a(wrapped).response;
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        }
    }
}
