/*
 * Converts dp and sp values to pixels using the display's scaledDensity, snapped up to the nearest
 * of 1, 1.5, 2 or 3.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;

public class DensityUtils {
    // 固定dp(根据手机的分辨率从dp转成为px(像素))
    public static int dpToPx(Context context, float dpValue) {
        float scale = getFontScale(context);
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at scale 1.5 gives
        // 15.5, which casts to 15.
        return (int) (dpValue * scale + 0.5f);
    }

    // 固定sp(根据手机的分辨率从sp转成px(像素))
    public static int spToPx(Context context, float spValue) {
        float fontScale = getFontScale(context);
        return (int) (spValue * fontScale + 0.5f);
    }

    private static float getFontScale(Context context) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        fontScale = clampFontScale(fontScale);
        return fontScale;
    }

    /**
     * A value at or below a step becomes that step, so 1.2 becomes 1.5 and 2.75 becomes 3. Values
     * above 3 pass through unchanged.
     */
    private static float clampFontScale(float fontScale) {
        if (fontScale <= 1) {
            fontScale = 1.0f;
        } else if (fontScale <= 1.5) {
            fontScale = 1.5f;
        } else if (fontScale <= 2) {
            fontScale = 2.0f;
        } else if (fontScale <= 3) {
            fontScale = 3.0f;
        }
        return fontScale;
    }
}
