/*
 * Thin wrapper over ARouter, which needs openLog and openDebug called before init. init casts the
 * application context to Application, so it throws if that context is of another type.
 */
package lib.sdk.android.base.launcher;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Starts the page router.
 */
public class SdkLauncher {

    public static void enableDebugLog() {
        ARouter.openLog();
    }

    public static void enableDebugMode() {
        ARouter.openDebug();
    }

    public static void init(Context context) {
        ARouter.init((Application) context.getApplicationContext());
    }
}
