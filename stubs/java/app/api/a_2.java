// Stand-in for OkHttp 3's obfuscated interceptor chain (okhttp3.Interceptor.Chain), named app.api.a_2 by its callers.
package app.api;

import g.a0;
import g.c0;

public interface a_2 {
    /** request() */
    a0 d();

    /** proceed(request); an I/O failure travels as UncheckedIOException, since the callers declare none. */
    c0 a(a0 request);
}
