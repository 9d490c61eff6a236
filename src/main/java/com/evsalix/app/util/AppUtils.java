/*
 * Static Android helpers. They check overlay permission, whether the app has a task, and whether
 * its process is in the foreground; they also hand an APK to the installer and open a URL in
 * another app. Each method queries the framework on every call and keeps no state. Failures from
 * startActivity or FileProvider are not caught, so they reach the caller.
 */
package com.evsalix.app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import app.common.AppConfig;

import java.io.File;
import java.util.List;

public class AppUtils {

    /**
     * 悬浮窗权限
     */
    public static boolean canShowFloat(Activity activity) {
        // Settings.canDrawOverlays requires API level 23 or higher.
        return Settings.canDrawOverlays(activity);
    }

    /**
     * Whether the app still has a task (an activity stack), e.g. when a notification is tapped.
     */
    public static boolean isAppRunning(Context context) {
        // getSystemService can return null, which is treated as not running.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        // getAppTasks lists only this app's own tasks, so an empty list means no task exists.
        return tasks != null && !tasks.isEmpty();
    }

    /**
     * Whether this app's process is the one in the foreground.
     */
    public static boolean isForeground(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // getRunningAppProcesses may return null, which is treated as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process whose name equals the package name, the default main process, is
            // checked; the first match decides the result.
            if (process.processName.equals(activity.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts, so a visible but not foreground process
                // returns false.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 安装APK，文件经由FileProvider（authority 同VersionUpdateUtil）交给安装器。
     */
    public static void installApk(Context context, File apkFile) {
        // The authority must equal a FileProvider authority declared in the manifest;
        // getUriForFile throws IllegalArgumentException if the file lies outside that provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(context, AppConfig.PACKAGE_NAME + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * 打开下载地址（浏览器）
     */
    public static void openInstallationUrl(Activity activity, String url) {
        // Delegates to openUrl; passing an Activity means NEW_TASK is not added.
        openUrl(activity, url);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context without NEW_TASK throws, so the flag is
        // added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If no app handles the Uri, ActivityNotFoundException propagates to the caller.
        context.startActivity(intent);
    }
}
