/*
 * Talks to a Janus gateway over its HTTP API, sending JSON to /janus on the configured address and
 * port. A caller first calls create, reads the session id from the reply and stores it with
 * setSessionId. It then calls attach to bind the streaming plugin and stores the returned handle
 * with setHandlerId. After that, watch, answer and trickle exchange the stream key, the SDP answer
 * and ICE candidates, while polling fetches events. Every request is asynchronous through OkHttp's
 * enqueue and none of the replies are parsed here, so sessionId and handlerId change only when the
 * caller sets them.
 */
package com.evsalix.app.api;

import com.alibaba.fastjson.JSON;
import com.evsalix.gamelib.bean.Config;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class JanusApiClient {
    /**
     * Supplies the server address and port used to build the URL of every request.
     */
    private Config mConfig;
    private OkHttpClient mClient = null;
    /**
     * Stays null until the caller sets it. attach, polling, watch, answer and trickle all add it
     * as a path segment, so it must be set before any of them is called.
     */
    private String sessionId;
    /**
     * Optional. When it is null, watch, answer and trickle post to the session URL instead of the
     * handle URL.
     */
    private String handlerId;

    public JanusApiClient(final Config config) {
        mConfig = config;
        mClient = new OkHttpClient();
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getHandlerId() {
        return this.handlerId;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }

    public void create(Callback callback) {
        // HttpUrl.parse returns null for an address that is not a valid http or https URL, and
        // newBuilder then fails. A well-formed address is therefore a precondition of every
        // request method.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(mConfig.getServerAddress()).newBuilder();
        urlBuilder.port(mConfig.getServerPort());
        urlBuilder.encodedPath("/janus");
        HttpUrl url = urlBuilder.build();
        Map<String, Object> jsonObj = new HashMap<>();
        jsonObj.put("janus", "create");
        // Each request gets a fresh 12-character transaction string from genTransaction.
        jsonObj.put("transaction", genTransaction());
        String json = JSON.toJSONString(jsonObj);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        requestBuilder.post(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        Request req = requestBuilder.build();

        Call call = mClient.newCall(req);
        // The call returns at once. The callback runs later on an OkHttp thread, and it is the
        // caller's job to extract the session id from the response and call setSessionId before
        // attach.
        call.enqueue(callback);
    }

    public void attach(Callback callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(mConfig.getServerAddress()).newBuilder();
        urlBuilder.port(mConfig.getServerPort());
        urlBuilder.encodedPath("/janus");
        urlBuilder.addPathSegment(sessionId);
        HttpUrl url = urlBuilder.build();
        Map<String, Object> jsonObj = new HashMap<>();
        jsonObj.put("janus", "attach");
        // Binds the session to the streaming plugin. The handle id in the reply has to be passed
        // back through setHandlerId.
        jsonObj.put("plugin", "janus.plugin.streaming");
        jsonObj.put("transaction", genTransaction());
        String json = JSON.toJSONString(jsonObj);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        requestBuilder.post(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        Request req = requestBuilder.build();

        Call call = mClient.newCall(req);
        call.enqueue(callback);
    }

    /**
     * Sends a body-less GET to the session URL. Each invocation makes exactly one request, so the
     * caller must call it again to keep receiving events.
     */
    public void polling(Callback callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(mConfig.getServerAddress()).newBuilder();
        urlBuilder.port(mConfig.getServerPort());
        urlBuilder.encodedPath("/janus");
        urlBuilder.addPathSegment(sessionId);
        HttpUrl url = urlBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request req = requestBuilder.build();

        Call call = mClient.newCall(req);
        call.enqueue(callback);
    }

    public void watch(final String key, Callback callback) {
        HttpUrl url;
        // Targets /janus/{session}/{handle} when a handle is known, and /janus/{session}
        // otherwise.
        if (handlerId != null) {
            HttpUrl.Builder urlBuilder = HttpUrl.parse(mConfig.getServerAddress()).newBuilder();
            urlBuilder.port(mConfig.getServerPort());
            urlBuilder.encodedPath("/janus");
            urlBuilder.addPathSegment(sessionId);
            urlBuilder.addPathSegment(handlerId);
            url = urlBuilder.build();
        } else {
            HttpUrl.Builder urlBuilder = HttpUrl.parse(mConfig.getServerAddress()).newBuilder();
            urlBuilder.port(mConfig.getServerPort());
            urlBuilder.encodedPath("/janus");
            urlBuilder.addPathSegment(sessionId);
            url = urlBuilder.build();
        }

        Map<String, Object> jsonObj = new HashMap<>();
        jsonObj.put("janus", "message");
        jsonObj.put("transaction", genTransaction());

        Map<String, Object> bodyObj = new HashMap<>();
        // The body sent is {"request":"watch","key":key}, wrapped in a "message" envelope.
        bodyObj.put("request", "watch");
        bodyObj.put("key", key);

        jsonObj.put("body", bodyObj);
        String json = JSON.toJSONString(jsonObj);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        requestBuilder.post(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        Request req = requestBuilder.build();

        Call call = mClient.newCall(req);
        call.enqueue(callback);
    }

    public void answer(final String sdpAnswer, Callback callback) {
        HttpUrl url;
        if (handlerId != null) {
            HttpUrl.Builder urlBuilder = HttpUrl.parse(mConfig.getServerAddress()).newBuilder();
            urlBuilder.port(mConfig.getServerPort());
            urlBuilder.encodedPath("/janus");
            urlBuilder.addPathSegment(sessionId);
            urlBuilder.addPathSegment(handlerId);
            url = urlBuilder.build();
        } else {
            HttpUrl.Builder urlBuilder = HttpUrl.parse(mConfig.getServerAddress()).newBuilder();
            urlBuilder.port(mConfig.getServerPort());
            urlBuilder.encodedPath("/janus");
            urlBuilder.addPathSegment(sessionId);
            url = urlBuilder.build();
        }

        Map<String, Object> jsonObj = new HashMap<>();
        jsonObj.put("janus", "message");

        jsonObj.put("transaction", genTransaction());

        Map<String, Object> bodyObj = new HashMap<>();
        // A start request goes out together with a jsep object of type answer that carries the
        // caller's SDP.
        bodyObj.put("request", "start");

        jsonObj.put("body", bodyObj);

        Map<String, Object> jsepObj = new HashMap<>();
        jsepObj.put("type", "answer");
        jsepObj.put("sdp", sdpAnswer);

        jsonObj.put("jsep", jsepObj);
        String json = JSON.toJSONString(jsonObj);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        requestBuilder.post(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        Request req = requestBuilder.build();

        Call call = mClient.newCall(req);
        call.enqueue(callback);
    }

    public void trickle(final String candidate, boolean completed, Callback callback) {
        HttpUrl url;
        if (handlerId != null) {
            HttpUrl.Builder urlBuilder = HttpUrl.parse(mConfig.getServerAddress()).newBuilder();
            urlBuilder.port(mConfig.getServerPort());
            urlBuilder.encodedPath("/janus");
            urlBuilder.addPathSegment(sessionId);
            urlBuilder.addPathSegment(handlerId);
            url = urlBuilder.build();
        } else {
            HttpUrl.Builder urlBuilder = HttpUrl.parse(mConfig.getServerAddress()).newBuilder();
            urlBuilder.port(mConfig.getServerPort());
            urlBuilder.encodedPath("/janus");
            urlBuilder.addPathSegment(sessionId);
            url = urlBuilder.build();
        }

        Map<String, Object> jsonObj = new HashMap<>();
        jsonObj.put("janus", "trickle");
        jsonObj.put("transaction", genTransaction());

        Map<String, Object> candidateObj = new HashMap<>();

        // When completed is true, only {"completed":true} is sent and candidate is ignored.
        // Otherwise the candidate string is sent with sdpMLineIndex fixed at 0 and sdpMid fixed at
        // "audio" for every candidate.
        if (completed) {
            candidateObj.put("completed", new Boolean(true));
        } else {
            candidateObj.put("sdpMLineIndex", new Integer(0));
            candidateObj.put("sdpMid", "audio");
            candidateObj.put("candidate", candidate);
        }

        jsonObj.put("candidate", candidateObj);

        String json = JSON.toJSONString(jsonObj);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        requestBuilder.post(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        Request req = requestBuilder.build();

        Call call = mClient.newCall(req);
        call.enqueue(callback);
    }

    private static String genTransaction() {
        return getRandomString(12);
    }

    /**
     * Picks each character uniformly from the 62 letters and digits in base, using a new Random
     * per call. A length of zero or less gives an empty string, because the loop body never runs.
     */
    public static String getRandomString(int length) {
        String base = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();

        for(int i = 0; i < length; ++i) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }

        return sb.toString();
    }
}
