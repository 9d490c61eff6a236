/*
 * Adapts an OkHttp Callback to HttpResponseCallback, handing both network failures and response
 * bodies to the listener on the Android main thread. onResponse reads the body on the OkHttp
 * thread and stores any non-empty token header in ApiClient2. It then posts handleResponse, which
 * parses the text as a JSON object and passes it on either raw or mapped with fastjson to the
 * class taken from the CallbackHolder.
 */
package com.evsalix.gamelib.callback;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import app.api.ApiClient2;
import sdk.cloud.gamelib.net.ApiError;
import app.api.CallbackHolder;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public class HttpJsonCallback implements Callback {

    private HttpResponseCallback callback;
    private Class<?> responseClass;
    private Handler handler;

    /**
     * The listener and target class are taken from the holder once, and the Handler is bound to
     * the main Looper, so every listener call runs on the UI thread.
     */
    public HttpJsonCallback(CallbackHolder handle) {
        this.callback = handle.listener;
        this.responseClass = handle.clazz;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onFailure(Call call, IOException ioexception) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new ApiError(-1, ioexception));
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read here, off the main thread, because string() does blocking I/O and
        // consumes the body, which can be read only once.
        final String result = response.body().string();
        String original_token = response.header("token", "");
        if (!Objects.equals(original_token, "")) {
            String token = original_token;
            ApiClient2.getInstance().setToken(token);
        }

        getSetCookies(response.headers());

        handler.post(new Runnable() {
            @Override
            public void run() {
                handleResponse(result);
            }
        });
    }

    private ArrayList<String> getSetCookies(Headers headers) {
        ArrayList<String> tempList = new ArrayList<>();
        for (int i = 0; i < headers.size(); i++) {
            if (headers.name(i).equalsIgnoreCase("Set-Cookie")) {
                tempList.add(headers.value(i));
            }
        }
        return tempList;
    }

    /**
     * Error codes are -1 for a null or blank body, -2 when fastjson returns null, and -3 with the
     * exception message when the text is not a JSON object or mapping throws. A null responseClass
     * passes the org.json JSONObject itself.
     */
    private void handleResponse(Object responseObj) {
        if (responseObj == null || responseObj
                .toString()
                .trim()
                .equals("")) {
            callback.onFailure(new ApiError(-1, ""));
        } else {
            try {
                JSONObject json = new JSONObject(responseObj.toString());
                if (responseClass == null) {
                    callback.onSuccess(json);
                } else {
                    Object object = JSON.parseObject(json.toString(), responseClass);
                    if (object != null) {
                        callback.onSuccess(object);
                    } else {
                        callback.onFailure(new ApiError(-2, ""));
                    }
                }
            } catch (Exception e) {
                callback.onFailure(new ApiError(-3, e.getMessage()));
                e.printStackTrace();
            }
        }
    }
}
