package com.evsalix.app.api;

import android.text.TextUtils;

import com.evsalix.app.base.BaseApplication;
import com.evsalix.app.util.AppPrefs;

import app.common.AppConfig;
import app.common.core.util.PrefsUtil;

import g.a0;
import g.b0;
import g.e_2;
import g.f_2;
import g.t;
import g.v;
import g.x;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the token, device uuid and base URL in statics that every instance shares. init must run
 * before any method that uses BASE_HTTP_URL, because that field is null until then.
 */
public class ApiHttpClient {

    private static x CLIENT = null;
    public static String UUID = "";
    private static String TOKEN = "";
    private static volatile ApiHttpClient INSTANCE = null;//单例
    private static t BASE_HTTP_URL = null;
    /**
     * Set to 2 when isPhone is set and 4 otherwise. It stays -1 until init runs, and -1 would then
     * be sent as clientType.
     */
    private static int type = -1;

    public static void init() {
        // The uuid is generated once and persisted, so it stays the same across launches until
        // setUuid changes it.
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
        BASE_HTTP_URL = t.e(baseUrl);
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
        // Returns true only when the URL parsed. In that case it becomes the base for later
        // requests and is saved under tag_base_url, which init reads on the next launch.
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
        t urlTemp = t.e(url);
        if (urlTemp != null) {
            BASE_HTTP_URL = urlTemp;
            BaseApplication.set("tag_base_url", url);
            result = true;
        }
        return result;
    }

    private ApiHttpClient() {
        // CLIENT is created once, under a lock on x.class, and is shared by all instances.
        if (CLIENT == null) {
            synchronized (x.class) {
                if (CLIENT == null) {
                    CLIENT = new x();
                }
            }
        }
    }

    /**
     * Reads the stored token again on every call and copies it into TOKEN. Returns "" when no
     * token is stored.
     */
    public String getToken() {
        TOKEN = PrefsUtil.getString("tag_token", "");
        return PrefsUtil.getString("tag_token", "");
    }

    /**
     * 设置Token
     */
    public void setToken(String token) {
        // Updates both the field and the stored value so that getToken and the request methods
        // agree.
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
        // Logged in means a non-empty stored token, so setToken("") counts as logged out.
        return !TextUtils.isEmpty(getToken());
    }

    public void detail(String onlyId, f_2 callback) {
        t.a_2 base = BASE_HTTP_URL.i();
        base.c("/vapp/api/v1/transfer/detail");
        t url = base.a();
        // onlyId is sent as the raw body text.
        b0 formBody = b0.a(v.b("JSON"), onlyId);
        a0.a_2 request = new a0.a_2();
        request.a(url);
        // Request methods send TOKEN as it was last read by getToken or written by setToken; they
        // do not read preferences again.
        request.a("token", TOKEN);
        request.a("POST", formBody);
        request.a("clientType", String.valueOf(type));
        a0 req = request.a();
        e_2 httpCall = CLIENT.a(req);
        httpCall.a(callback);
    }

    /**
     * 微信请求授权后的回调,获取 access_token
     */
    public void getAccessToken(String code, f_2 callback) {
        // The WeChat and QQ calls below go to their own hosts rather than BASE_HTTP_URL, and they send
        // neither token nor clientType.
        String mUrl = AppConfig.WX_API_URL + "sns/oauth2/access_token?appid=" + AppConfig.WX_APP_ID + "&secret=" + AppConfig.WX_APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
        a0.a_2 request = new a0.a_2();
        request.b(mUrl);
        a0 req = request.a();
        e_2 httpCall = CLIENT.a(req);
        httpCall.a(callback);
    }

    public void getAccessToken(f_2 callback) {
        String mUrl = AppConfig.WX_API_URL + "cgi-bin/token?grant_type=client_credential&appid=" + AppConfig.WX_APP_ID + "&secret=" + AppConfig.WX_APP_SECRET;
        a0.a_2 request = new a0.a_2();
        request.b(mUrl);
        a0 req = request.a();
        e_2 httpCall = CLIENT.a(req);
        httpCall.a(callback);
    }

    public void getSdkTicket(String token, f_2 callback) {
        String mUrl = AppConfig.WX_API_URL + "cgi-bin/ticket/getticket?access_token=" + token + "&type=2";
        a0.a_2 request = new a0.a_2();
        request.b(mUrl);
        a0 req = request.a();
        e_2 httpCall = CLIENT.a(req);
        httpCall.a(callback);
    }

    /**
     * 刷新access token（如果需要）
     */
    public void refreshAccessToken(String refreshToken, f_2 callback) {
        String mUrl = AppConfig.WX_API_URL + "sns/oauth2/refresh_token?appid=" + AppConfig.WX_APP_ID +
                "&grant_type=refresh_token&refresh_token=" + refreshToken;
        a0.a_2 request = new a0.a_2();
        request.b(mUrl);
        a0 req = request.a();
        e_2 httpCall = CLIENT.a(req);
        httpCall.a(callback);
    }

    /**
     * 获取用户个人信息（UnionID机制）
     */
    public void getWxUserInfo(String token, String openId, f_2 callback) {
        String mUrl = AppConfig.WX_API_URL + "sns/userinfo?access_token=" + token + "&openid=" + openId;
        a0.a_2 request = new a0.a_2();
        request.b(mUrl);
        a0 req = request.a();
        e_2 httpCall = CLIENT.a(req);
        httpCall.a(callback);
    }

    public void getQQUnionId(String accessToken, f_2 callback) {
        String mUrl = AppConfig.QQ_API_URL + "oauth2.0/me?access_token=" + accessToken + "&unionid=1";
        a0.a_2 request = new a0.a_2();
        request.b(mUrl);
        a0 req = request.a();
        e_2 httpCall = CLIENT.a(req);
        httpCall.a(callback);
    }

    /**
     * 获取初始Url
     */
    public void getBaseUrl(f_2 callback) {
        v MEDIA_TYPE_TEXT = v.b("text/plain;charset=utf-8");
        b0 body = b0.a(MEDIA_TYPE_TEXT, "AndroidContent");
        // Plain string concatenation, so WEBSITE_URL must end with "/" for this path to join
        // correctly.
        String mUrl = AppConfig.WEBSITE_URL + "api/v2/mobile/user/apiServerUrl";
        a0.a_2 request = new a0.a_2();
        request.b(mUrl);
        request.a(body);
        a0 req = request.a();
        e_2 httpCall = CLIENT.a(req);
        httpCall.a(callback);
    }

    /**
     * 检查余额
     */
    public void checkBalance(String frameDeductUuid, f_2 callback) {
        t.a_2 base = BASE_HTTP_URL.i();
        base.c("/api/v2/mobile/user/checkMoneyOfCanCreateServerInstance");
        // frameDeductUuid is sent as a query parameter.
        base.b("frameDeductUuid", frameDeductUuid);
        t mUrl = base.a();
        a0.a_2 request = new a0.a_2();
        request.a(mUrl);
        request.a("token", TOKEN);
        request.a("clientType", String.valueOf(type));
        a0 req = request.a();
        e_2 httpCall = CLIENT.a(req);
        httpCall.a(callback);
    }

    /**
     * 查看用户正在运行的机器
     */
    public void checkRunning(String uuid, f_2 callback) {
        t.a_2 base = BASE_HTTP_URL.i();
        base.c("/api/v2/mobile/user/checkRunningCanCreateServerInstance");
        base.b("uuid", uuid);
        t mUrl = base.a();
        a0.a_2 request = new a0.a_2();
        request.a(mUrl);
        request.a("token", TOKEN);
        request.a("clientType", String.valueOf(type));
        a0 req = request.a();
        e_2 httpCall = CLIENT.a(req);
        httpCall.a(callback);
    }

    /**
     * 排队中状态
     */
    public void getQueueState(f_2 callback) {
        t.a_2 base = BASE_HTTP_URL.i();
        base.c("/api/v2/mobile/user/getQueue");
        t mUrl = base.a();
        a0.a_2 request = new a0.a_2();
        request.a(mUrl);
        request.a("token", TOKEN);
        request.a("clientType", String.valueOf(type));
        a0 req = request.a();
        e_2 httpCall = CLIENT.a(req);
        httpCall.a(callback);
    }

    /**
     * 取消排队
     */
    public void cancelQueue(String customerId, f_2 callback) {
        t.a_2 base = BASE_HTTP_URL.i();
        base.c("/api/v2/mobile/user/cancelQueue");
        t mUrl = base.a();
        JSONObject object = new JSONObject();
        // put throws only for a null key or a non-finite number, so it cannot throw for this
        // string key.
        try {
            object.put("customerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        b0 body = b0.a(v.b("JSON"), object.toString());
        a0.a_2 request = new a0.a_2();
        request.a(mUrl);
        request.a("POST", body);
        request.a("Content-type", "application/json;charset=UTF-8");
        request.a("token", TOKEN);
        request.a("clientType", String.valueOf(type));
        a0 req = request.a();
        e_2 httpCall = CLIENT.a(req);
        httpCall.a(callback);
    }

    /**
     * 申请实例
     */
    public void instance(f_2 callback) {
        int deviceType;
        // Works out 2 or 4 from preferences on each call instead of using type, so it follows
        // isPhone changes made after init.
        if (PrefsUtil.getBoolean("isPhone", false)) {
            deviceType = 2;
        } else {
            deviceType = 4;
        }
        t.a_2 base = BASE_HTTP_URL.i();
        base.c("/api/v2/mobile/user/instance");
        t mUrl = base.a();
        a0.a_2 request = new a0.a_2();
        request.a(mUrl);
        request.a("token", TOKEN);
        request.a("clientType", String.valueOf(deviceType));
        a0 req = request.a();
        e_2 httpCall = CLIENT.a(req);
        httpCall.a(callback);
    }
}
