package com.evsalix.app.api;

import android.util.Log;

import com.evsalix.app.util.AppUtils2;

import app.api.ApiClient2;
import app.common.AppConfig;
import d.e.a.a.a.g_2;

import g.a0;
import g.c0;
import g.u;
import g.x;

import g.h0.a_2;
import j.l;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Builds one shared request pipeline for AppConfig.WEBSITE_URL on the first getRetrofit call and
 * returns that same object on later calls.
 */
public class ApiClient {

    private final static String TAG = ApiClient.class.getSimpleName();
    //默认超时时间
    private static final int DEFAULT_TIMEOUT = 10;

    private volatile static ApiClient client;
    private static l mRetrofit;
    private static x.b_2 mOkhttpClient;

    private ApiClient() {

    }

    /**
     * 获取Retrofit的实例
     */
    public l getRetrofit() {
        final String HOST = AppConfig.WEBSITE_URL;
        // A new logging interceptor is created on every call, but it is only used when
        // mOkhttpClient is still null.
        a_2 mHttpLoggingInterceptor = new a_2(message -> Log.i(TAG, message));
        mHttpLoggingInterceptor.a(a_2.a_3.BODY);
        //防止每次获取实例前再次配置Retrofit实例
        if (mRetrofit == null) {
            if (null == mOkhttpClient) {
                //构建OkHttp
                mOkhttpClient = new x.b_2();
                //设置连接超时
                mOkhttpClient.a(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
                //拦截统一配置
                mOkhttpClient.a(mHttpLoggingInterceptor);
            }
            // Runs for every request. It reads the stored token, calls AppUtils2.refresh, then
            // sends. With a token, every header goes through a(...), including "token"; without
            // one, three headers go through b(...). clientType is always 2 here.
            u mInterceptor = chain -> {
                a0 request = chain.d();

                String token = ApiHttpClient.getInstance().getToken();
                AppUtils2.refresh();
                a0 requestBuilder;
                if (token != null && !token.isEmpty()) {
                    requestBuilder = request.f()
                            .a("Accept-Language", java.util.Locale.getDefault().toString())
                            .a("Accept-Charset", "UTF-8")
                            .a("Connection", "Keep-Alive")
                            .a("token", token)
                            .a("clientType", String.valueOf(2))
                            .a();
                } else {
                    requestBuilder = request.f()
                            .b("Accept-Language", java.util.Locale.getDefault().toString())
                            .b("Accept-Charset", "UTF-8")
                            .b("Connection", "Keep-Alive")
                            .a("clientType", String.valueOf(2))
                            .a();
                }
                c0 originalResponse = chain.a(requestBuilder);
                // Only when originalResponse.j() is true, a non-empty "token" response header
                // replaces the stored token in both ApiHttpClient and ApiClient2, so the next
                // request carries it.
                if (originalResponse.j()) {
                    //保存服务端返回的token
                    if (!Objects.equals(originalResponse.a("token", ""), "")) {
                        ApiHttpClient.getInstance().setToken(originalResponse.a("token"));
                        ApiClient2.getInstance().setToken(originalResponse.a("token"));
                    }
                }
                return originalResponse;
            };
            // This interceptor is added after the logging one.
            mOkhttpClient.b().add(mInterceptor);
            //创建Retrofit
            l.b_2 mRetrofitBuilder = new l.b_2();
            mRetrofitBuilder.a(HOST);
            mRetrofitBuilder.a(j.o.a.a_2.a());
            mRetrofitBuilder.a(g_2.a());
            mRetrofitBuilder.a(mOkhttpClient.a());
            mRetrofit = mRetrofitBuilder.a();
        }
        return mRetrofit;
    }

    /**
     * Double-checked lazy singleton. client is volatile, so other threads see a fully built
     * instance.
     */
    public static ApiClient getInstance() {
        if (client == null) {
            synchronized (ApiClient.class) {
                if (client == null) {
                    client = new ApiClient();
                }
            }
        }
        return client;
    }
}
