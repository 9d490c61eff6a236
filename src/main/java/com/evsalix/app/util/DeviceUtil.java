package com.evsalix.app.util;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.common.BitmapUtil;

public class DeviceUtil {

    /**
     * The device's Android ID (per app signing key and user).
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceNum(Context context) {
        return getDeviceId(context);
    }

    /**
     * A UUID derived from the Android ID, so it stays the same across launches.
     */
    public static String getDeviceUuid(Context context) {
        return UUID.nameUUIDFromBytes(getDeviceId(context).getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static int getScreenWidth(Context context) {
        return BitmapUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return BitmapUtil.getScreenHeight(context);
    }
}
