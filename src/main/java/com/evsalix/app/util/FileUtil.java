/*
 * Resolves an app-specific download directory and creates it when absent, so callers get a usable
 * File even without external storage.
 */
package com.evsalix.app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {

    /**
     * 下载目录：应用的外部下载目录，不可用时为内部files/download。
     */
    public static File getDownloadDir(Context context) {
        // getExternalFilesDir returns null when shared storage is not available, which is when the
        // internal files directory is used.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
