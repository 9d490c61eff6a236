/*
 * Sends the app's direct OkHttp calls and hands each response to the caller's Callback
 * asynchronously. App server requests are built on BASE_HTTP_URL and carry token and clientType
 * headers; WeChat and QQ OAuth calls go to their own hosts, and the base-url lookup goes to
 * WEBSITE_URL. init must run before any request built on BASE_HTTP_URL, because it loads the
 * device uuid, the stored token, the base url and the client type; until then BASE_HTTP_URL is
 * null. The token lives in the tag_token preference, which ApiClient's interceptor also reads and
 * writes, and TOKEN mirrors it.
 */
package com.evsalix.app.api;

import android.text.TextUtils;

import com.evsalix.app.base.BaseApplication;
import com.evsalix.app.util.AppPrefs;

import app.common.AppConfig;
import app.common.core.util.PrefsUtil;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiHttpClient {

    /**
     * Created by the first constructor call and shared by every request; instance methods run only
     * after getInstance, so it exists by then.
     */
    private static OkHttpClient CLIENT = null;
    public static String UUID = "";
    /**
     * Cached copy of tag_token, read by the request methods; it is only as fresh as the last init,
     * getToken or setToken.
     */
    private static String TOKEN = "";
    private static volatile ApiHttpClient INSTANCE = null;//单例
    private static HttpUrl BASE_HTTP_URL = null;
    /**
     * clientType header value, 2 when isPhone is stored as true and 4 otherwise; it stays -1 until
     * init runs.
     */
    private static int type = -1;

    public static void init() {
        // A uuid is generated and saved only when none is stored, so the same value is reused on
        // later launches.
        UUID = PrefsUtil.getString("tag_uuid", "");
        if (TextUtils.isEmpty(UUID)) {
            UUID = java.util.UUID.randomUUID().toString();
            PrefsUtil.putString("tag_uuid", UUID);
        }

        TOKEN = PrefsUtil.getString("tag_token", "");
        String baseUrl = BaseApplication.get("tag_base_url", AppPrefs.getBaseUrl());
        if (!baseUrl.startsWith("http://") && !baseUrl.startsWith("https://")) {
            baseUrl = "http://" + baseUrl;
        }
        // HttpUrl.parse returns null for a url it cannot parse, which leaves BASE_HTTP_URL null;
        // later server requests then throw NullPointerException.
        BASE_HTTP_URL = HttpUrl.parse(baseUrl);
        if (PrefsUtil.getBoolean("isPhone", false)) {
            type = 2;
        } else {
            type = 4;
        }
    }

    public static ApiHttpClient getInstance() {
        if (INSTANCE == null) {
            synchronized (ApiHttpClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ApiHttpClient();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 修改baseUrl
     */
    public static boolean setBaseUrl(String baseUrl) {
        boolean result = false;
        //始终使用默认地址，传入的参数未被使用
        String url = AppConfig.WEBSITE_URL;
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
        } else {
            url = AppConfig.WEBSITE_URL;
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
        }
        // Returns true only when the url parses; on success it also saves the url under
        // tag_base_url, the key that init reads.
        HttpUrl urlTemp = HttpUrl.parse(url);
        if (urlTemp != null) {
            BASE_HTTP_URL = urlTemp;
            BaseApplication.set("tag_base_url", url);
            result = true;
        }
        return result;
    }

    private ApiHttpClient() {
        // CLIENT is created once, under a lock on OkHttpClient.class, and is shared by all instances.
        if (CLIENT == null) {
            synchronized (OkHttpClient.class) {
                if (CLIENT == null) {
                    CLIENT = new OkHttpClient();
                }
            }
        }
    }

    public String getToken() {
        // Reads the preference on every call and updates TOKEN as a side effect; returns "" when
        // no token is stored.
        TOKEN = PrefsUtil.getString("tag_token", "");
        return PrefsUtil.getString("tag_token", "");
    }

    /**
     * 设置Token
     */
    public void setToken(String token) {
        // Updates both the cached field and the preference, so later requests and isLogin see the
        // new token.
        TOKEN = token;
        PrefsUtil.putString("tag_token", token);
    }

    /**
     * uuid
     */
    public String getUuid() {
        return UUID;
    }

    /**
     * 设置uuid
     */
    public void setUuid(String name) {
        UUID = name;
        PrefsUtil.putString("tag_uuid", name);
    }

    /**
     * 用户是否登陆
     */
    public boolean isLogin() {
        // True for any non-empty stored token; the token is not checked with the server.
        return !TextUtils.isEmpty(getToken());
    }

    public void detail(String onlyId, Callback callback) {
        HttpUrl.Builder base = BASE_HTTP_URL.newBuilder();
        // encodedPath replaces the whole path, so any path that was part of the base url is
        // dropped.
        base.encodedPath("/vapp/api/v1/transfer/detail");
        HttpUrl url = base.build();
        // onlyId is sent as the raw body text exactly as given; nothing here wraps or escapes it.
        RequestBody formBody = RequestBody.create(MediaType.parse("JSON"), onlyId);
        Request.Builder request = new Request.Builder();
        request.url(url);
        request.header("token", TOKEN);
        request.method("POST", formBody);
        // Uses type as set at init, whereas instance reads isPhone again at call time.
        request.header("clientType", String.valueOf(type));
        Request req = request.build();
        Call httpCall = CLIENT.newCall(req);
        httpCall.enqueue(callback);
    }

    /**
     * 微信请求授权后的回调,获取 access_token
     */
    public void getAccessToken(String code, Callback callback) {
        // The WeChat and QQ calls below go to their hosts (AppConfig.WX_API_URL, QQ_API_URL) rather
        // than BASE_HTTP_URL, and they send neither token nor clientType.
        String mUrl = AppConfig.WX_API_URL + "sns/oauth2/access_token?appid=" + AppConfig.WX_APP_ID + "&secret=" + AppConfig.WX_APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
        // Query values are joined into the URL without encoding, so code is sent exactly as
        // received.
        Request.Builder request = new Request.Builder();
        request.url(mUrl);
        Request req = request.build();
        Call httpCall = CLIENT.newCall(req);
        httpCall.enqueue(callback);
    }

    public void getAccessToken(Callback callback) {
        String mUrl = AppConfig.WX_API_URL + "cgi-bin/token?grant_type=client_credential&appid=" + AppConfig.WX_APP_ID + "&secret=" + AppConfig.WX_APP_SECRET;
        Request.Builder request = new Request.Builder();
        request.url(mUrl);
        Request req = request.build();
        Call httpCall = CLIENT.newCall(req);
        httpCall.enqueue(callback);
    }

    public void getSdkTicket(String token, Callback callback) {
        String mUrl = AppConfig.WX_API_URL + "cgi-bin/ticket/getticket?access_token=" + token + "&type=2";
        Request.Builder request = new Request.Builder();
        request.url(mUrl);
        Request req = request.build();
        Call httpCall = CLIENT.newCall(req);
        httpCall.enqueue(callback);
    }

    /**
     * 刷新access token（如果需要）
     */
    public void refreshAccessToken(String refreshToken, Callback callback) {
        // Unlike the other WeChat calls here, this one sends no app secret.
        String mUrl = AppConfig.WX_API_URL + "sns/oauth2/refresh_token?appid=" + AppConfig.WX_APP_ID +
                "&grant_type=refresh_token&refresh_token=" + refreshToken;
        Request.Builder request = new Request.Builder();
        request.url(mUrl);
        Request req = request.build();
        Call httpCall = CLIENT.newCall(req);
        httpCall.enqueue(callback);
    }

    /**
     * 获取用户个人信息（UnionID机制）
     */
    public void getWxUserInfo(String token, String openId, Callback callback) {
        String mUrl = AppConfig.WX_API_URL + "sns/userinfo?access_token=" + token + "&openid=" + openId;
        Request.Builder request = new Request.Builder();
        request.url(mUrl);
        Request req = request.build();
        Call httpCall = CLIENT.newCall(req);
        httpCall.enqueue(callback);
    }

    public void getQQUnionId(String accessToken, Callback callback) {
        String mUrl = AppConfig.QQ_API_URL + "oauth2.0/me?access_token=" + accessToken + "&unionid=1";
        Request.Builder request = new Request.Builder();
        request.url(mUrl);
        Request req = request.build();
        Call httpCall = CLIENT.newCall(req);
        httpCall.enqueue(callback);
    }

    /**
     * 获取初始Url
     */
    public void getBaseUrl(Callback callback) {
        // Posts the fixed text AndroidContent without a token header; the URL is built by string
        // joining, so WEBSITE_URL must end in '/'.
        MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain;charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_TEXT, "AndroidContent");
        String mUrl = AppConfig.WEBSITE_URL + "api/v2/mobile/user/apiServerUrl";
        Request.Builder request = new Request.Builder();
        request.url(mUrl);
        request.post(body);
        Request req = request.build();
        Call httpCall = CLIENT.newCall(req);
        httpCall.enqueue(callback);
    }

    /**
     * 检查余额
     */
    public void checkBalance(String frameDeductUuid, Callback callback) {
        HttpUrl.Builder base = BASE_HTTP_URL.newBuilder();
        base.encodedPath("/api/v2/mobile/user/checkMoneyOfCanCreateServerInstance");
        // addQueryParameter encodes the value, unlike the string-built OAuth URLs.
        base.addQueryParameter("frameDeductUuid", frameDeductUuid);
        HttpUrl mUrl = base.build();
        Request.Builder request = new Request.Builder();
        request.url(mUrl);
        request.header("token", TOKEN);
        request.header("clientType", String.valueOf(type));
        Request req = request.build();
        Call httpCall = CLIENT.newCall(req);
        httpCall.enqueue(callback);
    }

    /**
     * 查看用户正在运行的机器
     */
    public void checkRunning(String uuid, Callback callback) {
        HttpUrl.Builder base = BASE_HTTP_URL.newBuilder();
        base.encodedPath("/api/v2/mobile/user/checkRunningCanCreateServerInstance");
        // The value is encoded here as well; a null uuid leaves the parameter with no value.
        base.addQueryParameter("uuid", uuid);
        HttpUrl mUrl = base.build();
        Request.Builder request = new Request.Builder();
        request.url(mUrl);
        request.header("token", TOKEN);
        request.header("clientType", String.valueOf(type));
        Request req = request.build();
        Call httpCall = CLIENT.newCall(req);
        httpCall.enqueue(callback);
    }

    /**
     * 排队中状态
     */
    public void getQueueState(Callback callback) {
        HttpUrl.Builder base = BASE_HTTP_URL.newBuilder();
        // Sends a GET with no body; the server tells users apart only by the headers.
        base.encodedPath("/api/v2/mobile/user/getQueue");
        HttpUrl mUrl = base.build();
        Request.Builder request = new Request.Builder();
        request.url(mUrl);
        request.header("token", TOKEN);
        request.header("clientType", String.valueOf(type));
        Request req = request.build();
        Call httpCall = CLIENT.newCall(req);
        httpCall.enqueue(callback);
    }

    /**
     * 取消排队
     */
    public void cancelQueue(String customerId, Callback callback) {
        HttpUrl.Builder base = BASE_HTTP_URL.newBuilder();
        base.encodedPath("/api/v2/mobile/user/cancelQueue");
        HttpUrl mUrl = base.build();
        JSONObject object = new JSONObject();
        try {
            // A null customerId removes the key, so the body becomes {}.
            object.put("customerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("JSON"), object.toString());
        Request.Builder request = new Request.Builder();
        request.url(mUrl);
        request.method("POST", body);
        // MediaType.parse("JSON") yields no valid media type, so the body has no type of its own
        // and this header is what declares JSON.
        request.header("Content-type", "application/json;charset=UTF-8");
        request.header("token", TOKEN);
        request.header("clientType", String.valueOf(type));
        Request req = request.build();
        Call httpCall = CLIENT.newCall(req);
        httpCall.enqueue(callback);
    }

    /**
     * 申请实例
     */
    public void instance(Callback callback) {
        int deviceType;
        // Reads isPhone again at call time, so a changed setting takes effect without another
        // init.
        if (PrefsUtil.getBoolean("isPhone", false)) {
            deviceType = 2;
        } else {
            deviceType = 4;
        }
        HttpUrl.Builder base = BASE_HTTP_URL.newBuilder();
        base.encodedPath("/api/v2/mobile/user/instance");
        HttpUrl mUrl = base.build();
        Request.Builder request = new Request.Builder();
        request.url(mUrl);
        // Uses the cached TOKEN rather than reading the preference again.
        request.header("token", TOKEN);
        request.header("clientType", String.valueOf(deviceType));
        Request req = request.build();
        Call httpCall = CLIENT.newCall(req);
        httpCall.enqueue(callback);
    }
}
