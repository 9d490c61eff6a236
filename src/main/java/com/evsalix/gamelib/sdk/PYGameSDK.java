/*
 * Wraps a remote cloud-game service behind one process-wide object that starts sessions, fetches
 * their config, opens the streaming screen, stops sessions and reports telemetry. Two entry styles
 * share it: launchApp/launchAppInGroup answer through per-call RunStatusCallback objects, while
 * init/startGame/stopGame/deinit return a PYGameError at once and report the server outcome later
 * through the stored GameStatusCallBack. Both start paths continue into fetchAppConfig, which on
 * success fills the AppStartParam config, starts TCPClientActivity and reports the start. The
 * sdkType field records which style ran last and is sent with config, status and nothing else
 * automatically. Most response handlers copy a non-empty "token" header into ApiClient2 before
 * parsing the body.
 */
package com.evsalix.gamelib.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.evsalix.gamelib.bean.AdditionInfo;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.CloseAppBean;
import com.evsalix.gamelib.bean.ConfigResponse;
import com.evsalix.gamelib.bean.ExitClientInfo;
import com.evsalix.gamelib.bean.GameInfo;
import com.evsalix.gamelib.bean.RunClientInfo;
import com.evsalix.gamelib.bean.RunStatusBean;
import com.evsalix.gamelib.bean.StartGameInfo;
import com.evsalix.gamelib.bean.StopGameInfo;
import com.evsalix.gamelib.bean.UserInfo;
import com.evsalix.gamelib.callback.GameStatusCallBack;
import com.evsalix.gamelib.callback.ResultCallback;
import com.evsalix.gamelib.callback.RunStatusCallback;
import com.evsalix.gamelib.config.PYGameError;
import com.evsalix.gamelib.widget.TCPClientActivity;

import app.api.ApiClient2;
import app.common.AppPrefs;
import app.common.DeviceUtil;
import app.common.JsonUtils;
import app.common.SpUtils;
import app.common.TimeUtils;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Network calls go through ApiClient2 with OkHttp Callback objects, so every result reaches
 * callers inside onFailure/onResponse rather than as a return value, except the PYGameError codes
 * that only report local validation.
 */
public class PYGameSDK {
    private static final String TAG = PYGameSDK.class.getSimpleName();

    /**
     * Holds the application context taken in getInstance, so the singleton does not keep an
     * Activity alive and can start TCPClientActivity and send broadcasts from any caller.
     */
    private Context context;
    private static PYGameSDK instance;
    private static String serverUrl = "";
    /**
     * Written by requestStartGame on success, but stopGame overwrites it from the stored "miguKey"
     * value before using it, so the persisted copy is what decides which instance gets closed.
     */
    private static String runningInstanceKey = "";
    /**
     * Receives the outcome of fetchAppConfig for both start paths; it may stay null, in which case
     * config results are dropped silently.
     */
    private ConfigCallback configListener;


    /**
     * Static, so the GameStatusCallBack given to init is shared by every getInstance result and is
     * reused by requestStartGame and stopGame; deinit does not clear it.
     */
    private static GameStatusCallBack callBack;

    /**
     * Lazily creates the single instance under a class lock; the context argument is used only on
     * the first call, and later calls ignore it.
     */
    public static PYGameSDK getInstance(Context context) {
        synchronized (PYGameSDK.class) {
            if (instance == null) {
                // Only the application context is kept, whatever context the caller passed.
                instance = new PYGameSDK(context.getApplicationContext());
            }
        }
        return instance;
    }

    private PYGameSDK(Context context) {
        this.context = context;
    }

    /**
     * Requests a session for appUuid and, when the server accepts it, chains into fetchAppConfig
     * with a fresh AppStartParam built from appUuid, appName and codec, which ends in
     * TCPClientActivity being started.
     */
    public void launchApp(String appUuid, int regionId, int autoAccount, int codec, String uuid, String appName, final RunStatusCallback callback) {
        // Marks this as the callback-style path; fetchAppConfig and startClientActivity later send
        // this value to the server and to the activity.
        sdkType = 1;
        SpUtils.put(context, "sdkType", 1);
        final AppStartParam param = new AppStartParam();
        param.setTcp(false);
        param.setUuid(appUuid);
        param.setAppName(appName);
        param.setCodec(codec);
        try {
            ApiClient2 gweApiClient = ApiClient2.getInstance();
            gweApiClient.runApp(appUuid, regionId, autoAccount, param.getCodec(), uuid, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failure is reported as tokenStatus 0, code 1, apiCode 0 with a
                    // "network error" message and no data.
                    callback.onResult(0, 1, 0, "网络错误", null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // OkHttp response bodies can be read once, so the body string is captured here
                    // and reused for logging and parsing.
                    String json = response.body().string();
                    // A non-empty "token" header replaces the client's token so later requests use
                    // the refreshed value; an absent header reads as "" and leaves the token
                    // alone.
                    String token = response.header("token", "");
                    if (!Objects.equals(token, "")) {
                        ApiClient2 gweApiClient = ApiClient2.getInstance();
                        gweApiClient.setToken(token);
                    }
                    Log.i(TAG, json);
                    // Non-JSON bodies skip parsing and are reported as code 1 with a "server is
                    // having trouble" message; a JSON body that parses to null produces no
                    // callback at all.
                    if (JsonUtils.isJson(json)) {
                        RunStatusBean bean = JSON.parseObject(json, RunStatusBean.class);
                        if (bean != null) {
                            if (bean.getData() != null) {
                                // Only a reply with code 0, apiCode 0 and non-null data continues
                                // into fetchAppConfig; with code 0 but a non-zero apiCode the data
                                // is still handed to the caller, while a non-zero code always
                                // passes null data.
                                if (bean.getCode() == 0) {
                                    if (bean.getApiCode() == 0) {
                                        callback.onResult(bean.getTokenStatus(), bean.getCode(), bean.getApiCode(), bean.getMessage(), bean.getData());
                                        // The callback fires before the config request starts, so
                                        // the caller learns of the accepted session before any
                                        // config result or activity launch.
                                        fetchAppConfig(bean.getData().getInstanceKey(), param);
                                    } else {
                                        callback.onResult(bean.getTokenStatus(), bean.getCode(), bean.getApiCode(), bean.getMessage(), bean.getData());
                                    }
                                } else {
                                    callback.onResult(bean.getTokenStatus(), bean.getCode(), bean.getApiCode(), bean.getMessage(), null);
                                }
                            } else {
                                callback.onResult(bean.getTokenStatus(), bean.getCode(), bean.getApiCode(), bean.getMessage(), null);
                            }

                        }
                    } else {
                        callback.onResult(0, 1, 0, "服务器开小差了", null);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as launchApp but reuses the caller's AppStartParam, taking the app uuid and codec
     * from it, and asks for the session inside a given server group with a frame-deduct uuid.
     */
    public void launchAppInGroup(AppStartParam param, int regionId, int autoAccount, String uuid, String appName, int serverGroup, String frameDeductUuid, final RunStatusCallback callback) {
        sdkType = 1;
        SpUtils.put(context, "sdkType", 1);
        // The group is stored on the param itself, so it travels with the param into
        // fetchAppConfig and the activity extras.
        param.setServerGroup(serverGroup);
        try {
            ApiClient2 gweApiClient = ApiClient2.getInstance();
            gweApiClient.runAppInGroup(param.getUuid(), regionId, autoAccount, param.getCodec(), uuid, serverGroup, frameDeductUuid, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onResult(0, 1, 0, "网络错误", null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String json = response.body().string();
                    String token = response.header("token", "");
                    if (!Objects.equals(token, "")) {
                        ApiClient2 gweApiClient = ApiClient2.getInstance();
                        gweApiClient.setToken(token);
                    }
                    Log.i(TAG, json);
                    if (JsonUtils.isJson(json)) {
                        RunStatusBean bean = JSON.parseObject(json, RunStatusBean.class);
                        if (bean != null) {
                            if (bean.getData() != null) {
                                if (bean.getCode() == 0) {
                                    if (bean.getApiCode() == 0) {
                                        callback.onResult(bean.getTokenStatus(), bean.getCode(), bean.getApiCode(), bean.getMessage(), bean.getData());
                                        // The caller's own param object is passed on, so its
                                        // config is filled in place when fetchAppConfig succeeds.
                                        fetchAppConfig(bean.getData().getInstanceKey(), param);
                                    } else {
                                        callback.onResult(bean.getTokenStatus(), bean.getCode(), bean.getApiCode(), bean.getMessage(), bean.getData());
                                    }
                                } else {
                                    callback.onResult(bean.getTokenStatus(), bean.getCode(), bean.getApiCode(), bean.getMessage(), null);
                                }
                            } else {
                                callback.onResult(bean.getTokenStatus(), bean.getCode(), bean.getApiCode(), bean.getMessage(), null);
                            }

                        }
                    } else {
                        callback.onResult(0, 1, 0, "服务器开小差了", null);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 1 after launchApp/launchAppInGroup, 2 after init; 0 until either runs. Because the object is
     * a singleton, the last caller's mode applies to all later config, status and activity
     * launches.
     */
    private int sdkType;

    /**
     * 初始化函数，入参为以 http:// 或 https:// 开头的服务器地址
     */
    public PYGameError init(String domain, GameStatusCallBack gameCallBack) {
        // The mode switches to 2 even when the domain is rejected below; domain must be non-null,
        // since equals is called on it directly.
        sdkType = 2;
        // Accepts only absolute http/https addresses, so "example.com" returns
        // PYGAME_PARAMETER_ERROR and leaves serverUrl and the callback untouched.
        if (domain.equals("") || (!domain.startsWith("http://") && !domain.startsWith("https://"))) {
            return PYGameError.PYGAME_PARAMETER_ERROR;
        } else {
            // The base URL is set on ApiClient2 globally, so it affects every request that client
            // sends, including the callback-style launch methods.
            ApiClient2.setBaseUrl(domain);
            serverUrl = domain;
            callBack = gameCallBack;
            return PYGameError.PYGAME_NOERROR;
        }

    }

    public GameStatusCallBack getCallBack(){
        return callBack;
    }

    /**
     * 游戏启动函数
     */
    public PYGameError startGame(String instanceUuid) {

        // Uses the same http/https test as init, so calling startGame before a successful init, or
        // after deinit, returns PYGAME_INITSDK_ERROR without any network call.
        if (serverUrl.equals("") || (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://"))) {
            return PYGameError.PYGAME_INITSDK_ERROR;
        } else {
            // H.265 is requested when the device reports support for it, otherwise H.264 (0); the
            // value goes to the start request and then into the config request.
            int codec = 0;
            if (DeviceUtil.isSupportH265()) {
                codec = 1;
            }
            //媒体编码类型，0：H264，1：H265
            requestStartGame(instanceUuid, codec);
            // Returned as soon as the request is queued; the server's answer, success included,
            // arrives later through GameStatusCallBack.onError.
            return PYGameError.PYGAME_NOERROR;
        }
    }

    /**
     * Starts a session for the init-style path and, on code 0 with data, stores the instance key
     * and continues into fetchAppConfig; every outcome is mapped to a PYGameError on the shared
     * callback.
     */
    private void requestStartGame(String instanceUuid, int codec) {
        ApiClient2 gweApiClient = ApiClient2.getInstance();
        gweApiClient.runMiguApp(instanceUuid, codec, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null) {
                    callBack.onError(PYGameError.PYGAME_OTHER_ERROR);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                Log.i(TAG, jsonStr);
                // A non-JSON body becomes a null bean and takes the same PYGAME_OTHER_ERROR branch
                // as a network failure.
                RunStatusBean bean = JsonUtils.isJson(jsonStr) ? JSON.parseObject(jsonStr, RunStatusBean.class) : null;
                if (bean != null) {
                    if (bean.getCode() == 0 && bean.getData() != null) {
                        runningInstanceKey = bean.getData().getInstanceKey();
                        // The key is persisted under "miguKey" because stopGame reads it from
                        // there rather than from the static field.
                        SpUtils.put(context, "miguKey", bean.getData().getInstanceKey());
                        // This path builds a param carrying only the codec, so the activity and
                        // the start report get no app uuid or name from here.
                        AppStartParam param = new AppStartParam();
                        param.setCodec(codec);
                        fetchAppConfig(bean.getData().getInstanceKey(), param);
                        if (callBack != null) {
                            // PYGAME_NOERROR is sent through onError as the success signal, and it
                            // is sent right after the config request is queued, before the config
                            // answer arrives.
                            callBack.onError(PYGameError.PYGAME_NOERROR);
                        }
                    } else {
                        // Only a message containing the "server is full" text maps to
                        // PYGAME_NOSERVER_ERROR; every other rejection becomes PYGAME_OTHER_ERROR.
                        if (bean.getMessage().contains("服务器已满")) {
                            if (callBack != null) {
                                callBack.onError(PYGameError.PYGAME_NOSERVER_ERROR);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onError(PYGameError.PYGAME_OTHER_ERROR);
                            }
                        }

                    }

                } else {
                    if (callBack != null) {
                        callBack.onError(PYGameError.PYGAME_OTHER_ERROR);
                    }
                }
            }
        });

    }


    /**
     * Fetches the session config, then on success fills param's config, opens TCPClientActivity
     * and fires a start report; results go to configListener, which may be null.
     */
    public void fetchAppConfig(String instanceKey, AppStartParam param) {
        // Any mode other than 2 becomes 1, so an instance that never ran init or a launch method
        // asks for config as mode 1.
        if (sdkType != 2) {
            sdkType = 1;
        }
        ApiClient2 gweApiClient = ApiClient2.getInstance();

        gweApiClient.getConfig(sdkType, instanceKey, param.getCodec(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (configListener != null) {
                    configListener.onConfigResult(1, "获取应用配置失败");
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();

                String token = response.header("token", "");
                if (!Objects.equals(token, "")) {
                    ApiClient2 gweApiClient = ApiClient2.getInstance();
                    gweApiClient.setToken(token);
                }
                Log.i("-----config-----", json);
                if (JsonUtils.isJson(json)) {
                    ConfigResponse bean = JSON.parseObject(json, ConfigResponse.class);
                    if (bean != null) {
                        if (bean.getCode() == 0 && bean.getData() != null) {
                            if (configListener != null) {
                                configListener.onConfigResult(bean.getCode(), bean.getMessage());
                            }
                            // The config must be on param before startClientActivity, since param
                            // is serialized into the activity extras there.
                            param.setConfig(bean.getData());
                            startClientActivity(instanceKey, param);

                            StartGameInfo info = new StartGameInfo();
                            info.setTime(TimeUtils.getTime());
                            // The share address is domain and port joined by a colon, for example
                            // domain "gs.example.net" and port 8080 give "gs.example.net:8080".
                            info.setGShareAddress(bean.getData().getServerDomainUrl() + ":" + bean.getData().getServerDomainPort());
                            info.setUuid(param.getUuid());
                            info.setInstanceKey(instanceKey);
                            reportStartGame(info);
                        } else {
                            // A code 0 without data is no config either, so it is reported as 1.
                            if (configListener != null) {
                                configListener.onConfigResult(bean.getCode() == 0 ? 1 : bean.getCode(), bean.getMessage());
                            }
                        }
                    }
                } else {
                    if (configListener != null) {
                        configListener.onConfigResult(1, "服务器开小差了");
                    }
                }


            }
        });
    }

    /**
     * Holds a single listener; setting a new one replaces the previous, and null turns config
     * reporting off.
     */
    public void setConfigListener(ConfigCallback configListener) {
        this.configListener = configListener;
    }

    /**
     * Passes sdkType, the serialized param and the instance key as extras, so the activity
     * receives the config that fetchAppConfig stored on param.
     */
    private void startClientActivity(String instanceKey, AppStartParam param) {

        Bundle bundle = new Bundle();
        bundle.putInt("sdkType", sdkType);
        bundle.putSerializable("param", param);
        bundle.putString("instanceKey", instanceKey);
        Intent intent = new Intent(context, TCPClientActivity.class);
        // The stored context is the application context, not an Activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // The start time is recorded after startActivity is called, which only queues the launch,
        // not after the activity appears.
        AppPrefs.setUserStartTime(System.currentTimeMillis());
    }

    /**
     * Closes a session for the callback-style path; listener must be non-null, as every branch
     * except a null parse calls it directly.
     */
    public void closeApp(String instanceKey, ResultCallback listener) {
        try {

            ApiClient2 gweApiClient = ApiClient2.getInstance();
            gweApiClient.closeApp(instanceKey, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onEvent(0, 1, "网络错误");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String json = response.body().string();
                    String token = response.header("token", "");
                    if (!Objects.equals(token, "")) {
                        ApiClient2 gweApiClient = ApiClient2.getInstance();
                        gweApiClient.setToken(token);
                    }
                    Log.i("-----close-----", json);
                    if (JsonUtils.isJson(json)) {
                        CloseAppBean bean = JSON.parseObject(json, CloseAppBean.class);
                        if (bean != null) {
                            // The listener always gets the server's tokenStatus, code and message;
                            // only when both tokenStatus and code are 0 is the saved game info
                            // replaced with an empty GameInfo.
                            listener.onEvent(bean.getTokenStatus(), bean.getCode(), bean.getMessage());
                            if (bean.getTokenStatus() == 0 && bean.getCode() == 0) {
                                GameInfo info = new GameInfo();
                                AppPrefs.setGameInfo(info);
                            }

                        }
                    } else {
                        listener.onEvent(0, 1, "服务器开小差了");
                    }


                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束游戏函数
     */
    public PYGameError stopGame() {
        // Reloads the instance key from storage each time, so a key saved by an earlier startGame
        // is found even if the static field was reset.
        runningInstanceKey = (String) SpUtils.get(context, "miguKey", "");
        if (serverUrl.equals("") || (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://"))) {
            return PYGameError.PYGAME_INITSDK_ERROR;
        } else {
            // With init done but no stored key, the call returns PYGAME_NORUNNINGGAME_ERROR and
            // sends nothing.
            if (runningInstanceKey.isEmpty()) {
                return PYGameError.PYGAME_NORUNNINGGAME_ERROR;
            } else {
                ApiClient2 gweApiClient = ApiClient2.getInstance();
                // The stored "miguKey" is not cleared here on success, so a later stopGame sends
                // the same key again.
                gweApiClient.closeMiguApp(runningInstanceKey, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (callBack != null) {
                            callBack.onError(PYGameError.PYGAME_OTHER_ERROR);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String jsonStr = response.body().string();
                        Log.i(TAG, jsonStr);
                        CloseAppBean bean = JsonUtils.isJson(jsonStr) ? JSON.parseObject(jsonStr, CloseAppBean.class) : null;
                        if (bean != null) {
                            if (bean.getCode() == 0) {
                                if (callBack != null) {
                                    callBack.onError(PYGameError.PYGAME_NOERROR);
                                }
                                // An "EXIT_APP" broadcast is sent only after the server confirms
                                // the close, so receivers such as the streaming screen close only
                                // then.
                                Intent intent = new Intent("EXIT_APP");
                                context.getApplicationContext().sendBroadcast(intent);
                            } else {
                                // A message containing the "instance does not exist" text maps to
                                // PYGAME_NORUNNINGGAME_ERROR; other rejections map to
                                // PYGAME_OTHER_ERROR.
                                if (bean.getMessage().contains("实例不存在")) {
                                    if (callBack != null) {
                                        callBack.onError(PYGameError.PYGAME_NORUNNINGGAME_ERROR);
                                    }
                                } else {
                                    if (callBack != null) {
                                        callBack.onError(PYGameError.PYGAME_OTHER_ERROR);
                                    }
                                }

                            }

                        } else {
                            if (callBack != null) {
                                callBack.onError(PYGameError.PYGAME_OTHER_ERROR);
                            }
                        }
                    }
                });
                // Like startGame, this only confirms the request was queued; the server result
                // comes later through the callback.
                return PYGameError.PYGAME_NOERROR;
            }

        }

    }


    /**
     * Asks the server for an instance's state using the current sdkType and passes back
     * tokenStatus, code and message only.
     */
    public void queryStatus(String instanceKey, QueryCallback listener) {
        ApiClient2 gweApiClient = ApiClient2.getInstance();
        gweApiClient.getServerInstanceStatus(sdkType, instanceKey, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onQueryResult(0, 0, "网络错误");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                String token = response.header("token", "");
                if (!Objects.equals(token, "")) {
                    ApiClient2 gweApiClient = ApiClient2.getInstance();
                    gweApiClient.setToken(token);
                }
                Log.i(TAG, jsonStr);
                if (JsonUtils.isJson(jsonStr)) {
                    try {
                        // tokenStatus, code and message must all be present with the right types;
                        // if any is missing, org.json throws, the exception is printed and the
                        // listener is never called.
                        JSONObject object = new JSONObject(jsonStr);
                        int tokenStatus = object.getInt("tokenStatus");
                        int code = object.getInt("code");
                        String message = object.getString("message");
                        if (listener != null) {
                            listener.onQueryResult(tokenStatus, code, message);
                        }
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (listener != null) {
                        listener.onQueryResult(0, 1, "服务器开小差了");
                    }
                }


            }
        });

    }

    /**
     * Unlike queryStatus, the caller supplies the mode here rather than using the stored sdkType
     * field.
     */
    public void sendHeartbeat(int sdkType, String instanceKey, HeartbeatCallback listener) {
        ApiClient2 gweApiClient = ApiClient2.getInstance();

        gweApiClient.heartbeat(sdkType, instanceKey, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onHeartbeatResult(0, 1, "网络错误", "");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                String token = response.header("token", "");
                if (!Objects.equals(token, "")) {
                    ApiClient2 gweApiClient = ApiClient2.getInstance();
                    gweApiClient.setToken(token);
                }
                Log.i(TAG, "heart" + jsonStr);
                if (JsonUtils.isJson(jsonStr)) {
                    try {
                        JSONObject object = new JSONObject(jsonStr);
                        int tokenStatus = object.getInt("tokenStatus");
                        int code = object.getInt("code");
                        String message = object.getString("message");
                        // When the reply has no "data" key the listener gets the four-letter
                        // string "null"; on network or non-JSON failure it gets an empty string,
                        // so callers can tell the cases apart.
                        String data = "null";
                        if (object.has("data")) {
                            // getString returns the text form of whatever "data" holds, so an
                            // object or number arrives as its JSON text.
                            data = object.getString("data");
                        }
                        if (listener != null) {
                            listener.onHeartbeatResult(tokenStatus, code, message, data);
                        }
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (listener != null) {
                        listener.onHeartbeatResult(0, 1, "服务器开小差了", "");
                    }
                }


            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(UserInfoCallback listener) {
        // Only tokenStatus and code are required; a missing "data" key leaves userInfo null.
        ApiClient2 gweApiClient = ApiClient2.getInstance();

        gweApiClient.getUserInfo(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onUserInfoResult(0, 1, null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                String token = response.header("token", "");
                if (!Objects.equals(token, "")) {
                    ApiClient2 gweApiClient = ApiClient2.getInstance();
                    gweApiClient.setToken(token);
                }
                Log.i(TAG, jsonStr);
                if (JsonUtils.isJson(jsonStr)) {
                    try {
                        JSONObject object = new JSONObject(jsonStr);
                        int tokenStatus = object.getInt("tokenStatus");
                        int code = object.getInt("code");
                        UserInfo userInfo = null;
                        if (object.has("data")) {
                            userInfo = JSON.parseObject(object.getString("data"), UserInfo.class);
                        }
                        if (listener != null) {
                            // A reply without usable user data has its code forced to 1, so code 0
                            // reaches the listener only with a non-null UserInfo.
                            listener.onUserInfoResult(tokenStatus, userInfo == null ? 1 : code, userInfo);
                        }
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (listener != null) {
                        listener.onUserInfoResult(0, 1, null);
                    }
                }
            }
        });
    }

    /**
     * 反初始化
     */
    public PYGameError deinit() {
        // Fails with PYGAME_INITSDK_ERROR when init never succeeded, so deinit cannot run twice in
        // a row successfully.
        if (serverUrl.equals("") || (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://"))) {
            return PYGameError.PYGAME_INITSDK_ERROR;
        } else {
            // Only serverUrl is reset; the ApiClient2 base URL, stored callback and sdkType stay
            // as they were, but startGame and stopGame refuse to run until init is called again.
            serverUrl = "";
            return PYGameError.PYGAME_NOERROR;
        }


    }

    /**
     * Uploads a caller-built params string for an instance and passes back tokenStatus, code and
     * message from the parsed reply.
     */
    public void sendRunInfo(String instanceKey, String params, RunCallback listener) {
        ApiClient2 gweApiClient = ApiClient2.getInstance();
        gweApiClient.uploadClientInfo(instanceKey, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onRunResult(0, 1, "网络错误");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                String token = response.header("token", "");
                if (!Objects.equals(token, "")) {
                    ApiClient2 gweApiClient = ApiClient2.getInstance();
                    gweApiClient.setToken(token);
                }
                Log.i(TAG, jsonStr);
                if (JsonUtils.isJson(jsonStr)) {
                    // A body that is JSON but parses to null gives the listener no answer.
                    RunStatusBean bean = JSON.parseObject(jsonStr, RunStatusBean.class);
                    if (bean != null) {
                        if (listener != null) {
                            listener.onRunResult(bean.getTokenStatus(), bean.getCode(), bean.getMessage());
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onRunResult(0, 1, "服务器开小差了");
                    }
                }


            }
        });
    }

    /**
     * Fire-and-forget report: failures and replies are only logged, and no token header is read
     * from the response.
     */
    public void reportRunClient(RunClientInfo info) {
        ApiClient2 gweApiClient = ApiClient2.getInstance();
        gweApiClient.reportRunClient(info, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if (e.getMessage() != null) {
                    Log.i(TAG, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                Log.i(TAG, jsonStr);
            }
        });
    }

    /**
     * Fire-and-forget exit report; the outcome is logged only and never reaches a caller.
     */
    public void reportExitClient(ExitClientInfo info) {
        ApiClient2 gweApiClient = ApiClient2.getInstance();
        gweApiClient.reportStopClient(info, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if (e.getMessage() != null) {
                    Log.i(TAG, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                Log.i(TAG, jsonStr);
            }
        });
    }

    /**
     * Called by fetchAppConfig after the activity starts; like the other reports it only logs the
     * outcome.
     */
    public void reportStartGame(StartGameInfo info) {
        ApiClient2 gweApiClient = ApiClient2.getInstance();
        gweApiClient.reportRunGame(info, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if (e.getMessage() != null) {
                    Log.i(TAG, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                Log.i(TAG, jsonStr);
            }
        });
    }

    /**
     * Fire-and-forget stop report; the outcome is logged only.
     */
    public void reportStopGame(StopGameInfo info) {
        ApiClient2 gweApiClient = ApiClient2.getInstance();
        gweApiClient.reportStopGame(info, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if (e.getMessage() != null) {
                    Log.i(TAG, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                Log.i(TAG, jsonStr);
            }
        });
    }

    /**
     * Fire-and-forget report of extra info; the outcome is logged only.
     */
    public void reportAddition(AdditionInfo info) {
        ApiClient2 gweApiClient = ApiClient2.getInstance();
        gweApiClient.reportAddition(info, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if (e.getMessage() != null) {
                    Log.i(TAG, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                Log.i(TAG, jsonStr);
            }
        });
    }

    /**
     * status carries the reply's tokenStatus; network and non-JSON failures give status 0 and code
     * 1.
     */
    public interface RunCallback {
        void onRunResult(int status, int code, String msg);
    }

    /**
     * code 0 means the config was applied and the activity started; failures arrive with a
     * non-zero code, 1 for network, non-JSON or empty-data replies.
     */
    public interface ConfigCallback {
        void onConfigResult(int code, String msg);
    }

    /**
     * code is 0 only when the reply carries the user; network and non-JSON failures give status 0,
     * code 1 and a null user.
     */
    public interface UserInfoCallback {
        void onUserInfoResult(int status, int code, UserInfo userInfo);
    }

    /**
     * status carries tokenStatus from the reply; a reply missing any of its three fields produces
     * no call.
     */
    public interface QueryCallback {
        void onQueryResult(int status, int code, String msg);
    }

    /**
     * data is the reply's "data" value as text, "null" when the key is absent, and empty on
     * network or non-JSON failure.
     */
    public interface HeartbeatCallback {
        void onHeartbeatResult(int status, int code, String msg, String data);
    }
}
