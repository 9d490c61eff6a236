/*
 * Posts app-update notifications on one low-importance channel: a download progress bar and a
 * download-complete notice. Both use notification id 0, so the completion notice replaces the
 * progress one. Tapping the completion notice broadcasts the APK file to
 * InstallApkBroadcastReceiver, and showInstallNotification also starts installation at once
 * through AppUtils. The constructor creates the channel on API 26 and up before any notification
 * is posted.
 */
package com.evsalix.app.widget;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.evsalix.app.R;
import com.evsalix.app.util.InstallApkBroadcastReceiver;
import com.evsalix.app.util.AppUtils;

import java.io.File;

public class UpdateNotifier extends ContextWrapper {
    private NotificationManager notificationManager;
    /**
     * Used both to create the channel and for every notification built here, so the two must
     * match.
     */
    private static String channelId = "anygame_app_update";

    public UpdateNotifier(Context base) {
        super(base);
        // Notification channels exist only from API 26; creating one with an existing id does not
        // add a duplicate.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel mChannel = new NotificationChannel(channelId, "应用更新", NotificationManager.IMPORTANCE_LOW);
            mChannel.setDescription("应用有新版本");
            mChannel.enableLights(true);
            getNotificationManager().createNotificationChannel(mChannel);
        }
    }

    /**
     * Expects 0 to 100, since the bar's maximum is 100: progress 40 draws the bar 40% full.
     */
    public void showProgress(int progress) {
        String text = getString(R.string.notify_update_progress, progress);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = buildNotification(text)
                .setProgress(100, progress, false)
                .setContentIntent(pendingIntent);
        // Id 0 makes each call replace the previous progress notification instead of adding
        // another.
        getNotificationManager().notify(0, builder.build());
    }

    public void showInstallNotification(File apkFile) {
        String text = "下载完成，点击安装";
        Intent intent = new Intent(this, InstallApkBroadcastReceiver.class);
        // A File can travel as an extra because it is Serializable.
        intent.putExtra("apkFile",apkFile);
        // A broadcast PendingIntent, so tapping delivers the file to InstallApkBroadcastReceiver
        // rather than opening an activity.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = buildNotification(text)
                .setContentIntent(pendingIntent);
        getNotificationManager().notify(0, builder.build());
        // Installation starts here directly as well, without waiting for a tap.
        AppUtils.installApk(this,apkFile);
    }

    private NotificationCompat.Builder buildNotification(String text) {
        // Auto-cancel removes the notification when tapped; both notifications share this title,
        // icons and low priority.
        return new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setContentTitle("应用更新")
                .setContentText(text)
                .setSmallIcon(getSmallIconId())
                .setLargeIcon(getLargeIcon())
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_LOW);
    }

    private int getSmallIconId() {
        // getIdentifier returns 0 when no drawable has that name, and the app's own icon is used
        // instead.
        int icon = getResources().getIdentifier("mipush_small_notification", "drawable", getPackageName());
        if (icon == 0) {
            final ApplicationInfo applicationInfo = getApplicationInfo();
            icon = applicationInfo.icon;
        }
        return icon;
    }

    private Bitmap getLargeIcon() {
        int largeIcon = getResources().getIdentifier("mipush_notification", "drawable", getPackageName());
        // With no such drawable the large icon is null, and the notification is built without one.
        if (largeIcon != 0)
            return BitmapFactory.decodeResource(getResources(), largeIcon);
        return null;
    }

    private NotificationManager getNotificationManager() {
        // Created lazily and cached; the constructor is the first caller on API 26 and up.
        if (notificationManager == null)
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        return notificationManager;
    }

}
