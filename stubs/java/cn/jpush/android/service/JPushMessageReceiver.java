// Stand-in for JPush's JPushMessageReceiver (JPush's Android SDK is served on no Maven repository): the app's receiver
// of push events; a notification the user opened arrives as onNotifyMessageOpened.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            onNotifyMessageOpened(context,
                    (NotificationMessage) intent.getSerializableExtra(JPushInterface.EXTRA_NOTIFICATION_MESSAGE));
        }
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
