/*
 * Keeps one lazily built Retrofit for the AppConfig.WEBSITE_URL host, with Gson conversion and
 * RxJava2 call adapters. Its OkHttp client logs full bodies, has a 10-second connect timeout, and
 * runs an interceptor that adds headers, including the stored token, to each request. When a
 * successful response returns a token, that token is saved through ApiHttpClient and ApiClient2,
 * so it is shared with requests sent through ApiHttpClient. getInstance only supplies the
 * singleton; the Retrofit is built on the first getRetrofit call.
 */
package com.evsalix.app.api;

import android.util.Log;

import com.evsalix.app.util.AppUtils2;

import app.api.ApiClient2;
import app.common.AppConfig;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ApiClient {

    private final static String TAG = ApiClient.class.getSimpleName();
    //默认超时时间
    private static final int DEFAULT_TIMEOUT = 10;

    private volatile static ApiClient client;
    /**
     * Static, so every caller shares one Retrofit; once it is built, nothing here rebuilds it.
     */
    private static Retrofit mRetrofit;
    /**
     * Its interceptor list is added to only while mRetrofit is still null.
     */
    private static OkHttpClient.Builder mOkhttpClient;

    private ApiClient() {

    }

    /**
     * 获取Retrofit的实例
     */
    public Retrofit getRetrofit() {
        // Read only on the first build; the cached Retrofit keeps that host afterwards.
        final String HOST = AppConfig.WEBSITE_URL;
        // A new logging interceptor is created on every call, but it is attached only during the
        // first build.
        HttpLoggingInterceptor mHttpLoggingInterceptor = new HttpLoggingInterceptor(message -> Log.i(TAG, message));
        mHttpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //防止每次获取实例前再次配置Retrofit实例
        if (mRetrofit == null) {
            if (null == mOkhttpClient) {
                //构建OkHttp
                mOkhttpClient = new OkHttpClient.Builder();
                //设置连接超时
                mOkhttpClient.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
                //拦截统一配置
                mOkhttpClient.addInterceptor(mHttpLoggingInterceptor);
            }
            // Runs for every request. It reads the stored token, calls AppUtils2.refresh, then
            // sends. With a token, every header goes through header(...), including "token"; without
            // one, three headers go through addHeader(...). clientType is always 2 here.
            Interceptor mInterceptor = chain -> {
                Request request = chain.request();

                String token = ApiHttpClient.getInstance().getToken();
                // The token is read before AppUtils2.refresh runs, so if refresh changes the
                // stored token, this request still carries the earlier value.
                AppUtils2.refresh();
                Request requestBuilder;
                if (token != null && !token.isEmpty()) {
                    requestBuilder = request.newBuilder()
                            .header("Accept-Language", java.util.Locale.getDefault().toString())
                            .header("Accept-Charset", "UTF-8")
                            .header("Connection", "Keep-Alive")
                            .header("token", token)
                            .header("clientType", String.valueOf(2))
                            .build();
                } else {
                    requestBuilder = request.newBuilder()
                            .addHeader("Accept-Language", java.util.Locale.getDefault().toString())
                            .addHeader("Accept-Charset", "UTF-8")
                            .addHeader("Connection", "Keep-Alive")
                            .header("clientType", String.valueOf(2))
                            .build();
                }
                Response originalResponse = chain.proceed(requestBuilder);
                // Only when originalResponse.isSuccessful() is true, a non-empty "token" response header
                // replaces the stored token in both ApiHttpClient and ApiClient2, so the next
                // request carries it.
                if (originalResponse.isSuccessful()) {
                    //保存服务端返回的token
                    if (!Objects.equals(originalResponse.header("token", ""), "")) {
                        ApiHttpClient.getInstance().setToken(originalResponse.header("token"));
                        ApiClient2.getInstance().setToken(originalResponse.header("token"));
                    }
                }
                return originalResponse;
            };
            // Added after the logging interceptor, so the logged request lacks the headers added
            // here, while the logged response includes any token header the server sends back.
            mOkhttpClient.interceptors().add(mInterceptor);
            //创建Retrofit
            Retrofit.Builder mRetrofitBuilder = new Retrofit.Builder();
            // Retrofit.Builder throws IllegalArgumentException unless the base url path ends in
            // '/'.
            mRetrofitBuilder.baseUrl(HOST);
            mRetrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            mRetrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            mRetrofitBuilder.client(mOkhttpClient.build());
            mRetrofit = mRetrofitBuilder.build();
        }
        return mRetrofit;
    }

    /**
     * Double-checked locking on the volatile client field creates one ApiClient; the Retrofit
     * itself is built separately, in getRetrofit.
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
