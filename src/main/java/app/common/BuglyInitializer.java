/*
 * Starts Bugly with the application context taken from whatever context is passed.
 */
package app.common;

import android.content.Context;

import com.tencent.bugly.Bugly;

public class BuglyInitializer {

    public static void initBugly(Context context, String appId, boolean debug) {
        Bugly.init(context.getApplicationContext(), appId, debug);
    }
}
