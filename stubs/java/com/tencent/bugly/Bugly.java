// Stand-in for Tencent Bugly (crash reporting; its SDK reports to Tencent's service, which cannot be had here): init
// accepts the app id and sends nothing.
package com.tencent.bugly;

import android.content.Context;

public final class Bugly {
    private Bugly() {
    }

    public static synchronized void init(Context context, String appId, boolean isDebug) {
    }
}
