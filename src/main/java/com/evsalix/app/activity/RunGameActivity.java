/*
 * Runs the screen shown before a cloud game starts: the user picks a server region, a picture
 * quality, a frame rate and optionally a saved game account, then starts, queues for or reopens a
 * remote game instance. A tap on the start area runs a chain of presenter callbacks (check code,
 * balance, running check) before startGame asks the SDK to launch. Each callback posts a numeric
 * code to StatusHandler, which makes the view changes and sets runState, the value that later taps
 * dispatch on. While a launch waits in a queue, a Timer polls queue state every five seconds; when
 * a slot opens, a CountDownTimer gives the user a window to enter. Region delays are read from a
 * stored domain list, and the chosen region plus three ranked alternatives are saved for the later
 * game-end analytics event.
 */
package com.evsalix.app.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.analysys.AnalysysAgent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.adapter.FrameRateAdapter;
import com.evsalix.app.adapter.StartAreaAdapter;
import com.evsalix.app.adapter.StartQualityAdapter;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.view.CheckCodeListener;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.BalanceResponse;
import com.evsalix.app.bean.CheckRunningResponse;
import com.evsalix.app.bean.PayListInfo;
import com.evsalix.app.bean.QueueStateResponse;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.presenter.AccountPresenter2;
import com.evsalix.app.util.AppUtils;
import com.evsalix.app.util.CodecUtils;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.app.widget.RechargeDialog;
import com.evsalix.app.widget.CommonDialogBuilder;
import com.evsalix.gamelib.bean.AccountsInfo;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.CheckCodeInfo;
import com.evsalix.gamelib.bean.Config;
import com.evsalix.gamelib.bean.GameInfo;
import com.evsalix.gamelib.bean.RecommendAreaInfo;
import com.evsalix.gamelib.bean.RegionDomainListInfo;
import com.evsalix.gamelib.bean.UserAccountInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.AppConfig;
import app.common.AppPrefs;
import app.common.SpUtil;
import app.common.ToastUtil;
import app.common.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the presenter's callback interface, so the onXxx methods below are the return path of
 * each presenter request made from click handlers and timers.
 */
public class RunGameActivity extends BaseActivity<AccountPresenter2> implements CheckCodeListener {

    private static final String TAG = RunGameActivity.class.getSimpleName();

    private TextView textError;
    /**
     * Set to 1 by applyRegionDelays once any region whose delay was found in the stored domain
     * list has status 0; while it is 1, the lowest-delay pick considers only status-0 regions.
     * Nothing shown here sets it back to 0.
     */
    private int hasIdleRegion;
    private LinearLayout layoutStarted;
    private Button buttonOpen;
    private TextView textLaunchedName;
    private ImageView imageStatus;
    private Button buttonVerify;
    private TextView textShowSecondPanel;
    private TextView textShowFirstPanel;
    private ConstraintLayout layoutPanelFirst;
    private ConstraintLayout layoutPanelSecond;
    private LinearLayout layoutPayPrompt;
    private LinearLayout layoutQueueCountdown;

    /**
     * Created in a field initializer so it already exists when initData registers listeners that
     * post to it.
     */
    private StatusHandler statusHandler = new StatusHandler(this);

    // Applies start, queue and payment state changes posted by the callbacks.
    private static class StatusHandler extends WeakHandler<RunGameActivity> {

        StatusHandler(RunGameActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The referent is read again after the superclass call; if the activity has already
            // been collected, the message is dropped.
            super.handleMessage(msg);
            if (this.activityRef == null) {
                return;
            }
            RunGameActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Generic failure: stops queue polling and any countdown, resets runState to
                // STATUS_NORMAL, hides the queue, launched and pay panels and shows a retry
                // prompt. Most error paths in the presenter and SDK callbacks end here.
                case 1:
                    activity.stopTimer();
                    activity.cancelCountDownTimer();
                    activity.imageStatus.clearAnimation();
                    activity.imageStatus.setVisibility(View.VISIBLE);
                    activity.imageStatus.setImageResource(2131231517);
                    activity.runState = 0;
                    activity.layoutStartAction.setVisibility(View.VISIBLE);
                    activity.unlockControls();
                    activity.textError.setVisibility(View.VISIBLE);
                    activity.layoutQueue.setVisibility(View.GONE);
                    activity.layoutStarted.setVisibility(View.GONE);
                    activity.layoutPayPrompt.setVisibility(View.GONE);
                    activity.layoutQueueCountdown.setVisibility(View.GONE);
                    activity.textError.setText("服务器开小差了");
                    activity.textStatus.setText("启动失败，建议您点击重试");
                    activity.buttonBack.setImageResource(2131231519);
                    break;
                // Balance code 11 (coins too low): shows the pay prompt with recharge and continue
                // buttons. payPromptType 2 makes the back button report this prompt's page name.
                // Pickers are reopened only when there is more than one choice, while the account
                // controls stay locked.
                case 2:
                    activity.payPromptType = 2;
                    AnalysysAgent.pageView(activity, "启动金币余额不足弹框");
                    activity.textError.setVisibility(View.GONE);
                    activity.imageStatus.clearAnimation();
                    activity.layoutStartAction.setVisibility(View.GONE);
                    activity.layoutPayPrompt.setVisibility(View.VISIBLE);
                    if (activity.regionList != null && activity.regionList.size() > 1) {
                        activity.layoutAreaPicker.setClickable(true);
                    }
                    if (activity.frameDeductList != null && activity.frameDeductList.size() > 1) {
                        activity.layoutQualityPicker.setClickable(true);
                    }
                    activity.textOtherAccount.setClickable(false);
                    activity.switchQuickLogin.setClickable(false);
                    break;
                // Balance code 10 (no card and no coins): runState becomes STATUS_RECHARGE, so the
                // next tap on the start area opens the mall instead of starting.
                case 3:
                    AnalysysAgent.pageView(activity, "启动无卡无金币弹框");
                    activity.textError.setVisibility(View.GONE);
                    activity.runState = 1;
                    activity.payPromptType = 1;
                    activity.imageStatus.clearAnimation();
                    activity.imageStatus.setImageResource(2131231517);
                    activity.textStatus.setText("余额不足，请点此充值");
                    activity.unlockControls();
                    break;
                // Running check code 2: an instance of this user is already running. The launched
                // panel replaces the start area; the open button is enabled only when isAllowed is
                // 0 and disabled when it is 1, and any other value leaves it unchanged.
                case 4:
                    activity.imageStatus.clearAnimation();
                    activity.imageStatus.setVisibility(View.GONE);
                    activity.layoutStartAction.setVisibility(View.GONE);
                    activity.layoutStarted.setVisibility(View.VISIBLE);
                    activity.textLaunchedName.setText(String.format("已启动：%s", activity.appName));
                    if (activity.isAllowed == 0) {
                        activity.buttonOpen.setBackgroundResource(2131231420);
                        activity.buttonOpen.setClickable(true);
                    } else if (activity.isAllowed == 1) {
                        activity.buttonOpen.setBackgroundResource(2131231358);
                        activity.buttonOpen.setClickable(false);
                    }
                    break;
                case 5:
                    activity.textStatus.setText("启动游戏中");
                    break;
                // Running check code 3: only the status text changes, because startGame is called
                // right after this message is posted.
                case 6:
                    ToastUtil.show(activity.activity, (String) msg.obj);
                    Map<String, Object> map = new HashMap<>();
                    if (activity.pendingParams != null) {
                        map.put("game_ID", activity.pendingParams.getConfig().getInstanceKey());
                        map.put("game_name", activity.pendingParams.getAppName());
                    }
                    // Reads back the JSON that startGame saved, so the game_end event carries the
                    // region ranking from the last launch.
                    RecommendAreaInfo recommendAreaInfo = new Gson().fromJson(AppPrefs.getRecommendArea(), RecommendAreaInfo.class);
                    if (recommendAreaInfo != null) {
                        map.put("recommend_area", recommendAreaInfo.getRecommendArea());
                        map.put("second_area", recommendAreaInfo.getSecondArea());
                        map.put("third_area", recommendAreaInfo.getThirdArea());

                        List<RegionDomainListInfo> regionDomainListInfos = new Gson().fromJson(AppPrefs.getRegionDomainList(), new TypeToken<List<RegionDomainListInfo>>() {
                        }.getType());
                        if (regionDomainListInfos != null) {
                            for (RegionDomainListInfo info : regionDomainListInfos) {
                                if (recommendAreaInfo.getChoosedId() == info.getId()) {
                                    // The delay is reported only when it lies strictly between 0
                                    // and 10000; anything else becomes 9999. For example, 80 stays
                                    // 80 while 0 and 15000 both become 9999.
                                    map.put("calculate_delay", (recommendAreaInfo.getDelay() > 0 && recommendAreaInfo.getDelay() < 10000 ? recommendAreaInfo.getDelay() : 9999L));
                                    break;
                                }
                            }
                        }
                    }
                    // A close code of 0 returns the screen to the idle start state; any other code
                    // is handled as a generic failure.
                    if (msg.arg2 == 0) {
                        activity.runState = 0;
                        activity.layoutStarted.setVisibility(View.GONE);
                        activity.layoutStartAction.setVisibility(View.VISIBLE);
                        activity.unlockControls();
                        activity.textStatus.setText(2131755719);
                        AnalysysAgent.track(activity, "game_end", map);
                    } else {
                        activity.statusHandler.sendEmptyMessage(1);
                    }
                    break;
                case 7:
                    ToastUtil.show(activity.activity, "服务器开小差了");
                    activity.buttonOpen.setClickable(true);
                    break;
                // Token rejected during launch: clears the client token, closes this screen and
                // opens login.
                case 9:
                    ApiHttpClient.getInstance().setToken("");
                    activity.runState = 0;
                    activity.finish();
                    ActivityNavigator.start(activity.activity, LoginActivity.class, null);
                    break;
                // Code 16 (0x10) means launch or entry succeeded; the screen closes one second
                // later so the final "enter game" state is visible first.
                case 16:
                    activity.imageStatus.clearAnimation();
                    activity.imageStatus.setImageResource(2131231529);
                    activity.layoutStartAction.setBackgroundResource(2131231393);
                    activity.textStatus.setText("进入游戏");
                    activity.statusHandler.postDelayed(activity::finish, 1000);
                    break;
                // Launch apiCode 2 or a failed config fetch after queuing: an idle state with a
                // retry hint, and runState goes back to STATUS_NORMAL so the next tap starts the
                // whole chain again.
                case 17:
                    activity.runState = 0;
                    activity.textError.setVisibility(View.VISIBLE);
                    activity.textError.setText("建议您重新启动游戏");
                    activity.imageStatus.setVisibility(View.VISIBLE);
                    activity.imageStatus.clearAnimation();
                    activity.imageStatus.setImageResource(2131231520);
                    activity.textStatus.setText("点击重试");
                    activity.unlockControls();
                    break;
                // In the queue: runState becomes STATUS_QUEUE, so a tap on the start area
                // (labelled as cancel) cancels the queue. The start area alone is made clickable
                // again after lockControls. The three counters come from the latest polled
                // queueState.
                case 18:
                    activity.lockControls();
                    activity.runState = 2;
                    activity.buttonBack.setImageResource(2131230903);
                    activity.imageStatus.clearAnimation();
                    activity.imageStatus.setVisibility(View.GONE);
                    activity.textStatus.setText("取消排队");
                    activity.layoutStartAction.setClickable(true);
                    activity.layoutQueue.setVisibility(View.VISIBLE);
                    if (activity.queueState != null) {
                        activity.textQueueTotal.setText(String.valueOf(activity.queueState.getCustomerOrderVM().getTotalWaitOrder()));
                        activity.textQueueRank.setText(String.valueOf(activity.queueState.getCustomerOrderVM().getWaitOrder()));
                        activity.textQueueMinutes.setText(String.valueOf(activity.queueState.getCustomerOrderVM().getWaitMinutes()));
                    }
                    break;
                // Launch apiCode 5: the user is queued for another app, whose name arrives in obj.
                // "Yes" cancels that queue with queueAction 1, so message 21 then calls startGame;
                // "No" closes the screen.
                case 20:
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
                    builder.setMessage("是否取消<" + msg.obj + ">排队？")
                            .setPositiveButton("是", (dialog, which) -> {
                            if (activity.queueState != null) {
                                activity.presenter.checkCustomerStatus(activity.queueState.getCustomerOrderVM().getCustomerId());
                            } else {
                                activity.presenter.checkCustomerStatus("");
                            }
                            activity.queueAction = 1;
                            }).setNegativeButton("否", (dialog, which) -> activity.finish()).setCancelable(false).create().show();
                    break;
                // A queue has ended, either by cancel result or because polling failed.
                // queueAction picks the follow-up: 0 resets to idle, 1 hides the floating window
                // and retries startGame after the other queue was cancelled, and 2 resets with a
                // queue-timeout message after the countdown expired.
                case 21:
                    activity.stopTimer();
                    activity.cancelCountDownTimer();
                    activity.buttonBack.setImageResource(2131231519);
                    if (activity.queueAction == 0) {
                        activity.runState = 0;
                        activity.layoutQueueCountdown.setVisibility(View.GONE);
                        activity.layoutQueue.setVisibility(View.GONE);
                        activity.imageStatus.clearAnimation();
                        activity.imageStatus.setVisibility(View.GONE);
                        activity.layoutStartAction.setVisibility(View.VISIBLE);
                        activity.textStatus.setText(2131755719);
                        activity.unlockControls();
                    } else if (activity.queueAction == 1) {
                        Intent intent = new Intent("HIDE_FLOAT");
                        activity.sendBroadcast(intent);
                        activity.startGame();
                    } else if (activity.queueAction == 2) {
                        activity.runState = 0;
                        activity.imageStatus.clearAnimation();
                        activity.imageStatus.setVisibility(View.GONE);
                        activity.layoutQueueCountdown.setVisibility(View.GONE);
                        activity.layoutStartAction.setVisibility(View.VISIBLE);
                        activity.textError.setVisibility(View.VISIBLE);
                        activity.textError.setText("排队超时");
                        activity.textStatus.setText(2131755719);
                        activity.unlockControls();
                    }
                    break;
                // A slot opened (the queue state carries an instance key): runState becomes 3
                // (STATUS_CANCEL), which makes the back button confirm before leaving. The wait
                // counters are reset to -1 before the countdown starts.
                case 22:
                    activity.runState = 3;
                    activity.waitMinutes = -1;
                    activity.waitedMinutes = -1;
                    activity.lastIndex = -1;
                    activity.lockControls();
                    activity.buttonBack.setImageResource(2131231519);
                    activity.layoutQueue.setVisibility(View.GONE);
                    activity.layoutStartAction.setVisibility(View.GONE);
                    activity.layoutQueueCountdown.setVisibility(View.VISIBLE);
                    activity.startCountDownTimer();
                    break;
                // The pay channel list was null or empty: shows a "no recharge channel" toast and
                // returns to idle.
                case 24:
                    ToastUtil.show(activity.activity, "暂未开放充值渠道");
                    activity.runState = 0;
                    activity.layoutQueueCountdown.setVisibility(View.GONE);
                    activity.layoutPayPrompt.setVisibility(View.GONE);
                    activity.layoutQueue.setVisibility(View.GONE);
                    activity.imageStatus.clearAnimation();
                    activity.imageStatus.setVisibility(View.GONE);
                    activity.layoutStartAction.setVisibility(View.VISIBLE);
                    activity.textStatus.setText(2131755719);
                    activity.unlockControls();
                    break;
                // Code 15 (free time used up): runState becomes STATUS_ERROR, so the next tap on
                // the start area opens the mall and resets to idle.
                case 25:
                    AnalysysAgent.pageView(activity, "启动免费时长不足弹框");
                    activity.textError.setVisibility(View.GONE);
                    activity.runState = 4;
                    activity.imageStatus.clearAnimation();
                    activity.imageStatus.setImageResource(2131231517);
                    activity.textStatus.setText("免费时长已用完，点此处购卡畅玩");
                    activity.unlockControls();
                    break;
                // Balance code 21 (card time nearly used up): a dialog offers to continue or
                // renew. The one-element array lets the lambdas record that "continue" was chosen,
                // so the dismiss listener, which also runs after that button's own dismiss call,
                // does not undo the connecting state.
                case 32:
                    AnalysysAgent.pageView(activity, "启动卡余额不足弹框");
                    activity.cardExpireDialog = new CommonDialogBuilder(activity);
                    CommonDialogBuilder dialog = activity.cardExpireDialog;
                    dialog.setTitle("卡包到期提醒");
                    dialog.setMessage("您的卡包剩不足5分钟，小时卡给您长效呵护");
                    final boolean[] continued = {false};
                    dialog.setCancelButton("继续启动", (mDialog, which) -> {
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("page_name", "启动卡余额不足弹框");
                        map1.put("btn_name", "继续启动");
                        AnalysysAgent.track(activity, "btn_click", map1);
                        // Same steps as the pay prompt's continue button: check for a running
                        // instance, then show the spinning connecting state and lock the controls.
                        activity.presenter.loadCheckRunning(activity.startParams.getUuid());
                        activity.layoutPayPrompt.setVisibility(View.GONE);
                        activity.layoutStartAction.setVisibility(View.VISIBLE);
                        activity.imageStatus.setVisibility(View.VISIBLE);
                        activity.textStatus.setText("连接服务器中");
                        activity.textError.setVisibility(View.GONE);
                        activity.imageStatus.startAnimation(activity.animationSet);
                        activity.lockControls();
                        continued[0] = true;
                        mDialog.dismiss();
                    });
                    dialog.setEnsureButton("立即续费", (mDialog, which) -> {
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("page_name", "启动卡余额不足弹框");
                        map1.put("btn_name", "立即续费");
                        AnalysysAgent.track(activity, "btn_click", map1);
                        ActivityNavigator.start(activity, MallActivity.class);
                        activity.unlockControls();
                        activity.textStatus.setText("开始游戏");
                        activity.imageStatus.clearAnimation();
                        activity.imageStatus.setVisibility(View.GONE);
                        activity.runState = 0;
                        mDialog.dismiss();
                    });
                    // Runs on every dismissal. Unless "continue" was pressed, it returns the
                    // screen to idle, covering both "renew" and any other way the dialog closes.
                    dialog.setOnDismissListener(() -> {
                        if (continued[0]) {
                            return;
                        }
                        activity.unlockControls();
                        activity.textStatus.setText("开始游戏");
                        activity.imageStatus.clearAnimation();
                        activity.imageStatus.setVisibility(View.GONE);
                        activity.runState = 0;
                    });
                    dialog.create().show();
                    break;
                // Launch code 10001 (membership level too low): shows the server message, resets
                // to idle and opens the VIP center.
                case 33:
                    ToastUtil.show(activity, (String) msg.obj);
                    activity.runState = 0;
                    activity.imageStatus.setVisibility(View.GONE);
                    activity.imageStatus.clearAnimation();
                    activity.textStatus.setText(2131755719);
                    activity.unlockControls();
                    ActivityNavigator.start(activity, VIPCenterActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * SDK singleton used to launch, reopen, close and fetch config for remote instances; obtained
     * in initData.
     */
    private PYGameSDK gameSdk;
    private ConstraintLayout layoutQqGame;
    private ConstraintLayout layoutAccountChoice;
    private ConstraintLayout layoutLoginInfo;
    private RelativeLayout layoutAreaPicker, layoutQualityPicker;
    private TextView textAreaName, textQualityName;
    private ImageView imageAreaArrow, imageQualityArrow;
    private TextView textAccountRemark, textGameAccount;
    private TextView textAccountDefault;
    private RecyclerView recyclerFrameRate;
    private TextView textOtherAccount;
    private TextView textGameName;
    private TextView textStatus;
    private ImageView imageOldBall;
    private ImageView imageNewBall;
    private Switch switchQuickLogin;
    private LinearLayout layoutStartAction;
    /**
     * Launch parameters from the intent, or built in onQueueUpdated from the queue's app when the
     * intent had none.
     */
    private AppStartParam startParams;
    /**
     * Region and quality options for this game; null until supplied by the intent or by
     * onRunParamsReady.
     */
    private RunParamsInfo runParams;
    private CommonDialogBuilder cardExpireDialog;
    /**
     * Screen state read by the start area and back button: 0 idle, 1 needs recharge, 2 in queue, 3
     * countdown to enter, 4 free time used up, matching the STATUS_ constants below.
     */
    private int runState;

    private LinearLayout layoutQueue;
    private TextView textQueueTotal;
    private TextView textQueueMinutes;
    private TextView textQueueRank;
    private ImageButton buttonBack;
    private View viewLoginDivider;

    private String gameName;

    private final static int STATUS_NORMAL = 0;
    private final static int STATUS_RECHARGE = 1;
    private final static int STATUS_QUEUE = 2;
    private final static int STATUS_ERROR = 4;
    /**
     * Set as the value 3 by message 22 while the entry countdown runs, not by a cancel action.
     */
    private final static int STATUS_CANCEL = 3;
    /**
     * -1 means no value came in the intent; balance and launch calls then pass 1 instead.
     */
    private int freeGame = -1;
    /**
     * Poll timer and its task are always replaced together, because a cancelled TimerTask cannot
     * be scheduled again.
     */
    private Timer pollTimer;
    private TimerTask pollTask;
    private ConstraintLayout layoutVerify;
    /**
     * Region id requested through the intent; when set, onRunParamsReady selects that region
     * instead of the one flagged as selected.
     */
    private int requestedRegionId = -1;
    private StartAreaAdapter areaAdapter;
    private StartQualityAdapter qualityAdapter;

    private int selectedAreaIndex = -1;
    private int selectedQualityIndex = -1;
    /**
     * Index into frameDeductList of the chosen frame rate; previousFrameIndex keeps the prior
     * choice so a rejected change can be rolled back in onVerifyDone.
     */
    private int selectedFrameIndex = -1;
    private int previousFrameIndex = -1;
    private FrameRateAdapter frameRateAdapter;

    /**
     * Account returned by the account chooser; when null, the default account for this game is
     * looked up instead.
     */
    private UserAccountInfo selectedAccount;
    private AnimationSet animationSet;
    private BroadcastReceiver payReceiver;
    private CountDownTimer queueCountDownTimer;

    /**
     * Instance key from a queue state that has reached its turn; used by the queue entry button.
     */
    private String instanceKey;
    private String appName;
    private String frameRateUuid;
    /**
     * Follow-up for the next message 21: 0 plain reset, 1 start after cancelling another queue, 2
     * countdown timeout; -1 before any queue action.
     */
    private int queueAction = -1;
    /**
     * Wait estimate from a queued launch; both counters go into the cancel analytics event when
     * waitedMinutes is not -1.
     */
    private int waitMinutes = -1;
    private int waitedMinutes = -1;
    /**
     * Parameters for an instance that is already running, built in onRunningChecked; the open and
     * close buttons use its instance key.
     */
    private AppStartParam pendingParams;
    private int isAllowed = -1;
    private int lastIndex;
    /**
     * Both start true and drop to false once run params or the first queue state arrive; while
     * both are true and runParams is null, onResume starts queue polling.
     */
    private boolean awaitingRunParams = true;
    private boolean awaitingQueue = true;
    private QueueStateResponse queueState;
    /**
     * Which pay prompt is showing, for the back button's analytics: 1 for no card and no coins, 2
     * for low coins, 0 after unlockControls.
     */
    private int payPromptType;

    /**
     * The same list objects are handed to the adapters, so after a field is reassigned the adapter
     * must get setData or setFrameRates to see it.
     */
    List<RunParamsInfo.RegionListBean> regionList = new ArrayList<>();
    List<RunParamsInfo.FrameDeductResultListBean> frameDeductList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492939);
        Window mWindow = getWindow();
        // Fills the whole screen anchored at the bottom with a dimmed backdrop; the decor padding
        // is cleared so the content reaches the edges.
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(lp);
        // If the app is in the background when this screen opens, its task is brought to the front
        // so the user sees it.
        if (!AppUtils.isForeground(this)) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                am.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
            }
        }
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        // Opened without run params: polling the queue state is what later builds startParams and
        // requests run params in onQueueUpdated.
        if (runParams == null && awaitingRunParams && awaitingQueue) {
            startTimer();
        }
        // The stored accounts are a JSON array with one entry per app user; the entry whose user
        // code matches the saved one holds the game accounts shown here.
        String accounts = AppPrefs.getAccounts();
        if (selectedAccount == null) {
            if (!accounts.equals("")) {
                List<AccountsInfo> accountsList = JSON.parseArray(accounts, AccountsInfo.class);
                List<UserAccountInfo> currentUserList = new ArrayList<>();
                for (int i = 0; i < accountsList.size(); i++) {
                    if (accountsList.get(i).getUsercode().equals(SpUtil.getString("anyGameUserCode", ""))) {
                        currentUserList = accountsList.get(i).getAccountList();
                        break;
                    }
                }
                // With no account chosen, shows the first default account (defaultAccount 1) whose
                // used-games list contains this game's uuid. A null entry in that list, or a null
                // startParams, returns from onResume at once, skipping the run-params block at the
                // end.
                boolean gotAccount = false;
                for (int i = 0; i < currentUserList.size(); i++) {
                    if (currentUserList.get(i).getDefaultAccount() == 1) {
                        if (currentUserList.get(i).getUsedGames() == null) {
                            continue;
                        }

                        for (int j = 0; j < currentUserList.get(i).getUsedGames().size(); j++) {
                            if (currentUserList.get(i).getUsedGames().get(j) == null) {
                                return;
                            }
                            if (startParams == null) {
                                return;
                            }
                            if (currentUserList.get(i).getUsedGames().get(j).equals(startParams.getUuid())) {
                                textAccountRemark.setText(currentUserList.get(i).getRemark());
                                textGameAccount.setText(currentUserList.get(i).getGameAccount());
                                textAccountDefault.setVisibility(View.VISIBLE);
                                gotAccount = true;
                                break;
                            }
                        }
                    }
                    if (gotAccount) {
                        break;
                    }
                }
                // No default account for this game: the account fields are cleared, which later
                // hides the account row and unticks quick login.
                if (!gotAccount) {
                    textAccountRemark.setText("");
                    textGameAccount.setText("");
                    textAccountDefault.setVisibility(View.GONE);
                }
            }
        } else {
            // A chosen account is refreshed from storage by its game account, so remark or default
            // changes made in the chooser show up here.
            if (!accounts.equals("")) {
                List<AccountsInfo> accountsList = JSON.parseArray(accounts, AccountsInfo.class);
                List<UserAccountInfo> currentUserList = new ArrayList<>();
                for (int i = 0; i < accountsList.size(); i++) {
                    if (accountsList.get(i).getUsercode().equals(SpUtil.getString("anyGameUserCode", ""))) {
                        currentUserList = accountsList.get(i).getAccountList();
                        break;
                    }
                }
                boolean getAccount = false;
                for (int i = 0; i < currentUserList.size(); i++) {
                    if (currentUserList.get(i).getGameAccount().equals(selectedAccount.getGameAccount())) {
                        selectedAccount = currentUserList.get(i);
                        getAccount = true;
                        break;
                    }
                }
                if (getAccount) {
                    textAccountRemark.setText(selectedAccount.getRemark());
                    textGameAccount.setText(selectedAccount.getGameAccount());
                    // The default badge appears only if the account is a default one and this
                    // game's uuid is in its used games; any mismatch before a match hides it.
                    if (selectedAccount.getDefaultAccount() == 1) {
                        if (selectedAccount.getUsedGames() != null) {
                            for (String uuid : selectedAccount.getUsedGames()) {
                                if (startParams == null) {
                                    return;
                                }
                                if (startParams.getUuid().equals(uuid)) {
                                    textAccountDefault.setVisibility(View.VISIBLE);
                                    break;
                                } else {
                                    textAccountDefault.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            textAccountDefault.setVisibility(View.GONE);
                        }
                    } else if (selectedAccount.getDefaultAccount() == 0) {
                        textAccountDefault.setVisibility(View.GONE);
                    }
                } else {
                    textAccountRemark.setText("");
                    textGameAccount.setText("");
                    textAccountDefault.setVisibility(View.GONE);
                }
            }
        }

        // Shows the quick-login row with the switch on only when the game supports login and an
        // account name is filled in.
        if (runParams != null) {
            if (runParams.getAppAccount() != null) {
                if (runParams.getAppAccount().getIsLogin() == 1) {
                    if (!textGameAccount.getText().toString().equals("")) {
                        layoutAccountChoice.setVisibility(View.VISIBLE);
                        switchQuickLogin.setChecked(true);
                    } else {
                        layoutAccountChoice.setVisibility(View.GONE);
                        switchQuickLogin.setChecked(false);
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageStatus.clearAnimation();
        if (payReceiver != null) {
            this.activity.unregisterReceiver(payReceiver);
        }
        stopTimer();
        cancelCountDownTimer();
        Intent destroyIntent = new Intent("TOKEN_INVALID");
        sendBroadcast(destroyIntent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        if (runState == STATUS_QUEUE) {
            Intent intent = new Intent("SHOW_FLOAT");
            sendBroadcast(intent);
            Map<String, Object> map = new HashMap<>();
            map.put("game_name", textGameName.getText().toString());
            AnalysysAgent.track(this, "minimize_click", map);
        }
    }

    /**
     * Binds the views, reads the intent extras, sets up adapters and listeners, registers the pay
     * receiver and preselects the best region and the first quality.
     */
    protected void initData() {
        AnalysysAgent.pageView(this, "选区页面");
        buttonBack = findViewById(R.id.ib_common_back);
        textGameName = findViewById(R.id.text_start_game_name);
        layoutAreaPicker = findViewById(R.id.layout_start_area);
        layoutQualityPicker = findViewById(R.id.layout_start_quality);
        textAreaName = findViewById(R.id.text_start_area_name);
        textQualityName = findViewById(R.id.text_start_quality_name);
        imageAreaArrow = findViewById(R.id.iv_select_area_arrow);
        imageQualityArrow = findViewById(R.id.iv_select_quality_arrow);
        textError = findViewById(R.id.text_error_tip);
        layoutStartAction = findViewById(R.id.layout_start_action);
        imageStatus = findViewById(R.id.iv_status_view);
        textStatus = findViewById(R.id.text_start_action_content);
        RelativeLayout layout_start_game1 = findViewById(R.id.layout_start_game1);
        RelativeLayout layout_start_area = findViewById(R.id.layout_start_area_choice);
        ImageButton ib_start_area = findViewById(R.id.ib_common_back1);
        RecyclerView rv_start_area = findViewById(R.id.rv_start_area);
        LinearLayout layout_start_quality = findViewById(R.id.layout_start_quality_choice);
        ImageButton ib_start_quality = findViewById(R.id.ib_common_back2);
        RecyclerView rv_start_quality = findViewById(R.id.rv_start_quality);
        layoutQueue = findViewById(R.id.layout_start_queue);
        textQueueTotal = findViewById(R.id.text_start_queue_total);
        textQueueRank = findViewById(R.id.text_start_queue_rank);
        textQueueMinutes = findViewById(R.id.text_start_queue_mins);
        layoutQueueCountdown = findViewById(R.id.layout_queue_countdown);
        textRecommend = findViewById(R.id.text_start_area_choice_tip);
        textCountdown = findViewById(R.id.text_countdown_value);
        textDelay = findViewById(R.id.text_start_area_choice_delay);
        Button bt_start_queue_in = findViewById(R.id.bt_start_queue_in);
        Button bt_start_queue_cancel = findViewById(R.id.bt_start_queue_cancel);
        layoutQqGame = findViewById(R.id.layout_start_qq_game);
        ImageView arrow_qq_game = findViewById(R.id.iv_start_qq_game);
        TextView text_qq_1 = findViewById(R.id.text_qq_1);
        text_qq_1.setSelected(true);
        textAccountRemark = findViewById(R.id.text_account_remark);
        textAccountDefault = findViewById(R.id.text_account_default);
        textGameAccount = findViewById(R.id.text_login_account);
        textOtherAccount = findViewById(R.id.text_other_account);
        textOtherAccount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textOtherAccount.getPaint().setAntiAlias(true);
        layoutAccountChoice = findViewById(R.id.layout_login_choice);
        switchQuickLogin = findViewById(R.id.switch_quick_login);
        layoutLoginInfo = findViewById(R.id.layout_login_account_info);
        viewLoginDivider = findViewById(R.id.view_horizontal_divider);
        recyclerFrameRate = findViewById(R.id.rv_frame_rate);
        layoutVerify = findViewById(R.id.layout_start_verify);
        layoutPanelFirst = findViewById(R.id.layout_start_panel_first);
        layoutPanelSecond = findViewById(R.id.layout_start_panel_second);
        textShowSecondPanel = findViewById(R.id.text_start_show_panel_second);
        textShowFirstPanel = findViewById(R.id.text_start_show_panel_first);
        buttonVerify = findViewById(R.id.bt_start_verify);
        // Extras: gameName, runParamsInfo, startParams, freeGame, frame_rate_uuid and
        // selectRegionId; missing values keep their defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            gameName = bundle.getString("gameName", "");
            textGameName.setText(bundle.getString("gameName", ""));
            runParams = (RunParamsInfo) bundle.getSerializable("runParamsInfo");
            startParams = (AppStartParam) bundle.getSerializable("startParams");
            freeGame = bundle.getInt("freeGame", -1);
            frameRateUuid = bundle.getString("frame_rate_uuid", "");
            requestedRegionId = bundle.getInt("selectRegionId", -1);
            if (startParams != null) {
                startParams.setAppName(gameName);
            }
            if (runParams != null) {
                if (runParams.getRegionList() != null) {
                    regionList = runParams.getRegionList();
                }
                // Must follow the region list assignment, because delays and hasIdleRegion are
                // written into the list now held in regionList.
                applyRegionDelays();
                if (runParams.getFrameDeductResultList() != null) {
                    frameDeductList = runParams.getFrameDeductResultList();
                }
                if (runParams.getQqGame() == 1) {
                    layoutQqGame.setVisibility(View.VISIBLE);
                }
                updateAccountViews(runParams);
            }
        }
        areaAdapter = new StartAreaAdapter(this.activity, regionList);
        rv_start_area.setLayoutManager(new LinearLayoutManager(this.activity));
        rv_start_area.setAdapter(areaAdapter);
        qualityAdapter = new StartQualityAdapter(this.activity, frameDeductList);
        rv_start_quality.setLayoutManager(new LinearLayoutManager(this.activity));
        rv_start_quality.setAdapter(qualityAdapter);
        frameRateAdapter = new FrameRateAdapter(this, frameDeductList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerFrameRate.setLayoutManager(layoutManager);
        recyclerFrameRate.addItemDecoration(new LinearItemDecoration(getResources().getDimensionPixelOffset(2131165474), 0));
        recyclerFrameRate.setAdapter(frameRateAdapter);
        layoutPayPrompt = findViewById(R.id.layout_start_pay_prompt);
        Button bt_start_recharge = findViewById(R.id.bt_start_recharge);
        Button bt_start_continue = findViewById(R.id.bt_start_continue);
        layoutStarted = findViewById(R.id.layout_start_launched);
        buttonOpen = findViewById(R.id.bt_start_open_game);
        Button bt_start_close_game = findViewById(R.id.bt_start_close_game);
        textLaunchedName = findViewById(R.id.text_start_launched_game);
        initRotateAnimation();
        gameSdk = PYGameSDK.getInstance(activity);
        // A successful pay result closes the pay prompt and returns to idle; a failed one is
        // treated as a generic failure.
        payReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Objects.equals(intent.getAction(), "PHONE_PAY_SUCCESS")) {
                    if (layoutPayPrompt.getVisibility() == View.VISIBLE) {
                        layoutPayPrompt.setVisibility(View.GONE);
                        layoutStartAction.setVisibility(View.VISIBLE);
                    }
                    imageStatus.setVisibility(View.GONE);
                    textStatus.setText(2131755719);
                    runState = STATUS_NORMAL;
                } else if (Objects.equals(intent.getAction(), "PHONE_PAY_FAIL")) {
                    statusHandler.sendEmptyMessage(1);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PHONE_PAY_SUCCESS");
        intentFilter.addAction("PHONE_PAY_FAIL");
        this.activity.registerReceiver(payReceiver, intentFilter);
        // Picking a region closes the region list, records the index and shows the recommend tip
        // only for the region flagged as recommended.
        areaAdapter.setOnRegionSelectListener(position1 -> {
                layout_start_game1.setVisibility(View.VISIBLE);
                layout_start_area.setVisibility(View.GONE);
                selectedAreaIndex = position1;
                if (regionList.get(position1).getRecommend() == 1) {
                    textRecommend.setVisibility(View.VISIBLE);
                } else {
                    textRecommend.setVisibility(View.GONE);
                }
                textAreaName.setText(regionList.get(position1).getName());
                updateDelayText(position1);
        });
        ib_start_area.setOnClickListener(v -> {
            layout_start_game1.setVisibility(View.VISIBLE);
            layout_start_area.setVisibility(View.GONE);
        });
        qualityAdapter.setOnQualitySelectListener(position12 -> {
            layout_start_game1.setVisibility(View.VISIBLE);
            layout_start_quality.setVisibility(View.GONE);
            selectedQualityIndex = position12;
            // Reads the name from runParams rather than frameDeductList, so runParams must already
            // be set when this fires.
            textQualityName.setText(runParams.getFrameDeductResultList().get(position12).getName());
        });
        ib_start_quality.setOnClickListener(v -> {
            layout_start_game1.setVisibility(View.VISIBLE);
            layout_start_quality.setVisibility(View.GONE);
        });
        // Each frame tap is sent to the server at once; the indices are kept so onVerifyDone can
        // confirm the highlight or roll it back.
        frameRateAdapter.setOnFrameSelectedListener((oldPosition, newPosition) -> {
            presenter.submitFrameDeduct(frameDeductList.get(newPosition).getUuid());
            selectedFrameIndex = newPosition;
            previousFrameIndex = oldPosition;
        });
        layoutAreaPicker.setOnClickListener(v -> {
            layout_start_game1.setVisibility(View.GONE);
            layout_start_area.setVisibility(View.VISIBLE);
        });
        layoutQualityPicker.setOnClickListener(v -> {
            layout_start_game1.setVisibility(View.GONE);
            layout_start_quality.setVisibility(View.VISIBLE);
        });
        layoutQqGame.setOnClickListener(v -> {
            Bundle bundle1 = new Bundle();
            bundle1.putString("url_web", AppConfig.WEIXIN_ARTICLE_URL);
            ActivityNavigator.start(this, LoadUrlActivity.class, bundle1);
        });
        textOtherAccount.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("page_name", "选区页面");
            map.put("btn_name", "选择其他游戏账号");
            AnalysysAgent.track(this, "btn_click", map);
            Bundle bundle1 = new Bundle();
            if (startParams != null) {
                bundle1.putString("useGameUuid", startParams.getUuid());
            }
            // Request code 1001 with this game's uuid; the result is read in onActivityResult.
            ActivityNavigator.startForResult(this, AccountChooseActivity.class, 1001, bundle1);
        });
        switchQuickLogin.setOnClickListener(v -> {
                Map<String, Object> map = new HashMap<>();
                map.put("page_name", "选区页面");
                map.put("btn_name", "快速登录");
                AnalysysAgent.track(this, "btn_click", map);
        });
        buttonBack.setOnClickListener(v -> {
            // Logs a close event under the page name of whichever pay prompt is open.
            if (payPromptType == 1) {
                Map<String, Object> map = new HashMap<>();
                map.put("page_name", "启动无卡无金币弹框");
                map.put("btn_name", "关闭页面");
                AnalysysAgent.track(this, "btn_click", map);
            } else if (payPromptType == 2) {
                Map<String, Object> map = new HashMap<>();
                map.put("page_name", "启动金币余额不足弹框");
                map.put("btn_name", "关闭页面");
                AnalysysAgent.track(this, "btn_click", map);
            }
            // During the entry countdown, leaving asks first; "yes" stops the countdown and
            // cancels the queue with queueAction 0 before closing.
            if (runState == STATUS_CANCEL) {
                    new AlertDialog.Builder(activity).setMessage("是否取消当前排队?")
                            .setNegativeButton("否", (dialog, which) -> dialog.dismiss())
                            .setPositiveButton("是", (dialog, which) -> {
                                cancelCountDownTimer();
                                queueAction = 0;
                                presenter.checkCustomerStatus("");
                                layoutQueueCountdown.setVisibility(View.GONE);
                                finish();
                            }).create().show();
            } else {
                finish();
            }
        });
        // Region and quality must be chosen first. If quick login is on but no account is shown,
        // the chooser opens instead of starting.
        layoutStartAction.setOnClickListener(v -> {
                if (selectedAreaIndex == -1) {
                    ToastUtil.show(activity, "请选择区服");
                    return;
                } else if (selectedQualityIndex == -1) {
                    ToastUtil.show(activity, "请选择画质");
                    return;
                }
                if (switchQuickLogin.isChecked()) {
                    if (textGameAccount.getText().toString().equals("")) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("useGameName", textGameName.getText().toString());
                        ActivityNavigator.startForResult(this, AccountChooseActivity.class, 1001, bundle1);
                        return;
                    }
                }
                // From idle, the start chain begins with the check code request; a missing uuid
                // fails at once with message 1.
                if (runState == STATUS_NORMAL) {
                    imageStatus.setVisibility(View.VISIBLE);
                    imageStatus.setImageResource(2131230956);
                    textStatus.setText("连接服务器中");
                    textError.setVisibility(View.GONE);
                    imageStatus.startAnimation(animationSet);
                    lockControls();
                    if (startParams != null && startParams.getUuid() != null) {
                        presenter.loadCheckCode(startParams.getUuid());
                    } else {
                        statusHandler.sendEmptyMessage(1);
                    }
                } else if (runState == STATUS_RECHARGE) {
                    ActivityNavigator.start(this, MallActivity.class);
                    Map<String, Object> map = new HashMap<>();
                    map.put("page_name", "启动无卡无金币弹框");
                    map.put("btn_name", "去充值");
                    AnalysysAgent.track(this, "btn_click", map);
                } else if (runState == STATUS_QUEUE) {
                    layoutStartAction.setClickable(false);
                    if (queueState != null) {
                        presenter.checkCustomerStatus(queueState.getCustomerOrderVM().getCustomerId());
                    }
                    stopTimer();
                    cancelCountDownTimer();
                    queueAction = 0;
                } else if (runState == STATUS_ERROR) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("page_name", "启动免费时长不足弹框");
                    map.put("btn_name", "去充值");
                    AnalysysAgent.track(this, "btn_click", map);
                    ActivityNavigator.start(this, MallActivity.class);
                    runState = STATUS_NORMAL;
                    unlockControls();
                    textStatus.setText("开始游戏");
                    imageStatus.setVisibility(View.GONE);
                }
        });
        bt_start_recharge.setOnClickListener(v -> {
            ActivityNavigator.start(this, MallActivity.class);
            Map<String, Object> map = new HashMap<>();
            map.put("page_name", "启动金币余额不足弹框");
            map.put("btn_name", "立即续费");
            AnalysysAgent.track(this, "btn_click", map);
        });
        // Continues the launch despite the low-coin prompt by going straight to the running check,
        // skipping the balance step.
        bt_start_continue.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("page_name", "启动金币余额不足弹框");
            map.put("btn_name", "继续启动");
            AnalysysAgent.track(this, "btn_click", map);
            presenter.loadCheckRunning(startParams.getUuid());
            layoutPayPrompt.setVisibility(View.GONE);
            layoutStartAction.setVisibility(View.VISIBLE);
            imageStatus.setVisibility(View.VISIBLE);
            textStatus.setText("连接服务器中");
            textError.setVisibility(View.GONE);
            imageStatus.startAnimation(animationSet);
            lockControls();
        });

        // Reopens the already-running instance: its config is fetched with the instance key from
        // onRunningChecked; code 0 closes the screen through message 16, and anything else is a
        // generic failure.
        buttonOpen.setOnClickListener(v -> {
            buttonOpen.setClickable(false);
            gameSdk.fetchAppConfig(pendingParams.getConfig().getInstanceKey(), pendingParams);
            gameSdk.setConfigListener((code, msg) -> {
                if (code == 0) {
                    statusHandler.sendEmptyMessage(0x10);
                } else {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = msg;
                    statusHandler.sendMessage(message);
                }
            });
        });
        // Closes the running instance; the SDK result is forwarded as message 6 with token status
        // in arg1 and result code in arg2.
        bt_start_close_game.setOnClickListener(v -> gameSdk.closeApp(pendingParams.getConfig().getInstanceKey(), (tokenStatus, code, message) -> {
            Message msg = Message.obtain();
            msg.what = 6;
            msg.arg1 = tokenStatus;
            msg.arg2 = code;
            msg.obj = message;
            statusHandler.sendMessage(msg);
        }));
        // Enters the game once a queue slot opens. A successful config fetch logs game_start with
        // rank and wait set to 0 and then closes the screen; a failure shows the retry state
        // through message 17.
        bt_start_queue_in.setOnClickListener(v -> {
            gameSdk.fetchAppConfig(instanceKey, startParams);
            gameSdk.setConfigListener((code, msg) -> {
                if (code == 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("game_ID", startParams.getUuid());
                    if (instanceKey != null) {
                        map.put("instance_key", instanceKey);
                    }
                    map.put("game_name", textGameName.getText().toString());
                    if (runParams != null) {
                        map.put("game_area", runParams.getRegionList().get(selectedAreaIndex).getName());
                        map.put("game_picture", runParams.getFrameDeductResultList().get(selectedQualityIndex).getName());
                    }
                    map.put("game_rank", 0);
                    map.put("wait_duration", 0);
                    if (selectedFrameIndex != -1) {
                        map.put("game_fps", frameDeductList.get(selectedFrameIndex).getDefindFrameNumber() + "fps");
                    }
                    AnalysysAgent.track(this, "game_start", map);
                    statusHandler.sendEmptyMessage(0x10);
                } else {
                    Message message = Message.obtain();
                    message.what = 17;
                    message.obj = msg;
                    statusHandler.sendMessage(message);
                }
            });
            // The countdown is stopped before the fetch result arrives, so its timeout cannot fire
            // while entry is in progress.
            cancelCountDownTimer();
            layoutQueueCountdown.setVisibility(View.GONE);
            layoutStartAction.setVisibility(View.VISIBLE);
            imageStatus.setVisibility(View.VISIBLE);
            imageStatus.setImageResource(2131230956);
            textStatus.setText("启动游戏中");
            textError.setVisibility(View.GONE);
            imageStatus.startAnimation(animationSet);
            lockControls();
        });
        bt_start_queue_cancel.setOnClickListener(v -> {
           cancelCountDownTimer();
           queueAction = 0;
           presenter.checkCustomerStatus("");
           layoutQueueCountdown.setVisibility(View.GONE);
        });
        textShowSecondPanel.setOnClickListener(v -> {
            layoutPanelFirst.setVisibility(View.GONE);
            layoutPanelSecond.setVisibility(View.VISIBLE);
        });
        textShowFirstPanel.setOnClickListener(v -> {
            layoutPanelFirst.setVisibility(View.VISIBLE);
            layoutPanelSecond.setVisibility(View.GONE);
        });
        // After the extra verification step, continues with the balance check for the chosen
        // quality, the same call that onCheckCodeLoaded makes when no verification is needed.
        buttonVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            layoutVerify.setVisibility(View.GONE);
            if (freeGame == -1) {
                presenter.loadBalance(runParams.getFrameDeductResultList().get(selectedQualityIndex).getUuid(),
                        1);
            } else {
                presenter.loadBalance(runParams.getFrameDeductResultList().get(selectedQualityIndex).getUuid(),
                        freeGame);
            }
            }
        });

        // Preselects the lowest valid delay region. Only delays other than -1 and below 10000
        // count, and only idle (status 0) regions when any is idle. For delays 120, -1, 45 and
        // 15000, all idle, the scan takes 120, skips -1, takes 45 and ignores 15000, so index 2 is
        // chosen.
        if(regionList != null && regionList.size() > 0) {
            areaAdapter.setData(regionList);
            long minDelay = 0;
            int position = -1;
            int oldPosition = -1;
            for (int i = 0; i < regionList.size(); i++) {
                // Old selected and recommended flags are cleared as the scan goes, so after the
                // loop exactly one region carries each flag.
                if (regionList.get(i).isSelected()) {
                    regionList.get(i).setSelected(false);
                    oldPosition = i;
                }
                if (regionList.get(i).getRecommend() == 1) {
                    regionList.get(i).setRecommend(0);
                }
                if (hasIdleRegion == 1) {
                    if (regionList.get(i).getStatus() == 0) {
                        if (minDelay == 0) {
                            if (regionList.get(i).getDelay() != -1 && regionList.get(i).getDelay() < 10000) {
                                minDelay = regionList.get(i).getDelay();
                                position = i;
                            }
                        } else {
                            if (regionList.get(i).getDelay() < minDelay && regionList.get(i).getDelay() != -1 && regionList.get(i).getDelay() < 10000) {
                                minDelay = regionList.get(i).getDelay();
                                position = i;
                            }
                        }
                    }
                } else {
                    if (minDelay == 0) {
                        if(regionList.get(i).getDelay() != -1 && regionList.get(i).getDelay() < 10000) {
                            minDelay = regionList.get(i).getDelay();
                            position = i;
                        }
                    } else {
                        if (regionList.get(i).getDelay() < minDelay && regionList.get(i).getDelay() != -1 && regionList.get(i).getDelay() < 10000) {
                            minDelay = regionList.get(i).getDelay();
                            position = i;
                        }
                    }
                }
                // At the last element the choice is applied; if no region had a valid delay, the
                // region that was flagged as selected before the scan is used.
                if (i == regionList.size() - 1) {
                    if (position != -1) {
                        textRecommend.setVisibility(View.VISIBLE);
                        textAreaName.setText(regionList.get(position).getName());
                        updateDelayText(position);
                        selectedAreaIndex = position;
                        regionList.get(position).setSelected(true);
                        regionList.get(position).setRecommend(1);
                    } else {
                        textRecommend.setVisibility(View.VISIBLE);
                        textAreaName.setText(regionList.get(oldPosition).getName());
                        updateDelayText(oldPosition);
                        selectedAreaIndex = oldPosition;
                        regionList.get(oldPosition).setSelected(true);
                        regionList.get(oldPosition).setRecommend(1);
                    }
                }
            }

            // With one region there is nothing to choose, so the picker is disabled and its arrow
            // hidden; unlockControls follows the same rule.
            if (regionList.size() > 1) {
                layoutAreaPicker.setClickable(true);
                imageAreaArrow.setVisibility(View.VISIBLE);
            } else {
                layoutAreaPicker.setClickable(false);
                imageAreaArrow.setVisibility(View.INVISIBLE);
            }
        }
        // The first quality is preselected and the frame rate index starts at 0.
        if (runParams != null && runParams.getFrameDeductResultList() != null && runParams.getFrameDeductResultList().size() > 0) {
            qualityAdapter.setData(runParams.getFrameDeductResultList());
            textQualityName.setText(runParams.getFrameDeductResultList().get(0).getName());
            selectedQualityIndex = 0;
            selectedFrameIndex = 0;
            if (runParams.getFrameDeductResultList().size() > 1) {
                layoutQualityPicker.setClickable(true);
                imageQualityArrow.setVisibility(View.VISIBLE);
            } else {
                layoutQualityPicker.setClickable(false);
                imageQualityArrow.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns the name of the best region and removes it from the given list, so repeated calls
     * yield the next best. A region flagged as recommended wins at once. Otherwise the lowest
     * delay wins, counting only idle regions when any is idle. The first candidate is taken
     * whatever its delay, and later ones replace it only with a smaller positive delay. An empty
     * or null list gives an empty string.
     */
    private String takeBestAreaName(List<RunParamsInfo.RegionListBean> regionList) {
        String areaName = "";
        if (regionList != null && regionList.size() > 0) {
            int position = -1;
            long minDelay = 0;
            boolean hasIdle = false;
            for (RunParamsInfo.RegionListBean regionListBean : regionList) {
                if (regionListBean.getStatus() == 0) {
                    hasIdle = true;
                    break;
                }
            }
            for (int i = 0; i < regionList.size(); i++) {
                if (regionList.get(i).getRecommend() == 1) {
                    position = i;
                    break;
                } else {
                    if (hasIdle) {
                        if (regionList.get(i).getStatus() == 0) {
                            if (minDelay == 0) {
                                minDelay = regionList.get(i).getDelay();
                                position = i;
                            } else {
                                if (regionList.get(i).getDelay() < minDelay && regionList.get(i).getDelay() > 0) {
                                    minDelay = regionList.get(i).getDelay();
                                    position = i;
                                }
                            }
                        }
                    } else {
                        if (minDelay == 0) {
                            minDelay = regionList.get(i).getDelay();
                            position = i;
                        } else {
                            if (regionList.get(i).getDelay() < minDelay && regionList.get(i).getDelay() > 0) {
                                    minDelay = regionList.get(i).getDelay();
                                    position = i;
                                }
                        }
                    }
                }
            }
            // When no candidate was found (only possible when every region is busy while an idle
            // one exists, which cannot happen here), the first entry is taken; the removal is what
            // makes the next call rank the rest.
            if (position != -1) {
                areaName = regionList.get(position).getName();
                regionList.remove(position);
            } else {
                areaName = regionList.get(0).getName();
                regionList.remove(0);
            }
        }
        return areaName;
    }

    /**
     * A delay from 1 to 9999 shows as "Nms", in one color up to 60 ms and another above; for
     * example, 45 and 120 get different colors. A delay of 0 leaves the text as it was, and a
     * negative delay or one of 10000 or more shows the timeout text.
     */
    private void updateDelayText(int position) {
        if (regionList != null) {
            if (regionList.get(position).getDelay() >= 0 && regionList.get(position).getDelay() < 10000) {
                if (regionList.get(position).getDelay() > 0 && regionList.get(position).getDelay() < 10000) {
                    textDelay.setText(String.format(Locale.getDefault(), "%dms", regionList.get(position).getDelay()));
                    if (regionList.get(position).getDelay() <= 60) {
                        textDelay.setTextColor(activity.getResources().getColor(2131099814));
                    } else {
                        textDelay.setTextColor(activity.getResources().getColor(2131099885));
                    }
                }
            } else {
                textDelay.setText("超时");
                textDelay.setTextColor(activity.getResources().getColor(2131099969));
            }
        }
    }

    /**
     * Disables every input during a request so a second tap cannot start a parallel chain; each
     * outcome message calls unlockControls or changes screen.
     */
    private void lockControls() {
        layoutAreaPicker.setClickable(false);
        layoutQualityPicker.setClickable(false);
        layoutStartAction.setClickable(false);
        textOtherAccount.setClickable(false);
        switchQuickLogin.setClickable(false);
        if (frameRateAdapter != null) {
            frameRateAdapter.setClickable(false);
        }
    }

    /**
     * Pickers are re-enabled only when they offer more than one choice; a single region or quality
     * stays disabled.
     */
    private void unlockControls() {
        payPromptType = 0;
        layoutStartAction.setClickable(true);
        if (regionList != null && regionList.size() > 1) {
            layoutAreaPicker.setClickable(true);
        }
        if (frameDeductList != null && frameDeductList.size() > 1) {
            layoutQualityPicker.setClickable(true);
        }
        textOtherAccount.setClickable(true);
        switchQuickLogin.setClickable(true);
        if (frameRateAdapter != null) {
            frameRateAdapter.setClickable(true);
        }
    }

    /**
     * One full turn per second about the view's center, repeated without end at constant speed; it
     * spins the status icon until clearAnimation is called.
     */
    private void initRotateAnimation() {
        animationSet = new AnimationSet(true);
        RotateAnimation animation_rotate = new RotateAnimation(0f, 359f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5F);
        animation_rotate.setRepeatCount(Animation.INFINITE);
        animation_rotate.setStartOffset(0);
        animation_rotate.setDuration(1000);
        LinearInterpolator lir = new LinearInterpolator();
        animationSet.setInterpolator(lir);
        animationSet.addAnimation(animation_rotate);
    }

    @Override
    protected AccountPresenter2 createPresenter() {
        return new AccountPresenter2();
    }

    @Override
    public void onPageLoaded() {
    }

    @Override
    public void onRunParamsReady(int status, RunParamsInfo runParamsInfo) {
        if (status == 0) {
            if (runParams == null) {
                runParams = runParamsInfo;
                awaitingRunParams = false;
                if (runParamsInfo.getRegionList() != null && runParamsInfo.getRegionList().size() > 0) {
                    this.regionList = runParamsInfo.getRegionList();
                    applyRegionDelays();
                // The area picker stays disabled here until unlockControls decides by list size.
                layoutAreaPicker.setClickable(false);

                if(regionList != null && regionList.size() > 0) {
                    areaAdapter.setData(regionList);
                    long minAreaDelay = 0;
                    int position = -1;
                    int oldPosition = -1;
                    // Same lowest-delay scan as initData, but it only marks the winner as
                    // recommended and records its index; the selected flags are handled by the
                    // next loop.
                    for (int i = 0; i < regionList.size(); i++) {
                        if (regionList.get(i).isSelected()) {
                            oldPosition = i;
                        }
                        if (regionList.get(i).getRecommend() == 1) {
                            regionList.get(i).setRecommend(0);
                        }
                        if (hasIdleRegion == 1) {
                            if (regionList.get(i).getStatus() == 0) {
                                if (minAreaDelay == 0) {
                                    if (regionList.get(i).getDelay() != -1 && regionList.get(i).getDelay() < 10000) {
                                        minAreaDelay = regionList.get(i).getDelay();
                                        position = i;
                                    }
                                } else {
                                    if (regionList.get(i).getDelay() < minAreaDelay && regionList.get(i).getDelay() != -1 && regionList.get(i).getDelay() < 10000) {
                                        minAreaDelay = regionList.get(i).getDelay();
                                        position = i;
                                    }
                                }
                            }
                        } else {
                            if (minAreaDelay == 0) {
                                if(regionList.get(i).getDelay() != -1 && regionList.get(i).getDelay() < 10000) {
                                    minAreaDelay = regionList.get(i).getDelay();
                                    position = i;
                                }
                            } else {
                                if (regionList.get(i).getDelay() < minAreaDelay && regionList.get(i).getDelay() != -1 && regionList.get(i).getDelay() < 10000) {
                                    minAreaDelay = regionList.get(i).getDelay();
                                    position = i;
                                }
                            }
                        }
                        if (i == regionList.size() - 1) {
                            if (position == -1) {
                                position = oldPosition;
                            }
                            selectedAreaIndex = position;
                            regionList.get(position).setRecommend(1);
                        }
                    }
                    // A requested region id overrides the scan result: all selected flags are
                    // cleared and only the matching id is selected. Without one, the region
                    // already flagged as selected is shown.
                    for (int i = 0; i < regionList.size(); i++) {
                        if (requestedRegionId != -1) {
                            regionList.get(i).setSelected(false);
                            if (regionList.get(i).getId() == this.requestedRegionId) {
                                if (regionList.get(i).getRecommend() == 1) {
                                    textRecommend.setVisibility(View.VISIBLE);
                                }
                                textAreaName.setText(regionList.get(i).getName());
                                updateDelayText(i);
                                selectedAreaIndex = i;
                                regionList.get(i).setSelected(true);
                            }
                        } else if (regionList.get(i).isSelected()) {
                            if (regionList.get(i).getRecommend() == 1) {
                                textRecommend.setVisibility(View.VISIBLE);
                            }
                            textAreaName.setText(regionList.get(i).getName());
                            updateDelayText(i);
                            selectedAreaIndex = i;
                        }
                    }

                    if (regionList.size() > 1) {
                        imageAreaArrow.setVisibility(View.VISIBLE);
                    } else {
                        imageAreaArrow.setVisibility(View.INVISIBLE);
                    }
                }
                }
                if (runParamsInfo.getFrameDeductResultList() != null && runParamsInfo.getFrameDeductResultList().size() > 0) {
                    int selectFrameIndex = 0;
                    // The frame matching frame_rate_uuid is flagged; then the last flagged entry
                    // wins. For three entries with the second matching the uuid and none flagged,
                    // the index becomes 1; if the third was already flagged, it becomes 2.
                    for (int i = 0; i < runParamsInfo.getFrameDeductResultList().size(); i++) {
                        if (this.frameRateUuid != null) {
                            if (this.frameRateUuid.equals(runParamsInfo.getFrameDeductResultList().get(i).getUuid())) {
                                this.selectedFrameIndex = i;
                                runParamsInfo.getFrameDeductResultList().get(i).setIsSelected(true);
                            }
                        }
                        if (runParamsInfo.getFrameDeductResultList().get(i).isIsSelected()) {
                            selectFrameIndex = i;
                        }
                        if (i == runParamsInfo.getFrameDeductResultList().size() - 1) {
                            this.selectedFrameIndex = selectFrameIndex;
                        }
                    }
                    qualityAdapter.setData(runParamsInfo.getFrameDeductResultList());
                    frameRateAdapter.setFrameRates(runParamsInfo.getFrameDeductResultList(), selectedFrameIndex);
                    // Reassigned after the adapters are refreshed, so the frame listener and
                    // startGame index the same list the adapters now show.
                    this.frameDeductList = runParamsInfo.getFrameDeductResultList();
                    textQualityName.setText(runParamsInfo.getFrameDeductResultList().get(0).getName());
                    selectedQualityIndex = 0;
                    layoutQualityPicker.setClickable(false);
                    if (runParamsInfo.getFrameDeductResultList().size() > 1) {
                        imageQualityArrow.setVisibility(View.VISIBLE);
                    } else {
                        imageQualityArrow.setVisibility(View.INVISIBLE);
                    }
                }
            }
            updateAccountViews(runParamsInfo);
        }
    }

    /**
     * Copies each stored region delay onto the region with the same id. Regions not in the stored
     * list keep their own delay, and only matched idle regions raise hasIdleRegion.
     */
    private void applyRegionDelays() {
        String domainInfo = AppPrefs.getRegionDomainList();
        Log.i(TAG, "getDelay: " + domainInfo);
        List<RegionDomainListInfo> domainListInfos = new Gson().fromJson(domainInfo, new TypeToken<List<RegionDomainListInfo>>() {}.getType());
        if (domainListInfos != null) {
            for (int j = 0; j < domainListInfos.size(); j++) {
                for (int i = 0; i < regionList.size(); i++) {
                    if (regionList.get(i).getId() == domainListInfos.get(j).getId()) {
                        regionList.get(i).setDelay(domainListInfos.get(j).getDelay());
                        if (regionList.get(i).getStatus() == 0) {
                            hasIdleRegion = 1;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * The login divider and info rows appear only when the game supports login; the quick-login
     * row also needs an account name already shown, and then the switch is turned on.
     */
    private void updateAccountViews(RunParamsInfo runParamsInfo) {
        if (runParamsInfo.getAppAccount() != null) {
            if (runParamsInfo.getAppAccount().getIsLogin() == 1) {
                viewLoginDivider.setVisibility(View.VISIBLE);
                layoutLoginInfo.setVisibility(View.VISIBLE);
                if (!textGameAccount.getText().toString().equals("")) {
                    layoutAccountChoice.setVisibility(View.VISIBLE);
                    switchQuickLogin.setChecked(true);
                } else {
                    layoutAccountChoice.setVisibility(View.GONE);
                }

            } else {
                viewLoginDivider.setVisibility(View.GONE);
                layoutLoginInfo.setVisibility(View.GONE);
                layoutAccountChoice.setVisibility(View.GONE);
            }
        } else {
            viewLoginDivider.setVisibility(View.GONE);
            layoutLoginInfo.setVisibility(View.GONE);
            layoutAccountChoice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBalanceLoaded(int status, BalanceResponse balanceResponse) {
        // Balance codes decide the next step: 1 proceeds to the running check, 11 low coins, 10 no
        // card or coins, 15 free time used up, 21 card nearly expired. Other codes post nothing,
        // leaving the controls locked.
        if (status == 0) {
            if (balanceResponse != null) {
                if (balanceResponse.getCode() == 1) {
                    presenter.loadCheckRunning(startParams.getUuid());
                } else if (balanceResponse.getCode() == 11) {
                    statusHandler.sendEmptyMessage(2);
                } else if (balanceResponse.getCode() == 10) {
                    statusHandler.sendEmptyMessage(3);
                } else if (balanceResponse.getCode() == 15) {
                    statusHandler.sendEmptyMessage(25);
                } else if (balanceResponse.getCode() == 21) {
                    statusHandler.sendEmptyMessage(32);
                }
            } else {
                statusHandler.sendEmptyMessage(1);
            }
        } else {
            statusHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onPayListLoaded(int status, PayListInfo payListInfo) {
        // A null or empty channel list means no way to pay; otherwise a recharge dialog opens.
        if (status == 0) {
            if (payListInfo != null) {
                    if (payListInfo.getChannellist() == null) {
                        statusHandler.sendEmptyMessage(24);
                    } else if (payListInfo.getChannellist().size() == 0) {
                        statusHandler.sendEmptyMessage(24);
                    } else {
                        RechargeDialog.Builder builder = new RechargeDialog.Builder(RunGameActivity.this);
                        builder.create().show();
                    }
            } else {
                statusHandler.sendEmptyMessage(1);
            }
        } else {
            statusHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onRunningChecked(int status, CheckRunningResponse checkRunningResponse) {
        if (status == 0) {
            if (checkRunningResponse != null) {
                // Code 3 means nothing is running, so the launch goes ahead; code 2 means an
                // instance already runs. Its uuid, name and instance key are kept for the open and
                // close buttons, and the codec flag is 1 only when hardware decoding is supported.
                if (checkRunningResponse.getCode() == 3) {
                    statusHandler.sendEmptyMessage(5);
                    startGame();
                } else if (checkRunningResponse.getCode() == 2) {
                    isAllowed = checkRunningResponse.getIsAllow();
                    appName = checkRunningResponse.getAppName();
                    if (pendingParams == null) {
                        pendingParams = new AppStartParam();
                    }
                    pendingParams.setUuid(checkRunningResponse.getAppUuid());
                    pendingParams.setAppName(appName);
                    pendingParams.setCodec(CodecUtils.isCodecSupported() ? 1 : 0);
                    Config config = new Config();
                    config.setInstanceKey(checkRunningResponse.getInstanceKey());
                    pendingParams.setConfig(config);
                    statusHandler.sendEmptyMessage(4);
                }
            } else {
                statusHandler.sendEmptyMessage(1);
            }
        } else {
            statusHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onQueueUpdated(int status, QueueStateResponse queueStateResponse) {
        // Each poll result replaces queueState. On the first result for a screen opened without
        // start params, the params are built from the queue's app and run params are requested.
        if (status == 0) {
            if (queueStateResponse != null) {
                this.queueState = queueStateResponse;
                if (startParams == null) {
                    startParams = new AppStartParam();
                    if (queueStateResponse.getApp() != null) {
                        startParams.setUuid(queueStateResponse.getApp().getUuid());
                        startParams.setAppName(queueStateResponse.getApp().getName());
                    }
                    startParams.setCodec(GWEApplication.codec);
                    if (awaitingRunParams) {
                        presenter.loadRunParams(startParams.getUuid(), freeGame);
                    }
                    awaitingQueue = false;
                }
                // An instance key means the user's turn came: the countdown to enter starts.
                // Without one the user is still waiting, and the queue panel is shown only when
                // the queued app's name matches this game.
                if (queueStateResponse.getCustomerOrderVM().getInstanceKey() != null) {
                    if (gameName == null) {
                        textGameName.setText(queueStateResponse.getApp().getName());
                        gameName = queueStateResponse.getApp().getName();
                    }
                    this.instanceKey = queueStateResponse.getCustomerOrderVM().getInstanceKey();
                    statusHandler.sendEmptyMessage(22);
                } else {
                    if (awaitingRunParams) {
                        if (gameName == null) {
                            textGameName.setText(queueStateResponse.getApp().getName());
                            gameName = queueStateResponse.getApp().getName();
                        }
                        if (queueStateResponse.getApp().getName().equals(gameName)) {
                            Log.i(TAG, "title:" + gameName + "\tqueueName:" + queueStateResponse.getApp().getName());
                            // Only on the first poll before run params arrive is the floating
                            // window hidden, as the queue is now shown on this screen.
                            Intent intent = new Intent("HIDE_FLOAT");
                            sendBroadcast(intent);
                            statusHandler.sendEmptyMessage(18);
                        }
                    } else {
                        if (queueStateResponse.getApp().getName().equals(gameName)) {
                            Log.i(TAG, "title:" + gameName + "\tqueueName:" + queueStateResponse.getApp().getName());
                            statusHandler.sendEmptyMessage(18);
                        }
                    }
                }
            } else {
                // No queue data, or a failed poll, is treated as the queue having ended, with a
                // plain reset.
                queueAction = 0;
                statusHandler.sendEmptyMessage(21);
            }
        } else {
            queueAction = 0;
            statusHandler.sendEmptyMessage(21);
        }
    }

    @Override
    public void onResultCode(int status) {
        // On success, logs a cancel event when the launch data is complete, then posts 21, which
        // reads the queueAction set next to each checkCustomerStatus call. The waited time is the
        // difference of the two counts, so 10 and 4 give 6.
        if (status == 0) {
            if (startParams != null && runParams != null && queueState != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("game_ID", startParams.getUuid());
                if (gameName != null) {
                    map.put("game_name", gameName);
                } else {
                    map.put("game_name", appName);
                }
                map.put("game_area", runParams.getRegionList().get(selectedAreaIndex).getName());
                map.put("game_rank", queueState.getCustomerOrderVM().getWaitOrder());
                if (waitedMinutes != -1) {
                    map.put("waited_duration", waitedMinutes - queueState.getCustomerOrderVM().getWaitMinutes());
                    map.put("wait_duration", waitMinutes);
                }
                AnalysysAgent.track(activity, "cancel", map);
            }
            statusHandler.sendEmptyMessage(21);
        } else {
            statusHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onVerifyDone(int status, String message) {
        // Status 0 moves the adapter highlight to the new frame; 10001 and other failures restore
        // the earlier index, the first also opening the VIP center.
        if (status == 0) {
            frameRateAdapter.setSelectedPosition(selectedFrameIndex);
        } else if (status == 10001) {
            selectedFrameIndex = previousFrameIndex;
            ToastUtil.show(this, "目前会员等级不能使用该功能");
            ActivityNavigator.start(this, VIPCenterActivity.class);
        } else {
            selectedFrameIndex = previousFrameIndex;
            ToastUtil.show(this, message);
        }
    }

    @Override
    public void onCheckCodeLoaded(int responseCode, String message, CheckCodeInfo checkCodeInfo) {
        // Check code 0 goes on to the balance check; 1 shows the verification panel, whose button
        // makes the same call; anything else is a generic failure.
        if (responseCode == 0) {
            if (checkCodeInfo != null) {
                if (checkCodeInfo.getCode() == 0) {
                    if (freeGame == -1) {
                        presenter.loadBalance(runParams.getFrameDeductResultList().get(selectedQualityIndex).getUuid(),
                                1);
                    } else {
                        presenter.loadBalance(runParams.getFrameDeductResultList().get(selectedQualityIndex).getUuid(),
                                freeGame);
                    }
                } else if (checkCodeInfo.getCode() == 1) {
                    layoutVerify.setVisibility(View.VISIBLE);
                } else {
                    statusHandler.sendEmptyMessage(1);
                }
            } else {
                statusHandler.sendEmptyMessage(1);
            }
        } else {
            statusHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Saves the game and area for later screens, attaches the quick-login account, stores the
     * region ranking, then asks the SDK to launch. The callback's token status, result code and
     * apiCode choose which message is posted.
     */
    private void startGame() {
        GameInfo gameInfo = new GameInfo();
        gameInfo.setArea(runParams.getRegionList().get(selectedAreaIndex).getName());
        gameInfo.setGameName(gameName);
        AppPrefs.saveGameInfo(gameInfo);
        // With quick login on, the chooser's account is used; if none was chosen, the default
        // account whose name matches the one shown is attached.
        if (switchQuickLogin.isChecked()) {
            if (selectedAccount != null) {
                startParams.setInfo(selectedAccount);
            } else {
                String accounts = AppPrefs.getAccounts();
                if (!accounts.equals("")) {
                    List<AccountsInfo> accountsList = JSON.parseArray(accounts, AccountsInfo.class);
                    List<UserAccountInfo> currentUserList = new ArrayList<>();
                    for (int i = 0; i < accountsList.size(); i++) {
                        if (accountsList.get(i).getUsercode().equals(SpUtil.getString("anyGameUserCode", ""))) {
                            currentUserList = accountsList.get(i).getAccountList();
                            break;
                        }
                    }
                    for (UserAccountInfo tmp : currentUserList) {
                        if (tmp.getDefaultAccount() == 1) {
                            if ((textGameAccount.getText().toString()).equals(tmp.getGameAccount())) {
                                startParams.setInfo(tmp);
                            }
                        }
                    }
                }
            }
        }

        // takeBestAreaName removes each pick from the list it is given, so it works on a copy to
        // keep regionList and the adapter intact. For A recommended with 30 ms, B 80 ms and C 50
        // ms, all idle, the picks are A, C and B.
        List<RunParamsInfo.RegionListBean> regionBeanList = new ArrayList<>();
        regionBeanList.addAll(regionList);
        String firstRecommendArea = takeBestAreaName(regionBeanList);
        String secondRecommendArea = takeBestAreaName(regionBeanList);
        String thirdRecommendArea = takeBestAreaName(regionBeanList);
        Log.i(TAG, "startGame: first:" + firstRecommendArea + "\tsecond:" + secondRecommendArea + "\tthird:" + thirdRecommendArea);

        // Saved as JSON; message 6 reads it back to report the chosen area, its delay and the
        // three ranked areas on game end.
        RecommendAreaInfo areaInfo = new RecommendAreaInfo();
        areaInfo.setChoosedId(regionList.get(selectedAreaIndex).getId());
        areaInfo.setDelay(regionList.get(selectedAreaIndex).getDelay());
        areaInfo.setRecommendArea(firstRecommendArea);
        areaInfo.setSecondArea(secondRecommendArea);
        areaInfo.setThirdArea(thirdRecommendArea);
        String areaString = new Gson().toJson(areaInfo);
        Log.i(TAG, "startGame: " + areaString);
        AppPrefs.saveRecommendArea(areaString);

        // A frame rate is required before launching; the branch passes freeGame when it was given
        // in the intent, and 1 otherwise.
        if (freeGame != -1) {
            if (selectedFrameIndex == -1) {
                ToastUtil.showToast(this, "请选择游戏帧率", true);
                return;
            }
            gameSdk.launchAppInGroup(startParams, runParams.getRegionList().get(selectedAreaIndex).getId(),
                    0,
                    runParams.getFrameDeductResultList().get(selectedQualityIndex).getUuid(), gameName, freeGame, frameDeductList.get(selectedFrameIndex).getUuid(), (tokenStatus, code, apiCode, message, bean) -> {
                        if (tokenStatus == 0) {
                            if (code == 0) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("game_ID", startParams.getUuid());
                                if (bean  != null) {
                                    map.put("instance_key", bean.getInstanceKey());
                                }
                                map.put("game_name", gameName);
                                map.put("game_area", runParams.getRegionList().get(selectedAreaIndex).getName());
                                map.put("game_picture", runParams.getFrameDeductResultList().get(selectedQualityIndex).getName());
                                // apiCode 0 launched, 2 needs a retry, 5 already queued for
                                // another app, 3 queued now, so polling starts and the wait
                                // estimate is kept, and 15 free time used up.
                                switch (apiCode) {
                                    case 0:
                                        map.put("game_rank", 0);
                                        map.put("wait_duration", 0);
                                        map.put("game_fps", frameDeductList.get(selectedFrameIndex).getDefindFrameNumber() + "fps");
                                        AnalysysAgent.track(activity, "game_start", map);
                                        statusHandler.sendEmptyMessage(0x10);
                                        break;
                                    case 2:
                                        statusHandler.sendEmptyMessage(17);
                                        break;
                                    case 5:
                                        if (bean != null) {
                                            Message msg = Message.obtain();
                                            msg.obj = bean.getAppName();
                                            msg.what = 20;
                                            statusHandler.sendMessage(msg);
                                        }
                                        break;
                                    case 3:
                                        startTimer();
                                        if (bean != null) {
                                            waitMinutes = bean.getWaitMinutes();
                                        }
                                        break;
                                    case 15:
                                        statusHandler.sendEmptyMessage(25);
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // Result code 10001 means a membership limit; other nonzero codes
                                // are generic failures. A nonzero token status sends the user to
                                // login.
                                if (code == 10001) {
                                    Message msg = Message.obtain();
                                    msg.obj = message;
                                    msg.what = 33;
                                    statusHandler.sendMessage(msg);
                                } else {
                                    statusHandler.sendEmptyMessage(1);
                                }
                            }
                        } else {
                            statusHandler.sendEmptyMessage(9);
                        }
                    });
        } else {
            if (selectedFrameIndex == -1) {
                ToastUtil.showToast(this, "请选择游戏帧率", true);
                return;
            }
            // Same flow as the branch above with 1 as the free value; apiCode 15 is not handled
            // here and posts nothing.
            gameSdk.launchAppInGroup(startParams, runParams.getRegionList().get(selectedAreaIndex).getId(),
                    0, runParams.getFrameDeductResultList().get(selectedQualityIndex).getUuid(), gameName, 1, frameDeductList.get(selectedFrameIndex).getUuid(), (tokenStatus, code, apiCode, message, bean) -> {
                        if (tokenStatus == 0) {
                            if (code == 0) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("game_ID", startParams.getUuid());
                                map.put("game_name", gameName);
                                if (bean  != null) {
                                    map.put("instance_key", bean.getInstanceKey());
                                }
                                map.put("game_name", gameName);
                                map.put("game_area", runParams.getRegionList().get(selectedAreaIndex).getName());
                                map.put("game_picture", runParams.getFrameDeductResultList().get(selectedQualityIndex).getName());
                                switch (apiCode) {
                                    case 0:
                                        map.put("game_rank", 0);
                                        map.put("wait_duration", 0);
                                        map.put("game_fps", frameDeductList.get(selectedFrameIndex).getDefindFrameNumber() + "fps");
                                        AnalysysAgent.track(activity, "game_start", map);
                                        statusHandler.sendEmptyMessage(0x10);
                                        break;
                                    case 2:
                                        statusHandler.sendEmptyMessage(17);
                                        break;
                                    case 5:
                                        if (bean != null) {
                                            Message msg = Message.obtain();
                                            msg.obj = bean.getAppName();
                                            msg.what = 20;
                                            statusHandler.sendMessage(msg);
                                        }
                                        break;
                                    case 3:
                                        startTimer();
                                        if (bean != null) {
                                            waitMinutes = bean.getWaitMinutes();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                if (code == 10001) {
                                    Message msg = Message.obtain();
                                    msg.obj = message;
                                    msg.what = 33;
                                    statusHandler.sendMessage(msg);
                                } else {
                                    statusHandler.sendEmptyMessage(1);
                                }
                            }
                        } else {
                            statusHandler.sendEmptyMessage(9);
                        }
                    });
        }
    }

    /**
     * Restarts polling from scratch. stopTimer nulls both fields, so a new Timer and task are
     * always created, and the first poll runs at once, then every 5000 ms on the Timer's own
     * thread.
     */
    private void startTimer() {
        stopTimer();
        if (pollTimer == null) {
            pollTimer = new Timer();
            if (pollTask == null) {
                pollTask = new TimerTask() {
                    @Override
                    public void run() {
                        presenter.loadQueueState();
                    }
                };
            }

            if (pollTimer != null) {
                pollTimer.schedule(pollTask, 0, 5000);
            }
        }
    }

    /**
     * Safe to call when nothing runs; both references are cleared so startTimer builds fresh ones.
     */
    private void stopTimer() {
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
     * Counts down the server's queue time in one-second ticks; it does nothing if a countdown
     * already exists or no queue state has arrived.
     */
    private void startCountDownTimer() {
        if (queueCountDownTimer == null && queueState != null) {
            queueCountDownTimer = new CountDownTimer(queueState.getQueueTime() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The cast applies before the division, so 29950 ms left shows as 29.
                    int seconds = (int) millisUntilFinished / 1000;
                    textCountdown.setText(String.valueOf(seconds));
                }

                @Override
                public void onFinish() {
                    // On expiry the queue is cancelled with queueAction 2, so the resulting
                    // message 21 shows the queue-timeout state.
                    queueAction = 2;
                    if (queueState != null) {
                        presenter.checkCustomerStatus(queueState.getCustomerOrderVM().getCustomerId());
                    } else {
                        presenter.checkCustomerStatus("");
                    }
                    cancelCountDownTimer();
                }
            }.start();
        }
    }

    private void cancelCountDownTimer() {
        if (queueCountDownTimer != null) {
            queueCountDownTimer.cancel();
            queueCountDownTimer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser returns its result under result code 1001, not request code; the chosen
        // account is applied to the views in the following onResume.
        if (resultCode == 1001) {
            Bundle bundle = null;
            if (data != null) {
                bundle = data.getBundleExtra("choosedAccount");
            }
            if (bundle != null) {
                selectedAccount = (UserAccountInfo) bundle.getSerializable("toUseAccount");
            }
        }
    }

    private TextView textCountdown, textDelay, textRecommend;

    @Override
    public void onTokenInvalid() {
        hideLoading();
        ApiHttpClient.getInstance().setToken("");
        ActivityNavigator.start(this, LoginActivity.class);
        finish();
    }
}
