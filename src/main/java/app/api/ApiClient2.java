/*
 * Builds and sends the app's HTTP calls for starting, stopping and keeping alive game instances,
 * fetching user data and config, creating and querying payment orders, and posting usage
 * statistics. A single shared instance holds a static token, client type and base URL that most
 * request builders read when they add headers and paths. restoreState or setBaseUrl has to run
 * before any baseUrl-based method, and getInstance sets the client type. Most calls go through a
 * plain OkHttp client. The statistics reports and the CallbackHolder entry points use a second
 * client with 15-second timeouts and a chain of interceptors. Every request is enqueued
 * asynchronously, and results reach the caller only through the callback it passes in.
 */
package app.api;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evsalix.gamelib.bean.AdditionInfo;
import com.evsalix.gamelib.bean.ExitClientInfo;
import com.evsalix.gamelib.bean.RunClientInfo;
import com.evsalix.gamelib.bean.StartGameInfo;
import com.evsalix.gamelib.bean.StopGameInfo;
import com.evsalix.gamelib.callback.HttpJsonCallback;

import app.common.AppConfig;
import app.common.SpUtil;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏实例、支付及统计相关的网络请求
 */
public class ApiClient2 {

    /**
     * Tag for the body-level logging interceptor and for the statistics payload logs.
     */
    private static final String logTag = ApiClient2.class.getSimpleName();

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile ApiClient2 instance;
    /**
     * Built with OkHttp defaults, so it adds no logging and does not use the 15-second timeouts of
     * interceptedClient.
     */
    private static OkHttpClient defaultClient = null;  // 不带拦截器的客户端
    /**
     * Assigned only inside the same guarded block that creates defaultClient, so the two are
     * always set together.
     */
    private static OkHttpClient interceptedClient = null;  // 带拦截器的客户端
    /**
     * Stays null until restoreState or setBaseUrl runs, and every method that calls
     * baseUrl.newBuilder() would throw NullPointerException before then.
     */
    private static HttpUrl baseUrl = null;

    /**
     * Static and shared by all callers; it is sent as the "token" header. It can drift from the
     * stored value until restoreState or getToken reloads it.
     */
    private static String token = "";
    /**
     * -1 means getInstance has not yet run or could not read the preference; it is sent as the
     * "clientType" header.
     */
    private static int clientType = -1;

    /**
     * Recomputes clientType on every call, not just on the first, so a change to the stored
     * "isPhone" flag takes effect at the next getInstance.
     */
    public static ApiClient2 getInstance() {
        if (instance == null) {
            synchronized (ApiClient2.class) { // 线程锁
                if (instance == null) {
                    instance = new ApiClient2();
                }
            }
        }
        // For example, isPhone stored as true gives clientType 2; false or missing gives 4.
        try {
            if (SpUtil.getBoolean("isPhone", false)){
                clientType =  2;
            }else{
                clientType = 4;
            }
        }catch (NullPointerException e){
            // If SpUtil throws NullPointerException, for instance when it is not set up yet,
            // clientType keeps its previous value, which is -1 on the first call.
            e.printStackTrace();
        }

        return instance;
    }

    /**
     * The clients are static, so only the first construction builds them; later instances reuse
     * them.
     */
    private ApiClient2() {
        // The second null check inside the lock stops two threads from both building clients.
        if (defaultClient == null) {
            synchronized (OkHttpClient.class) {
                if (defaultClient == null) {
                    defaultClient = new OkHttpClient();

                    // 定义日志拦截器
                    HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(message -> Log.i(logTag, message));
                    // BODY level writes full request and response bodies, including any token
                    // header that passes through this client, to the Android log.
                    logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);  // 设置级别为消息体

                    // new一个带拦截器的httpClient, 超时时间设置为15s
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    builder.connectTimeout(15, TimeUnit.SECONDS);
                    builder.readTimeout(15, TimeUnit.SECONDS);
                    builder.writeTimeout(15, TimeUnit.SECONDS);
                    // OkHttp runs application interceptors in the order they are added, so this
                    // logger sees each request before the User-Agent header below is set.
                    builder.addInterceptor(logInterceptor);
                    builder.addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Request.Builder builder = request.newBuilder();
                            // header() replaces any User-Agent the caller set rather than adding a
                            // second one.
                            builder.header("User-Agent", "Imooc-Mobile");//设置User-Agent header
                            request = builder.build();
                            return chain.proceed(request);
                        }
                    });

                    // These two run after the User-Agent interceptor, outer first and then inner,
                    // on every interceptedClient request.
                    builder.addInterceptor(HttpInterceptors.outer());
                    builder.addInterceptor(HttpInterceptors.inner());

                    // From here on, enqueue, enqueueAsync and the statistics reports use these
                    // timeouts and interceptors.
                    interceptedClient = builder.build();
                }
            }
        }
    }

    // 根据Request和回调的handle发起请求，返回一个Call
    public Call enqueue(Request request, final CallbackHolder handle) {
        // Wraps the holder in an HttpJsonCallback, which receives the OkHttp result. The returned
        // Call lets the caller cancel the request.
        Call call = interceptedClient.newCall(request);
        call.enqueue(new HttpJsonCallback(handle));
        return call;
    }

    // 根据Request和回调的handle发起异步请求，返回一个Call
    public Call enqueueAsync(Request request, final CallbackHolder handle) {
        // Has the same body as enqueue: it creates a call on interceptedClient and enqueues it,
        // which is already asynchronous.
        Call call = interceptedClient.newCall(request);
        call.enqueue(new HttpJsonCallback(handle));
        return call;
    }

    /**
     * Reloads the token from storage and resets baseUrl to AppConfig.WEBSITE_URL, discarding any
     * URL set earlier through setBaseUrl.
     */
    public static void restoreState() {
        // 获取token
        token = SpUtil.getString("tag_token", "");
        // 获取uuid
        SpUtil.getString("tag_uuid", "");
        //重置URL
        baseUrl = HttpUrl.parse(AppConfig.WEBSITE_URL);

    }

    /**
     * Keeps the current baseUrl and returns false when HttpUrl.parse gives null for url. The statistics
     * reports ignore baseUrl and always go to AppConfig.SERVER_URL.
     */
    public static boolean setBaseUrl(String url) {
        // HttpUrl.parse returns null for text that is not a valid http or https URL, which is the
        // false branch below.
        HttpUrl tmp = HttpUrl.parse(url);
        if (tmp != null) {
            baseUrl = tmp;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reflects the value set by the latest getInstance call.
     */
    public int getClientType() {
        return clientType;
    }

    /**
     * Refreshes the cached token from storage before returning, so later requests send whatever
     * was last stored under "tag_token".
     */
    public String getToken() {
        token = SpUtil.getString("tag_token", "");
        return SpUtil.getString("tag_token", "");
    }

    /**
     * Updates both the in-memory field used for headers and the stored copy that restoreState and
     * getToken read.
     */
    public void setToken(String token) {
        this.token = token;
        SpUtil.putString("tag_token", token);
    }
    /**
     * Stores the argument under "tag_uuid", the key that restoreState reads.
     */
    public void setUuid(String token) {
        SpUtil.putString("tag_uuid", token);
    }


    /**
     * @Desc: 获取用户配置
     */
    public void getConfig(int sdkType, String key, int codec, Callback httpCallback) {
        // Only sdkType 1 or 2 sets url. Any other value leaves it null, and Request.Builder.url
        // rejects null by throwing.
        HttpUrl url = null;
        if (sdkType == 1) {

            HttpUrl.Builder builder = baseUrl.newBuilder();
            // encodedPath replaces the whole path of baseUrl rather than appending to it, so only
            // baseUrl's scheme, host and port carry over.
            builder.encodedPath("/api/v2/mobile/user/configNew");
            builder.addQueryParameter("key", key);
            builder.addQueryParameter("codec", String.valueOf(codec));
            url = builder.build();
        } else if (sdkType == 2) {

            HttpUrl.Builder builder = baseUrl.newBuilder();
            builder.encodedPath("/api/v1/migu/user/config");
            builder.addQueryParameter("key", key);
            builder.addQueryParameter("codec", String.valueOf(codec));
            url = builder.build();
        }

        // A GET request, because no method or body is set.
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("token", token);
        builder.header("clientType", String.valueOf(clientType));

        Request request = builder.build();
        // Runs through defaultClient, so none of the interceptors of interceptedClient apply.
        Call call = defaultClient.newCall(request);
        call.enqueue(httpCallback);
    }

    /**
     * @Desc: 每个用户异步启动一个游戏实例
     */
    public void runApp(String key, int zone, int account, int codec, String uuid, Callback httpCallback) {

        //构建请求 URL
        HttpUrl.Builder builder = baseUrl.newBuilder();
        // Shares this path with runAppInGroup; the two differ only in the body fields.
        builder.encodedPath("/api/v2/mobile/user/runApp");
        HttpUrl url = builder.build();
        //随后，这里我们需要构建请求 body
        // 构建 json 对象
        JSONObject json = new JSONObject();
        // If a put throws, the error is only printed and the request still goes out with the
        // fields added so far.
        try {
            json.put("gameKey", key);
            json.put("regionId", zone);
            json.put("autoAccount", account);
            json.put("codec", codec);
            json.put("frameDeductUuid", uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSONObject's text, and the Content-type header set below declares it as
        // UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("JSON"), json.toString());

        // 构建请求
        Log.i("RUNAPPTOKEN", "token present: " + (token != null && !token.isEmpty()));
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.header("token", token);
        builder2.header("Content-type", "application/json;charset=UTF-8");
        builder2.header("Connection", "Keep-Alive");
        // method("POST", body) makes this a POST; without it the builder would default to GET.
        builder2.method("POST", body);
        builder2.header("clientType", String.valueOf(clientType));

        Request request2 = builder2.build();

        // 请求并入队
        Call call = defaultClient.newCall(request2);
        call.enqueue(httpCallback);

    }

    /**
     * @Desc: 游戏分区
     */
    public void runAppInGroup(String key, int zone, int account, int codec, String uuid, int group,String smartUuid, Callback httpCallback) {

        //构建请求 URL
        HttpUrl.Builder builder = baseUrl.newBuilder();
        builder.encodedPath("/api/v2/mobile/user/runApp");
        HttpUrl url = builder.build();
        //随后，这里我们需要构建请求 body
        // 构建 json 对象
        JSONObject json = new JSONObject();
        // JSONObject.put replaces an existing key, so the second "frameDeductUuid" put leaves
        // smartUuid in the body and uuid is not sent.
        try {
            json.put("gameKey", key);
            json.put("regionId", zone);
            json.put("autoAccount", account);
            json.put("codec", codec);
            json.put("frameDeductUuid", uuid);
            json.put("serverGroup", group);
            json.put("frameDeductUuid", smartUuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("JSON"), json.toString());

        // 构建请求
        Log.i("RUNAPPTOKEN", "token present: " + (token != null && !token.isEmpty()));
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.header("token", token);
        builder2.header("Content-type", "application/json;charset=UTF-8");
        builder2.header("Connection", "Keep-Alive");
        builder2.method("POST", body);
        builder2.header("clientType", String.valueOf(clientType));

        Request request2 = builder2.build();

        // 请求并入队
        Call call = defaultClient.newCall(request2);
        call.enqueue(httpCallback);

    }

    /**
     * @Desc: 退出游戏实例
     */
    public void closeApp(String instanceKey, Callback httpCallback) {

        // Posts the instanceKey with both the token and clientType headers, unlike closeMiguApp,
        // which sends neither.
        HttpUrl.Builder builder = baseUrl.newBuilder();
        builder.encodedPath("/api/v2/mobile/user/closeApp");
        HttpUrl url = builder.build();

        // 构建 json 对象
        JSONObject json = new JSONObject();
        try {
            json.put("instanceKey", instanceKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("JSON"), json.toString());

        // 构建请求
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.header("token", token);
        builder2.header("Content-type", "application/json;charset=UTF-8");
        builder2.method("POST", body);
        builder2.header("clientType", String.valueOf(clientType));
        Request request2 = builder2.build();
        // 请求并入队
        Call call = defaultClient.newCall(request2);
        call.enqueue(httpCallback);
    }

    /**
     * @Desc: 心跳保持
     */
    public void heartbeat(int sdkType, String instanceKey, Callback realHttpCallback) {
        //构建请求 URL
        Request request = null;
        // sdkType 2 sends clientType but no token. sdkType 1 or 3 sends the token to heartbeat3
        // but no clientType. Any other value builds no request.
        if(sdkType == 2){
            HttpUrl.Builder builder = baseUrl.newBuilder();
            builder.encodedPath("/api/v1/migu/user/heartbeat");
            HttpUrl url = builder.build();
            // 构建 json 对象
            JSONObject json = new JSONObject();
            try {
                json.put("instanceKey", instanceKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("JSON"), json.toString());
            Request.Builder builderBuilder = new Request.Builder();
            builderBuilder.url(url);
            builderBuilder.method("POST", body);
            builderBuilder.header("Content-type", "application/json;charset=UTF-8");
            builderBuilder.header("clientType", String.valueOf(clientType));
            request = builderBuilder.build();
        }else  if (sdkType == 1||sdkType == 3) {

            HttpUrl.Builder builder = baseUrl.newBuilder();
            builder.encodedPath("/api/v2/mobile/user/heartbeat3");
            HttpUrl url = builder.build();

            // 构建 json 对象
            JSONObject json = new JSONObject();
            try {
                json.put("instanceKey", instanceKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("JSON"), json.toString());
            Request.Builder builderBuilder = new Request.Builder();
            builderBuilder.url(url);
            builderBuilder.method("POST", body);
            builderBuilder.header("Content-type", "application/json;charset=UTF-8");
            builderBuilder.header("token", token);

            request = builderBuilder.build();
        }
        // 请求并入队
        if (request != null) {
            // When request is still null the callback is never called, so a caller waiting on it
            // gets no signal.
            Call call = defaultClient.newCall(request);
            call.enqueue(realHttpCallback);
        }
    }

    /**
     * Unlike getConfig, an unknown sdkType leaves url null and the method returns without sending
     * anything or calling back.
     */
    public void getServerInstanceStatus(int sdkType, String serverInstanceKey, Callback httpCallback) {
        HttpUrl url = null;
        if (sdkType == 1) {

            HttpUrl.Builder builder = baseUrl.newBuilder();
            builder.encodedPath("/api/v2/mobile/user/getServerInstanceStatus");
            builder.addQueryParameter("key", serverInstanceKey);
            url = builder.build();

        } else if (sdkType == 2) {

            HttpUrl.Builder builder = baseUrl.newBuilder();
            builder.encodedPath("/api/v1/migu/user/getServerInstanceStatus");
            builder.addQueryParameter("key", serverInstanceKey);
            url = builder.build();
        }
        if (url != null) {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.header("token", token);
            builder.header("clientType", String.valueOf(clientType));

            Request request = builder.build();
            Call call = defaultClient.newCall(request);
            call.enqueue(httpCallback);
        }

    }

    /**
     * @Desc: 每个用户异步启动一个游戏实例
     */
    public void runMiguApp(String key, int codec, Callback httpCallback) {

        //构建请求 URL
        HttpUrl.Builder builder = baseUrl.newBuilder();
        // Sends neither the token nor the clientType header, only the game key and codec.
        builder.encodedPath("/api/v1/migu/user/runApp");
        HttpUrl url = builder.build();
        //随后，这里我们需要构建请求 body
        // 构建 json 对象
        JSONObject json = new JSONObject();
        try {
            json.put("gameKey", key);
            json.put("codec", codec);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("JSON"), json.toString());

        // 构建请求
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.header("Content-type", "application/json;charset=UTF-8");
        builder2.header("Connection", "Keep-Alive");
        builder2.method("POST", body);
        Request request2 = builder2.build();

        // 请求并入队
        Call call = defaultClient.newCall(request2);
        call.enqueue(httpCallback);

    }

    /**
     * @Desc: 断开游戏实例
     */
    public void closeMiguApp(String instanceKey, Callback httpCallback) {

        //构建请求 URL
        HttpUrl.Builder builder = baseUrl.newBuilder();
        // Like runMiguApp, carries no token or clientType header, only the instance key in the
        // body.
        builder.encodedPath("/api/v1/migu/user/closeApp");
        HttpUrl url = builder.build();

        //随后，这里我们需要构建请求 body
        // 构建 json 对象
        JSONObject json = new JSONObject();
        try {
            json.put("instanceKey", instanceKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("JSON"), json.toString());

        // 构建请求
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.method("POST", body);
        builder2.header("Content-type", "application/json;charset=UTF-8");
        Request request2 = builder2.build();

        // 请求并入队
        Call call = defaultClient.newCall(request2);
        call.enqueue(httpCallback);
    }

    /**
     * @Desc: uploadClientInfo
     */
    public void uploadClientInfo(String instanceKey, String jsonStr, Callback httpCallback) {

        //构建请求 URL
        HttpUrl.Builder builder = baseUrl.newBuilder();
        // jsonStr is stored as a string value, so any JSON inside it reaches the server as escaped
        // text, not as a nested object.
        builder.encodedPath("/api/v2/mobile/user/uploadClientInfo");
        HttpUrl url = builder.build();

        //随后，这里我们需要构建请求 body
        // 构建 json 对象
        JSONObject json = new JSONObject();
        try {
            json.put("instanceKey", instanceKey);
            json.put("jsonStr", jsonStr);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // postJson adds the token and clientType headers and enqueues the request on
        // defaultClient.
        postJson(httpCallback, url, json);
    }

    /**
     * @Desc: 获取支付列表
     */
    public void getPayList(Callback httpCallback) {
        //构建请求 URL
        HttpUrl.Builder builder = baseUrl.newBuilder();
        // A plain GET authorised only by the token and clientType headers.
        builder.encodedPath("/api/v2/mobile/user/getPayList");
        HttpUrl url = builder.build();

        // 构建请求
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.header("token", token);
        builder2.header("clientType", String.valueOf(clientType));
        Request request2 = builder2.build();
        // 请求并入队
        Call call = defaultClient.newCall(request2);
        call.enqueue(httpCallback);
    }

    /**
     * @Desc: 获取用户信息
     */
    public void getUserInfo(Callback httpCallback) {
        //构建请求 URL
        HttpUrl.Builder builder = baseUrl.newBuilder();
        // Same header scheme as getPayList, at a different path.
        builder.encodedPath("/api/v2/mobile/user/getUserNew");
        HttpUrl url = builder.build();

        // 构建请求
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.header("token", token);
        builder2.header("clientType", String.valueOf(clientType));
        Request request2 = builder2.build();
        // 请求并入队
        Call call = defaultClient.newCall(request2);
        call.enqueue(httpCallback);
    }

    /**
     * @Desc: 微信支付
     */
    public void weixinPay(int id, Callback httpCallback) {

        //构建请求 URL
        HttpUrl.Builder builder = baseUrl.newBuilder();
        // This endpoint takes its item as "id", while the other payment calls use "giveId".
        builder.encodedPath("/api/v2/mobile/user/weixinPay");
        builder.addQueryParameter("id", String.valueOf(id));
        HttpUrl url = builder.build();

        // 构建请求
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.header("token", token);
        builder2.header("clientType", String.valueOf(clientType));
        Request request2 = builder2.build();
        // 请求并入队
        Call call = defaultClient.newCall(request2);
        call.enqueue(httpCallback);
    }

    /**
     * @Desc: 阿里支付
     */
    public void aliPay(int giveId, Callback httpCallback) {

        //构建请求 URL
        HttpUrl.Builder builder = baseUrl.newBuilder();
        // GET with giveId as the only query parameter; the callback receives the order response.
        builder.encodedPath("/api/v2/mobile/user/aliPay");
        builder.addQueryParameter("giveId", String.valueOf(giveId));
        HttpUrl url = builder.build();

        // 构建请求
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.header("token", token);
        builder2.header("clientType", String.valueOf(clientType));
        Request request2 = builder2.build();
        // 请求并入队
        Call call = defaultClient.newCall(request2);
        call.enqueue(httpCallback);
    }

    /**
     * @Desc: 手机微信支付查询订单
     */

    public void queryWeChatOrder(String outTradeNo, Callback httpCallback) {
        //构建请求 URL
        HttpUrl.Builder builder = baseUrl.newBuilder();
        // outTradeNo is added as a query parameter, so OkHttp percent-encodes any reserved
        // characters in it.
        builder.encodedPath("/api/v2/mobile/user/mobileQueryWeChatOrder");
        builder.addQueryParameter("outTradeNo", outTradeNo);
        HttpUrl url = builder.build();
        // Logs the clientType sent with this query, which is -1 if getInstance never set it.
        Log.i("TAG","type="+clientType);
        // 构建请求
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.header("token", token);
        builder2.header("clientType", String.valueOf(clientType));
        Request request2 = builder2.build();
        // 请求并入队
        Call call = defaultClient.newCall(request2);
        call.enqueue(httpCallback);
    }

    /**
     * @Desc: 阿里支付后查询
     */
    public void queryAlipayOrder(String outTradeNo, Callback httpCallback) {
        //构建请求 URL
        HttpUrl.Builder builder = baseUrl.newBuilder();
        builder.encodedPath("/api/v2/mobile/user/mobileQueryAlipay");
        builder.addQueryParameter("outTradeNo", outTradeNo);
        HttpUrl url = builder.build();

        // 构建请求
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.header("token", token);
        builder2.header("clientType", String.valueOf(clientType));
        Request request2 = builder2.build();
        // 请求并入队
        Call call = defaultClient.newCall(request2);
        call.enqueue(httpCallback);
    }

    /**
     * @Desc: 平板微信支付
     */
    public void weixinPayForPad(int giveId, Callback httpCallback) {
        //构建请求 URL
        HttpUrl.Builder builder = baseUrl.newBuilder();
        // The pad variant of the payment request: same headers, different path, with giveId as the
        // parameter.
        builder.encodedPath("/api/v2/mobile/user/weixinPayForPad");
        builder.addQueryParameter("giveId", String.valueOf(giveId));
        HttpUrl url = builder.build();
        // Prints the full request URL, giveId included, to the log.
        Log.i("TAG",url.toString());
        Log.i("TAG", "token present: " + (token != null && !token.isEmpty()));

        // 构建请求
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.header("token", token);
        builder2.header("clientType", String.valueOf(clientType));
        Request request2 = builder2.build();
        // 请求并入队
        Call call = defaultClient.newCall(request2);
        call.enqueue(httpCallback);
    }

    /**
     * @Desc: 平板阿里支付
     */
    public void aliPayForPad(int giveId, Callback httpCallback) {
        //构建请求 URL
        HttpUrl.Builder builder = baseUrl.newBuilder();
        builder.encodedPath("/api/v2/mobile/user/aliPayForPad");
        builder.addQueryParameter("giveId", String.valueOf(giveId));
        HttpUrl url = builder.build();

        // 构建请求
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.header("token", token);
        builder2.header("clientType", String.valueOf(clientType));
        Request request2 = builder2.build();
        // 请求并入队
        Call call = defaultClient.newCall(request2);
        call.enqueue(httpCallback);
    }

    /**
     * @Desc: 计时开始-记录
     */
    public void reportRunClient(RunClientInfo info, Callback httpCallback) {
        //构建请求 URL
        HttpUrl.Builder builder = HttpUrl.parse(AppConfig.SERVER_URL).newBuilder();
        // The statistics reports ignore baseUrl and parse AppConfig.SERVER_URL on every call; a
        // null parse result would throw at newBuilder.
        builder.encodedPath("/infoStatistics/api/v1/rc/runClient/get");
        HttpUrl url = builder.build();
        // The bean is serialized twice, once for this log line and once for the body, and fastjson
        // gives the same text both times for an unchanged object.
        Log.i(logTag, JSON.toJSONString(info));

        RequestBody body = RequestBody.create(MediaType.parse("JSON"), JSON.toJSONString(info));

        // 构建请求
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.header("Content-type", "application/json;charset=UTF-8");
        builder2.method("POST", body);
        Request request2 = builder2.build();
        // 请求并入队
        Call call = interceptedClient.newCall(request2);
        call.enqueue(httpCallback);
    }

    /**
     * @Desc: 计时停止-记录
     */
    public void reportStopClient(ExitClientInfo info, Callback httpCallback) {

        //构建请求 URL
        HttpUrl.Builder builder = HttpUrl.parse(AppConfig.SERVER_URL).newBuilder();
        // Same flow as reportRunClient, but the serialized string is built once and reused for
        // both the log and the body.
        builder.encodedPath("/infoStatistics/api/v1/sc/stopClient/get");
        HttpUrl url = builder.build();
        String jsonString = JSON.toJSONString(info);
        Log.i(logTag,jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("JSON"), jsonString);

        // 构建请求
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.header("Content-type", "application/json;charset=UTF-8");
        builder2.method("POST", body);
        Request request2 = builder2.build();
        // 请求并入队
        Call call = interceptedClient.newCall(request2);
        call.enqueue(httpCallback);
    }

    public void reportRunGame(StartGameInfo info, Callback httpCallback) {

        //构建请求 URL
        HttpUrl.Builder builder = HttpUrl.parse(AppConfig.SERVER_URL).newBuilder();
        // Posts the game start details as JSON with only a Content-type header.
        builder.encodedPath("/infoStatistics/api/v1/rg/runGame/get");
        HttpUrl url = builder.build();
        String jsonString = JSON.toJSONString(info);
        Log.i(logTag,jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("JSON"), jsonString);

        // 构建请求
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.header("Content-type", "application/json;charset=UTF-8");
        builder2.method("POST", body);
        Request request2 = builder2.build();
        // 请求并入队
        Call call = interceptedClient.newCall(request2);
        call.enqueue(httpCallback);
    }

    /**
     * 游戏结束后的请求
     */
    public void reportStopGame(StopGameInfo info, Callback httpCallback) {

        //构建请求 URL
        HttpUrl.Builder builder = HttpUrl.parse(AppConfig.SERVER_URL).newBuilder();
        // Mirrors reportRunGame at the stop path; no token or clientType header is attached.
        builder.encodedPath("/infoStatistics/api/v1/sg/stopGame/get");
        HttpUrl url = builder.build();
        String jsonString = JSON.toJSONString(info);
        Log.i(logTag,jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("JSON"), jsonString);

        // 构建请求
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.header("Content-type", "application/json;charset=UTF-8");
        builder2.method("POST", body);
        Request request2 = builder2.build();
        // 请求并入队
        Call call = interceptedClient.newCall(request2);
        call.enqueue(httpCallback);
    }


    /**
     * @Desc: 上报附加信息
     */
    public void reportAddition(AdditionInfo info, Callback httpCallback) {
        //构建请求 URL
        HttpUrl.Builder builder = HttpUrl.parse(AppConfig.SERVER_URL).newBuilder();
        // Uses the same interceptedClient path and headers as the other statistics reports.
        builder.encodedPath("/infoStatistics/api/v1/cd/addition/get");
        HttpUrl url = builder.build();
        String jsonString = JSON.toJSONString(info);
        Log.i(logTag, jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("JSON"), jsonString);

        // 构建请求
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.header("Content-type", "application/json;charset=UTF-8");
        builder2.method("POST", body);
        Request request2 = builder2.build();
        // 请求并入队
        Call call = interceptedClient.newCall(request2);
        call.enqueue(httpCallback);
    }

    /**
     * Shared POST helper that adds the token and clientType headers from the current static fields
     * at the time of the call.
     */
    private void postJson(Callback httpCallback, HttpUrl url, JSONObject json) {
        RequestBody body = RequestBody.create(MediaType.parse("JSON"), json.toString());


        // 构建请求
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.method("POST", body);
        builder2.header("Content-type", "application/json;charset=UTF-8");
        // Reads token when the request is built, so a setToken after this point does not affect
        // this request.
        builder2.header("token", token);
        builder2.header("clientType", String.valueOf(clientType));
        Request request2 = builder2.build();

        // 请求并入队
        Call call = defaultClient.newCall(request2);
        call.enqueue(httpCallback);
    }
}
