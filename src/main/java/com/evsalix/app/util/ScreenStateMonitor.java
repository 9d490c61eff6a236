/*
 * Forwards the system screen-on, screen-off and user-present broadcasts to one listener.
 * startMonitoring registers a single receiver on the activity's context and, when called again,
 * only swaps the listener. stopMonitoring unregisters that receiver and clears the listener, so
 * calls should come in start/stop pairs within the activity's lifetime.
 */
package com.evsalix.app.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听屏幕点亮、熄灭和解锁。
 */
public class ScreenStateMonitor {

    public interface ScreenListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    /**
     * The activity itself, so the receiver is registered for as long as that activity holds it.
     */
    private final Context context;
    private ScreenListener listener;
    private BroadcastReceiver receiver;

    public ScreenStateMonitor(Activity activity) {
        this.context = activity;
    }

    public void startMonitoring(ScreenListener listener) {
        this.listener = listener;
        // A repeat call only replaces the listener; a second receiver would deliver each broadcast
        // twice.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The field is read at delivery time, so a listener swapped in later is used, and
                // one cleared by stopMonitoring is skipped.
                ScreenListener l = ScreenStateMonitor.this.listener;
                if (l == null || intent.getAction() == null) {
                    return;
                }
                switch (intent.getAction()) {
                    case Intent.ACTION_SCREEN_ON:
                        l.onScreenOn();
                        break;
                    case Intent.ACTION_SCREEN_OFF:
                        l.onScreenOff();
                        break;
                    case Intent.ACTION_USER_PRESENT:
                        l.onUserPresent();
                        break;
                    default:
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    public void stopMonitoring() {
        if (receiver != null) {
            // The null check avoids unregistering twice, which throws; clearing receiver lets a
            // later startMonitoring register again.
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        listener = null;
    }
}
