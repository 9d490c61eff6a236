/*
 * When the user opens a push notification, checks the queue state on the server and acts on the
 * result through QueueHandler. queryQueueState sends code 2 when an instance key is ready, which
 * opens the game screen. Otherwise it sends code 5, which calls queryInstance to see whether a
 * game is already running and may open the main screen. Both queries store a renewed token, send 3
 * when the token is rejected, which logs out, and turn timeouts, non-JSON replies and server
 * errors into toasts. context is set on every opened notification; handler is created on the first
 * one and reused.
 */
package com.evsalix.app.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.evsalix.app.activity.PadMainActivity;
import com.evsalix.app.activity.PadStartGameActivity;
import com.evsalix.app.activity.RunGameActivity;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.bean.InstanceResponse;
import com.evsalix.app.bean.QueueStateInfo;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.app.widget.MainActivity;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.api.ApiClient2;
import app.common.AppConfig;
import app.common.JsonUtils;
import app.common.ToastUtil;
import app.common.WeakHandler;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class QueuePushBroadcastReceiver extends JPushMessageReceiver {
    private static final String queueTag = QueuePushBroadcastReceiver.class.getSimpleName();
    static String getTag() { return queueTag; }
    private Handler handler = null;
    private Context context;

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage msg) {
        super.onNotifyMessageOpened(context, msg);
        // Kept in a field because the handler needs it when the HTTP reply arrives later on
        // another thread.
        this.context = context;
        Log.e(getTag(), "[onNotifyMessageOpened] " + msg);
        if (handler == null) handler = new QueueHandler(this);
        queryQueueState();
    }


    /**
     * Outcome codes: IO failure gives 1, non-JSON gives 4, a rejected token gives 3, and an
     * instance key gives 2. Every other case, including a parse failure, a non-zero code or
     * missing data, gives 5 and moves on to queryInstance.
     */
    private void queryQueueState() {
        ApiHttpClient apiHttpClient = ApiHttpClient.getInstance();
        apiHttpClient.getQueueState(new Callback() {
            @Override
            public void onFailure(Call httpCall, IOException e) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call httpCall, Response response) throws IOException {
                String json = response.body().string();
                String token = response.header("token", "");
                // A non-empty token header replaces the session token in both HTTP clients.
                if (!Objects.equals(token, "")) {
                    ApiHttpClient.getInstance().setToken(token);
                    ApiClient2.getInstance().setToken(token);
                };
                if (JsonUtils.isJson(json)) {
                    Log.i(getTag(), json);
                    QueueStateInfo queueStateInfo = JSON.parseObject(json, QueueStateInfo.class);
                    if (queueStateInfo != null) {
                        if (queueStateInfo.getTokenStatus() == 0) {
                            if (queueStateInfo.getCode() == 0) {
                                if (queueStateInfo.getData() != null) {
                                    if (queueStateInfo.getData().getCustomerOrderVM() != null) {
                                        if (queueStateInfo.getData().getCustomerOrderVM().getInstanceKey() != null) {
                                            handler.sendEmptyMessage(2);
                                        } else {
                                            handler.sendEmptyMessage(5);
                                        }
                                    } else {
                                        handler.sendEmptyMessage(5);
                                    }
                                } else {
                                    handler.sendEmptyMessage(5);
                                }
                            } else {
                                handler.sendEmptyMessage(5);
                            }
                        } else {
                            handler.sendEmptyMessage(3);
                        }
                    } else {
                        handler.sendEmptyMessage(5);
                    }
                } else {
                    handler.sendEmptyMessage(4);
                }
            }
        });
    }

    /**
     * Outcome codes: IO failure gives 1, non-JSON gives 4, and a rejected token gives 3. A
     * non-zero code or a parse failure gives 8, a non-empty data list gives 7, and a null or empty
     * list gives 6.
     */
    private void queryInstance() {
        ApiHttpClient apiHttpClient = ApiHttpClient.getInstance();
        apiHttpClient.instance(new Callback() {
            @Override
            public void onFailure(Call httpCall, IOException e) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call httpCall, Response response) throws IOException {
                String json = response.body().string();
                String token = response.header("token", "");
                if (!Objects.equals(token, "")) {
                    ApiHttpClient.getInstance().setToken(token);
                    ApiClient2.getInstance().setToken(token);
                }
                if (JsonUtils.isJson(json)) {
                    Log.i(getTag(), json);
                    InstanceResponse instanceResponse = JSON.parseObject(json, InstanceResponse.class);
                    if (instanceResponse != null) {
                        if (instanceResponse.getTokenStatus() == 0) {
                            if (instanceResponse.getCode() == 0) {
                                if (instanceResponse.getData() != null) {
                                    if (instanceResponse.getData().size() > 0) {
                                        handler.sendEmptyMessage(7);
                                    } else {
                                        handler.sendEmptyMessage(6);
                                    }
                                } else {
                                    handler.sendEmptyMessage(6);
                                }
                            } else {
                                handler.sendEmptyMessage(8);
                            }
                        } else {
                            handler.sendEmptyMessage(3);
                        }
                    } else {
                        handler.sendEmptyMessage(8);
                    }
                } else {
                    handler.sendEmptyMessage(4);
                }
            }
        });
    }

    private static class QueueHandler extends WeakHandler<QueuePushBroadcastReceiver> {
        public QueueHandler(QueuePushBroadcastReceiver owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Nothing is shown unless both the receiver and its stored context are still
            // available.
            QueuePushBroadcastReceiver receiver = reference.get();
            if (receiver == null) return;
            if (receiver.context == null) return;
            switch (msg.what) {
                case 1:
                    ToastUtil.show(receiver.context, "连接超时");
                    break;
                // getRunningTasks(1) returns at most the top task, and nothing is launched when no
                // task or top activity comes back. A top class name containing TCPClientActivity
                // means a game is already showing, so only a toast appears; otherwise
                // CodecUtils.isPad picks the pad or phone start screen.
                case 2: {
                    ActivityManager activityManager = (ActivityManager) receiver.context.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> rt = activityManager.getRunningTasks(1);
                    ActivityManager.RunningTaskInfo ar = rt.isEmpty() ? null : rt.get(0);
                    ComponentName cn = ar == null ? null : ar.topActivity;
                    if (cn != null) {
                        if (cn.getClassName().contains("TCPClientActivity")) {
                            ToastUtil.show(receiver.context, "您已在游戏中");
                            break;
                        }
                        if (CodecUtils.isPad(receiver.context)) {
                            ActivityNavigator.start(receiver.context, PadStartGameActivity.class, null);
                        } else {
                            ActivityNavigator.start(receiver.context, RunGameActivity.class, null);
                        }
                    }
                    break;
                }
                // On pads the logout is signalled by a TOKEN_OFF broadcast; on phones the token is
                // cleared and the login screen opened. When the app isn't running no screen
                // changes, though the alias is still cleared when the package is com.evsalix.app.
                case 3:
                    if ("com.evsalix.app".equals(AppConfig.PACKAGE_NAME)) {
                        JPushInterface.setAlias(receiver.context, "", null);
                    }
                    if (AppUtils.isAppRunning(receiver.context)) {
                        if (CodecUtils.isPad(receiver.context)) {
                            Intent mIntent =new Intent("TOKEN_OFF");
                            receiver.context.sendBroadcast(mIntent);
                        } else {
                            ApiHttpClient.getInstance().setToken("");
                            ActivityNavigator.start(receiver.context, LoginActivity.class, null);
                        }
                    }
                    break;
                case 4:
                    ToastUtil.show(receiver.context, "服务器开小差了");
                    break;
                // queryInstance is asynchronous, so the main screen opens at once without waiting
                // for its answer. It opens only when the app isn't running and the package is
                // com.evsalix.app.
                case 5:
                    receiver.queryInstance();
                    if (!AppUtils.isAppRunning(receiver.context)) {
                        if ("com.evsalix.app".equals(AppConfig.PACKAGE_NAME)) {
                            if (CodecUtils.isPad(receiver.context)) {
                                ActivityNavigator.start(receiver.context, PadMainActivity.class, null);
                            } else {
                                ActivityNavigator.start(receiver.context, MainActivity.class, null);
                            }
                        }
                    }
                    break;
                // Codes 6 and 7 come from queryInstance: 6 means no running instance was listed,
                // and 7 means one is already running.
                case 6:
                    ToastUtil.show(receiver.context, "排队超时");
                    break;
                case 7:
                    ToastUtil.show(receiver.context, "已有运行中游戏");
                    break;
                case 8:
                    ToastUtil.show(receiver.context, "服务器开小差了");
                    break;
                default:
                    break;
            }
        }
    }
}
