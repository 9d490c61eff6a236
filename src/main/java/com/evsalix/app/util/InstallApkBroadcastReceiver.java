/*
 * Installs the APK file passed in the apkFile extra through AppUtils.installApk, and ignores
 * broadcasts that carry no such file.
 */
package com.evsalix.app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * 安装apk广播接收者
 */
public class InstallApkBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        File apkFile = (File) intent.getSerializableExtra("apkFile");
        if (apkFile != null) {
            AppUtils.installApk(context, apkFile);
        }
    }
}
