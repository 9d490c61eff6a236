package com.evsalix.app.util;

import android.app.Activity;
import android.content.res.TypedArray;

public class DeviceUtils {

    /**
     * Whether the activity's theme is translucent, floating or swipe-to-dismiss; such activities
     * may not fix their orientation (Android 8.0 throws).
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        int[] attrs = {android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating,
                android.R.attr.windowSwipeToDismiss};
        TypedArray ta = activity.obtainStyledAttributes(attrs);
        try {
            return ta.getBoolean(0, false) || ta.getBoolean(1, false) || ta.getBoolean(2, false);
        } finally {
            ta.recycle();
        }
    }
}
