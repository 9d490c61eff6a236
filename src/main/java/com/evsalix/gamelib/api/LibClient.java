/*
 * Wraps a set of HTTP endpoints of one server behind a lazily created singleton that shares one
 * OkHttpClient, a base URL and a token through static fields. Callers run init() to load the
 * stored token and parse the base URL, may swap the base with setBaseUrl, then get the instance
 * with getInstance and call a request method. Each request method replaces the base URL's path
 * with a fixed endpoint path and adds query parameters or a JSON body. Most methods also attach
 * the current token as a header. Each call is enqueued, so its result reaches the caller's okhttp3
 * Callback asynchronously. setToken keeps the in-memory token and its stored copy in step.
 */
package com.evsalix.gamelib.api;

import android.util.Log;

import com.evsalix.gamelib.util.ConstValue;
import com.evsalix.gamelib.util.SharedPreferencesUtil;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视讯系统接口库Android客户端
 *
 */
public class LibClient {

    /**
     * Sent as the token header. It is empty until init reads the stored value or setToken replaces
     * it. It is read when each request is built, so a new token affects only requests built
     * afterwards.
     */
    private static String TOKEN = "";
    /**
     * Created by the first constructor run and shared by every request. An instance method can
     * only be reached through getInstance, which has already run the constructor.
     */
    private static OkHttpClient CLIENT;
    /**
     * Null until init or a successful setBaseUrl runs, and every request method calls newBuilder
     * on it, so one of those must come first. Each endpoint replaces its path, so a base with a
     * path such as /x keeps only its scheme, host and port.
     */
    private static HttpUrl BASE_HTTP_URL;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile LibClient libClient = null;

    public static LibClient getInstance() {
        // Checked once without the lock for the common case and again inside it, so two threads
        // racing on first use still create only one instance.
        if (libClient == null) {
            synchronized (LibClient.class) {
                if (libClient == null) {
                    libClient = new LibClient();
                }
            }
        }
        return libClient;
    }

    private LibClient() {
        if (CLIENT == null) {
            // getInstance already serialises construction, so this inner check only guards the
            // shared static client.
            synchronized (OkHttpClient.class) {
                if (CLIENT == null) {
                    CLIENT = new OkHttpClient();
                }
            }
        }
    }

    public static void init() {
        // Restores the token saved by setToken under the key tag_token, passing empty as the
        // default.
        TOKEN = SharedPreferencesUtil.get("tag_token","");
        // Overwrites any base set earlier by setBaseUrl, so a custom base must be set after init
        // to take effect.
        BASE_HTTP_URL = HttpUrl.parse(ConstValue.BASE_URL);
    }

    public static boolean setBaseUrl(String url) {
        boolean success = false;
        // HttpUrl.parse returns null for malformed or non-http(s) strings. In that case the
        // current base is kept and false is returned.
        HttpUrl baseUrl = HttpUrl.parse(url);
        if (baseUrl != null) {
            BASE_HTTP_URL = baseUrl;
            success = true;
        }
        return success;
    }

    public String getToken() {
        return TOKEN;
    }

    /**
     * Changes the token used by later requests and persists it under tag_token, so the next init
     * restores it.
     */
    public void setToken(String token) {
        TOKEN = token;
        SharedPreferencesUtil.put("tag_token", token);
    }

    /**
     * 配置云应用
     *
     * @param type 1:移动端接口 ; 2:咪咕接口;
     * @param responseCallback 回调
     */
    public void config(int type, String key, int codec, Callback responseCallback) {
        // Only types 1 and 2 build a URL. Both paths take key and codec as query parameters, so
        // key abc with codec 1 gives ?key=abc&codec=1 on the chosen path.
        HttpUrl apiUrl = null;
        if (type == 1) {
            apiUrl = BASE_HTTP_URL.newBuilder()
                    .encodedPath("/api/v2/mobile/user/config")
                    .addQueryParameter("key", key)
                    .addQueryParameter("codec", String.valueOf(codec))
                    .build();
        } else if (type == 2) {
            apiUrl = BASE_HTTP_URL.newBuilder()
                    .encodedPath("/api/v1/migu/user/config")
                    .addQueryParameter("key", key)
                    .addQueryParameter("codec", String.valueOf(codec))
                    .build();
        }

        Request request = new Request.Builder()
                .url(apiUrl)
                .addHeader("token", TOKEN)
                .build();
        // enqueue returns at once. OkHttp later calls onResponse or onFailure on its own worker
        // thread, so a callback must switch threads before touching UI.
        CLIENT.newCall(request).enqueue(responseCallback);
    }

    /**
     * 启动APP
     *
     * @param responseCallback 回调
     */
    public void runapp(String gameKey, int regionId, int autoAccount, int codec, String frameDeductUuid, Callback responseCallback) {
        HttpUrl apiUrl = BASE_HTTP_URL.newBuilder()
                .encodedPath("/api/v2/mobile/user/runApp")
                .build();

        // org.json's put removes the mapping when the value is null. A null gameKey or
        // frameDeductUuid is therefore left out of the body, not sent as null.
        JSONObject json = new JSONObject();
        // put throws only for a null name or a non-finite number. Neither can occur with these
        // literal keys and int or String values.
        try {
            json.put("gameKey", gameKey);
            json.put("regionId", regionId);
            json.put("autoAccount", autoAccount);
            json.put("codec", codec);
            json.put("frameDeductUuid", frameDeductUuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // MediaType.parse yields null for a string without a type/subtype slash. The body then
        // carries no media type, and the explicit Content-type header below is the one sent.
        RequestBody body = RequestBody.create(MediaType.parse("JSON"), json.toString());

        Request request = new Request.Builder()
                .url(apiUrl)
                .addHeader("token", TOKEN)
                .addHeader("Content-type", "application/json;charset=UTF-8")
                .addHeader("Connection", "Keep-Alive")
                .method("POST", body)
                .build();
        CLIENT.newCall(request).enqueue(responseCallback);
    }

    /**
     * 退出游戏
     */
    public void closeapp(String key, Callback responseCallback) {
        // key travels in the query string of a GET. addQueryParameter percent-encodes it, so
        // spaces or & in a key arrive intact.
        HttpUrl apiUrl = BASE_HTTP_URL.newBuilder()
                .encodedPath("/api/v1/mobile/user/closeapp")
                .addQueryParameter("key", key)
                .build();

        Request request = new Request.Builder()
                .url(apiUrl)
                .addHeader("token", TOKEN)
                .build();
        CLIENT.newCall(request).enqueue(responseCallback);
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo(Callback responseCallback) {
        // Takes no parameters; the token header is the only input.
        HttpUrl apiUrl = BASE_HTTP_URL.newBuilder()
                .encodedPath("/api/v2/mobile/user/getUser")
                .build();

        Request request = new Request.Builder()
                .url(apiUrl)
                .addHeader("token", TOKEN)
                .build();
        CLIENT.newCall(request).enqueue(responseCallback);
    }

    /**
     * 心跳
     *
     * @param type 1:移动端接口、2:咪咕接口，其他值不发送
     */
    public void getHeartBeat(int type, String key, Callback responseCallback) {
        // Stays null for any type other than 1 or 2. In that case nothing is sent and
        // responseCallback is never called.
        Request request = null;
        if (type == 1) {

            HttpUrl apiUrl = BASE_HTTP_URL.newBuilder()
                    .encodedPath("/api/v2/mobile/user/heartbeat2")
                    .build();

            // Body is {"instanceKey": key}; a null key leaves it as {}.
            JSONObject json = new JSONObject();
            try {
                json.put("instanceKey", key);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(MediaType.parse("JSON"), json.toString());
            request = new Request.Builder()
                    .url(apiUrl)
                    .method("POST", body)
                    .addHeader("Content-type", "application/json;charset=UTF-8")
                    .addHeader("token", TOKEN)
                    .build();
        } else if (type == 2) {

            // The type 2 branch sends the same path and body as miguHeartBeat and, like it, adds
            // no token header.
            HttpUrl apiUrl = BASE_HTTP_URL.newBuilder()
                    .encodedPath("/api/v1/migu/user/heartbeat")
                    .build();

            JSONObject json = new JSONObject();
            try {
                json.put("instanceKey", key);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(MediaType.parse("JSON"), json.toString());
            request = new Request.Builder()
                    .url(apiUrl)
                    .method("POST", body)
                    .addHeader("Content-type", "application/json;charset=UTF-8")
                    .build();
        }

        if (request != null) {
            CLIENT.newCall(request).enqueue(responseCallback);
        }
    }

    /**
     * 获取实例状态
     *
     * @param type 1:移动端接口、2:咪咕接口，其他值不发送
     */
    public void getInstanceState(int type, String key, Callback responseCallback) {
        // Same type rule as getHeartBeat: any value but 1 or 2 leaves apiUrl null, and the check
        // below skips the call without invoking the callback.
        HttpUrl apiUrl = null;
        if (type == 1) {
            apiUrl = BASE_HTTP_URL.newBuilder()
                    .encodedPath("/api/v2/mobile/user/getServerInstanceStatus")
                    .addQueryParameter("key", key)
                    .build();
        } else if (type == 2) {
            apiUrl = BASE_HTTP_URL.newBuilder()
                    .encodedPath("/api/v1/migu/user/getServerInstanceStatus")
                    .addQueryParameter("key", key)
                    .build();
        }

        if (apiUrl != null) {
            Request request = new Request.Builder()
                    .url(apiUrl)
                    .addHeader("token", TOKEN)
                    .build();
            CLIENT.newCall(request).enqueue(responseCallback);
        }
    }


    /**
     * 启动咪咕APP
     *
     * @param responseCallback 回调
     */
    public void runMiGuGame(String gameKey, int codec, Callback responseCallback) {
        // Counterpart of runapp on the v1 migu path. The body holds only gameKey and codec, and no
        // token header is attached.
        HttpUrl apiUrl = BASE_HTTP_URL.newBuilder()
                .encodedPath("/api/v1/migu/user/runApp")
                .build();

        JSONObject json = new JSONObject();
        try {
            json.put("gameKey", gameKey);
            json.put("codec", codec);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("JSON"), json.toString());
        Request request = new Request.Builder()
                .url(apiUrl)
                .addHeader("Content-type", "application/json;charset=UTF-8")
                .addHeader("Connection", "Keep-Alive")
                .method("POST", body)
                .build();
        CLIENT.newCall(request).enqueue(responseCallback);
    }

    /**
     * 配置咪咕游戏
     */
    public void miguConfig(String key, int codec, Callback responseCallback) {
        // Builds the same URL and headers as config with type 2.
        HttpUrl apiUrl = BASE_HTTP_URL.newBuilder()
                .encodedPath("/api/v1/migu/user/config")
                .addQueryParameter("key", key)
                .addQueryParameter("codec", String.valueOf(codec))
                .build();

        Request request = new Request.Builder()
                .url(apiUrl)
                .addHeader("token", TOKEN)
                .build();
        CLIENT.newCall(request).enqueue(responseCallback);
    }

    /**
     * 退出咪咕应用
     */
    public void stopMiGuGame(String instanceKey, Callback responseCallback) {
        // Unlike closeapp, which sends key as a GET query, this POSTs the instance key as JSON to
        // a closeApp path spelled with a capital A.
        HttpUrl apiUrl = BASE_HTTP_URL.newBuilder()
                .encodedPath("/api/v1/migu/user/closeApp")
                .build();

        JSONObject json = new JSONObject();
        try {
            json.put("instanceKey", instanceKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("JSON"), json.toString());
        Request request = new Request.Builder()
                .url(apiUrl)
                .method("POST", body)
                .addHeader("Content-type", "application/json;charset=UTF-8")
                .build();
        CLIENT.newCall(request).enqueue(responseCallback);
    }

    /**
     * 发送咪咕心跳包
     */
    public void miguHeartBeat(String instanceKey, Callback responseCallback) {
        // Same request as getHeartBeat with type 2.
        HttpUrl apiUrl = BASE_HTTP_URL.newBuilder()
                .encodedPath("/api/v1/migu/user/heartbeat")
                .build();

        JSONObject json = new JSONObject();
        try {
            json.put("instanceKey", instanceKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("JSON"), json.toString());
        Request request = new Request.Builder()
                .url(apiUrl)
                .method("POST", body)
                .addHeader("Content-type", "application/json;charset=UTF-8")
                .build();
        CLIENT.newCall(request).enqueue(responseCallback);
    }

    /**
     * 上传用户的手机配置信息
     */
    public void uploadClientInfo(String instanceKey, String jsonStr, Callback responseCallback) {
        HttpUrl apiUrl = BASE_HTTP_URL.newBuilder()
                .encodedPath("/api/v2/mobile/user/uploadClientInfo")
                .build();

        JSONObject json = new JSONObject();
        try {
            // jsonStr is stored as a string value, not as a nested object. A passed text {"a":1}
            // is therefore sent escaped, as "jsonStr":"{\"a\":1}".
            json.put("instanceKey", instanceKey);
            json.put("jsonStr", jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("JSON"), json.toString());
        Request request = new Request.Builder()
                .url(apiUrl)
                .method("POST", body)
                .addHeader("Content-type", "application/json;charset=UTF-8")
                .addHeader("token", TOKEN)
                .build();
        CLIENT.newCall(request).enqueue(responseCallback);
    }

    /**
     * 支付套餐配置
     *
     * @param responseCallback 回调
     */
    public void getPayList(Callback responseCallback) {
        // Plain GET that carries only the token.
        HttpUrl apiUrl = BASE_HTTP_URL.newBuilder()
                .encodedPath("/api/v2/mobile/user/getPayList")
                .build();
        Request request = new Request.Builder().url(apiUrl)
                .addHeader("token", TOKEN).build();
        CLIENT.newCall(request).enqueue(responseCallback);
    }

    /**
     * 微信支付
     *
     * @param id               套餐id
     * @param responseCallback 回调
     */
    public void wxPay(int id, Callback responseCallback) {
        // The package id goes in a query parameter named id here, while aliPay and both pad
        // variants name it giveId.
        HttpUrl apiUrl = BASE_HTTP_URL.newBuilder()
                .encodedPath("/api/v2/mobile/user/weixinPay")
                .addQueryParameter("id", String.valueOf(id))
                .build();
        Request request = new Request.Builder().url(apiUrl)
                .addHeader("token", TOKEN).build();
        CLIENT.newCall(request).enqueue(responseCallback);
    }

    /**
     * 支付宝支付接口
     *
     * @param id               套餐包id giveId
     * @param responseCallback 回调
     */
    public void aliPay(int id, Callback responseCallback) {
        HttpUrl apiUrl = BASE_HTTP_URL.newBuilder()
                .encodedPath("/api/v2/mobile/user/aliPay")
                .addQueryParameter("giveId", String.valueOf(id))
                .build();
        Request request = new Request.Builder().url(apiUrl)
                .addHeader("token", TOKEN).build();
        CLIENT.newCall(request).enqueue(responseCallback);
    }

    /**
     * 微信支付查询接口
     *
     * @param timeStamp        查询参数timeStamp
     * @param responseCallback 回调
     */
    public void queryWxPay(String timeStamp, Callback responseCallback) {
        // timeStamp is sent as given, with no formatting or check here.
        HttpUrl apiUrl = BASE_HTTP_URL.newBuilder()
                .encodedPath("/api/v2/mobile/user/mobileQueryWeChatPay")
                .addQueryParameter("timeStamp", timeStamp)
                .build();
        Request request = new Request.Builder().url(apiUrl)
                .addHeader("token", TOKEN).build();
        CLIENT.newCall(request).enqueue(responseCallback);
    }

    /**
     * 阿里支付查询接口
     *
     * @param outTradeNo       订单编号
     * @param responseCallback 回调
     */
    public void queryAliPay(String outTradeNo, Callback responseCallback) {
        // outTradeNo is percent-encoded into the query string of a GET.
        HttpUrl apiUrl = BASE_HTTP_URL.newBuilder()
                .encodedPath("/api/v2/mobile/user/mobileQueryAlipay")
                .addQueryParameter("outTradeNo", outTradeNo)
                .build();
        Request request = new Request.Builder().url(apiUrl)
                .addHeader("token", TOKEN).build();
        CLIENT.newCall(request).enqueue(responseCallback);
    }


    /**
     * 平板微信支付接口
     *
     * @param giveId           充值套餐id
     * @param responseCallback 回调
     */
    public void padWxPay(int giveId, Callback responseCallback) {
        HttpUrl apiUrl = BASE_HTTP_URL.newBuilder()
                .encodedPath("/api/v2/mobile/user/weixinPayForPad")
                .addQueryParameter("giveId", String.valueOf(giveId))
                .build();
        // Logs the full request URL, including giveId, at info level under the tag TAG; none of
        // the other request methods logs.
        Log.i("TAG", apiUrl.toString());
        Request request = new Request.Builder().url(apiUrl)
                .addHeader("token", TOKEN).build();
        CLIENT.newCall(request).enqueue(responseCallback);
    }

    /**
     * 平板支付宝支付接口
     *
     * @param giveId           充值套餐id
     * @param responseCallback 回调
     */
    public void padAliPay(int giveId, Callback responseCallback) {
        // Same shape as padWxPay on the aliPayForPad path, without the log line.
        HttpUrl apiUrl = BASE_HTTP_URL.newBuilder()
                .encodedPath("/api/v2/mobile/user/aliPayForPad")
                .addQueryParameter("giveId", String.valueOf(giveId))
                .build();
        Request request = new Request.Builder().url(apiUrl)
                .addHeader("token", TOKEN).build();
        CLIENT.newCall(request).enqueue(responseCallback);
    }

}
