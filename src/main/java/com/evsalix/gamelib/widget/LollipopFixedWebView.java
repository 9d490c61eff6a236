/*
 * A WebView whose every constructor passes its context through fixContext first. On API levels 21
 * and 22 that context is swapped for a configuration context built from a new, empty
 * Configuration. On every other level the caller's context is used unchanged.
 */
package com.evsalix.gamelib.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView 兼容性修复
 */
public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {
        super(fixContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(fixContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(fixContext(context), attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(fixContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(fixContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * Static so it can run inside the super(...) call before the instance exists; the bounds, 21
     * inclusive and 23 exclusive, cover API 21 and 22 only.
     */
    public static Context fixContext(Context context) {
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

}
