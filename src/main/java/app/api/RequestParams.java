package app.api;

import java.util.LinkedHashMap;

/**
 * Request parameters (or headers) in the order they were put; every value is kept as text.
 */
public class RequestParams {

    public final LinkedHashMap<String, String> stringParams = new LinkedHashMap<>();

    public void putParam(String key, String value) {
        if (key != null && value != null) {
            stringParams.put(key, value);
        }
    }

    public void putObject(String key, Object value) {
        if (key != null && value != null) {
            stringParams.put(key, String.valueOf(value));
        }
    }
}
