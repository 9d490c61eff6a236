/*
 * Application subclass that stores itself as a static singleton and sets up SpUtil on creation,
 * but starts Bugly, JPush, JShare, Analysys and the SDK launcher only once the privacy window is
 * recorded as shown; otherwise initSDK must be called later to run the same setup. That setup also
 * fills static fields with the push registration ID and the chosen codec and decoder mode.
 * attachBaseContext installs a default uncaught exception handler that drops finalizer watchdog
 * timeouts and forwards everything else.
 */
package com.evsalix.app;

import android.content.Context;
import android.util.Log;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;
import cn.jpush.android.api.JPushInterface;

import com.analysys.AnalysysAgent;
import com.analysys.AnalysysConfig;
import com.analysys.EncryptEnum;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.base.BaseApplication;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.util.CodecUtils;
import com.tencent.bugly.Bugly;

import app.api.ApiClient2;
import app.common.AppConfig;
import app.common.BuglyInitializer;
import app.common.ChannelUtils;
import lib.app.core.common.SettingPrefs;
import app.common.SpUtil;
import lib.sdk.android.base.launcher.SdkLauncher;

import java.util.concurrent.TimeoutException;

public class GWEApplication extends BaseApplication {

    /**
     * Assigned in onCreate; getApplication returns null and initSDK cannot run before that.
     */
    private static GWEApplication mApplication = null;
    public static String jPushId;
    /**
     * 1 when H.265 decoding is supported, 0 otherwise, unless a stored stream type other than -1
     * replaces it in init.
     */
    public static int codec;
    public static boolean isFloatShow;
    public static boolean isRestartTimer;
    public static boolean isCloseWelfare;
    public static boolean isShowNews = true;
    public static boolean isRecall = true;
    public static boolean isSoftDecoder;
    
    /**
     * 是否为debug模式
     */
    private static boolean isDebug = false;

    public static GWEApplication getApplication() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        // SpUtil is set up before the privacy check, so it is ready whether or not the SDK setup
        // runs now.
        SpUtil.init(this);

        boolean isPrivacyShow = AppPrefs.isPrivacyWindowShown();
        if (isPrivacyShow) {
            init();
        }
    }

    /**
     * Runs the same setup that onCreate skips when the privacy window has not been shown; it
     * relies on onCreate having already stored the instance.
     */
    public static void initSDK() {
        getApplication().init();
    }

    private void init() {
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        BuglyInitializer.initBugly(this, "YOUR_BUGLY_APP_ID", false);
        ApiHttpClient.init();
        ApiClient2.restoreState();
        // 配置JPush
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // 所有平台分享SDK的配置
        PlatformConfig config =
                new PlatformConfig()
                        .setWechat(AppConfig.WX_APP_ID, AppConfig.WX_APP_SECRET)
                        .setQQ(AppConfig.TENCENT_APP_ID, AppConfig.TENCENT_APP_KEY)
                        .setSinaWeibo(AppConfig.PUSH_APP_ID, AppConfig.PUSH_APP_KEY, "");
        // 分享SDK初始化
        JShareInterface.init(this, config);

        // Read after JPushInterface.init and later passed to analytics through setPushID.
        jPushId = JPushInterface.getRegistrationID(getApplicationContext());
        Log.i("TAG", "RegistrationID:" + jPushId);
        // Example: H.265 supported gives codec 1; a stored stream type of 0 then replaces it with
        // 0, while -1 keeps the detected value.
        if (CodecUtils.supportsH265()) {
            codec = 1;
        } else {
            codec = 0;
        }

        if (SettingPrefs.getStreamType() != -1) {
            codec = SettingPrefs.getStreamType();
        }
        isSoftDecoder = SettingPrefs.isDecoderType();

        if (AppConfig.WEBSITE_URL.contains("www")) {
            AnalysysAgent.setDebugMode(this, 0);
        } else {
            AnalysysAgent.setDebugMode(this, 1);
        }
        AnalysysConfig config1 = new AnalysysConfig();
        config1.setAppKey(AppConfig.ANALYTICS_APP_KEY);
        config1.setAutoProfile(true);
        config1.setChannel(ChannelUtils.getChannel(this));
        config1.setEncryptType(EncryptEnum.AES_CBC);

        AnalysysAgent.init(this, config1);
        // The upload URL and push ID are set only after AnalysysAgent.init has received the
        // config.
        AnalysysAgent.setUploadURL(this, AppConfig.ANALYTICS_URL);
        AnalysysAgent.setPushID(this, "$JPUSH", jPushId);

        // Debug logging and debug mode are enabled only when isDebug is true, and before
        // SdkLauncher.init.
        if(isDebug){
            SdkLauncher.enableDebugLog();
            SdkLauncher.enableDebugMode();
        }
        SdkLauncher.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The previous handler is captured before being replaced, so the new handler can pass
        // errors on to it.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Swallow the finalizer watchdog timeout, pass everything else on to the default handler
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Dropped only when the thread is named FinalizerWatchdogDaemon and the error is a
                // TimeoutException; a TimeoutException on any other thread still reaches the
                // previous handler.
                if (!t.getName().equals("FinalizerWatchdogDaemon")
                        || !(e instanceof TimeoutException)) {
                    defaultUncaughtExceptionHandler.uncaughtException(t, e);
                }
            }
        });
    }

}
