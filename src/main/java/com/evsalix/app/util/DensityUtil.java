/*
 * Converts dp to px by delegating to DensityUtils. dp2px and dip2px are aliases of dpToPx, so all
 * three return the same value.
 */
package com.evsalix.app.util;

import android.content.Context;

import com.evsalix.gamelib.widget.DensityUtils;

/**
 * dp与px转换，同 com.evsalix.gamelib.widget.DensityUtils。
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dpValue) {
        return DensityUtils.dpToPx(context, dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }
}
