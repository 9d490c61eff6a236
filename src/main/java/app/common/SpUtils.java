/*
 * Wraps the SpUtil store for callers that pass a Context, opening the store on first use through
 * ensureInit. put chooses the preference type from the runtime type of the value, and get chooses
 * it from the type of the default. Types without their own branch are written and read back as
 * text.
 */
package app.common;

import android.content.Context;

/**
 * SpUtil with a Context: the first call initialises the shared store when the host has not. The
 * value's type picks the preference type; get reads with the type of its default.
 */
public class SpUtils {

    /**
     * Every public method calls this first, so the store is opened from whatever Context the first
     * caller passes.
     */
    private static void ensureInit(Context context) {
        if (!SpUtil.isInitialized()) {
            SpUtil.init(context);
        }
    }

    public static void put(Context context, String key, Object value) {
        ensureInit(context);
        if (value instanceof String) {
            SpUtil.put(key, (String) value);
        } else if (value instanceof Integer) {
            SpUtil.put(key, ((Integer) value).intValue());
        } else if (value instanceof Long) {
            SpUtil.put(key, ((Long) value).longValue());
        } else if (value instanceof Boolean) {
            SpUtil.put(key, ((Boolean) value).booleanValue());
        } else if (value == null) {
            SpUtil.clearKey(key);
        } else {
            // Any other type is stored as its toString text, e.g. Float 1.5f is stored as "1.5".
            SpUtil.put(key, value.toString());
        }
    }

    public static Object get(Context context, String key, Object defaultValue) {
        ensureInit(context);
        if (defaultValue instanceof Integer) {
            return SpUtil.get(key, ((Integer) defaultValue).intValue());
        } else if (defaultValue instanceof Long) {
            return SpUtil.get(key, ((Long) defaultValue).longValue());
        } else if (defaultValue instanceof Boolean) {
            return SpUtil.getBoolean(key, (Boolean) defaultValue);
        }
        // String, Float and null defaults reach this point and read the raw stored value.
        Object value = SpUtil.getRaw(key);
        if (value == null) {
            return defaultValue;
        }
        if (defaultValue instanceof Float) {
            // Parses stored text back to a number, e.g. "1.5" gives 1.5f. Text that is not a
            // number throws NumberFormatException.
            return Float.valueOf(value.toString());
        }
        // Any stored type comes back as text here, so an int 5 read with a String default returns
        // "5".
        return value.toString();
    }
}
