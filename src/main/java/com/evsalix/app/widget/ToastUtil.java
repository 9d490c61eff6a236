/*
 * Keeps one static Toast and reuses it, so each new message replaces the one on screen instead of
 * queuing behind it.
 */
package com.evsalix.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 重用的Toast
 */
public class ToastUtil {

    private static Toast toast = null;
    /**
     * Captured from the first Toast's default, then reapplied on every call so custom gravity
     * keeps the standard vertical gap.
     */
    private static int yOffset;

    public static Toast getToast(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context should not be null!!!");
        }

        if (toast == null) {
            toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
            yOffset = toast.getYOffset();
        }
        // Resets duration, gravity and margin on each call, undoing any values left by an earlier
        // showToast.
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, yOffset);
        toast.setMargin(0, 0);

        return toast;
    }

    /**
     * 默认显示工具
     *
     * @param content  内容
     * @param gravity  位置
     * @param duration 显示时长
     */
    public static void showToast(Context context, String content, int gravity, int duration) {
        System.currentTimeMillis();
        if (toast == null) {
            // Creates the cached Toast from the application context, so the static field does not
            // keep an Activity alive.
            toast = getToast(context.getApplicationContext());
        }
        toast.setText(content);
        toast.setDuration(duration);
        toast.setGravity(gravity, 0, yOffset);
        toast.show();
    }
}
