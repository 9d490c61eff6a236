// Stand-in for OkHttp 3's obfuscated name g.u (okhttp3.Interceptor): a(chain) is intercept(chain).
package g;

public interface u {
    c0 a(app.api.a_2 chain);
}
