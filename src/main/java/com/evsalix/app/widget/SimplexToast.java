package com.evsalix.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

@SuppressWarnings("ALL")
public class SimplexToast {

    /**
     * A single Toast is reused, so new text replaces the one on screen instead of queueing behind
     * it.
     */
    private static Toast mToast;
    /**
     * The default offset is taken from the first Toast and applied again on every gravity change.
     */
    private static int yOffset;
    private static long nextTimeMillis;

    private SimplexToast(Context context) {
        // Static utility, not instantiated
    }

    /**
     * Only the first call creates the Toast and uses the context. Later calls just reset duration,
     * gravity and margin.
     */
    public static Toast init(Context context) {

        if (context == null) {
            throw new IllegalArgumentException("Context should not be null!!!");
        }

        if (mToast == null) {
            // The Toast is created with empty text. show() supplies it.
            mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            yOffset = mToast.getYOffset();
        }
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.BOTTOM, 0, yOffset);
        mToast.setMargin(0, 0);

        return mToast;
    }

    /**
     * Use this function to ensure that the latest Toast is displayed on the screen.
     *
     * @param text The toast content to show
     */
    public static void show(String text) {
        // Passes a null context, so a Toast must already exist from init() or an earlier show with
        // a context.
        show(text, Toast.LENGTH_SHORT);
    }

    /**
     * Use this function to ensure that the latest Toast is displayed on the screen.
     *
     * @param text     The toast content to show
     * @param duration The display time length of this toast
     */
    public static void show(String text, int duration) {
        show(null, text, Gravity.BOTTOM, duration);
    }

    /**
     * Use this function to ensure that the latest Toast is displayed on the screen.
     *
     * @param context Context
     * @param resId   Resource id of the toast content
     */
    public static void show(Context context, int resId) {
        // resId must be a string resource.
        show(context, context.getResources().getString(resId));
    }

    /**
     * Use this function to ensure that the latest Toast is displayed on the screen.
     *
     * @param context Context
     * @param text    The toast content to show
     */
    public static void show(Context context, String text) {
        show(context, text, Gravity.BOTTOM);
    }

    /**
     * Use this function to ensure that the latest Toast is displayed on the screen.
     *
     * @param context Context
     * @param text    The toast content to show
     * @param gravity The gravity of this toast on the screen
     */
    public static void show(Context context, String text, int gravity) {
        show(context, text, gravity, Toast.LENGTH_SHORT);
    }

    /**
     * Use this function to ensure that the latest Toast is displayed on the screen.
     *
     * @param context  Context
     * @param text     The toast content to show
     * @param gravity  The gravity of this toast on the screen
     * @param duration The display time length of this toast
     */
    public static void show(Context context, String text, int gravity, int duration) {
        long currentTimeMillis = System.currentTimeMillis();

        if (mToast == null) {
            // The application context keeps the static Toast from holding on to an activity.
            init(context.getApplicationContext());
        }
        mToast.setText(text);
        mToast.setDuration(duration);
        mToast.setGravity(gravity, 0, yOffset);

        // The LENGTH_LONG duration is about 3.5 s and LENGTH_SHORT duration is about 2 s
        nextTimeMillis = currentTimeMillis + (duration == Toast.LENGTH_LONG ? 3500 : 2000);

        mToast.show();
    }
}
