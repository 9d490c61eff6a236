/*
 * Looks up the app's own ApplicationInfo with GET_META_DATA, because without that flag metaData is
 * not filled in, then reads the CHANNEL entry.
 */
package app.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChannelUtils {

    private static final String CHANNEL_KEY = "CHANNEL";

    /**
     * 渠道名：清单中application的meta-data "CHANNEL"，没有时为""。
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                // get returns Object, so a numeric channel stored as an Integer still comes back
                // as text via toString.
                Object channel = metaData.get(CHANNEL_KEY);
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
