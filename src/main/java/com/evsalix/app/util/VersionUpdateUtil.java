/*
 * Downloads an update APK with DownloadManager into the app's external downloads directory and
 * registers a receiver for the completion broadcast. When the download succeeds, and the APK's
 * package name and signatures match the running app, it opens the system installer. One shared
 * instance carries the receiver and the target file from gotoUpdate to the broadcast, so
 * gotoUpdate must run before the receiver can act, and unregisterReceiver releases it.
 */
package com.evsalix.app.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import androidx.core.content.FileProvider;

import com.evsalix.app.R;

import java.io.File;
import java.util.Arrays;

public class VersionUpdateUtil {
    /**
     * Created lazily by newInstance and kept for the process lifetime.
     */
    private static VersionUpdateUtil versionUpdateUtil;

    public static VersionUpdateUtil newInstance() {
        // Locking the class object means concurrent first calls still create only one instance.
        synchronized (VersionUpdateUtil.class) {
            if (versionUpdateUtil == null) {
                versionUpdateUtil = new VersionUpdateUtil();
            }
        }
        return versionUpdateUtil;
    }

    /**
     * Only the most recent receiver is kept. A second gotoUpdate replaces this reference, and
     * unregisterReceiver then reaches only the newest one.
     */
    private DownCompleteReceiver downCompleteReceiver;
    /**
     * Set by gotoUpdate and read by the receiver on API levels above M, so it must still point at
     * the enqueued file when the broadcast arrives.
     */
    private File downloadFile;

    private VersionUpdateUtil() {
    }

    public void gotoUpdate(Context context,String url){
        String title = context.getResources().getString(R.string.app_name);

        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive"); // 设置下载文件的类型，比如.apk 文件
        // Every download uses the same file name. Any earlier copy is deleted first so the new
        // download does not collide with it.
        downloadFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "anygame.apk");
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
        request.setDestinationUri(Uri.fromFile(downloadFile)); // 下载文件保存的地址
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);  //下载中和下载完成都显示通知栏
        request.setDescription(title + "升级中...");
        request.setVisibleInDownloadsUi(true);
        // Without a DownloadManager the method returns after the old file was deleted, with
        // nothing enqueued and no receiver registered.
        if (dm == null) {
            return;
        }
        // This id goes to the receiver so it can ignore completion broadcasts for other downloads.
        long enqueueId = dm.enqueue(request);
        downCompleteReceiver = new DownCompleteReceiver(enqueueId);
        // Registered on the given context, so unregisterReceiver must be called with the same
        // context.
        context.registerReceiver(downCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    public void unregisterReceiver(Context context) {
        if (downCompleteReceiver != null) {
            // The reference is kept after unregistering. Call this once per gotoUpdate, because
            // Context throws IllegalArgumentException for a receiver that is not registered.
            context.unregisterReceiver(downCompleteReceiver);
        }
    }


    /**
     * An inner, non-static class, so onReceive can read the outer instance's downloadFile.
     */
    public class DownCompleteReceiver extends BroadcastReceiver {

        long enqueueId;
        public DownCompleteReceiver(long enqueueId) {
            this.enqueueId = enqueueId;
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager dm = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            // Uses -1 when the extra is absent. Since enqueue ids are non-negative, such
            // broadcasts never match and are ignored.
            long downloadId = intent.getExtras().getLong(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (enqueueId != downloadId) {
                return;
            }

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(enqueueId);
            if (dm == null) {
                return;
            }
            Cursor c = dm.query(query);
            // An empty result means the download record is gone, so there is nothing to install.
            if (c != null && c.getCount() == 0) {
                c.close();
                return;
            }
            if (c != null && c.moveToFirst()) {
                // Only STATUS_SUCCESSFUL leads to an install. Any other status just closes the
                // cursor.
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

                if (DownloadManager.STATUS_SUCCESSFUL == status) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        if (!isSignedLikeThisApp(context, downloadFile.getAbsolutePath())) {
                            c.close();
                            return;
                        }
                        Uri uri = FileProvider.getUriForFile(context,"com.evsalix.app.fileprovider",downloadFile);
                        Intent intentToInstall = new Intent(Intent.ACTION_VIEW);
                        intentToInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentToInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intentToInstall.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intentToInstall.setDataAndType(uri,"application/vnd.android.package-archive");
                        context.startActivity(intentToInstall);
                    } else {
                        // The older path takes the file path from the download record instead of
                        // the downloadFile field, and skips the install if it is null.
                        String downloadFileUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                        if (downloadFileUri != null && isSignedLikeThisApp(context, downloadFileUri)) {
                            installAPP(Uri.parse("file://" +  downloadFileUri), context);
                        }
                    }
                }
                c.close();
            }
        }

        private boolean isSignedLikeThisApp(Context context, String apkPath) {
            try {
                PackageManager pm = context.getPackageManager();
                // Install proceeds only when the archive's package name equals this app's and
                // Arrays.equals finds the same signatures in the same order.
                PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
                PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                // An unparseable archive or missing signatures count as a mismatch, so nothing is
                // installed.
                if (archive == null || archive.signatures == null || installed.signatures == null) {
                    return false;
                }
                return context.getPackageName().equals(archive.packageName)
                        && Arrays.equals(archive.signatures, installed.signatures);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        private void installAPP(Uri packageUri, Context context) {
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(packageUri, "application/vnd.android.package-archive");
            // NEW_TASK is needed because the receiver's context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }
}
