/*
 * Starts activities from a class object and optional extras. Each name that takes a Context
 * funnels into startActivity(Context, Class, Bundle), and each name that takes a request code
 * funnels into startActivityForResult. The other names only pass their arguments on, with null
 * extras where none is given. The two base methods build an explicit Intent and copy the extras
 * only when present. The result path needs an Activity, so it never adds a task flag.
 */
package com.evsalix.gamelib.tcp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转。All the names start the given activity with the extras (which may be null); from a
 * context that is not an activity the activity starts in a new task.
 */
public class ActivityNavigator {

    public static void startActivity(Context context, Class<?> target, Bundle extras) {
        // This is an explicit intent: the target class fixes the component, so no intent filter is
        // consulted.
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting from an application or service context without FLAG_ACTIVITY_NEW_TASK makes
        // Android throw AndroidRuntimeException on most versions. An Activity skips the flag so
        // the new screen joins the caller's own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    /**
     * Starts the activity for a result delivered to the activity's onActivityResult.
     */
    public static void startActivityForResult(Activity activity, Class<?> target, int requestCode, Bundle extras) {
        Intent intent = new Intent(activity, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The request code comes back unchanged in onActivityResult, which lets the caller tell
        // its requests apart. A negative code makes Android start the activity without expecting a
        // result.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, Class<?> target, int requestCode, Bundle extras) {
        startActivityForResult(activity, target, requestCode, extras);
    }

    public static void navigate(Activity activity, Class<?> target, int requestCode, Bundle extras) {
        startActivityForResult(activity, target, requestCode, extras);
    }

    public static void start(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    public static void start(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void startActivityWithExtras(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void startWithExtras(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void open(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void navigate(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    public static void navigate(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    public static void launch(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    public static void launch(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }
}
