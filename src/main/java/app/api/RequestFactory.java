/*
 * Builds OkHttp Request objects without sending them. GET requests carry the params as a
 * URL-encoded query string, and POST requests carry either a JSON object made from string params
 * or the text of a string array. Caller headers are copied from RequestParams.stringParams. The
 * POST builders then set token, Content-type and clientType from the ApiClient2 singleton, while
 * the three-argument GET adds none and relies on the two-argument overload to pass them in. Each
 * overload that takes fewer arguments fills in the rest and delegates.
 */
package app.api;

import android.net.Uri;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Headers;
import okhttp3.MediaType;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestFactory {
    static {
        // Parsed once at class load; the result is not kept.
        MediaType.parse("application/octet-stream");
    }

    /**
     * Shorthand for the three-argument form with no caller headers; the null cast selects the
     * RequestParams overload.
     */
    public static Request postArray(String url, String[] params) {
        return postArray(url, params, (RequestParams) null);
    }

    public static Request postJson(String url, RequestParams params) {
        return postJson(url, params, (RequestParams) null);
    }

    /**
     * Supplies token, Content-type and clientType as caller headers, because the three-argument
     * get adds none of its own and copies only stringParams entries into the request headers.
     */
    public static Request get(String url, RequestParams params) {
        RequestParams headers = new RequestParams();
        headers.putParam("token", ApiClient2.getInstance().getToken());
        headers.putParam("Content-type", "application/json;charset=UTF-8");
        headers.putObject("clientType", Integer.valueOf(ApiClient2.getInstance().getClientType()));
        return get(url, params, headers);
    }

    public static Request postArray(String url, String[] params, RequestParams headers) {
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.stringParams.entrySet()) {
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        // The body is the array's toString text, not quoted JSON: {"a","b"} becomes [a, b], and a
        // null array becomes the text null.
        RequestBody body = RequestBody.create(MediaType.parse("JSON"), Arrays.toString(params));
        Headers headerSet = headerBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", body);
        // headers() replaces the whole header set, so it must run before the three header() calls.
        // Those calls then replace any caller value with the same name, so the fixed token,
        // Content-type and clientType always win.
        requestBuilder.headers(headerSet);
        requestBuilder.header("Content-type", "application/json;charset=UTF-8");
        requestBuilder.header("token", ApiClient2.getInstance().getToken());
        requestBuilder.header("clientType", String.valueOf(ApiClient2.getInstance().getClientType()));
        return requestBuilder.build();
    }

    public static Request get(String url, RequestParams params, RequestParams headers) {
        // Keys and values are URL-encoded. For example, "/x" with {k=a&b} gives "/x?k=a%26b&"
        // before the last character is trimmed, and with no params it gives "/x?".
        StringBuilder sb = new StringBuilder(url).append("?");
        if (params != null) {
            for (Map.Entry<String, String> entry : params.stringParams.entrySet()) {
                sb.append(Uri.encode(entry.getKey()));
                sb.append("=");
                sb.append(Uri.encode(entry.getValue()));
                sb.append("&");
            }
        }
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.stringParams.entrySet()) {
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        Headers headerSet = headerBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        // Drop the trailing '?' or '&'
        requestBuilder.url(sb.substring(0, sb.length() - 1));
        requestBuilder.get();
        requestBuilder.headers(headerSet);
        return requestBuilder.build();
    }

    public static Request postJson(String url, RequestParams params, RequestParams headers) {
        JSONObject json = new JSONObject();
        if (params != null) {
            try {
                for (Map.Entry<String, String> entry : params.stringParams.entrySet()) {
                    // Every value is put as a string, so an id param of 5 is sent as {"id":"5"}
                    // rather than as a number. A JSONException ends the loop, and the entries put
                    // before it stay in the body.
                    json.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.stringParams.entrySet()) {
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        RequestBody body = RequestBody.create(MediaType.parse("JSON"), json.toString());
        Headers headerSet = headerBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", body);
        requestBuilder.headers(headerSet);
        requestBuilder.header("Content-type", "application/json;charset=UTF-8");
        requestBuilder.header("token", ApiClient2.getInstance().getToken());
        requestBuilder.header("clientType", String.valueOf(ApiClient2.getInstance().getClientType()));
        return requestBuilder.build();
    }
}
