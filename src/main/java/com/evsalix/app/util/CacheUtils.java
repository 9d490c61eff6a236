/*
 * Measures and clears cache directories. getCacheSize walks a directory tree recursively, sums the
 * file lengths and formats the total with two decimals in KB, MB or GB. clearAllCache empties the
 * internal cache directory, and also the external one when storage is mounted, keeping the top
 * directories themselves.
 */
package com.evsalix.app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小与清除（内部和外部缓存目录）。
 */
public class CacheUtils {

    /**
     * Declares Exception, so callers must handle it even though the shown traversal throws nothing
     * checked.
     */
    public static String getCacheSize(File file) throws Exception {
        return formatSize(getFolderSize(file));
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        // The external cache is touched only when storage is mounted; getExternalCacheDir may
        // still be null, which deleteDir ignores.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        // listFiles returns null for a non-directory or on an I/O error; a plain file then counts
        // its own length, and anything else counts 0.
        File[] files = file.listFiles();
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File child : files) {
            // Subdirectories recurse, so the total includes nested files at any depth.
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /**
     * Deletes the directory's contents, keeping the directory itself.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first, because File.delete fails on a non-empty directory.
                deleteDir(child);
            }
            // The delete result is ignored, so undeletable entries remain without any error being
            // reported.
            child.delete();
        }
    }

    /**
     * 例如 0K、12.50KB、3.20MB。
     */
    private static String formatSize(double size) {
        double kb = size / 1024;
        // Below 1024 bytes the result is "0K", with no decimals and a different unit text from the
        // others.
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Converting through Double.toString avoids the long binary expansion new
            // BigDecimal(double) would give. For example, 13107 bytes gives kb 12.7998..., which
            // rounds half-up to "12.80KB".
            return new BigDecimal(Double.toString(kb)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(Double.toString(mb)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gb)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
    }
}
