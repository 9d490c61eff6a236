/*
 * Consumes the JsonObject streams returned by the service interface, requesting all items and
 * routing each response to one of four abstract callbacks for subclasses to implement.
 */
package com.evsalix.app.api;

import com.google.gson.JsonObject;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SubscribeCallBack implements Subscriber<JsonObject> {
    protected SubscribeCallBack() {
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        // Requests an unbounded number of items, so every emitted response reaches onNext.
        subscription.request(Long.MAX_VALUE);
    }

    @Override
    public void onComplete() {
        this.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        this.onFailure(e.toString());
    }

    @Override
    public void onNext(JsonObject jsonObject) {
        try {
            JSONObject object = new JSONObject(jsonObject.toString());
            int code;
            // tokenStatus is checked before code. A missing key throws JSONException, which is
            // only printed, so the response then falls through to onSuccess.
            if (object.getInt("tokenStatus") != 0) {
                this.onTokenValid();
                return;
            }

            // Only code 9998 counts as a failure. The code and message are joined with nothing
            // between them, so 9998 with "x" gives "9998x".
            if (object.getInt("code") == 9998) {
                code = object.getInt("code");
                String msg = object.getString("message");
                this.onFailure(String.format(Locale.getDefault(), "%d%s", code, msg));
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.onSuccess(jsonObject);
    }

    protected abstract void onCompleted();

    protected abstract void onFailure(String failMsg);

    protected abstract void onSuccess(JsonObject response);

    protected abstract void onTokenValid();
}
