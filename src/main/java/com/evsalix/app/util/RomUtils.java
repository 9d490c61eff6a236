/*
 * Detects two vendor ROMs, each check true when either a vendor system property is non-empty or a
 * build field matches. Properties are read through reflection, and any failure counts as the
 * property being absent.
 */
package com.evsalix.app.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * ROM detection from the system properties each vendor sets.
 */
public class RomUtils {

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))
                || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFlyme() {
        String display = Build.DISPLAY;
        return (display != null && display.toLowerCase().contains("flyme"))
                || !TextUtils.isEmpty(getSystemProperty("ro.build.flyme.version"));
    }

    /**
     * Calls the hidden SystemProperties.get(String) by reflection; a missing class or method or a
     * refused call gives null, which the callers' TextUtils.isEmpty treats as not set.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
