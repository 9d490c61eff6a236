package app.common;

/**
 * Server addresses and third-party keys. The addresses are settings (system properties) that
 * default to a server on this machine; WEBSITE_URL and SERVER_URL must end with "/" because paths
 * are appended to them by plain concatenation. The "YOUR_..." values are placeholders for the
 * keys issued by each service.
 */
public class AppConfig {

    /**
     * 0 opens the normal home screen after the splash, 1 the direct-connect screen.
     */
    public static final int ENV_FLAG = 0;

    public static final String PACKAGE_NAME = "com.evsalix.app";
    public static final String PLATFORM_NAME = "evsalix";

    // 平台接口地址
    public static final String WEBSITE_URL = System.getProperty("evsalix.website", "http://127.0.0.1:8080/");
    // 统计服务地址
    public static final String SERVER_URL = System.getProperty("evsalix.server", "http://127.0.0.1:8080/");
    public static final String ANALYTICS_URL = System.getProperty("evsalix.analytics", "http://127.0.0.1:8080/");
    public static final String WEIXIN_ARTICLE_URL = System.getProperty("evsalix.weixinArticle", WEBSITE_URL + "weixinArticle.html");
    // 新人礼包页面，拼在WEBSITE_URL之后
    public static final String GIFT_PAGE_FILE = "gift.html";

    public static final String PHONE_REGEX = "^1[3-9]\\d{9}$";
    // 6-12位字母+数字
    public static final String PASSWORD_LENGTH_REGEX = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$";
    // 6-12位字母或数字
    public static final String PASSWORD_REGEX = "^[0-9A-Za-z]{6,12}$";

    /**
     * X.509 (Base64) RSA public key for the payloads sent to the server encrypted.
     */
    public static final String RSA_PUBLIC_KEY = System.getProperty("evsalix.rsaPublicKey",
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwAWM/IRkj+f3xwDwu5KsPe+kn58foCyEynK8T+zAV2eZ9oBjVwF6hZB20mT6ZgGyhxPBsY2ijZWVrrcl+G4jijgzMuPUl0N7fmzW5B1CUG37Z1Ng5j5UrRP8XZ9wxWS75+/9ZNxx96Muh+q2FHDbo4Mh+tVJwlxzyICZAt2mmAwIDAQAB");

    // 微信开放平台接口地址
    public static final String WX_API_URL = System.getProperty("evsalix.weixin", "https://api.weixin.qq.com/");
    // QQ互联接口地址
    public static final String QQ_API_URL = System.getProperty("evsalix.qq", "https://graph.qq.com/");
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String TENCENT_APP_ID = "YOUR_QQ_APP_ID";
    public static final String TENCENT_APP_KEY = "YOUR_QQ_APP_KEY";
    // 验证码appId
    public static final String QQ_APP_ID = "YOUR_CAPTCHA_APP_ID";
    public static final String PUSH_APP_ID = "YOUR_PUSH_APP_ID";
    public static final String PUSH_APP_KEY = "YOUR_PUSH_APP_KEY";
    public static final String ANALYTICS_APP_KEY = "YOUR_ANALYTICS_APP_KEY";

    // QQ群/客服的key
    public static final String CONFIG_TOKEN_A = "YOUR_QQ_GROUP_KEY_A";
    public static final String CONFIG_TOKEN_B = "YOUR_QQ_GROUP_KEY_B";
    public static final String CONFIG_TOKEN_C = "YOUR_QQ_GROUP_KEY_C";
    public static final String CONFIG_TOKEN_D = "YOUR_QQ_GROUP_KEY_D";
    public static final String CONFIG_TOKEN_E = "YOUR_QQ_GROUP_KEY_E";
    public static final String SIGNING_KEY = "YOUR_QQ_SERVICE_KEY";

    // 腾讯云对象存储
    public static final String COS_APP_ID = "YOUR_COS_APP_ID";
    public static final String COS_REGION = "YOUR_COS_REGION";
    public static final String COS_SECRET_ID = "YOUR_COS_SECRET_ID";
    public static final String COS_SECRET_KEY = "YOUR_COS_SECRET_KEY";
    public static final long TOKEN_EXPIRE_SECONDS = 600L;
}
