/*
 * Drives a screen that takes the user from choosing a region and a frame option to starting a
 * remote game session. Along the way it handles the balance check, recharge, an instance that is
 * already running, and a server-side queue with a countdown. Click handlers issue presenter and
 * SDK requests. Their results arrive in the overridden on... callbacks, which mostly post numbered
 * messages to StartHandler, and its switch swaps the visible panels. The fields state and
 * handlerFlag are shared between the click handlers, the callbacks and the handler, and decide
 * what the next tap or the next message 21 does. When the screen opens without run params, a Timer
 * polls the queue state every five seconds, and each answer moves the screen into queue info
 * (message 18) or the countdown (message 22).
 */
package com.evsalix.app.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.view.CheckCodeListener;
import com.evsalix.app.base.PadBaseActivity;
import com.evsalix.app.bean.BalanceResponse;
import com.evsalix.app.bean.CheckRunningResponse;
import com.evsalix.app.bean.PayListInfo;
import com.evsalix.app.bean.QueueStateResponse;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.presenter.AccountPresenter2;
import com.evsalix.app.util.DensityUtil;
import com.evsalix.app.util.CodecUtils;
import com.evsalix.app.widget.RegionPopup;
import com.evsalix.app.widget.FrameDeductPopup;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.CheckCodeInfo;
import com.evsalix.gamelib.bean.Config;
import com.evsalix.gamelib.bean.ExitClientInfo;
import com.evsalix.gamelib.bean.RunStatusBean;
import com.evsalix.gamelib.callback.ResultCallback;
import com.evsalix.gamelib.callback.RunStatusCallback;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.widget.PadRechargeDialogs;

import app.common.TimeUtils;
import app.common.ToastUtil;
import app.common.WeakHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each result callback treats code 0 as success before reading its payload, and falls back to
 * message 1 (the generic failure layout) on other codes or a null payload, with a few exceptions
 * noted at each method.
 */
public class PadStartGameActivity extends PadBaseActivity<AccountPresenter2> implements CheckCodeListener {
    private final static String TAG = PadStartGameActivity.class.getSimpleName();
    /**
     * handleMessage reads the activity through ref.get() and does nothing when that is null, so
     * messages posted after the activity is gone are dropped instead of touching its views.
     */
    private StartHandler handler = new StartHandler(this);
    private TextView tvTitle, tvRegionName, tvRegionStatus, tvFrameName, tvStatus, tvStartedInfo;
    private TextView tvHint, tvTotalWait, tvWaitOrder, tvWaitMinutes, tvCountdown;
    private RelativeLayout layoutRegion, layoutFrame;
    private LinearLayout layoutStart, layoutQueueInfo, layoutCountdown, layoutStarted, layoutPay;
    private ImageView imgStatus;
    private Button btnRetry, btnConnect, btnLaunch;
    private ImageButton btnBack;

    private AnimationSet animationSet;
    private PYGameSDK sdk;

    private String gameName;
    private RunParamsInfo runParams;
    /**
     * startParams describes the game chosen for this screen. newStartParams describes an instance
     * that onRunningChecked reported as already running, and only btnLaunch and btnCloseGame read
     * it.
     */
    private AppStartParam startParams, newStartParams;
    private QueueStateResponse queueState;
    /**
     * Stays -1 until onRunningChecked copies it from the response. Message 4 only restyles
     * btnLaunch for 0 (enabled) or 1 (disabled), so any other value leaves the button as it was.
     */
    private int isAllow = -1;
    private String appName;
    /**
     * Both start at 0 and index straight into the region list and the frame list of runParams in
     * loadBalance and startGame. They must therefore stay inside those lists' bounds when a start
     * is attempted.
     */
    private int regionIndex, frameIndex;

    /**
     * These empty lists are handed to the popups only when no run params came with the intent.
     * onRunParamsReady later pushes the real lists through setRegionList and setFrameList.
     */
    private List<RunParamsInfo.RegionListBean> regionList = new ArrayList<>();
    private List<RunParamsInfo.FrameDeductResultListBean> frameList = new ArrayList<>();
    private RegionPopup regionPopup;
    private FrameDeductPopup framePopup;

    // 0-启动游戏，1-充值，2-排队中，3-排队倒计时
    private int state;
    /**
     * Read by message 21 to pick its branch (see the comment at that case), so it is set just
     * before each checkCustomerStatus request or failure path that leads there. The value -1
     * matches no branch, and message 21 then only stops the timers and resets the back icon.
     */
    private int handlerFlag = -1;
    /**
     * True until onRunParamsReady succeeds. It gates three things: the polling start in onResume,
     * the loadRunParams request in onQueueUpdated, and the HIDE_FLOAT broadcast on the first
     * matching queue answer.
     */
    private boolean isFirstIn = true;

    private BroadcastReceiver payReceiver;
    /**
     * Taken from the customer order of a queue answer, and used by btnQueueIn to fetch the app
     * config for the instance the queue assigned.
     */
    private String instanceKey;
    /**
     * Starts true and is only ever set false in onResume, because onPause does not reset it.
     * Polling is therefore started from onResume at most once per activity instance.
     */
    private boolean isOnPause = true;

    /**
     * setContentView must come before initData, because initData looks up every view by id and
     * would get nulls otherwise.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_layout);

        // Brings this activity's task to the foreground, with the home screen behind it, when the
        // screen is opened.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            manager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
        }

        initData();
    }

    /**
     * Tears down everything initData and the timers set up: the rotating animation, the pay
     * receiver, the queue polling and the countdown. This keeps later ticks or receiver calls from
     * reaching a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        imgStatus.clearAnimation();
        if (payReceiver != null) {
            activity.unregisterReceiver(payReceiver);
        }
        stopTimer();
        cancelCountDownTimer();
        if (regionPopup != null) {
            regionPopup = null;
        }
        if (framePopup != null) {
            framePopup = null;
        }

        // Sent on every destroy, whatever made the screen close.
        Intent intent = new Intent("PAD_TOKEN_INVALID");
        activity.sendBroadcast(intent);

        // Leaving while still queued (state 2) asks for the floating view again. This pairs with
        // the HIDE_FLOAT broadcast that onQueueUpdated sends when the queue is first shown here.
        if (state == 2) {
            Intent intent1 = new Intent("SHOW_FLOAT");
            sendBroadcast(intent1);
        }
    }

    /**
     * Polling starts here only for a screen opened without run params, on the first resume.
     * Example: opened from a queue notice with no runParamsInfo extra, runParams is null,
     * isFirstIn is true and isOnPause is true, so startTimer runs once and isOnPause becomes
     * false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");

        if (runParams == null && isFirstIn && isOnPause) {
            isOnPause = false;
            startTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Every close path ends here, including the ones from StartHandler, so the exit animation
     * always plays.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.finish_in, R.anim.finish_out);
    }

    /**
     * Binds the views, reads the intent extras, registers the pay receiver, builds both popups and
     * every click listener, and finally seeds the region and frame choice from runParams when
     * there are any.
     */
    protected void initData() {
        btnBack = findViewById(R.id.btnBack);

        tvTitle = findViewById(R.id.tvTitle);

        layoutRegion = findViewById(R.id.layoutRegion);
        tvRegionName = findViewById(R.id.tvRegionName);
        tvRegionStatus = findViewById(R.id.tvRegionStatus);

        layoutFrame = findViewById(R.id.layoutFrame);
        tvFrameName = findViewById(R.id.tvFrameName);

        tvHint = findViewById(R.id.tvHint);
        layoutStart = findViewById(R.id.layoutStart);
        imgStatus = findViewById(R.id.imgStatus);
        tvStatus = findViewById(R.id.tvStatus);

        layoutPay = findViewById(R.id.layoutPay);
        btnRetry = findViewById(R.id.btnRetry);
        btnConnect = findViewById(R.id.btnConnect);

        layoutStarted = findViewById(R.id.layoutStarted);
        btnLaunch = findViewById(R.id.btnLaunch);
        Button btnCloseGame = findViewById(R.id.btnCloseGame);
        tvStartedInfo = findViewById(R.id.tvStarted);

        layoutQueueInfo = findViewById(R.id.layoutQueueInfo);
        tvTotalWait = findViewById(R.id.tvTotalWait);
        tvWaitOrder = findViewById(R.id.tvWaitOrder);
        tvWaitMinutes = findViewById(R.id.tvWaitMinutes);

        layoutCountdown = findViewById(R.id.layoutCountdown);
        tvCountdown = findViewById(R.id.tvCountdown);
        Button btnQueueIn = findViewById(R.id.btnQueueIn);
        Button btnQueueCancel = findViewById(R.id.btnQueueCancel);

        // gameName and runParams stay null when the intent has no extras. In that case startParams
        // is built later by onQueueUpdated from the queued app.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            gameName = bundle.getString("gameName", "");
            tvTitle.setText(bundle.getString("gameName", ""));
            // Casting getSerializable output means a missing key simply leaves the field null.
            runParams = (RunParamsInfo) bundle.getSerializable("runParamsInfo");
            startParams = (AppStartParam) bundle.getSerializable("startParams");
            if (startParams != null) {
                startParams.setAppName(gameName);
            }
        }

        initAnimation();

        sdk = PYGameSDK.getInstance(activity);

        // A pay success returns the screen to the ready-to-start state 0. A pay failure reuses the
        // generic failure layout through message 1.
        payReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Objects.equals(intent.getAction(), "PAD_PAY_SUCCESS")) {
                    // Panels are swapped only when the pay panel is showing. The label and state
                    // are reset in every case, so a success broadcast in state 1 also turns the
                    // recharge prompt back into a start button.
                    if (layoutPay.getVisibility() == View.VISIBLE) {
                        layoutPay.setVisibility(View.GONE);
                        layoutStart.setVisibility(View.VISIBLE);
                        layoutStart.setClickable(true);
                    }
                    imgStatus.setVisibility(View.GONE);
                    tvStatus.setText("启动游戏");
                    state = 0;
                } else if (Objects.equals(intent.getAction(), "PAD_PAY_FAIL")) {
                    handler.sendEmptyMessage(1);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("PAD_PAY_SUCCESS");
        filter.addAction("PAD_PAY_FAIL");
        activity.registerReceiver(payReceiver, filter);

        // The popups are created once. Without run params they start empty and are filled later by
        // onRunParamsReady.
        if (regionPopup == null) {
            if (runParams != null) {
                regionPopup = new RegionPopup(activity, runParams.getRegionList());
            } else {
                regionPopup = new RegionPopup(activity, regionList);
            }
        }
        if (framePopup == null) {
            if (runParams != null) {
                framePopup = new FrameDeductPopup(activity, runParams.getFrameDeductResultList());
            } else {
                framePopup = new FrameDeductPopup(activity, frameList);
            }
        }
        // Reads runParams directly, so choosing a region relies on run params having been loaded,
        // either from the intent or from onRunParamsReady. Status 0 and 1 set the status label,
        // and any other status leaves the previous label in place.
        regionPopup.setOnRegionSelectListener(new RegionPopup.OnRegionSelectListener() {
            @Override
            public void onRegionSelected(int position) {
                regionIndex = position;
                tvRegionName.setText(runParams.getRegionList().get(position).getName());
                if (runParams.getRegionList().get(position).getStatus() == 0) {
                    tvRegionStatus.setText("空闲");
                } else if (runParams.getRegionList().get(position).getStatus() == 1) {
                    tvRegionStatus.setText("已满");
                }
                regionPopup.dismiss();
            }
        });
        // Only stores the index and the name. The chosen frame's uuid is read later, when the
        // balance check and startGame run.
        framePopup.setOnItemSelectedListener(new FrameDeductPopup.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                frameIndex = position;
                tvFrameName.setText(runParams.getFrameDeductResultList().get(position).getName());
                framePopup.dismiss();
            }
        });

        // During the countdown (state 3) leaving asks for confirmation first, because leaving also
        // cancels the queue slot. In all other states the back button closes the screen at once.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 3) {
                    new AlertDialog.Builder(activity).setMessage("是否取消当前排队?")
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelCountDownTimer();
                                    handlerFlag = 0;
                                    // Sends an empty customer id, unlike the queue-cancel tap in
                                    // state 2, which sends the id from queueState.
                                    presenter.checkCustomerStatus("");

                                    layoutCountdown.setVisibility(View.GONE);
                                    // Finishing straight away means the message 21 answer to this
                                    // request, if one arrives, is dropped by the handler's null
                                    // check on the activity.
                                    finish();
                                }
                            }).create().show();
                } else {
                    finish();
                }
            }
        });

        // If onDestroy nulled the popup, it is rebuilt here, but only when run params exist.
        // Otherwise the tap does nothing.
        layoutRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (regionPopup != null) {
                    regionPopup.showAsDropDown(layoutRegion, 0, DensityUtil.dp2px(activity, -1));
                } else {
                    if (runParams != null) {
                        regionPopup = new RegionPopup(activity, runParams.getRegionList());
                        regionPopup.showAsDropDown(layoutRegion, 0, DensityUtil.dp2px(activity, -1));
                    }
                }
            }
        });
        layoutFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (framePopup != null) {
                    framePopup.showAsDropDown(layoutFrame, 0, DensityUtil.dp2px(activity, -1));
                } else {
                    if (runParams != null) {
                        framePopup = new FrameDeductPopup(activity, runParams.getFrameDeductResultList());
                        framePopup.showAsDropDown(layoutFrame, 0, DensityUtil.dp2px(activity, -1));
                    }
                }
            }
        });
        // What a tap does depends on state. State 0 starts the balance check, state 1 opens
        // recharge, and state 2 cancels the queue. State 3 has no branch, because message 22 hides
        // this layout during the countdown.
        layoutStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (regionIndex == -1) {
                    ToastUtil.show(activity, "请选择区服");
                } else if (frameIndex == -1) {
                    ToastUtil.show(activity, "请选择画质");
                } else {
                    // Locks both selectors and the button while the request runs. The text turns
                    // grey only for lists with more than one entry, since single-entry lists were
                    // already greyed by the seeding code at the end of initData.
                    if (state == 0) {
                        tvHint.setVisibility(View.GONE);
                        imgStatus.setVisibility(View.VISIBLE);
                        imgStatus.setImageResource(R.drawable.anim);
                        tvStatus.setText("连接服务器中");
                        imgStatus.startAnimation(animationSet);
                        layoutRegion.setClickable(false);
                        layoutFrame.setClickable(false);
                        layoutStart.setClickable(false);
                        if (runParams != null && runParams.getRegionList().size() > 1) {
                            tvRegionName.setTextColor(activity.getResources().getColor(R.color.gray_99));
                            tvRegionStatus.setTextColor(activity.getResources().getColor(R.color.gray_99));
                        }
                        if (runParams != null && runParams.getFrameDeductResultList().size() > 1) {
                            tvFrameName.setTextColor(activity.getResources().getColor(R.color.gray_99));
                        }
                        // The balance is checked for the chosen frame's uuid. Unlike the colour
                        // checks above, this line dereferences runParams, so starting from state 0
                        // needs run params to be loaded.
                        presenter.loadBalance(runParams.getFrameDeductResultList().get(frameIndex).getUuid(), 1);
                    } else if (state == 1) {
                        presenter.loadPayList();    //充值
                    } else if (state == 2) {
                        layoutStart.setClickable(false);
                        if (queueState != null) {
                            presenter.checkCustomerStatus(queueState.getCustomerOrderVM().getCustomerId());
                        }
                        stopTimer();
                        cancelCountDownTimer();
                        handlerFlag = 0;
                    }
                }
            }
        });
        // The retry button on the pay panel (shown by message 2) reloads the recharge channels.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadPayList();
            }
        });
        // Checks again whether the game is running, and puts the screen back into its connecting
        // look with every control locked until the answer arrives. startParams must be non-null
        // here.
        btnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadCheckRunning(startParams.getUuid());

                layoutPay.setVisibility(View.GONE);
                layoutStart.setVisibility(View.VISIBLE);
                imgStatus.setVisibility(View.VISIBLE);
                imgStatus.setImageResource(R.drawable.anim);
                tvStatus.setText("连接服务器中");
                tvHint.setVisibility(View.GONE);
                imgStatus.startAnimation(animationSet);
                layoutRegion.setClickable(false);
                layoutFrame.setClickable(false);
                layoutStart.setClickable(false);
                if (runParams != null && runParams.getRegionList().size() > 1) {
                    tvRegionName.setTextColor(activity.getResources().getColor(R.color.gray_99));
                    tvRegionStatus.setTextColor(activity.getResources().getColor(R.color.gray_99));
                }
                if (runParams != null && runParams.getFrameDeductResultList().size() > 1) {
                    tvFrameName.setTextColor(activity.getResources().getColor(R.color.gray_99));
                }
            }
        });
        // Opens the instance that onRunningChecked reported as already running, using the instance
        // key and start params built there.
        btnLaunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so repeated taps cannot start a second config fetch while one is
                // pending.
                btnLaunch.setClickable(false);
                sdk.fetchAppConfig(newStartParams.getConfig().getInstanceKey(), newStartParams);
                sdk.setConfigListener(new PYGameSDK.ConfigCallback() {
                    @Override
                    public void onConfigResult(int result, String msg) {
                        // On success, message 8 closes this screen. On failure, message 1 shows
                        // the failure layout; message 1 does not read the text placed in obj.
                        if (result == 0) {
                            handler.sendEmptyMessage(8);
                        } else {
                            Message msg1 = Message.obtain();
                            msg1.what = 1;
                            msg1.obj = msg;
                            handler.sendMessage(msg1);
                        }
                    }
                });
            }
        });
        // Closes the already-running instance. The callback's result, code and text travel as
        // arg1, arg2 and obj, and message 6 decides success from arg2 alone.
        btnCloseGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sdk.closeApp(newStartParams.getConfig().getInstanceKey(), new ResultCallback() {
                    @Override
                    public void onEvent(int result, int code, String msg) {
                        Message msg1 = Message.obtain();
                        msg1.what = 6;
                        msg1.arg1 = result;
                        msg1.arg2 = code;
                        msg1.obj = msg;
                        handler.sendMessage(msg1);
                    }
                });
            }
        });

        btnQueueIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 使用客户订单提供的应用实例Key调用SDK配置接口
                sdk.fetchAppConfig(instanceKey, startParams);
                // On success, message 16 shows the enter-game look and finishes after a second. On
                // failure, message 17 offers a retry.
                sdk.setConfigListener(new PYGameSDK.ConfigCallback() {
                    @Override
                    public void onConfigResult(int result, String msg) {
                        if (result == 0) {
                            handler.sendEmptyMessage(16);
                        } else {
                            Message msg1 = Message.obtain();
                            msg1.what = 17;
                            msg1.obj = msg;
                            handler.sendMessage(msg1);
                        }
                    }
                });

                // Stops the countdown before its onFinish can fire a timeout cancel, then shows
                // the spinner in place of the countdown panel and locks the controls.
                cancelCountDownTimer();
                layoutCountdown.setVisibility(View.GONE);
                layoutStart.setVisibility(View.VISIBLE);
                imgStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("启动游戏中");
                tvHint.setVisibility(View.GONE);
                imgStatus.startAnimation(animationSet);
                layoutRegion.setClickable(false);
                layoutFrame.setClickable(false);
                layoutStart.setClickable(false);
            }
        });
        // Same server cancel as the back dialog, with an empty id and handlerFlag 0, but the
        // screen stays open, and message 21 later brings back the start panel.
        btnQueueCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCountDownTimer();
                handlerFlag = 0;
                layoutCountdown.setVisibility(View.GONE);
                presenter.checkCustomerStatus("");
            }
        });

        // Seeds the labels from the intent's run params. This only runs when the run params came
        // with the intent; otherwise onRunParamsReady does the same job later.
        if (runParams != null) {
            if (runParams.getRegionList() != null && runParams.getRegionList().size() > 0) {
                for (int i = 0; i < runParams.getRegionList().size(); i++) {
                    // The loop does not stop at the first match, so when several regions are
                    // flagged as selected the last one wins. When none is flagged, regionIndex
                    // stays 0 and the region label keeps its layout text.
                    if (runParams.getRegionList().get(i).isSelected()) {
                        tvRegionName.setText(runParams.getRegionList().get(i).getName());
                        if (runParams.getRegionList().get(i).getStatus() == 0) {
                            tvRegionStatus.setText("空闲");
                        } else if (runParams.getRegionList().get(i).getStatus() == 1) {
                            tvRegionStatus.setText("已满");
                        }
                        regionIndex = i;
                    }
                }
                // A selector can be tapped only when it offers a real choice. Example: with 3
                // regions it is clickable with dark text, and with 1 region it is locked and grey.
                if (runParams.getRegionList().size() > 1) {
                    layoutRegion.setClickable(true);
                    tvRegionName.setTextColor(activity.getResources().getColor(R.color.black_33));
                    tvRegionStatus.setTextColor(activity.getResources().getColor(R.color.black_33));
                } else {
                    layoutRegion.setClickable(false);
                    tvRegionName.setTextColor(activity.getResources().getColor(R.color.gray_99));
                    tvRegionStatus.setTextColor(activity.getResources().getColor(R.color.gray_99));
                }
            }
            // The first frame entry is always the default choice.
            if (runParams.getFrameDeductResultList() != null && runParams.getFrameDeductResultList().size() > 0) {
                tvFrameName.setText(runParams.getFrameDeductResultList().get(0).getName());
                frameIndex = 0;
                if (runParams.getFrameDeductResultList().size() > 1) {
                    layoutFrame.setClickable(true);
                    tvFrameName.setTextColor(activity.getResources().getColor(R.color.black_33));
                } else {
                    layoutFrame.setClickable(false);
                    tvFrameName.setTextColor(activity.getResources().getColor(R.color.gray_99));
                }
            }
        }
    }

    /**
     * Builds the spinner used while a request is pending: a rotation about the view's centre over
     * one second with a linear interpolator.
     */
    private void initAnimation() {
        animationSet = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(
                0.0f,
                359.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        // Repeats until clearAnimation is called, so each path that ends a pending request clears
        // it.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setStartOffset(0);
        rotateAnimation.setDuration(1000);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animationSet.setInterpolator(linearInterpolator);
        animationSet.addAnimation(rotateAnimation);
    }

    @Override
    protected AccountPresenter2 createPresenter() {
        return new AccountPresenter2();
    }

    @Override
    public void onPageLoaded() {

    }

    /**
     * Stores the loaded run params and refreshes both popups. Unlike initData, it locks both
     * selectors in grey whatever the list sizes; later messages that unlock them reapply the
     * more-than-one-entry rule.
     */
    @Override
    public void onRunParamsReady(int code, RunParamsInfo runParams) {
        if (code == 0) {
            this.runParams = runParams;
            // Cleared only on success, so the next queue answer will not request run params again.
            isFirstIn = false;
            if (runParams != null) {
                // The popups are never null here, because initData builds both before any request
                // can be made.
                framePopup.setFrameList(runParams.getFrameDeductResultList());
                regionPopup.setRegionList(runParams.getRegionList());
                if (runParams.getRegionList() != null && runParams.getRegionList().size() > 0) {
                    for (int i = 0; i < runParams.getRegionList().size(); i++) {
                        if (runParams.getRegionList().get(i).isSelected()) {
                            tvRegionName.setText(runParams.getRegionList().get(i).getName());
                            if (runParams.getRegionList().get(i).getStatus() == 0) {
                                tvRegionStatus.setText("空闲");
                            } else if (runParams.getRegionList().get(i).getStatus() == 1) {
                                tvRegionStatus.setText("已满");
                            }
                            regionIndex = i;
                        }
                    }
                    layoutRegion.setClickable(false);
                    tvRegionName.setTextColor(activity.getResources().getColor(R.color.gray_99));
                    tvRegionStatus.setTextColor(activity.getResources().getColor(R.color.gray_99));
                }
                if (runParams.getFrameDeductResultList() != null && runParams.getFrameDeductResultList().size() > 0) {
                    tvFrameName.setText(runParams.getFrameDeductResultList().get(0).getName());
                    frameIndex = 0;
                    layoutFrame.setClickable(false);
                    tvFrameName.setTextColor(activity.getResources().getColor(R.color.gray_99));
                }
            }
        }
    }

    /**
     * The response code chooses the next step. Code 1 goes on to the running check, 11 shows the
     * pay panel (message 2), and 10 shows the recharge prompt (message 3). Any other response code
     * posts nothing. Example: code 10 leads to message 3, which sets state to 1, so the next tap
     * on layoutStart calls loadPayList.
     */
    @Override
    public void onBalanceLoaded(int code, BalanceResponse response) {
        if (code == 0) {
            if (response != null) {
                if (response.getCode() == 1) {
                    presenter.loadCheckRunning(startParams.getUuid());
                } else if (response.getCode() == 11) {
                    handler.sendEmptyMessage(2);
                } else if (response.getCode() == 10) {
                    handler.sendEmptyMessage(3);
                }
            } else {
                handler.sendEmptyMessage(1);
            }
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * A null or empty channel list leads to message 24, which shows a toast and resets to idle.
     * Otherwise the recharge dialog is shown straight from this callback rather than through the
     * handler.
     */
    @Override
    public void onPayListLoaded(int code, PayListInfo payListInfo) {
        if (code == 0) {
            if (payListInfo != null) {
                if (payListInfo.getChannellist() == null) {
                    handler.sendEmptyMessage(24);
                } else {
                    if (payListInfo.getChannellist().size() == 0) {
                        handler.sendEmptyMessage(24);
                    } else {
                        PadRechargeDialogs.PadRechargeDialog builder = new PadRechargeDialogs.PadRechargeDialog(this);
                        builder.createDialog().show();
                    }
                }
            } else {
                handler.sendEmptyMessage(1);
            }
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Code 3 means the launch can go ahead: the label changes and startGame runs. Code 2 means
     * some instance is already running: its details are stored and message 4 shows the started
     * panel. Other codes post nothing.
     */
    @Override
    public void onRunningChecked(int code, CheckRunningResponse checkRunning) {
        if (code == 0) {
            if (checkRunning != null) {
                if (checkRunning.getCode() == 3) {
                    handler.sendEmptyMessage(5);
                    startGame();
                } else if (checkRunning.getCode() == 2) {
                    isAllow = checkRunning.getIsAllow();
                    appName = checkRunning.getAppName();
                    if (newStartParams == null) {
                        newStartParams = new AppStartParam();
                    }
                    newStartParams.setUuid(checkRunning.getAppUuid());
                    newStartParams.setAppName(appName);
                    // Codec is 1 when CodecUtils.supportsCodec() returns true and 0 otherwise.
                    newStartParams.setCodec(CodecUtils.supportsCodec() ? 1 : 0);
                    Config config = new Config();
                    config.setInstanceKey(checkRunning.getInstanceKey());
                    newStartParams.setConfig(config);
                    handler.sendEmptyMessage(4);
                }
            } else {
                handler.sendEmptyMessage(1);
            }
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Handles each poll answer. A customer order with an instance key moves the screen to the
     * countdown (message 22). Without a key, a queue for this screen's game shows the queue info
     * (message 18). A failed or empty answer resets to idle through message 21 with handlerFlag 0,
     * which also stops polling.
     */
    @Override
    public void onQueueUpdated(int code, QueueStateResponse queueState) {
        if (code == 0) {
            if (queueState != null) {
                this.queueState = queueState;

                // When the screen opened without start params, they are built from the queued app,
                // and on the first entry the run params for that app are requested too.
                if (startParams == null) {
                    startParams = new AppStartParam();
                    startParams.setAppName(gameName);
                    startParams.setUuid(queueState.getApp().getUuid());
                    startParams.setCodec(GWEApplication.codec);
                    if (isFirstIn) {
                        presenter.loadRunParams(startParams.getUuid(), 1);
                    }
                }

                // Assumes getCustomerOrderVM() and getApp() are non-null for every successful
                // answer.
                if (queueState.getCustomerOrderVM().getInstanceKey() != null) {
                    if (gameName == null) {
                        tvTitle.setText(queueState.getApp().getName());
                        gameName = queueState.getApp().getName();
                    }

                    instanceKey = queueState.getCustomerOrderVM().getInstanceKey();
                    handler.sendEmptyMessage(22);
                } else if (isFirstIn) {
                    if (gameName == null) {
                        tvTitle.setText(queueState.getApp().getName());
                        gameName = queueState.getApp().getName();
                    }

                    // Only a queue for this screen's game is shown. A queue for another app leaves
                    // the screen unchanged while polling goes on.
                    if (queueState.getApp().getName().equals(gameName)) {
                        Log.i(TAG, "title:" + gameName + "\tqueueName:" + queueState.getApp().getName());
                        Intent intent = new Intent("HIDE_FLOAT");
                        sendBroadcast(intent);

                        handler.sendEmptyMessage(18);
                    }
                } else {
                    if (queueState.getApp().getName().equals(gameName)) {
                        Log.i(TAG, "title:" + gameName + "\tqueueName:" + queueState.getApp().getName());
                        handler.sendEmptyMessage(18);
                    }
                }
            } else {
                // Both failure paths set handlerFlag to 0 before message 21 so that it takes the
                // reset-to-idle branch.
                handlerFlag = 0;
                handler.sendEmptyMessage(21);
            }
        } else {
            handlerFlag = 0;
            handler.sendEmptyMessage(21);
        }
    }

    /**
     * Success posts message 21, which acts on whatever handlerFlag was set before the request.
     * Failure shows the generic failure layout.
     */
    @Override
    public void onResultCode(int code) {
        if (code == 0) {
            handler.sendEmptyMessage(21);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onVerifyDone(int code, String msg) {

    }

    @Override
    public void onCheckCodeLoaded(int code, String msg, CheckCodeInfo checkCodeInfo) {

    }

    /**
     * Launches with the start params uuid, the id of the chosen region, the chosen frame's uuid
     * and the game name, then maps the reported run status to a handler message or to polling.
     */
    private void startGame() {
        sdk.launchApp(
                startParams.getUuid(),
                runParams.getRegionList().get(regionIndex).getId(),
                0,
                startParams.getCodec(),
                runParams.getFrameDeductResultList().get(frameIndex).getUuid(),
                gameName,
                new RunStatusCallback() {
                    @Override
                    public void onRunStatus(int result, int code, int status, String msg, RunStatusBean.DataBean runStatusBean) {
                        // A non-zero result ends the session through message 9. A non-zero code
                        // shows the failure layout. Statuses other than 0, 2, 3 and 5 post
                        // nothing.
                        if (result == 0) {
                            if (code == 0) {
                                switch (status) {
                                    case 0:
                                        handler.sendEmptyMessage(16);
                                        break;
                                    case 2:
                                        handler.sendEmptyMessage(17);
                                        break;
                                    // Status 3 starts queue polling, and onQueueUpdated then
                                    // drives the queue info and the countdown.
                                    case 3:
                                        startTimer();
                                        break;
                                    // Status 5 carries the name of an app whose queue is in the
                                    // way. Message 20 asks whether to cancel that queue and
                                    // relaunch.
                                    case 5:
                                        Message msg0 = Message.obtain();
                                        msg0.obj = runStatusBean.getAppName();
                                        msg0.what = 20;
                                        handler.sendMessage(msg0);
                                        break;
                                }
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            // Message 9 broadcasts TOKEN_OFF and closes the screen.
                            handler.sendEmptyMessage(9);
                        }
                    }
                });
    }

    /**
     * Polls the queue state every 5000 ms on the Timer's own thread, with the first call at once.
     * A TimerTask can be scheduled only once and a cancelled Timer takes no new tasks, so
     * any earlier polling is stopped first. stopTimer nulls both fields so the next call builds
     * fresh ones.
     */
    private void startTimer() {
        stopTimer();
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    presenter.loadQueueState();
                }
            };
        }

        if (timer != null) {
            timer.schedule(timerTask, 0, 5000);
        }
    }

    /**
     * Can be called any number of times; both fields are null afterwards, which lets startTimer
     * build fresh objects.
     */
    private void stopTimer() {
        if (timer != null) {
            // Timer.cancel does not interrupt a run already in progress, so one last
            // loadQueueState may still complete after this call.
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private Timer timer;
    private TimerTask timerTask;

    private CountDownTimer countDownTimer;

    /**
     * Does nothing while a countdown is running or before any queue answer has arrived, so
     * repeated message 22 posts do not restart the count. The countdown lasts queueTime seconds
     * and ticks once a second.
     */
    private void startCountDownTimer() {
        if (countDownTimer == null && queueState != null) {
            countDownTimer = new CountDownTimer(queueState.getQueueTime() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction. Example: queueTime 30 gives 30000 ms;
                    // the first tick comes just after start with about 29999 ms left, so it shows
                    // 29.
                    int time = (int) millisUntilFinished / 1000;
                    tvCountdown.setText(String.valueOf(time));
                }

                // Reaching zero counts as a timeout. handlerFlag 2 makes message 21 show the
                // queue-timeout hint, and the queue is cancelled with the known customer id, or an
                // empty one when there is none.
                @Override
                public void onFinish() {
                    handlerFlag = 2;
                    if (queueState != null) {
                        presenter.checkCustomerStatus(queueState.getCustomerOrderVM().getCustomerId());
                    } else {
                        presenter.checkCustomerStatus("");
                    }
                    // Nulls the field so that a later message 22 can start a new countdown.
                    cancelCountDownTimer();
                }
            }.start();
        }
    }

    private void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Reports an exit time to the SDK, tells the user the account is no longer valid, broadcasts
     * TOKEN_OFF and closes the screen.
     */
    @Override
    public void onTokenInvalid() {
        ExitClientInfo info = new ExitClientInfo();
        info.setTime(TimeUtils.getCurrentTime());
        PYGameSDK.getInstance(this).reportExitClient(info);

        ToastUtil.show(this, "账号已失效");

        Intent intent = new Intent("TOKEN_OFF");
        activity.sendBroadcast(intent);
        finish();
    }

    /**
     * Runs every view change that the callbacks request. Each case is one target layout, picked by
     * msg.what.
     */
    private static class StartHandler extends WeakHandler<PadStartGameActivity> {
        public StartHandler(PadStartGameActivity ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // ref is guarded before ref.get() is called, so a handler without a reference ignores
            // every message.
            if (ref == null) {
                return;
            }

            PadStartGameActivity activity = ref.get();
            if (activity != null) {
                switch (msg.what) {
                    // Generic failure: stops polling and the countdown, returns to state 0,
                    // unlocks the selectors that offer a choice, shows the retry hint, and hides
                    // every panel except the start panel.
                    case 1:
                        activity.stopTimer();
                        activity.cancelCountDownTimer();
                        activity.state = 0;
                        activity.layoutStart.setVisibility(View.VISIBLE);
                        activity.layoutStart.setClickable(true);
                        if (activity.runParams != null && activity.runParams.getRegionList().size() > 1) {
                            activity.layoutRegion.setClickable(true);
                            activity.tvRegionName.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                            activity.tvRegionStatus.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                        }
                        if (activity.runParams != null && activity.runParams.getFrameDeductResultList().size() > 1) {
                            activity.layoutFrame.setClickable(true);
                            activity.tvFrameName.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                        }
                        activity.tvHint.setVisibility(View.VISIBLE);
                        activity.tvHint.setText("服务器开小差了");
                        activity.tvStatus.setText("启动失败，建议您点击重试");
                        activity.imgStatus.clearAnimation();
                        activity.imgStatus.setVisibility(View.GONE);

                        activity.layoutQueueInfo.setVisibility(View.GONE);
                        activity.layoutCountdown.setVisibility(View.GONE);
                        activity.layoutStarted.setVisibility(View.GONE);
                        activity.layoutPay.setVisibility(View.GONE);
                        activity.btnBack.setImageResource(R.drawable.icon_close);
                        break;
                    // Shows the pay panel, whose retry and connect buttons take over. State is
                    // left unchanged.
                    case 2:
                        activity.tvHint.setVisibility(View.GONE);
                        activity.imgStatus.clearAnimation();

                        activity.layoutStart.setVisibility(View.GONE);
                        activity.layoutPay.setVisibility(View.VISIBLE);
                        if (activity.runParams != null && activity.runParams.getRegionList().size() > 1) {
                            activity.layoutRegion.setClickable(true);
                            activity.tvRegionName.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                            activity.tvRegionStatus.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                        }
                        if (activity.runParams != null && activity.runParams.getFrameDeductResultList().size() > 1) {
                            activity.layoutFrame.setClickable(true);
                            activity.tvFrameName.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                        }
                        break;
                    // State 1 turns the start button into a recharge prompt, so the next tap opens
                    // the pay list instead of checking the balance again.
                    case 3:
                        activity.state = 1;
                        activity.tvHint.setVisibility(View.GONE);
                        activity.imgStatus.clearAnimation();
                        activity.imgStatus.setImageResource(R.drawable.cl_recharge);
                        activity.tvStatus.setText("余额不足，请点此充值");
                        activity.layoutStart.setClickable(true);
                        if (activity.runParams != null && activity.runParams.getRegionList().size() > 1) {
                            activity.layoutRegion.setClickable(true);
                            activity.tvRegionName.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                            activity.tvRegionStatus.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                        }
                        if (activity.runParams != null && activity.runParams.getFrameDeductResultList().size() > 1) {
                            activity.layoutFrame.setClickable(true);
                            activity.tvFrameName.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                        }
                        break;
                    // Shows the panel for an already-running instance and styles btnLaunch from
                    // isAllow.
                    case 4:
                        activity.imgStatus.clearAnimation();
                        activity.imgStatus.setVisibility(View.GONE);
                        activity.layoutStart.setVisibility(View.GONE);
                        activity.layoutStarted.setVisibility(View.VISIBLE);
                        activity.tvStartedInfo.setText(String.format("已启动：%s", activity.appName));
                        // Values of isAllow other than 0 and 1 keep whatever style and
                        // clickability btnLaunch already had.
                        if (activity.isAllow == 0) {
                            activity.btnLaunch.setBackgroundResource(R.drawable.bg_base_blue);
                            activity.btnLaunch.setTextColor(Color.WHITE);
                            activity.btnLaunch.setClickable(true);
                        } else if (activity.isAllow == 1) {
                            activity.btnLaunch.setBackgroundResource(R.drawable.bg_pop_white);
                            activity.btnLaunch.setTextColor(activity.activity.getResources().getColor(R.color.gray_cc));
                            activity.btnLaunch.setClickable(false);
                        }
                        break;
                    case 5:
                        activity.tvStatus.setText("启动游戏中");
                        break;
                    // arg2 holds the close callback's code, and only 0 counts as closed. arg1, the
                    // result, is not read.
                    case 6:
                        // Back to idle: the start panel returns in state 0 with the selectors
                        // unlocked again where they offer a choice.
                        if (msg.arg2 == 0) {
                            activity.state = 0;
                            activity.layoutStarted.setVisibility(View.GONE);
                            activity.layoutStart.setVisibility(View.VISIBLE);
                            activity.layoutStart.setClickable(true);
                            if (activity.runParams != null && activity.runParams.getRegionList().size() > 1) {
                                activity.layoutRegion.setClickable(true);
                                activity.tvRegionName.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                                activity.tvRegionStatus.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                            }
                            if (activity.runParams != null && activity.runParams.getFrameDeductResultList().size() > 1) {
                                activity.layoutFrame.setClickable(true);
                                activity.tvFrameName.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                            }
                            activity.tvStatus.setText("启动游戏");
                        } else {
                            activity.handler.sendEmptyMessage(1);
                        }
                        break;
                    // Shows a toast and re-enables btnLaunch, which its click handler disabled.
                    case 7:
                        ToastUtil.show(activity.activity, "服务器开小差了");
                        activity.btnLaunch.setClickable(true);
                        break;
                    // Config fetched for the running instance, so this screen closes.
                    case 8:
                        activity.finish();
                        break;
                    // Setting state to 0 before finish keeps onDestroy from sending SHOW_FLOAT for
                    // a queue that this session no longer holds.
                    case 9:
                        activity.state = 0;

                        Intent intent0 = new Intent("TOKEN_OFF");
                        activity.activity.sendBroadcast(intent0);
                        activity.finish();
                        break;
                    // Shows the enter-game look, then closes the screen after 1000 ms.
                    case 16:
                        activity.imgStatus.clearAnimation();
                        activity.imgStatus.setImageResource(R.drawable.cl_enter_game);
                        activity.layoutStart.setBackgroundResource(R.drawable.bg_enter_game);
                        activity.tvStatus.setText("进入游戏");
                        // The delay goes through the same handler, so finish still runs after the
                        // one-second wait even if the screen is already closing.
                        activity.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.finish();
                            }
                        }, 1000);
                        break;
                    // The launch did not go through: state 0 with a retry label, so the next tap
                    // starts the balance check again.
                    case 17:
                        activity.state = 0;
                        activity.tvHint.setVisibility(View.VISIBLE);
                        activity.tvHint.setText("建议您重新启动游戏");
                        activity.imgStatus.clearAnimation();
                        activity.imgStatus.setImageResource(R.drawable.cl_wsq);
                        activity.tvStatus.setText("点击重试");
                        activity.layoutStart.setClickable(true);
                        if (activity.runParams != null && activity.runParams.getRegionList().size() > 1) {
                            activity.layoutRegion.setClickable(true);
                            activity.tvRegionName.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                            activity.tvRegionStatus.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                        }
                        if (activity.runParams != null && activity.runParams.getFrameDeductResultList().size() > 1) {
                            activity.layoutFrame.setClickable(true);
                            activity.tvFrameName.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                        }
                        break;
                    // State 2 makes the next tap on layoutStart cancel the queue. The back icon
                    // becomes an arrow, and the queue figures are redrawn from the latest answer
                    // on every poll.
                    case 18:
                        activity.state = 2;
                        activity.btnBack.setImageResource(R.drawable.icon_arrow_left);
                        activity.imgStatus.clearAnimation();
                        activity.imgStatus.setVisibility(View.GONE);
                        activity.tvStatus.setText("取消排队");
                        activity.layoutStart.setClickable(true);

                        activity.layoutQueueInfo.setVisibility(View.VISIBLE);
                        // queueState can still be null when message 18 is posted, so the figures
                        // are only written once an answer has been stored.
                        if (activity.queueState != null) {
                            activity.tvTotalWait.setText(String.valueOf(activity.queueState.getCustomerOrderVM().getTotalWaitOrder()));
                            activity.tvWaitOrder.setText(String.valueOf(activity.queueState.getCustomerOrderVM().getWaitOrder()));
                            activity.tvWaitMinutes.setText(String.valueOf(activity.queueState.getCustomerOrderVM().getWaitMinutes()));
                        }
                        break;
                    // Asks whether to cancel the blocking queue of the app named in obj. The
                    // dialog cannot be dismissed without a choice, and No closes the screen.
                    case 20:
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
                        builder.setMessage("是否取消<" + msg.obj + ">排队？")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (activity.queueState != null) {
                                            activity.presenter.checkCustomerStatus(activity.queueState.getCustomerOrderVM().getCustomerId());
                                        } else {
                                            activity.presenter.checkCustomerStatus("");
                                        }

                                        // Flag 1 makes message 21 call startGame again once the
                                        // cancel succeeds, with the same region and frame.
                                        activity.handlerFlag = 1;
                                    }
                                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                            // Declining leaves the other queue in place and closes this screen.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.finish();
                            }
                        }).setCancelable(false).create().show();
                        break;
                    case 21:          // 0-取消排队，1-取消后启动游戏，2-排队超时
                        // Every branch first stops polling and the countdown. The countdown is
                        // cancelled again in the 0 branch, which does nothing if no countdown is
                        // running.
                        activity.stopTimer();
                        activity.cancelCountDownTimer();

                        activity.btnBack.setImageResource(R.drawable.icon_close);
                        // Flag 0 restores the idle start panel and unlocks the selectors that
                        // offer a choice.
                        if (activity.handlerFlag == 0) {
                            activity.state = 0;
                            activity.cancelCountDownTimer();
                            activity.layoutCountdown.setVisibility(View.GONE);
                            activity.layoutQueueInfo.setVisibility(View.GONE);
                            activity.imgStatus.clearAnimation();
                            activity.imgStatus.setVisibility(View.GONE);
                            activity.layoutStart.setVisibility(View.VISIBLE);
                            activity.tvStatus.setText("启动游戏");

                            activity.layoutStart.setClickable(true);
                            if (activity.runParams != null && activity.runParams.getRegionList().size() > 1) {
                                activity.layoutRegion.setClickable(true);
                                activity.tvRegionName.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                                activity.tvRegionStatus.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                            }
                            if (activity.runParams != null && activity.runParams.getFrameDeductResultList().size() > 1) {
                                activity.layoutFrame.setClickable(true);
                                activity.tvFrameName.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                            }
                        } else if (activity.handlerFlag == 1) {
                            // Relaunches with the current regionIndex and frameIndex, and the
                            // run-status callback then decides the next message.
                            activity.startGame();
                        } else if (activity.handlerFlag == 2) {
                            // Flag 2, the countdown timeout, restores the idle panel like flag 0
                            // but also shows the timeout hint.
                            activity.state = 0;
                            activity.imgStatus.clearAnimation();
                            activity.imgStatus.setVisibility(View.GONE);
                            activity.layoutCountdown.setVisibility(View.GONE);
                            activity.layoutStart.setVisibility(View.VISIBLE);
                            activity.tvHint.setVisibility(View.VISIBLE);
                            activity.tvHint.setText("排队超时");
                            activity.tvStatus.setText("启动游戏");

                            activity.layoutStart.setClickable(true);
                            if (activity.runParams != null && activity.runParams.getRegionList().size() > 1) {
                                activity.layoutRegion.setClickable(true);
                                activity.tvRegionName.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                                activity.tvRegionStatus.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                            }
                            if (activity.runParams != null && activity.runParams.getFrameDeductResultList().size() > 1) {
                                activity.layoutFrame.setClickable(true);
                                activity.tvFrameName.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                            }
                        }
                        break;
                    // The order already holds an instance key, so polling stops. State 3 swaps the
                    // start and queue panels for the countdown, where the user can enter or
                    // cancel.
                    case 22:
                        activity.stopTimer();
                        activity.state = 3;
                        activity.btnBack.setImageResource(R.drawable.icon_close);
                        activity.layoutQueueInfo.setVisibility(View.GONE);
                        activity.layoutStart.setVisibility(View.GONE);
                        activity.layoutCountdown.setVisibility(View.VISIBLE);
                        // Does nothing if a countdown is already running or no queue answer has
                        // been stored.
                        activity.startCountDownTimer();
                        break;
                    // No recharge channel is open: a toast is shown and every panel returns to the
                    // idle start state, the same as flag 0 in message 21, and the pay panel is
                    // hidden too.
                    case 24:
                        ToastUtil.show(activity.activity, "暂未开放充值渠道");

                        activity.state = 0;
                        activity.cancelCountDownTimer();
                        activity.layoutCountdown.setVisibility(View.GONE);
                        activity.layoutPay.setVisibility(View.GONE);
                        activity.layoutQueueInfo.setVisibility(View.GONE);
                        activity.imgStatus.clearAnimation();
                        activity.imgStatus.setVisibility(View.GONE);
                        activity.layoutStart.setVisibility(View.VISIBLE);
                        activity.tvStatus.setText("启动游戏");
                        activity.layoutStart.setClickable(true);
                        if (activity.runParams != null && activity.runParams.getRegionList().size() > 1) {
                            activity.layoutRegion.setClickable(true);
                            activity.tvRegionName.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                            activity.tvRegionStatus.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                        }
                        if (activity.runParams != null && activity.runParams.getFrameDeductResultList().size() > 1) {
                            activity.layoutFrame.setClickable(true);
                            activity.tvFrameName.setTextColor(activity.activity.getResources().getColor(R.color.black_33));
                        }
                        break;
                }
            }
        }
    }
}
