// Stand-in for Analysys's AnalysysAgent (the Analysys SDK is served on no Maven repository; its analytics service
// cannot be had here): it accepts the calls and sends nothing; in debug mode it logs the events.
package com.analysys;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class AnalysysAgent {
    private static final String TAG = "AnalysysAgent";
    private static int debugMode;

    private AnalysysAgent() {
    }

    public static void init(Context context, AnalysysConfig config) {
    }

    /** 0: off; 1 and 2: log the events. */
    public static void setDebugMode(Context context, int mode) {
        debugMode = mode;
    }

    public static void setUploadURL(Context context, String url) {
    }

    public static void setPushID(Context context, String provider, String pushId) {
    }

    public static void pageView(Context context, String pageName) {
        log("pageView", pageName, null);
    }

    public static void track(Context context, String eventName, Map<String, Object> eventInfo) {
        log("track", eventName, eventInfo);
    }

    public static void profileSet(Context context, String propertyName, Object propertyValue) {
        log("profileSet", propertyName, propertyValue);
    }

    public static void alias(Context context, String aliasId, String originalId) {
        log("alias", aliasId, originalId);
    }

    public static void reset(Context context) {
        log("reset", null, null);
    }

    private static void log(String call, String name, Object value) {
        if (debugMode != 0) {
            Log.d(TAG, call + " " + name + (value == null ? "" : " " + value));
        }
    }
}
