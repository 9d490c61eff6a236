package com.evsalix.gamelib.widget;
import android.content.DialogInterface;
import android.inputmethodservice.KeyboardView;
import android.os.CountDownTimer;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.CursorTypeInfo;
import com.evsalix.gamelib.bean.QualityBean;
import com.evsalix.gamelib.bean.RunStatusBean;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.Client;
import com.evsalix.gamelib.tcp.WebrtcClient;
import app.resources.ResourceIds;
import app.api.ApiClient2;
import app.common.JsonUtils;
import app.common.ToastUtil;
import app.common.WeakHandler;
import java.io.IOException;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TCPClientActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener,
        GameInfoCallback, VideoQualityCallback, KeyboardView.OnKeyboardActionListener, WebrtcClient.PermissionChecker {
    static final String TAG = TCPClientActivity.class.getSimpleName();

    RelativeLayout root_view;
    /**
     * -1 until a mouse mode is chosen.
     */
    int mouseType = -1;
    RelativeLayout rl_tcp_keyboard;

    String mInstanceKey = "";
    AppStartParam param = new AppStartParam();
    boolean isShowCursor;
    private ImageView ivCursor;
    private WindowManager wM;
    private WindowManager.LayoutParams lP;
    private int x = 0;
    private int a = 0;
    private int b = 0;
    private int l1 = 0;
    private int start = 0;
    int createType;
    private String cursorModel;
    private String[] videoQuality;
    private int videoQualityId = -1;
    private boolean isChangeCursorModel;
    private DialogInterface payDialog;
    private TipPopupWindow exceptionWindow;
    private TipPopupWindow payGuideWindow;

    // 自定义按键相关代码
    String keymap = "";
    private boolean isTemplate = false;
    private Timer timer;
    private TimerTask task;
    private Timer captureTimer = new Timer();
    private TimerTask captureTask;
    private CountDownTimer countDownTimer;
    /*可编辑相关参数*/
    EditableButton[] loopButtons;
    Timer[] timers;
    TimerTask[] tasks;

    /**
     * 查询阿里支付结果
     */
    private void queryAliPayResult(String out_trade_no) {
        ApiClient2 apiClient2 = ApiClient2.getInstance();
        apiClient2.queryAlipayOrder(out_trade_no, new Callback() {
            @Override
            public void onFailure(Call httpCall, IOException e) {
                // Message codes used for the payment query: 22 for failure, 23 for a paid order,
                // 35 for a body that is not JSON.
                handler.sendEmptyMessage(22);
            }

            @Override
            public void onResponse(Call httpCall, Response httpResponse) throws IOException {
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                // The body can be read only once, so it is kept here for both logging and parsing.
                String responseData = httpResponse.body().string();
                String token = httpResponse.header("token", "");
                // A non-empty "token" header replaces the stored token before the body is checked,
                // so it is kept even when the query fails.
                if (!Objects.equals(token, "")) {
                    ApiClient2.getInstance().setToken(token);
                }
                Log.i(TAG, responseData);
                if (!JsonUtils.isJson(responseData)) {
                    handler.sendEmptyMessage(35);
                    return;
                }
                RunStatusBean runStatusBean = JSON.parseObject(responseData, RunStatusBean.class);
                if (runStatusBean != null) {
                    // Success needs both tokenStatus 0 and code 0. Any other value, or a null
                    // parse result, reports failure.
                    if (runStatusBean.getTokenStatus() == 0) {
                        if (runStatusBean.getCode() == 0) {
                            handler.sendEmptyMessage(23);
                        } else {
                            handler.sendEmptyMessage(22);
                        }
                    } else {
                        handler.sendEmptyMessage(22);
                    }
                } else {
                    handler.sendEmptyMessage(22);
                }
            }
        });
    }


    /**
     * 重连（连接异常）
     */
    private void onErrorReconnect() {
        PYGameSDK sdk = PYGameSDK.getInstance(TCPClientActivity.this);
        sdk.queryStatus(mInstanceKey, new PYGameSDK.QueryCallback() {
            @Override
            public void onQueryResult(int tokenStatus, int status, String msg) {
                // Packs the status reply into one message: what 19, arg1 tokenStatus, arg2 status,
                // obj the message text.
                Message msg1 = Message.obtain();
                msg1.what = 19;
                msg1.obj = msg;
                msg1.arg1 = tokenStatus;
                msg1.arg2 = status;
                handler.sendMessage(msg1);
                Log.i(TAG, "getInstanceStatus");
            }
        });
    }

    /**
     * 跳转商城
     */
    private void toMall() {
        ARouter.getInstance().build("/app/mall").navigation();
        // Marks that the key layout must be rebuilt by showKeymap when the user comes back.
        isTemplate = true;
    }

    /**
     * 显示异常提示窗口
     */
    private void showExceptionWindow() {
        if (exceptionWindow != null) {
            // canShowFrameWindow gates only this window. The pay guide window below ignores it.
            if (canShowFrameWindow) {
                if (!exceptionWindow.isShowing()) {
                    exceptionWindow.getPopupWindow().showAtLocation(root_view, Gravity.TOP, 0, 0);
                }
            }
        }
    }

    /**
     * 消除异常提示窗口
     */
    private void hideExceptionWindow() {
        if (exceptionWindow != null) {
            if (exceptionWindow.isShowing()) {
                exceptionWindow.hide();
            }
        }
    }

    /**
     * 显示支付引导提示窗口
     */
    private void showPayGuideWindow() {
        if (payGuideWindow != null) {
            if (!payGuideWindow.isShowing()) {
                payGuideWindow.getPopupWindow().showAtLocation(root_view, Gravity.TOP, 0, 0);
            }
        }
    }

    /**
     * 隐藏支付引导提示窗口
     */
    private void hidePayGuideWindowAuto() {
        if (payGuideWindow != null) {
            if (payGuideWindow.isShowing()) {
                payGuideWindow.hide();
            }
        }
    }

    /**
     * 画质发生变化时
     */
    private void updateVideoQuality() {
        if (videoQuality != null) {
            // Only element 1 of videoQuality is read here as the quality JSON, so the array needs
            // at least two entries.
            QualityBean qualityBean = JSON.parseObject(videoQuality[1], QualityBean.class);
            if (qualityBean != null) {
                for (int i = 0; i < qualityBean.getList().size(); i++) {
                    // 目标画质已是当前选中画质，无需切换
                    if (qualityBean.getList().get(i).isSelected()
                            && qualityBean.getList().get(i).getId() == videoQualityId) {
                        // Stops early when the requested id is already the selected entry, so
                        // nothing is sent.
                        break;
                    }
                    if (videoQualityId == qualityBean.getList().get(i).getId()) {
                        Log.i(TAG, "onVideoQuality: videoqualityId:" + videoQualityId);
                        if (param != null && param.getConfig() != null && param.getConfig().getPictureQualityList() != null) {
                            for (int j = 0; j < param.getConfig().getPictureQualityList().size(); j++) {
                                // A matching Chinese name routes through checkQualityRights with
                                // the config's own id rather than videoQualityId. The id is sent
                                // directly only after every config entry fails to match. An empty
                                // config list sends nothing.
                                if (qualityBean.getList().get(i).getName().equals(param.getConfig().getPictureQualityList().get(j).getCnName())) {
                                    checkQualityRights(param.getConfig().getPictureQualityList().get(j).getId());
                                    break;
                                }
                                if (j == param.getConfig().getPictureQualityList().size() - 1) {
                                    Client.sendVideoQualityEvent(videoQualityId);
                                }
                            }
                        } else {
                            Client.sendVideoQualityEvent(videoQualityId);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * 鼠标模式发生变化
     */
    private void updateMouseModel() {
        CursorTypeInfo cursorTypeInfo = JSON.parseObject(cursorModel, CursorTypeInfo.class);
        if (cursorTypeInfo != null) {
            for (int i = 0; i < cursorTypeInfo.getList().size(); i++) {
                if (cursorTypeInfo.getList().get(i).isSelected()) {
                    if (!isChangeCursorModel) {
                        // Sends mouseType, not the selected entry's type, whenever the two differ
                        // and no cursor-model change is pending.
                        if (mouseType != cursorTypeInfo.getList().get(i).getType()) {
                            Client.selectMouseMode(mouseType);
                        }
                    }
                }
            }
        }
    }

    /**
     * 展示键位配置
     */
    private void showKeymap() {

        // Types 1 to 4 act only after a template change (isTemplate). Type 1 clears the layout,
        // and types 2 to 4 reload keymap.
        if (createType == 1) {
            if (isTemplate) {
                rl_tcp_keyboard.removeAllViews();
            }
        } else if (createType == 2) {
            if (isTemplate) {
                initLegalLayout(keymap);
            }
        } else if (createType == 3) {
            if (isTemplate) {
                initLegalLayout(keymap);
            }
        } else if (createType == 4) {
            if (isTemplate) {
                initLegalLayout(keymap);
            }
        } else {
            // With no keymap, the first default controller is used, but only while the keyboard
            // layer is visible.
            if (keymap.equals("")) {
                if (param != null && param.getConfig() != null) {
                    if (rl_tcp_keyboard.getVisibility() == View.VISIBLE) {
                        if (param.getConfig().getDefaultController() != null && param.getConfig().getDefaultController().size() > 0) {
                            initLegalLayout(param.getConfig().getDefaultController().get(0).getKeymap());
                        }
                    }
                }
            } else {
                initLegalLayout(keymap);
            }
        }
        // Edit mode is applied after the layout is rebuilt, so the new buttons become editable
        // too.
        if (canEdit) {
            canEditable();
        }
    }

    /**
     * 隐藏自定义鼠标
     */
    private void hideCursor() {
        // Clears the flag so showCursorTemp will not bring the cursor back.
        isShowCursor = false;
        if (wM != null) {
            if (ivCursor != null) {
                try {
                    // Removing a view that is not attached throws, so the call is wrapped and the
                    // error is only logged.
                    wM.removeViewImmediate(ivCursor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 展示自定义鼠标
     */
    private void showCursor() {
        isShowCursor = true;
        if (wM != null) {
            if (ivCursor != null) {
                try {
                    wM.addView(ivCursor, lP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 暂时隐藏自定义鼠标
     */
    private void hideCursorTemp() {
        // Leaves isShowCursor set, so showCursorTemp can restore the cursor later.
        if (wM != null) {
            if (ivCursor != null) {
                try {
                    wM.removeViewImmediate(ivCursor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 暂时展现自定义鼠标
     */
    private void showCursorTemp() {
        if (isShowCursor) {
            if (wM != null) {
                if (ivCursor != null) {
                    try {
                        // If the view is already attached, addView throws, and the existing view
                        // is repositioned instead.
                        wM.addView(ivCursor, lP);
                    } catch (Exception e) {
                        wM.updateViewLayout(ivCursor, lP);
                    }
                }
            }
        }
    }

    /**
     * 停止循环操作
     */
    private void stopTimers() {
        if (timers == null) {
            return;
        }
        // tasks and loopButtons are indexed in step with timers and must be at least as long.
        // Slots whose timer is null are skipped, including their task and button.
        for (int i = 0; i < timers.length; i++) {
            if (timers[i] != null) {
                timers[i].cancel();
                timers[i] = null;
                if (tasks[i] != null) {
                    tasks[i].cancel();
                    tasks[i] = null;
                }
                if (loopButtons[i] != null) {
                    // Puts the looping button back to its normal look once its timer stops.
                    loopButtons[i].setBackgroundResource(ResourceIds.selector_normal_button);
                }
            }
        }
    }

    /**
     * delay 表示延迟
     * period 表示每次间隔的时间
     */
    private void startTimer() {
        Log.i(TAG, "start timer");
        //必须先停止Timer防止Timer重复创建
        stopTimer();
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        }
        //只有在Timer不为空的时候才执行
        if (timer != null) {
            // Repeats first after 3000 ms and then every 15000 ms (5000 * 3), posting message 1 to
            // the handler each time.
            timer.schedule(task, 3000, 5000 * 3);
        }
    }

    private void stopTimer() {
        Log.i(TAG, "stop timer");
        if (timer != null) {
            timer.cancel();//退出计时器
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * 启动截图定时器
     */
    private void startCaptureTimer() {
        if (captureTimer == null) {
            captureTimer = new Timer();
        }
        if (captureTask == null) {
            captureTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(36);
                }
            };
        }
        if (captureTimer != null) {
            // The first capture fires after 5 ms, then every 15000 ms. A TimerTask can be
            // scheduled only once, so stopCaptureTimer must run before this is called again.
            captureTimer.schedule(captureTask, 5, 5000 * 3);
        }
    }

    /**
     * 结束截图定时器
     */
    private void stopCaptureTimer() {
        if (captureTimer != null) {
            captureTimer.cancel();//退出计时器
            captureTimer = null;
        }
        if (captureTask != null) {
            captureTask.cancel();
            captureTask = null;
        }
    }

    /**
     * 连接超时倒计时，结束时提示连接失败并关闭页面
     */
    private void startCountDownTimer() {
        if (countDownTimer == null) {
            // Allows 30 s in 1 s ticks, and ticks do nothing. It is created only when none exists,
            // so calling this again does not restart the countdown.
            countDownTimer = new CountDownTimer(30000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    ToastUtil.show(TCPClientActivity.this, "连接失败");
                    // Clears the field before closing the page, so a later start creates a fresh
                    // countdown.
                    cancelCountDownTimer();
                    finish();
                }
            }.start();
        }
    }

    /**
     * 取消连接超时倒计时
     */
    private void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    static class ActivityHandler extends WeakHandler<TCPClientActivity> {
        ActivityHandler(TCPClientActivity activity) {
            super(activity);
        }
    }

    ActivityHandler handler = new ActivityHandler(this);
/*可编辑相关参数*/
    boolean canEdit = false;

    private boolean canShowFrameWindow = true;

}
