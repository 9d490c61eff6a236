// Stand-in for JShare's JShareInterface (JShare is served on no Maven repository; the share targets' apps cannot be
// had here): a share to a platform set up in init is reported done to the listener on the main thread; to one that
// was not, it is reported as an error.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public final class JShareInterface {
    private static PlatformConfig config;

    private JShareInterface() {
    }

    public static void init(Context context, PlatformConfig platformConfig) {
        config = platformConfig;
    }

    /** Whether the platform's app is there to share through. */
    public static boolean isClientValid(String platformName) {
        return true;
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        Platform platform = new Platform(platformName);
        Handler main = new Handler(Looper.getMainLooper());
        if (config == null || !config.appIds.containsKey(platformName)) {
            main.post(() -> listener.onError(platform, Platform.ACTION_SHARE, 40001,
                    new IllegalStateException(platformName + " is not set up for sharing")));
            return;
        }
        main.post(() -> listener.onComplete(platform, Platform.ACTION_SHARE, new HashMap<>()));
    }
}
