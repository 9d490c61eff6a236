/*
 * Builds the memory and storage strings for the client statistics. getMemInfo takes the MemTotal
 * line of /proc/meminfo, and getStorageInfo asks StatFs about the data directory. Both pass a byte
 * count to formatSize, which scales by 1024 and picks KB, MB or GB with one decimal.
 */
package app.common;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

/**
 * Device memory and storage, as reported in the client statistics.
 */
public class StorageUtils {

    /**
     * Total RAM from /proc/meminfo, e.g. "3.7GB"; "" when it cannot be read.
     */
    public static String getMemInfo() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // Removes every non-digit, so "MemTotal: 3880000 kB" becomes "3880000", which
                    // the next line turns into bytes.
                    String kb = line.replaceAll("\\D+", "");
                    return formatSize(Long.parseLong(kb) * 1024L);
                }
            }
        } catch (IOException | NumberFormatException e) {
            // A read or parse failure falls through to the empty result.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Available and total internal storage, e.g. "12.5GB/64.0GB".
     */
    public static String getStorageInfo() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long total = stat.getBlockCountLong() * stat.getBlockSizeLong();
        long available = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        return formatSize(available) + "/" + formatSize(total);
    }

    static String formatSize(long bytes) {
        // Example: 3880000 KB gives mb 3789.06, which is at least 1024, so the result is 3.70 GB,
        // printed as "3.7GB".
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            // Locale.US keeps the decimal point a '.' whatever the device language.
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024.0);
    }
}
