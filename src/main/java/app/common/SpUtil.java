package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The one SharedPreferences file behind every preference helper (SpUtil, PrefsUtil, SpUtils,
 * SharedPreferencesUtil, AppPrefs and the other facades), so a key written through one of them
 * reads back through any other. init must run first; until then every call throws
 * NullPointerException.
 */
public class SpUtil {

    public static final String PREFS_NAME = "evsalix_prefs";

    private static final Gson GSON = new Gson();
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isInitialized() {
        return sp != null;
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public static int get(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static long get(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    /**
     * Reads an object stored as JSON by put(String, Object); null when the key is absent.
     */
    public static <T> T get(String key, Class<T> clazz) {
        String json = sp.getString(key, null);
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    /**
     * Stores any other object as its Gson JSON.
     */
    public static void put(String key, Object value) {
        sp.edit().putString(key, GSON.toJson(value)).apply();
    }

    static Object getRaw(String key) {
        return sp.getAll().get(key);
    }

    public static boolean contains(String key) {
        return sp.contains(key);
    }

    public static void clearKey(String key) {
        sp.edit().remove(key).apply();
    }
}
