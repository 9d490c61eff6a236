/*
 * Shows a draggable floating overlay while the user waits in a game queue, polls the queue state
 * every five seconds and reacts to each reply. initView adds the overlay, registers a receiver for
 * the HIDE_FLOAT action and starts a Timer whose task calls fetchQueueState. The HTTP callbacks
 * store the parsed reply in queueInfo and post a numbered message to FloatHandler, which updates
 * the count, opens the game, logs out or tears down. Tapping the icon cancels the queue, tapping
 * the count opens the game, and dragging moves the window, which snaps to the nearer side three
 * seconds after release. dismissFloat does the full teardown: it stops polling, removes the
 * overlay, unregisters the receiver and stops the service.
 */
package com.evsalix.app.util;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.analysys.AnalysysAgent;
import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.bean.QueueStateInfo;
import com.evsalix.app.bean.ResponseBase;
import com.evsalix.app.widget.FloatRelativeLayout;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.api.ApiClient2;
import app.common.AppConfig;
import com.evsalix.app.util.DeviceUtil;
import app.common.JsonUtils;
import app.common.ToastUtil;
import app.common.WeakHandler;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @desc 悬浮窗口服务
 */
public class FloatService extends Service {
    private static final String floatTag = FloatService.class.getSimpleName();
    static String getTag() { return floatTag; }
    // 窗口管理器
    private WindowManager windowManager;
    // 布局参数
    private WindowManager.LayoutParams layoutParams;
    // 浮动布局
    private FloatRelativeLayout floatLayout;
    // 取消排队图标
    private ImageView iconView;
    // 队列布局
    private RelativeLayout queueLayout;
    // 队列人数
    private TextView countText;
    // 隐藏位置
    private int hiddenX;
    // 屏幕宽度
    private int screenWidth;
    // 屏幕高度
    private int screenHeight;
    // 初始y轴位置
    private int defaultY;
    // 比例
    private float scale = 0.75f;
    //轮询队列状态定时器
    private Timer pollTimer;
    /**
     * Kept beside pollTimer so stopPolling can cancel both and set them to null; startPolling then
     * builds a fresh task on the next run.
     */
    private TimerTask pollTask;
    //队列信息
    private QueueStateInfo queueInfo;
    // 消息处理
    private FloatHandler handler = new FloatHandler(this);
    // 广播
    private BroadcastReceiver hideReceiver;

    // 处理类
    private static class FloatHandler extends WeakHandler<FloatService> {
        public FloatHandler(FloatService owner) {
            super(owner);
        }

        /**
         * Runs the action for each code posted by the HTTP callbacks: 1 refreshes the count, 2
         * means the cancel succeeded, 3 covers errors and the not-queued case, 4 means the token
         * was rejected, and 5 means the game is ready. If reference or its owner is null the
         * message is dropped.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (reference == null) return;
            FloatService service = reference.get();
            if (service == null) return;
            switch (msg.what) {
                case 1:
                    QueueStateInfo info = service.queueInfo;
                    if (info != null && info.getData() != null) {
                        // Counts above 99 show as "99+". For example, 120 of 300 shows "99+/99+"
                        // and 5 of 40 shows "5/40". A later poll may have replaced queueInfo
                        // since code 1 was sent, so getData() is checked again here.
                        service.countText.setText(String.format(Locale.getDefault(), "%s/%s",
                                info.getData().getCustomerOrderVM().getWaitOrder() > 99 ? "99+" : info.getData().getCustomerOrderVM().getWaitOrder(),
                                info.getData().getCustomerOrderVM().getTotalWaitOrder() > 99 ? "99+" : info.getData().getCustomerOrderVM().getTotalWaitOrder()));
                    }
                    break;
                // Cancel succeeded: msg.obj carries the server's message string, which is shown
                // after the overlay is removed.
                case 2:
                    service.dismissFloat();
                    ToastUtil.show(service, (String) msg.obj);
                    break;
                // Sent on network failure, a non-JSON or unparsable reply, a non-zero code or
                // empty data. No toast appears when no reply is stored yet or when the stored
                // reply's message is the not-in-queue text, and the overlay is removed in every
                // case.
                case 3:
                    if (service.queueInfo != null) {
                        if (service.queueInfo.getMessage().equals("不在队列中")) {
                            service.dismissFloat();
                        } else {
                            ToastUtil.show(service, "服务器开小差了");
                        }
                    }
                    service.dismissFloat();
                    break;
                // Token rejected (tokenStatus not 0): the push alias is cleared only when
                // AppConfig.PACKAGE_NAME is com.evsalix.app, and the token is cleared and the
                // login screen opened only while the app is running.
                case 4:
                    if ("com.evsalix.app".equals(AppConfig.PACKAGE_NAME)) {
                        JPushInterface.setAlias(service, "", null);
                    }
                    if (AppUtils.isAppRunning(service)) {
                        ApiHttpClient.getInstance().setToken("");
                        ActivityNavigator.start(service, LoginActivity.class, null);
                    }
                    service.dismissFloat();
                    break;
                // The reply carried an instance key, so the queued game can start.
                case 5:
                    service.openQueueGame();
                    break;
                default:
                    break;
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(getTag(), "service onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The overlay and polling start here, and onCreate runs once per service instance, so repeated
     * start requests don't add a second window. isFloatShow is checked and cleared again in
     * dismissFloat.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(getTag(), "service onCreate");
        GWEApplication.isFloatShow = true;
        initView();
    }

    /**
     * Only stops the timer; removing the window and unregistering the receiver are done in
     * dismissFloat.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(getTag(), "service onDestroy");
        stopPolling();
    }

    /**
     * After a rotation or size change, recomputes the screen size and keeps the window on its
     * side. Any x other than 0 (the left edge) moves to the right edge, and y comes from scale,
     * the last drop height as a fraction of screen height. With scale 0.5 and a new height of
     * 1080, y becomes 540.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        screenWidth = DeviceUtil.getScreenWidth(this);
        screenHeight = DeviceUtil.getScreenHeight(this);
        // 隐藏位置
        hiddenX = screenWidth - floatLayout.getWidth();
        // 默认y轴
        defaultY = (int) (screenHeight * 0.75);
        if (layoutParams == null) {
            return;
        }
        if (layoutParams.x != 0) {
            layoutParams.x = hiddenX;
        }
        layoutParams.y = (int) (scale * screenHeight);
        if (windowManager != null && floatLayout != null) {
            windowManager.updateViewLayout(floatLayout, layoutParams);
        }
    }

    // 拖动功能
    private class DragTouchListener implements View.OnTouchListener {
        private int lastTouchX;
        private int lastTouchY;

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                // Any pending snap is cancelled while dragging so the window doesn't jump in the
                // middle of a drag.
                case MotionEvent.ACTION_MOVE:
                    handler.removeCallbacks(snapToEdgeTask);
                    // Both anchors at 0 mark the first move of a gesture; the starting point then
                    // comes from floatLayout.downRawX and downRawY.
                    if (lastTouchX == 0 && lastTouchY == 0) {
                        lastTouchX = floatLayout.downRawX;
                        lastTouchY = floatLayout.downRawY;
                    }
                    int rawX = (int) ev.getRawX();
                    int rawY = (int) ev.getRawY();
                    int moveX = rawX - lastTouchX;
                    int moveY = rawY - lastTouchY;
                    int distance = (int)Math.sqrt(moveX * moveX + moveY* moveY);
                    // Steps shorter than 3 px are skipped without moving the anchor, so small
                    // jitters add up until they pass the threshold. A move of (2, 2) gives
                    // sqrt(8), truncated to 2, and is skipped.
                    if (distance < 3) {
                        break;
                    }
                    lastTouchX = rawX;
                    lastTouchY = rawY;
                    // Gravity is START | TOP, so x and y are offsets from the top-left corner, and
                    // adding the raw-pixel delta moves the window exactly as far as the finger
                    // moved.
                    layoutParams.x = layoutParams.x + moveX;
                    layoutParams.y = layoutParams.y + moveY;

                    windowManager.updateViewLayout(floatLayout, layoutParams);
                    break;
                // On release, the drop height is saved as a fraction of screen height for
                // onConfigurationChanged. A release at y 1200 on a 2400 px screen gives 0.5. The
                // first-move marker is then reset, and the snap runs after 3000 ms unless another
                // drag starts first.
                case MotionEvent.ACTION_UP:
                    scale = ev.getRawY() * 1.0f / screenHeight;
                    lastTouchX = 0;
                    lastTouchY = 0;
                    handler.postDelayed(snapToEdgeTask, 3000);
                    break;
                default:
                    break;
            }
            // Every event is consumed, so the layout keeps receiving the rest of the gesture.
            return true;
        }
    }

    // 初始化UI布局
    @SuppressLint({"ClickableViewAccessibility", "InflateParams"})
    private void initView() {
        // Builds the overlay, wires its listeners, registers the hide receiver and adds the
        // window, then starts polling. layoutParams is built before addView, which needs it, and
        // before the first poll can produce a message.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatLayout = (FloatRelativeLayout) LayoutInflater.from(this).inflate(R.layout.float_menu_layout, null);
        iconView = floatLayout.findViewById(R.id.iv_float_menu_icon);
        queueLayout = floatLayout.findViewById(R.id.rl_float_queue);
        RelativeLayout count = floatLayout.findViewById(R.id.iv_float_queue_count);
        countText = floatLayout.findViewById(R.id.tv_float_queue_count);

        // 设置拖动
        floatLayout.setOnTouchListener(new DragTouchListener());

        // 点击图标取消排队
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first successful poll there is no customer id, so an empty string is
                // sent instead.
                if (queueInfo != null && queueInfo.getData() != null) {
                    cancelQueue(queueInfo.getData().getCustomerOrderVM().getCustomerId());
                } else {
                    cancelQueue("");
                }
            }
        });

        // 点击队列
        queueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQueueGame();
            }
        });

        // 注册广播
        hideReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any broadcast with the HIDE_FLOAT action tears the overlay down; the receiver
                // itself is unregistered inside dismissFloat.
                if (Objects.equals(intent.getAction(), "HIDE_FLOAT")) {
                    dismissFloat();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("HIDE_FLOAT");
        registerReceiver(hideReceiver, intentFilter);

        screenWidth = DeviceUtil.getScreenWidth(this);
        screenHeight = DeviceUtil.getScreenHeight(this);
        // 隐藏位置
        hiddenX = screenWidth - floatLayout.getWidth();
        // 默认y轴
        defaultY = (int) (screenHeight * 0.75);
        layoutParams = new WindowManager.LayoutParams();
        // API 26 and above require TYPE_APPLICATION_OVERLAY for app overlays, and older versions
        // use TYPE_SYSTEM_ALERT. Both window types need the draw-over-other-apps permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // NOT_FOCUSABLE leaves key input and focus with the app below. NOT_TOUCH_MODAL passes
        // touches outside the window through to that app, and LAYOUT_IN_SCREEN lets y be measured
        // from the top of the full screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;

        // Gives the window an alpha channel so that transparent parts of the layout stay
        // see-through.
        layoutParams.format = PixelFormat.RGBA_8888;
        // Starts at hiddenX on the right side, three quarters of the way down the screen.
        layoutParams.x = hiddenX;
        layoutParams.y = defaultY;
        windowManager.addView(floatLayout, layoutParams);

        startPolling();
    }

    // 沿边吸附
    private Runnable snapToEdgeTask = new Runnable() {
        @Override
        public void run() {
            // Picks the nearer side by the window's centre. With a 1080 px screen and a 200 px
            // window, x 300 gives a centre of 400, under 540, so x becomes 0. x 500 gives a centre
            // of 600, so x becomes 880.
            if (windowManager == null || layoutParams == null) return;
            int x = layoutParams.x + floatLayout.getWidth()/2;
            if (x < screenWidth / 2) {
                layoutParams.x = 0;
                windowManager.updateViewLayout(floatLayout, layoutParams);
            } else {
                layoutParams.x = screenWidth - floatLayout.getWidth();
                windowManager.updateViewLayout(floatLayout, layoutParams);
            }
        }
    };

    // 进入排队游戏页面
    private void openQueueGame() {
        // Acts only when a queue reply with data is stored. The overlay is removed first, which
        // also stops polling.
        if (queueInfo != null && queueInfo.getData() != null) {
            dismissFloat();
            Bundle b = new Bundle();
            b.putString("gameName", queueInfo.getData().getApp().getName());
            b.putInt("freeGame", queueInfo.getData().getCustomerOrderVM().getServerGroup());
            b.putString("frame_rate_uuid", queueInfo.getData().getCustomerOrderVM().getFrameDeductUuid());
            if (queueInfo.getData() != null && queueInfo.getData().getRegion() != null) {
                b.putInt("selectRegionId", queueInfo.getData().getRegion().getId());
            }
            Uri uri = Uri.parse("app://queue.game");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.putExtras(b);
            // NEW_TASK is required when an activity is started from a Service context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent;
            try {
                // The link is fired through a PendingIntent; if that PendingIntent has been
                // cancelled, the intent is started directly instead.
                pendingIntent = PendingIntent.getActivity(this,
                        0, intent , PendingIntent.FLAG_UPDATE_CURRENT);
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                startActivity(intent);
                e.printStackTrace();
            }
        }
    }

    //获取排队状态
    private void fetchQueueState() {
        // Called on the Timer thread every 5 s. The reply arrives on OkHttp's callback thread, so
        // the outcome is handed to the handler as a code and no view is touched here.
        ApiHttpClient apiHttpClient = ApiHttpClient.getInstance();
        apiHttpClient.getQueueState(new Callback() {
            @Override
            public void onFailure(Call httpCall, IOException e) {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call httpCall, Response response) throws IOException {
                String json = response.body().string();
                // A non-empty token header replaces the session token in both HTTP clients, so
                // later calls use the renewed value.
                String token = response.header("token", "");
                if (!Objects.equals(token, "")) {
                    ApiHttpClient.getInstance().setToken(token);
                    ApiClient2.getInstance().setToken(token);
                };
                if (JsonUtils.isJson(json)) {
                    Log.i(getTag(), json);
                    // queueInfo is replaced by every parsed reply, error replies included, because
                    // handler code 3 reads its message.
                    queueInfo = JSON.parseObject(json, QueueStateInfo.class);
                    if (queueInfo != null) {
                        // Outcome by reply: tokenStatus not 0 gives 4, a non-zero code or no data
                        // gives 3, data with an instance key gives 5, and data without one gives
                        // 1.
                        if (queueInfo.getTokenStatus() == 0) {
                            if (queueInfo.getCode() == 0) {
                                if (queueInfo.getData() != null) {
                                    if (queueInfo.getData().getCustomerOrderVM().getInstanceKey() != null) {
                                        handler.sendEmptyMessage(5);
                                    } else {
                                        handler.sendEmptyMessage(1);
                                    }
                                } else {
                                    handler.sendEmptyMessage(3);
                                }
                            } else {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            handler.sendEmptyMessage(4);
                        }
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                } else {
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    // 取消队列
    private void cancelQueue(String customerId) {
        // Asks the server to drop this customer from the queue. The token header and the error
        // outcomes, codes 3 and 4, are handled as in fetchQueueState.
        ApiHttpClient apiHttpClient = ApiHttpClient.getInstance();
        apiHttpClient.cancelQueue(customerId, new Callback() {
            @Override
            public void onFailure(Call httpCall, IOException e) {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call httpCall, Response response) throws IOException {
                String json = response.body().string();
                String token =response.header("token", "");
                if (!Objects.equals(token, "")) {
                    ApiHttpClient.getInstance().setToken(token);
                    ApiClient2.getInstance().setToken(token);
                }
                if (JsonUtils.isJson(json)) {
                    Log.i(getTag(), json);
                    ResponseBase queueStateInfo = JSON.parseObject(json, ResponseBase.class);
                    if (queueStateInfo != null) {
                        if (queueStateInfo.getTokenStatus() == 0) {
                            if (queueStateInfo.getCode() == 0) {
                                // The analytics event gets the game id, name and wait position
                                // only when the last queue reply holds all of them; otherwise an
                                // empty map is tracked.
                                final Map<String, Object> map = new HashMap<>();
                                if (queueInfo != null && queueInfo.getData() != null && queueInfo.getData().getApp() != null && queueInfo.getData().getCustomerOrderVM() != null) {
                                    map.put("game_ID", queueInfo.getData().getApp().getUuid());
                                    map.put("game_name", queueInfo.getData().getApp().getName());
                                    map.put("game_rank", queueInfo.getData().getCustomerOrderVM().getWaitOrder());
                                }
                                AnalysysAgent.track(FloatService.this, "cancel", map);
                                // The server's text travels in obj so that handler code 2 can show
                                // it.
                                Message msg = Message.obtain();
                                msg.obj = queueStateInfo.getMessage();
                                msg.what = 2;
                                handler.sendMessage(msg);
                            } else {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            handler.sendEmptyMessage(4);
                        }
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                } else {
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    //开启定时器轮询查询游戏队列状态
    private void startPolling() {
        // A non-null pollTimer means polling is already running, so a second call returns without
        // making a second timer.
        if (pollTimer == null) {
            pollTimer = new Timer();
        } else {
            return;
        }

        if (pollTask == null) {
            pollTask = new TimerTask() {
                @Override
                public void run() {
                    fetchQueueState();
                }
            };
        }

        if (pollTimer != null) {
            // The first query runs at once and then every 5000 ms, on the Timer's own background
            // thread.
            pollTimer.schedule(pollTask, 0, 5000);
        }

    }

    //停止轮询
    private void stopPolling() {
        // Cancelling the Timer discards its scheduled task. Both fields are set to null because a
        // cancelled Timer or TimerTask cannot be scheduled again, so startPolling must build new
        // ones.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }

    /**
     * Can run more than once. The view is removed only while isFloatShow is true, and
     * unregistering a receiver that is already gone throws, which is caught and logged.
     */
    private void dismissFloat() {
        stopPolling();
        if (windowManager != null && GWEApplication.isFloatShow) {
            try {
                windowManager.removeViewImmediate(floatLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (hideReceiver != null) {
            try {
                unregisterReceiver(hideReceiver);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (handler != null) handler.clear();
        // stopSelf leads to onDestroy; clearing isFloatShow afterwards makes any later call skip
        // removeViewImmediate.
        this.stopSelf();
        GWEApplication.isFloatShow = false;
    }
}
