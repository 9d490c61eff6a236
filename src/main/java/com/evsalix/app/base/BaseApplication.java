package com.evsalix.app.base;

import android.app.Application;
import android.content.Context;

import app.common.SpUtil;

/**
 * Opens the shared preference store as soon as the process starts, and keeps the application
 * context for code that has none of its own.
 */
public class BaseApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = base;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        SpUtil.init(this);
    }

    public static String get(String key, String defValue) {
        return SpUtil.getString(key, defValue);
    }

    public static void set(String key, String value) {
        SpUtil.putString(key, value);
    }
}
