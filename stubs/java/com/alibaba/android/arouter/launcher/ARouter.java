// Stand-in for ARouter (its routing tables come from an annotation processor the build does not run): the routes are
// read at run time from the @Route annotations of the activities the app declares.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();

    private Application application;
    private Map<String, Class<?>> routes;

    private ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        INSTANCE.application = application;
    }

    /** ARouter's own log; the stand-in writes none. */
    public static void openLog() {
    }

    /** ARouter's debug mode; the stand-in has none. */
    public static void openDebug() {
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** The application given to init, else the running one. */
    public Context context() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return application;
    }

    public synchronized Class<?> destination(Context context, String path) {
        if (routes == null) {
            routes = new HashMap<>();
            try {
                PackageInfo info = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (info.activities != null) {
                    for (ActivityInfo activity : info.activities) {
                        try {
                            Class<?> type = Class.forName(activity.name, false, context.getClassLoader());
                            Route route = type.getAnnotation(Route.class);
                            if (route != null) {
                                routes.put(route.path(), type);
                            }
                        } catch (ClassNotFoundException | LinkageError e) {
                            // a declared activity that is not in this build routes nowhere
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return routes.get(path);
    }
}
