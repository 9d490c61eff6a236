// Stand-in for JPush's JPushInterface (JPush's Android SDK is served on no Maven repository; JPush's service cannot be
// had here). init gives this install a registration id, kept across starts; setAlias records the alias the server
// pushes to; deliver(...) is how a push sent to this app arrives: the user opening it reaches every JPushMessageReceiver
// the app declares, on the main thread, as onNotifyMessageOpened.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.service.JPushMessageReceiver;

import java.security.SecureRandom;

public final class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_MESSAGE = "cn.jpush.android.NOTIFICATION_MESSAGE";
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";

    private static boolean debugMode;
    private static String registrationId = "";
    private static String alias = "";

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", "");
        if (id.isEmpty()) {
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 19; i++) {
                sb.append(Character.forDigit(random.nextInt(16), 16));
            }
            id = sb.toString();
            prefs.edit().putString("registration_id", id).apply();
        }
        registrationId = id;
        if (debugMode) {
            Log.d(TAG, "registered: " + registrationId);
        }
    }

    /** "" until init has run. */
    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }

    /** An empty alias removes it. */
    public static synchronized void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias == null ? "" : newAlias;
        if (callback != null) {
            String result = alias;
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, result, null));
        }
    }

    public static synchronized String getAlias() {
        return alias;
    }

    /** A notification pushed to this app, opened by the user. */
    public static void deliver(Context context, NotificationMessage message) {
        Context app = context.getApplicationContext();
        PackageInfo info;
        try {
            info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (info.receivers == null) {
            return;
        }
        Intent intent = new Intent(ACTION_NOTIFICATION_OPENED);
        intent.setPackage(app.getPackageName());
        intent.putExtra(EXTRA_NOTIFICATION_MESSAGE, message);
        Handler main = new Handler(Looper.getMainLooper());
        for (ActivityInfo receiver : info.receivers) {
            Class<?> type;
            try {
                type = Class.forName(receiver.name, false, app.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (!JPushMessageReceiver.class.isAssignableFrom(type)) {
                continue;
            }
            main.post(() -> {
                try {
                    // as Android does for a declared receiver: a new instance for each broadcast
                    JPushMessageReceiver instance = (JPushMessageReceiver) type.getDeclaredConstructor().newInstance();
                    instance.onReceive(app, new Intent(intent).setClassName(app, receiver.name));
                } catch (ReflectiveOperationException e) {
                    Log.e(TAG, "cannot deliver to " + receiver.name, e);
                }
            });
        }
    }
}
