package app.common;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.evsalix.app.widget.SimplexToast;

/**
 * 统一的Toast入口，显示交给SimplexToast（复用同一个Toast，新消息替换旧消息）。
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        SimplexToast.show(context, msg);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    /**
     * @param center true shows the message in the middle of the screen instead of at the bottom
     */
    public static void showToast(Context context, String msg, boolean center) {
        SimplexToast.show(context, msg, center ? Gravity.CENTER : Gravity.BOTTOM);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg);
    }

    public static void showTip(Context context, String msg) {
        show(context, msg);
    }

    public static void showToastShortByString(Context context, String msg) {
        SimplexToast.show(context, msg, Gravity.BOTTOM, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        SimplexToast.show(context, msg, Gravity.BOTTOM, Toast.LENGTH_LONG);
    }

    /**
     * Shows on the activity's UI thread, and not at all once the activity is finishing.
     */
    public static void showInActivity(final Activity activity, final String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> show(activity, msg));
    }
}
