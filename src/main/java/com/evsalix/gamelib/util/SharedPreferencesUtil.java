/*
 * Adds list storage on top of SpUtil. put writes a list as Gson JSON, get rebuilds each JSON
 * element as the recorded class, and clearKey drops both entries so a stale type never outlives
 * its list. Any non-list class passes straight through to SpUtil.get.
 */
package com.evsalix.gamelib.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import app.common.SpUtil;

/**
 * SpUtil's store with typed defaults and Gson objects. A list is stored with the class of its
 * elements under key + "#type", so get(key, List.class) gives back elements of that class rather
 * than Gson maps.
 */
public class SharedPreferencesUtil extends SpUtil {

    private static final Gson GSON = new Gson();
    private static final String TYPE_SUFFIX = "#type";

    public static void put(String key, List<?> list) {
        if (list == null) {
            clearKey(key);
            return;
        }
        // Only the first non-null element names the class, so a mixed list reads back with every
        // element parsed as that class. An empty or all-null list stores no type.
        String elementType = null;
        for (Object item : list) {
            if (item != null) {
                elementType = item.getClass().getName();
                break;
            }
        }
        SpUtil.put(key, GSON.toJson(list));
        if (elementType != null) {
            SpUtil.put(key + TYPE_SUFFIX, elementType);
        } else {
            // Removing the old type entry stops a list saved earlier under the same key from
            // dictating the element class of this one.
            SpUtil.clearKey(key + TYPE_SUFFIX);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, Class<T> clazz) {
        if (!List.class.isAssignableFrom(clazz)) {
            return SpUtil.get(key, clazz);
        }
        String json = SpUtil.get(key, (String) null);
        if (json == null) {
            return null;
        }
        // Without a stored type, or when the class can no longer be loaded, elements come back in
        // Gson's default forms: maps for objects, doubles for numbers, and strings.
        Class<?> elementClass = Object.class;
        String elementType = SpUtil.get(key + TYPE_SUFFIX, (String) null);
        if (elementType != null) {
            try {
                elementClass = Class.forName(elementType);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        List<Object> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(GSON.fromJson(element, elementClass));
        }
        return (T) list;
    }

    public static void clearKey(String key) {
        SpUtil.clearKey(key);
        SpUtil.clearKey(key + TYPE_SUFFIX);
    }
}
