// Stand-in for JPush's NotificationMessage: a notification pushed to the app.
package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Carries only these four fields of JPush's NotificationMessage, which has more.
 */
public class NotificationMessage implements Serializable {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationTitle='" + notificationTitle
                + "', notificationContent='" + notificationContent + "', notificationExtras='" + notificationExtras + "'}";
    }
}
