/*
 * Reads pixel sizes from the context's resources: width and height from the current display
 * metrics, and the status bar from the platform's status_bar_height dimension.
 */
package app.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels.
 */
public class BitmapUtil {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 for an unknown dimension, which yields 0 here.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
