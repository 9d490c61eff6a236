/*
 * Decides by the first non-blank character: text starting with { must parse as a JSONObject, and
 * text starting with [ as a JSONArray.
 */
package app.common;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * 是否为JSON对象或JSON数组文本。
     */
    public static boolean isJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) {
                new JSONObject(trimmed);
                return true;
            }
            if (trimmed.startsWith("[")) {
                new JSONArray(trimmed);
                return true;
            }
        } catch (JSONException e) {
            return false;
        }
        // Any other start, such as a number or a quoted string, gives false.
        return false;
    }
}
