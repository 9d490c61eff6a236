/*
 * Brand checks: MIUI detection is delegated to RomUtils, and Samsung is detected from Build
 * fields.
 */
package com.evsalix.app.util;

import android.os.Build;

/**
 * 手机品牌判断。
 */
public class CheckBrandUtil {

    public static boolean isMIUI() {
        return RomUtils.isMiui();
    }

    public static boolean isSamSung() {
        // Matches case-insensitively on either the manufacturer or the brand, so one matching
        // field is enough.
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER) || "samsung".equalsIgnoreCase(Build.BRAND);
    }
}
