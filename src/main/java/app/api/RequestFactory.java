package app.api;

import g.a0;
import g.b0;
import g.s;
import g.v;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestFactory {
    static {
        // Parsed once at class load; the result is not kept.
        v.b("application/octet-stream");
    }

    public static a0 postArray(String url, String[] params) {
        return postArray(url, params, (RequestParams) null);
    }

    public static a0 postJson(String url, RequestParams params) {
        return postJson(url, params, (RequestParams) null);
    }

    /**
     * Builds default headers from ApiClient2 and delegates. The token and client type are read on
     * every call, not cached here.
     */
    public static a0 get(String url, RequestParams params) {
        RequestParams headers = new RequestParams();
        headers.putParam("token", ApiClient2.getInstance().getToken());
        headers.putParam("Content-type", "application/json;charset=UTF-8");
        headers.putObject("clientType", Integer.valueOf(ApiClient2.getInstance().getClientType()));
        return get(url, params, headers);
    }

    public static a0 postArray(String url, String[] params, RequestParams headers) {
        s.a headerBuilder = new s.a();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.stringParams.entrySet()) {
                headerBuilder.a(entry.getKey(), entry.getValue());
            }
        }
        // The body is Arrays.toString(params), so {"a","b"} becomes "[a, b]" with the elements
        // unquoted, and a null array becomes "null".
        b0 body = b0.a(v.b("JSON"), Arrays.toString(params));
        s headerSet = headerBuilder.a();
        a0.a requestBuilder = new a0.a();
        requestBuilder.b(url);
        requestBuilder.a("POST", body);
        requestBuilder.a(headerSet);
        // These fixed headers are applied after the caller's header set, in this order.
        requestBuilder.a("Content-type", "application/json;charset=UTF-8");
        requestBuilder.a("token", ApiClient2.getInstance().getToken());
        requestBuilder.a("clientType", String.valueOf(ApiClient2.getInstance().getClientType()));
        return requestBuilder.a();
    }

    public static a0 get(String url, RequestParams params, RequestParams headers) {
        // Keys and values are appended as given, with no URL encoding. For example, "/x" with
        // {k=v} gives "/x?k=v&" before the last character is trimmed, and with no params it gives
        // "/x?".
        StringBuilder sb = new StringBuilder(url).append("?");
        if (params != null) {
            for (Map.Entry<String, String> entry : params.stringParams.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                sb.append("&");
            }
        }
        s.a headerBuilder = new s.a();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.stringParams.entrySet()) {
                headerBuilder.a(entry.getKey(), entry.getValue());
            }
        }
        s headerSet = headerBuilder.a();
        a0.a requestBuilder = new a0.a();
        // Drop the trailing '?' or '&'
        requestBuilder.b(sb.substring(0, sb.length() - 1));
        requestBuilder.b();
        requestBuilder.a(headerSet);
        return requestBuilder.a();
    }

    public static a0 postJson(String url, RequestParams params, RequestParams headers) {
        // A null params yields the body "{}". Every value is stored as a JSON string.
        JSONObject json = new JSONObject();
        if (params != null) {
            try {
                for (Map.Entry<String, String> entry : params.stringParams.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        s.a headerBuilder = new s.a();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.stringParams.entrySet()) {
                headerBuilder.a(entry.getKey(), entry.getValue());
            }
        }
        b0 body = b0.a(v.b("JSON"), json.toString());
        s headerSet = headerBuilder.a();
        a0.a requestBuilder = new a0.a();
        requestBuilder.b(url);
        requestBuilder.a("POST", body);
        requestBuilder.a(headerSet);
        requestBuilder.a("Content-type", "application/json;charset=UTF-8");
        requestBuilder.a("token", ApiClient2.getInstance().getToken());
        requestBuilder.a("clientType", String.valueOf(ApiClient2.getInstance().getClientType()));
        return requestBuilder.a();
    }
}
