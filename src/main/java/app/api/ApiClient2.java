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

import g.a0;
import g.b0;
import g.c0;
import g.e_2;
import g.f_2;
import g.t;
import g.u;
import g.v;
import g.x;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏实例、支付及统计相关的网络请求
 */
public class ApiClient2 {

    /**
     * Tag used by the logging interceptor and by the statistics report methods, which log their
     * request bodies.
     */
    private static final String logTag = ApiClient2.class.getSimpleName();

    /**
     * Volatile so a thread that sees a non-null instance in the unlocked check also sees a fully
     * constructed object.
     */
    private static volatile ApiClient2 instance;
    /**
     * Both clients are static and built once, in the first constructor call; every instance shares
     * them.
     */
    private static x defaultClient = null;  // 不带拦截器的客户端
    private static x interceptedClient = null;  // 带拦截器的客户端
    private static t baseUrl = null;

    /**
     * Sent as the token header. Stays "" until restoreState, getToken or setToken fills it.
     */
    private static String token = "";
    /**
     * 2 when the stored isPhone flag is true, 4 otherwise. It is -1 only until getInstance has
     * read the flag.
     */
    private static int clientType = -1;

    public static ApiClient2 getInstance() {
        if (instance == null) {
            synchronized (ApiClient2.class) { // 线程锁
                if (instance == null) {
                    instance = new ApiClient2();
                }
            }
        }
        // Recomputed on every getInstance call, not only on creation, so a change to the isPhone
        // flag takes effect on the next call. If SpUtil throws NullPointerException, the previous
        // value is kept, which is -1 if no read has succeeded yet.
        try {
            if (SpUtil.getBoolean("isPhone", false)){
                clientType =  2;
            }else{
                clientType = 4;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        return instance;
    }

    private ApiClient2() {
        // The second null check inside the lock stops a concurrent construction from replacing
        // clients that have already been handed out.
        if (defaultClient == null) {
            synchronized (x.class) {
                if (defaultClient == null) {
                    // Created with none of the settings added below, so requests sent through
                    // defaultClient get neither the 15 s timeouts, the log output, the User-Agent
                    // header nor either HttpInterceptors entry.
                    defaultClient = new x();

                    // 定义日志拦截器
                    g.h0.a_2 logInterceptor = new g.h0.a_2(message -> Log.i(logTag, message));
                    logInterceptor.a(g.h0.a_2.a_3.BODY);  // 设置级别为消息体

                    // new一个带拦截器的httpClient, 超时时间设置为15s
                    x.b_2 builder = new x().q();
                    builder.a(15, TimeUnit.SECONDS);
                    builder.b(15, TimeUnit.SECONDS);
                    builder.c(15, TimeUnit.SECONDS);
                    builder.a(logInterceptor);
                    builder.a(new u() {
                        @Override
                        public c0 a(a_2 chain) {
                            a0 request = chain.d();
                            a0.a_2 builder = request.f();
                            builder.a("User-Agent", "Imooc-Mobile");//设置User-Agent header
                            request = builder.a();
                            return chain.a(request);
                        }
                    });

                    builder.a(HttpInterceptors.outer());
                    builder.a(HttpInterceptors.inner());

                    // Assigned in the same locked block as defaultClient, so both are set once any
                    // instance exists.
                    interceptedClient = builder.a();
                }
            }
        }
    }

    // 根据Request和回调的handle发起请求，返回一个Call
    public e_2 enqueue(a0 request, final CallbackHolder handle) {
        // Goes through interceptedClient, while most API methods below use defaultClient.
        e_2 call = interceptedClient.a(request);
        call.a(new HttpJsonCallback(handle));
        return call;
    }

    // 根据Request和回调的handle发起异步请求，返回一个Call
    public e_2 enqueueAsync(a0 request, final CallbackHolder handle) {
        e_2 call = interceptedClient.a(request);
        call.a(new HttpJsonCallback(handle));
        return call;
    }

    /**
     * Must run before any method that starts from baseUrl, since baseUrl is null until this call
     * or a successful setBaseUrl. It resets baseUrl to AppConfig.WEBSITE_URL, discarding a URL set
     * through setBaseUrl, and reloads the token from storage.
     */
    public static void restoreState() {
        // 获取token
        token = SpUtil.getString("tag_token", "");
        // 获取uuid
        SpUtil.getString("tag_uuid", "");
        //重置URL
        baseUrl = t.e(AppConfig.WEBSITE_URL);

    }

    /**
     * Keeps the current baseUrl and returns false when t.e gives null for url. The statistics
     * reports ignore baseUrl and always go to AppConfig.SERVER_URL.
     */
    public static boolean setBaseUrl(String url) {
        t tmp = t.e(url);
        if (tmp != null) {
            baseUrl = tmp;
            return true;
        } else {
            return false;
        }
    }

    public int getClientType() {
        return clientType;
    }

    /**
     * Reads storage on every call, so a token written by setToken or elsewhere is returned. The
     * cached field used for headers is refreshed as a side effect.
     */
    public String getToken() {
        token = SpUtil.getString("tag_token", "");
        return SpUtil.getString("tag_token", "");
    }

    /**
     * Updates both the header value used by later requests and the stored copy that restoreState
     * and getToken read.
     */
    public void setToken(String token) {
        this.token = token;
        SpUtil.putString("tag_token", token);
    }
    public void setUuid(String token) {
        SpUtil.putString("tag_uuid", token);
    }


    /**
     * @Desc: 获取用户配置
     */
    public void getConfig(int sdkType, String key, int codec, f_2 httpCallback) {
        t url = null;
        // Only sdkType 1 and 2 pick an endpoint. Both send the same key and codec query
        // parameters; for example, codec 1 is sent as codec=1.
        if (sdkType == 1) {

            t.a_2 builder = baseUrl.i();
            builder.c("/api/v2/mobile/user/configNew");
            builder.b("key", key);
            builder.b("codec", String.valueOf(codec));
            url = builder.a();
        } else if (sdkType == 2) {

            t.a_2 builder = baseUrl.i();
            builder.c("/api/v1/migu/user/config");
            builder.b("key", key);
            builder.b("codec", String.valueOf(codec));
            url = builder.a();
        }

        a0.a_2 builder = new a0.a_2();
        builder.a(url);
        builder.a("token", token);
        builder.a("clientType", String.valueOf(clientType));

        a0 request = builder.a();
        e_2 call = defaultClient.a(request);
        call.a(httpCallback);
    }

    /**
     * @Desc: 每个用户异步启动一个游戏实例
     */
    public void runApp(String key, int zone, int account, int codec, String uuid, f_2 httpCallback) {

        //构建请求 URL
        t.a_2 builder = baseUrl.i();
        builder.c("/api/v2/mobile/user/runApp");
        t url = builder.a();
        //随后，这里我们需要构建请求 body
        // 构建 json 对象
        JSONObject json = new JSONObject();
        // If a put throws, the exception is printed and the body is still sent with the fields
        // added before it.
        try {
            // regionId, autoAccount and codec go into the JSON as numbers, not strings. A null
            // uuid leaves frameDeductUuid out of the body, because putting null removes the key.
            json.put("gameKey", key);
            json.put("regionId", zone);
            json.put("autoAccount", account);
            json.put("codec", codec);
            json.put("frameDeductUuid", uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        b0 body = b0.a(v.b("JSON"), json.toString());

        // 构建请求
        Log.i("RUNAPPTOKEN", "token present: " + (token != null && !token.isEmpty()));
        a0.a_2 builder2 = new a0.a_2();
        builder2.a(url);
        builder2.a("token", token);
        builder2.a("Content-type", "application/json;charset=UTF-8");
        builder2.a("Connection", "Keep-Alive");
        builder2.a("POST", body);
        builder2.a("clientType", String.valueOf(clientType));

        a0 request2 = builder2.a();

        // 请求并入队
        e_2 call = defaultClient.a(request2);
        call.a(httpCallback);

    }

    /**
     * @Desc: 游戏分区
     */
    public void runAppInGroup(String key, int zone, int account, int codec, String uuid, int group,String smartUuid, f_2 httpCallback) {

        //构建请求 URL
        t.a_2 builder = baseUrl.i();
        // Same endpoint as runApp. The body adds serverGroup and also carries smartUuid.
        builder.c("/api/v2/mobile/user/runApp");
        t url = builder.a();
        //随后，这里我们需要构建请求 body
        // 构建 json 对象
        JSONObject json = new JSONObject();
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
        b0 body = b0.a(v.b("JSON"), json.toString());

        // 构建请求
        Log.i("RUNAPPTOKEN", "token present: " + (token != null && !token.isEmpty()));
        a0.a_2 builder2 = new a0.a_2();
        builder2.a(url);
        builder2.a("token", token);
        builder2.a("Content-type", "application/json;charset=UTF-8");
        builder2.a("Connection", "Keep-Alive");
        builder2.a("POST", body);
        builder2.a("clientType", String.valueOf(clientType));

        a0 request2 = builder2.a();

        // 请求并入队
        e_2 call = defaultClient.a(request2);
        call.a(httpCallback);

    }

    /**
     * @Desc: 退出游戏实例
     */
    public void closeApp(String instanceKey, f_2 httpCallback) {

        t.a_2 builder = baseUrl.i();
        builder.c("/api/v2/mobile/user/closeApp");
        t url = builder.a();

        // 构建 json 对象
        JSONObject json = new JSONObject();
        try {
            json.put("instanceKey", instanceKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        b0 body = b0.a(v.b("JSON"), json.toString());

        // 构建请求
        a0.a_2 builder2 = new a0.a_2();
        builder2.a(url);
        builder2.a("token", token);
        builder2.a("Content-type", "application/json;charset=UTF-8");
        builder2.a("POST", body);
        builder2.a("clientType", String.valueOf(clientType));
        a0 request2 = builder2.a();
        // 请求并入队
        e_2 call = defaultClient.a(request2);
        call.a(httpCallback);
    }

    /**
     * @Desc: 心跳保持
     */
    public void heartbeat(int sdkType, String instanceKey, f_2 realHttpCallback) {
        //构建请求 URL
        a0 request = null;
        // Only sdkType 1, 2 and 3 build a request. For any other value nothing is sent and
        // realHttpCallback is never called. Type 2 sends the clientType header but no token; types
        // 1 and 3 send the token but no clientType.
        if(sdkType == 2){
            t.a_2 builder = baseUrl.i();
            builder.c("/api/v1/migu/user/heartbeat");
            t url = builder.a();
            // 构建 json 对象
            JSONObject json = new JSONObject();
            try {
                json.put("instanceKey", instanceKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            b0 body = b0.a(v.b("JSON"), json.toString());
            a0.a_2 builderBuilder = new a0.a_2();
            builderBuilder.a(url);
            builderBuilder.a("POST", body);
            builderBuilder.a("Content-type", "application/json;charset=UTF-8");
            builderBuilder.a("clientType", String.valueOf(clientType));
            request = builderBuilder.a();
        }else  if (sdkType == 1||sdkType == 3) {

            t.a_2 builder = baseUrl.i();
            builder.c("/api/v2/mobile/user/heartbeat3");
            t url = builder.a();

            // 构建 json 对象
            JSONObject json = new JSONObject();
            try {
                json.put("instanceKey", instanceKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            b0 body = b0.a(v.b("JSON"), json.toString());
            a0.a_2 builderBuilder = new a0.a_2();
            builderBuilder.a(url);
            builderBuilder.a("POST", body);
            builderBuilder.a("Content-type", "application/json;charset=UTF-8");
            builderBuilder.a("token", token);

            request = builderBuilder.a();
        }
        // 请求并入队
        if (request != null) {
            e_2 call = defaultClient.a(request);
            call.a(realHttpCallback);
        }
    }

    public void getServerInstanceStatus(int sdkType, String serverInstanceKey, f_2 httpCallback) {
        t url = null;
        // As in heartbeat, only sdkType 1 and 2 send a request. Other values return without ever
        // calling httpCallback.
        if (sdkType == 1) {

            t.a_2 builder = baseUrl.i();
            builder.c("/api/v2/mobile/user/getServerInstanceStatus");
            builder.b("key", serverInstanceKey);
            url = builder.a();

        } else if (sdkType == 2) {

            t.a_2 builder = baseUrl.i();
            builder.c("/api/v1/migu/user/getServerInstanceStatus");
            builder.b("key", serverInstanceKey);
            url = builder.a();
        }
        if (url != null) {
            a0.a_2 builder = new a0.a_2();
            builder.a(url);
            builder.a("token", token);
            builder.a("clientType", String.valueOf(clientType));

            a0 request = builder.a();
            e_2 call = defaultClient.a(request);
            call.a(httpCallback);
        }

    }

    /**
     * @Desc: 每个用户异步启动一个游戏实例
     */
    public void runMiguApp(String key, int codec, f_2 httpCallback) {

        //构建请求 URL
        t.a_2 builder = baseUrl.i();
        // Unlike runApp, this method and closeMiguApp send neither the token nor the clientType
        // header. The body carries only gameKey and codec.
        builder.c("/api/v1/migu/user/runApp");
        t url = builder.a();
        //随后，这里我们需要构建请求 body
        // 构建 json 对象
        JSONObject json = new JSONObject();
        try {
            json.put("gameKey", key);
            json.put("codec", codec);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        b0 body = b0.a(v.b("JSON"), json.toString());

        // 构建请求
        a0.a_2 builder2 = new a0.a_2();
        builder2.a(url);
        builder2.a("Content-type", "application/json;charset=UTF-8");
        builder2.a("Connection", "Keep-Alive");
        builder2.a("POST", body);
        a0 request2 = builder2.a();

        // 请求并入队
        e_2 call = defaultClient.a(request2);
        call.a(httpCallback);

    }

    /**
     * @Desc: 断开游戏实例
     */
    public void closeMiguApp(String instanceKey, f_2 httpCallback) {

        //构建请求 URL
        t.a_2 builder = baseUrl.i();
        builder.c("/api/v1/migu/user/closeApp");
        t url = builder.a();

        //随后，这里我们需要构建请求 body
        // 构建 json 对象
        JSONObject json = new JSONObject();
        try {
            json.put("instanceKey", instanceKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        b0 body = b0.a(v.b("JSON"), json.toString());

        // 构建请求
        a0.a_2 builder2 = new a0.a_2();
        builder2.a(url);
        builder2.a("POST", body);
        builder2.a("Content-type", "application/json;charset=UTF-8");
        a0 request2 = builder2.a();

        // 请求并入队
        e_2 call = defaultClient.a(request2);
        call.a(httpCallback);
    }

    /**
     * @Desc: uploadClientInfo
     */
    public void uploadClientInfo(String instanceKey, String jsonStr, f_2 httpCallback) {

        //构建请求 URL
        t.a_2 builder = baseUrl.i();
        builder.c("/api/v2/mobile/user/uploadClientInfo");
        t url = builder.a();

        //随后，这里我们需要构建请求 body
        // 构建 json 对象
        JSONObject json = new JSONObject();
        try {
            // jsonStr is stored as a string value, so it is escaped rather than nested: {"a":1} is
            // sent as "jsonStr":"{\"a\":1}".
            json.put("instanceKey", instanceKey);
            json.put("jsonStr", jsonStr);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // postJson adds the token and clientType headers and sends through defaultClient.
        postJson(httpCallback, url, json);
    }

    /**
     * @Desc: 获取支付列表
     */
    public void getPayList(f_2 httpCallback) {
        //构建请求 URL
        t.a_2 builder = baseUrl.i();
        builder.c("/api/v2/mobile/user/getPayList");
        t url = builder.a();

        // 构建请求
        a0.a_2 builder2 = new a0.a_2();
        builder2.a(url);
        builder2.a("token", token);
        builder2.a("clientType", String.valueOf(clientType));
        a0 request2 = builder2.a();
        // 请求并入队
        e_2 call = defaultClient.a(request2);
        call.a(httpCallback);
    }

    /**
     * @Desc: 获取用户信息
     */
    public void getUserInfo(f_2 httpCallback) {
        //构建请求 URL
        t.a_2 builder = baseUrl.i();
        builder.c("/api/v2/mobile/user/getUserNew");
        t url = builder.a();

        // 构建请求
        a0.a_2 builder2 = new a0.a_2();
        builder2.a(url);
        builder2.a("token", token);
        builder2.a("clientType", String.valueOf(clientType));
        a0 request2 = builder2.a();
        // 请求并入队
        e_2 call = defaultClient.a(request2);
        call.a(httpCallback);
    }

    /**
     * @Desc: 微信支付
     */
    public void weixinPay(int id, f_2 httpCallback) {

        //构建请求 URL
        t.a_2 builder = baseUrl.i();
        builder.c("/api/v2/mobile/user/weixinPay");
        builder.b("id", String.valueOf(id));
        t url = builder.a();

        // 构建请求
        a0.a_2 builder2 = new a0.a_2();
        builder2.a(url);
        builder2.a("token", token);
        builder2.a("clientType", String.valueOf(clientType));
        a0 request2 = builder2.a();
        // 请求并入队
        e_2 call = defaultClient.a(request2);
        call.a(httpCallback);
    }

    /**
     * @Desc: 阿里支付
     */
    public void aliPay(int giveId, f_2 httpCallback) {

        //构建请求 URL
        t.a_2 builder = baseUrl.i();
        builder.c("/api/v2/mobile/user/aliPay");
        builder.b("giveId", String.valueOf(giveId));
        t url = builder.a();

        // 构建请求
        a0.a_2 builder2 = new a0.a_2();
        builder2.a(url);
        builder2.a("token", token);
        builder2.a("clientType", String.valueOf(clientType));
        a0 request2 = builder2.a();
        // 请求并入队
        e_2 call = defaultClient.a(request2);
        call.a(httpCallback);
    }

    /**
     * @Desc: 手机微信支付查询订单
     */

    public void queryWeChatOrder(String outTradeNo, f_2 httpCallback) {
        //构建请求 URL
        t.a_2 builder = baseUrl.i();
        builder.c("/api/v2/mobile/user/mobileQueryWeChatOrder");
        builder.b("outTradeNo", outTradeNo);
        t url = builder.a();
        Log.i("TAG","type="+clientType);
        // 构建请求
        a0.a_2 builder2 = new a0.a_2();
        builder2.a(url);
        builder2.a("token", token);
        builder2.a("clientType", String.valueOf(clientType));
        a0 request2 = builder2.a();
        // 请求并入队
        e_2 call = defaultClient.a(request2);
        call.a(httpCallback);
    }

    /**
     * @Desc: 阿里支付后查询
     */
    public void queryAlipayOrder(String outTradeNo, f_2 httpCallback) {
        //构建请求 URL
        t.a_2 builder = baseUrl.i();
        builder.c("/api/v2/mobile/user/mobileQueryAlipay");
        builder.b("outTradeNo", outTradeNo);
        t url = builder.a();

        // 构建请求
        a0.a_2 builder2 = new a0.a_2();
        builder2.a(url);
        builder2.a("token", token);
        builder2.a("clientType", String.valueOf(clientType));
        a0 request2 = builder2.a();
        // 请求并入队
        e_2 call = defaultClient.a(request2);
        call.a(httpCallback);
    }

    /**
     * @Desc: 平板微信支付
     */
    public void weixinPayForPad(int giveId, f_2 httpCallback) {
        //构建请求 URL
        t.a_2 builder = baseUrl.i();
        builder.c("/api/v2/mobile/user/weixinPayForPad");
        builder.b("giveId", String.valueOf(giveId));
        t url = builder.a();
        Log.i("TAG",url.toString());
        Log.i("TAG", "token present: " + (token != null && !token.isEmpty()));

        // 构建请求
        a0.a_2 builder2 = new a0.a_2();
        builder2.a(url);
        builder2.a("token", token);
        builder2.a("clientType", String.valueOf(clientType));
        a0 request2 = builder2.a();
        // 请求并入队
        e_2 call = defaultClient.a(request2);
        call.a(httpCallback);
    }

    /**
     * @Desc: 平板阿里支付
     */
    public void aliPayForPad(int giveId, f_2 httpCallback) {
        //构建请求 URL
        t.a_2 builder = baseUrl.i();
        builder.c("/api/v2/mobile/user/aliPayForPad");
        builder.b("giveId", String.valueOf(giveId));
        t url = builder.a();

        // 构建请求
        a0.a_2 builder2 = new a0.a_2();
        builder2.a(url);
        builder2.a("token", token);
        builder2.a("clientType", String.valueOf(clientType));
        a0 request2 = builder2.a();
        // 请求并入队
        e_2 call = defaultClient.a(request2);
        call.a(httpCallback);
    }

    /**
     * @Desc: 计时开始-记录
     */
    public void reportRunClient(RunClientInfo info, f_2 httpCallback) {
        //构建请求 URL
        t.a_2 builder = t.e(AppConfig.SERVER_URL).i();
        // The statistics reports build on AppConfig.SERVER_URL, not baseUrl, so setBaseUrl and
        // restoreState do not move them. They go through interceptedClient and carry no token or
        // clientType header.
        builder.c("/infoStatistics/api/v1/rc/runClient/get");
        t url = builder.a();
        Log.i(logTag, JSON.toJSONString(info));

        b0 body = b0.a(v.b("JSON"), JSON.toJSONString(info));

        // 构建请求
        a0.a_2 builder2 = new a0.a_2();
        builder2.a(url);
        builder2.a("Content-type", "application/json;charset=UTF-8");
        builder2.a("POST", body);
        a0 request2 = builder2.a();
        // 请求并入队
        e_2 call = interceptedClient.a(request2);
        call.a(httpCallback);
    }

    /**
     * @Desc: 计时停止-记录
     */
    public void reportStopClient(ExitClientInfo info, f_2 httpCallback) {

        //构建请求 URL
        t.a_2 builder = t.e(AppConfig.SERVER_URL).i();
        builder.c("/infoStatistics/api/v1/sc/stopClient/get");
        t url = builder.a();
        // The logged string is the same one sent as the body.
        String jsonString = JSON.toJSONString(info);
        Log.i(logTag,jsonString);
        b0 body = b0.a(v.b("JSON"), jsonString);

        // 构建请求
        a0.a_2 builder2 = new a0.a_2();
        builder2.a(url);
        builder2.a("Content-type", "application/json;charset=UTF-8");
        builder2.a("POST", body);
        a0 request2 = builder2.a();
        // 请求并入队
        e_2 call = interceptedClient.a(request2);
        call.a(httpCallback);
    }

    /**
     * Same request shape as the other statistics reports, for StartGameInfo on the runGame path.
     */
    public void reportRunGame(StartGameInfo info, f_2 httpCallback) {

        //构建请求 URL
        t.a_2 builder = t.e(AppConfig.SERVER_URL).i();
        builder.c("/infoStatistics/api/v1/rg/runGame/get");
        t url = builder.a();
        String jsonString = JSON.toJSONString(info);
        Log.i(logTag,jsonString);
        b0 body = b0.a(v.b("JSON"), jsonString);

        // 构建请求
        a0.a_2 builder2 = new a0.a_2();
        builder2.a(url);
        builder2.a("Content-type", "application/json;charset=UTF-8");
        builder2.a("POST", body);
        a0 request2 = builder2.a();
        // 请求并入队
        e_2 call = interceptedClient.a(request2);
        call.a(httpCallback);
    }

    /**
     * 游戏结束后的请求
     */
    public void reportStopGame(StopGameInfo info, f_2 httpCallback) {

        //构建请求 URL
        t.a_2 builder = t.e(AppConfig.SERVER_URL).i();
        builder.c("/infoStatistics/api/v1/sg/stopGame/get");
        t url = builder.a();
        String jsonString = JSON.toJSONString(info);
        Log.i(logTag,jsonString);
        b0 body = b0.a(v.b("JSON"), jsonString);

        // 构建请求
        a0.a_2 builder2 = new a0.a_2();
        builder2.a(url);
        builder2.a("Content-type", "application/json;charset=UTF-8");
        builder2.a("POST", body);
        a0 request2 = builder2.a();
        // 请求并入队
        e_2 call = interceptedClient.a(request2);
        call.a(httpCallback);
    }


    /**
     * @Desc: 上报附加信息
     */
    public void reportAddition(AdditionInfo info, f_2 httpCallback) {
        //构建请求 URL
        t.a_2 builder = t.e(AppConfig.SERVER_URL).i();
        builder.c("/infoStatistics/api/v1/cd/addition/get");
        t url = builder.a();
        String jsonString = JSON.toJSONString(info);
        Log.i(logTag, jsonString);
        b0 body = b0.a(v.b("JSON"), jsonString);

        // 构建请求
        a0.a_2 builder2 = new a0.a_2();
        builder2.a(url);
        builder2.a("Content-type", "application/json;charset=UTF-8");
        builder2.a("POST", body);
        a0 request2 = builder2.a();
        // 请求并入队
        e_2 call = interceptedClient.a(request2);
        call.a(httpCallback);
    }

    /**
     * Shared POST helper. The token and clientType headers are read from the fields when this
     * runs, so a later setToken only affects requests built after it.
     */
    private void postJson(f_2 httpCallback, t url, JSONObject json) {
        b0 body = b0.a(v.b("JSON"), json.toString());


        // 构建请求
        a0.a_2 builder2 = new a0.a_2();
        builder2.a(url);
        builder2.a("POST", body);
        builder2.a("Content-type", "application/json;charset=UTF-8");
        builder2.a("token", token);
        builder2.a("clientType", String.valueOf(clientType));
        a0 request2 = builder2.a();

        // 请求并入队
        e_2 call = defaultClient.a(request2);
        call.a(httpCallback);
    }
}
