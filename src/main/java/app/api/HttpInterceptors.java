package app.api;

import g.u;

/**
 * ApiClient2 带拦截器客户端的两个拦截器位置。请求头（token、clientType）由 RequestFactory 加上，
 * 响应头里的新 token 由 HttpJsonCallback 保存，所以两者都只把请求原样交给下一环。
 */
final class HttpInterceptors {

    private HttpInterceptors() {
    }

    static u outer() {
        return chain -> chain.a(chain.d());
    }

    static u inner() {
        return chain -> chain.a(chain.d());
    }
}
