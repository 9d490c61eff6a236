/*
 * Checks connectivity through the active network reported by ConnectivityManager, and tears down
 * HTTP downloads; isConnected is the same check under another name.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class NetworkUtil {

    /**
     * 当前是否有已连接的网络。
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        // The service comes from the application context, whatever context was passed.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // Null when there is no active network, which reads as unavailable; this API is
        // deprecated, hence the suppression.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * Closes a download's stream and connection; either may be null, as when opening failed.
     */
    public static void closeQuietly(InputStream inputStream, HttpURLConnection connection) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                // A failing close is printed and does not stop the disconnect below.
                e.printStackTrace();
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }
}
