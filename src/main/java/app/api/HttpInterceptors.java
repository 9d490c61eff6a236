package app.api;

import okhttp3.Interceptor;

/**
 * ApiClient2 带拦截器客户端的两个拦截器位置。请求头（token、clientType）由 RequestFactory 加上，
 * 响应头里的新 token 由 HttpJsonCallback 保存，所以两者都只把请求原样交给下一环。
 */
final class HttpInterceptors {

    private HttpInterceptors() {
    }

    static Interceptor outer() {
        return chain -> chain.proceed(chain.request());
    }

    static Interceptor inner() {
        return chain -> chain.proceed(chain.request());
    }
}
