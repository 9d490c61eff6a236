/*
 * Builds an in-game control panel in a PopupWindow and forwards each choice the player makes to a
 * host callback. The panel covers controller type, key-map overlay, frame rate, picture quality,
 * cursor mode, display mode, connection line, standby time, opacity, scale and volume, plus
 * restart, quit, reconnect and window-switch actions. Callers push the session state and the
 * callbacks through the chained setters, then call createPopup, which inflates the layout, seeds
 * the widgets from that state and wires every handler. A broadcast receiver registered in
 * createPopup lets the host confirm or reject frame, quality and cursor switches and refresh the
 * standby list while the panel is open. The receiver is unregistered when the popup is dismissed.
 * Handlers also rewrite shared fields such as selectedFrame, showFps and mouseModel, so later
 * events and broadcasts act on the latest choice.
 */
package com.evsalix.gamelib.widget;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.analysys.AnalysysAgent;
import com.evsalix.gamelib.adapter.CursorModelAdapter;
import com.evsalix.gamelib.adapter.GameFrameAdapter;
import com.evsalix.gamelib.adapter.HandleTypeAdapter;
import com.evsalix.gamelib.adapter.KeymapAdapter;
import com.evsalix.gamelib.adapter.ScreenConnectAdapter;
import com.evsalix.gamelib.adapter.ScreenShowAdapter;
import com.evsalix.gamelib.adapter.StandbyAdapter;
import com.evsalix.gamelib.adapter.VideoQualityAdapter;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.Config;
import com.evsalix.gamelib.bean.CursorTypeInfo;
import com.evsalix.gamelib.bean.GameInfo;
import com.evsalix.gamelib.bean.QualityBean;
import com.evsalix.gamelib.bean.StandbyListInfo;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import app.core.lib.DimenIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.core.lib.StyleIds;
import app.resources.ViewIds;
import app.common.ToastUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Most value fields only seed widgets inside createPopup, but handlers read showFps, mouseModel,
 * selectedFrame, selectedQuality and standbyList when the event happens. Every listener field is
 * read at the moment of its event, so a listener set after createPopup is still used.
 */
public class GameControlPopup {

    /**
     * Index that the GAME_FRAME_SWITCH_FAIL broadcast reselects. It is set from the frame
     * adapter's second callback argument on each selection and stays -1 until the first one.
     */
    private int previousFrame = -1;
    /**
     * Frame index currently chosen. When createPopup runs, -1 means the index is taken from the
     * list's own selected flag; any other value is written onto the list's flags instead.
     */
    private int selectedFrame = -1;
    /**
     * Position recorded only by the quality adapter's positional callback. The success broadcast
     * ignores it while it is still -1.
     */
    private int selectedQuality = -1;
    /**
     * Labels for the controller-type row, handed to the adapter in this order. The adapter reports
     * string states such as "showAndFirst" or "hide" rather than indices.
     */
    private String[] handleOptions = {"不开启", "原生手柄", "胖鱼手柄"};
    /**
     * Key-map row labels. Position 0 is the state the handle row forces when a handle is shown,
     * and selecting position 2 also dismisses the panel.
     */
    private String[] keymapOptions = {"隐藏", "默认", "自定义"};
    /**
     * Display-mode labels; the value the adapter reports is passed to screenShowListener
     * unchanged.
     */
    private String[] screenShowOptions = {"全屏模式", "自适应模式"};
    /**
     * Connection-line labels; any selection is forwarded to screenConnectListener and then the
     * panel closes.
     */
    private String[] screenConnectOptions = {"线路1", "线路2"};

    /**
     * createPopup returns the bare popup without building anything while this is null. Its config
     * decides the switch label, the handle and cursor rows, the switch action and the analytics
     * instance key.
     */
    private AppStartParam startParam;
    /**
     * Quality JSON; null or an empty string skips building the quality row entirely.
     */
    private String qualityJson;
    /**
     * Cursor-mode JSON. Entries of type 0 are dropped and types 4 and 5 get fixed display names
     * before the list reaches the adapter.
     */
    private String cursorModelJson;
    /**
     * Standby options. A REFRESH_STANDBY_TIME broadcast replaces this field, and the item listener
     * reads it at click time, so ids come from the newest list.
     */
    private List<StandbyListInfo.DataBean> standbyList;
    /**
     * Value 1 opens the panel straight on the standby page instead of the main scroll view.
     */
    private int standbyType;
    /**
     * Elapsed play time in milliseconds. The chronometer base is derived from it so the clock
     * starts at this amount rather than at zero.
     */
    private long playTime = 0;
    /**
     * Initial state handed to the handle adapter; the empty default is passed through as is.
     */
    private String handleState = "";
    /**
     * Initial selection for the display-mode adapter, -1 by default.
     */
    private int screenType = -1;
    /**
     * Initial selection for the key-map adapter, -1 by default.
     */
    private int keymapType = -1;
    /**
     * Frame options, each carrying its own selected flag; createPopup reconciles these flags with
     * selectedFrame before building the row.
     */
    private List<Config.FrameDeductResultListBean> frameList;
    /**
     * True while the FPS overlay is on. The hide/show row flips it and reports the new value.
     */
    private boolean showFps = false;
    /**
     * Opacity shown on a seek bar at five times this value. For example, 0.6 becomes progress 3,
     * and seeking reports progress divided by five back.
     */
    private float opacity;
    /**
     * Initial progress of the scale seek bar, used unscaled.
     */
    private float scale;
    /**
     * Initial progress of the volume seek bar.
     */
    private int audioVolume;
    /**
     * Initial selection handed to the connection-line adapter.
     */
    private int udpEnabled;
    /**
     * 0 selects the point-mode icon and label, 1 the touch-mode ones. The model row flips between
     * them on API 26 and above.
     */
    private int mouseModel;
    /**
     * Optional. When null, analytics events go out without game name or area.
     */
    private GameInfo gameInfo;

    /**
     * Root of the inflated layout; stays null until createPopup reaches the inflate step.
     */
    private View popupView;
    private Context context;
    /**
     * Created in the constructor, so isShowing and dismiss can be called before createPopup.
     * createPopup returns this same instance.
     */
    private PopupWindow popupWindow;
    /**
     * Host callbacks. Each is optional and checked for null right before it is invoked.
     */
    private OnCancelListener closeListener;
    private TextListener handleStateListener;
    private ToggleListener keymapListener;
    private CountChangeListener gameFrameListener;
    private OnIndexedToggleListener qualityListener;
    private ValueChangeListener cursorModelListener;
    private IntChangeListener standbyListener;
    private IntValueListener screenShowListener;
    private LevelChangeListener screenConnectListener;
    private Callback switchListener;
    private SimpleCallback exitListener;
    private ToggleListener2 fpsListener;
    private OnRetryListener restartListener;
    private OnActionListener quitListener;
    private OnConfirmListener reconnectListener;
    private FloatValueListener opacityListener;
    private FloatChangeListener scaleListener;
    private IntCallback volumeListener;
    /**
     * Adapters are kept as fields because the receiver and the cross-row rules update them after
     * they are built. Each stays null when its source data was missing.
     */
    private GameFrameAdapter gameFrameAdapter;
    private VideoQualityAdapter videoQualityAdapter;
    private CursorModelAdapter cursorModelAdapter;
    private StandbyAdapter standbyAdapter;
    private HandleTypeAdapter handleTypeAdapter;
    private KeymapAdapter keymapAdapter;
    /**
     * Called from the popup's dismiss listener after the chronometer stops and before the receiver
     * is unregistered.
     */
    private DismissListener dismissListener;
    /**
     * Receives the mouse-mode value after the model row flips it.
     */
    private IntResultListener modelChangeListener;

    /**
     * Registered in createPopup and released in the popup's dismiss listener. Dismissing is
     * therefore what ends broadcast delivery.
     */
    private BroadcastReceiver receiver;

    /**
     * Only stores the context and creates an empty PopupWindow. Nothing is inflated until
     * createPopup.
     */
    public GameControlPopup(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
    }

    /**
     * Each setter stores its value and returns this for chaining. Values take effect when
     * createPopup builds the widgets.
     */
    public GameControlPopup setStartParam(AppStartParam startParam) {
        this.startParam = startParam;
        return this;
    }

    /**
     * An empty string is treated the same as null by createPopup.
     */
    public GameControlPopup setQualityJson(String qualityJson) {
        this.qualityJson = qualityJson;
        return this;
    }

    public GameControlPopup setCursorModelJson(String cursorModelJson) {
        this.cursorModelJson = cursorModelJson;
        return this;
    }

    public GameControlPopup setStandbyList(List<StandbyListInfo.DataBean> standbyList) {
        this.standbyList = standbyList;
        return this;
    }

    /**
     * Read once by createPopup; only the value 1 changes which page is shown first.
     */
    public GameControlPopup setStandbyType(int standbyType) {
        this.standbyType = standbyType;
        return this;
    }

    /**
     * Milliseconds. For example, 125000 makes the chronometer start at 02:05.
     */
    public GameControlPopup setPlayTime(long playTime) {
        this.playTime = playTime;
        return this;
    }

    public GameControlPopup setHandleState(String handleState) {
        this.handleState = handleState;
        return this;
    }

    public GameControlPopup setKeymapType(int keymapType) {
        this.keymapType = keymapType;
        return this;
    }

    public GameControlPopup setFrameList(List<Config.FrameDeductResultListBean> frameList) {
        this.frameList = frameList;
        return this;
    }

    /**
     * Leave at -1 to let createPopup pick the first list entry whose selected flag is set.
     */
    public GameControlPopup setSelectedFrame(int selectedFrame) {
        this.selectedFrame = selectedFrame;
        return this;
    }

    public GameControlPopup setScreenType(int screenType) {
        this.screenType = screenType;
        return this;
    }

    public GameControlPopup setShowFps(boolean showFps) {
        this.showFps = showFps;
        return this;
    }

    /**
     * Stored unscaled; createPopup multiplies by five for the seek bar.
     */
    public GameControlPopup setOpacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public GameControlPopup setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public GameControlPopup setAudioVolume(int audioVolume) {
        this.audioVolume = audioVolume;
        return this;
    }

    public GameControlPopup setUdpEnabled(int udpEnabled) {
        this.udpEnabled = udpEnabled;
        return this;
    }

    /**
     * Values other than 0 and 1 leave the model icon at its layout default. Toggling then changes
     * nothing but still reports the same value to modelChangeListener.
     */
    public GameControlPopup setMouseModel(int mouseModel) {
        this.mouseModel = mouseModel;
        return this;
    }

    public GameControlPopup setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        return this;
    }

    public GameControlPopup setCloseListener(OnCancelListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public GameControlPopup setHandleStateListener(TextListener handleStateListener) {
        this.handleStateListener = handleStateListener;
        return this;
    }

    public GameControlPopup setKeymapListener(ToggleListener keymapListener) {
        this.keymapListener = keymapListener;
        return this;
    }

    public GameControlPopup setGameFrameListener(CountChangeListener gameFrameListener) {
        this.gameFrameListener = gameFrameListener;
        return this;
    }

    public GameControlPopup setQualityListener(OnIndexedToggleListener qualityListener) {
        this.qualityListener = qualityListener;
        return this;
    }

    public GameControlPopup setCursorModelListener(ValueChangeListener cursorModelListener) {
        this.cursorModelListener = cursorModelListener;
        return this;
    }

    public GameControlPopup setStandbyListener(IntChangeListener standbyListener) {
        this.standbyListener = standbyListener;
        return this;
    }

    public GameControlPopup setScreenShowListener(IntValueListener screenShowListener) {
        this.screenShowListener = screenShowListener;
        return this;
    }

    public GameControlPopup setScreenConnectListener(LevelChangeListener screenConnectListener) {
        this.screenConnectListener = screenConnectListener;
        return this;
    }

    public GameControlPopup setSwitchListener(Callback switchListener) {
        this.switchListener = switchListener;
        return this;
    }

    public GameControlPopup setExitListener(SimpleCallback exitListener) {
        this.exitListener = exitListener;
        return this;
    }

    public GameControlPopup setFpsListener(ToggleListener2 fpsListener) {
        this.fpsListener = fpsListener;
        return this;
    }

    public GameControlPopup setRestartListener(OnRetryListener restartListener) {
        this.restartListener = restartListener;
        return this;
    }

    public GameControlPopup setQuitListener(OnActionListener quitListener) {
        this.quitListener = quitListener;
        return this;
    }

    public GameControlPopup setReconnectListener(OnConfirmListener reconnectListener) {
        this.reconnectListener = reconnectListener;
        return this;
    }

    public GameControlPopup setOpacityListener(FloatValueListener opacityListener) {
        this.opacityListener = opacityListener;
        return this;
    }

    public GameControlPopup setScaleListener(FloatChangeListener scaleListener) {
        this.scaleListener = scaleListener;
        return this;
    }

    public GameControlPopup setVolumeListener(IntCallback volumeListener) {
        this.volumeListener = volumeListener;
        return this;
    }

    /**
     * Attached to the popup only when createPopup runs to its end; after an early return it is
     * never called.
     */
    public GameControlPopup setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public GameControlPopup setModelChangeListener(IntResultListener modelChangeListener) {
        this.modelChangeListener = modelChangeListener;
        return this;
    }

    /**
     * Builds the whole panel into popupWindow and returns it without showing it. The steps are:
     * inflate, look up the views, register the receiver, apply config-driven visibility, build
     * each option row with its adapter, install the touch and click handlers, then size the window
     * and attach the dismiss listener. If startParam is null or inflation yields null, it returns
     * the popup with no content view and no receiver registered. Each full call registers a
     * receiver that is released only by a later dismiss.
     */
    @SuppressLint("ClickableViewAccessibility")
    public PopupWindow createPopup() {
        if (startParam == null) {
            return popupWindow;
        }

        // Inflated without a parent, so the layout params are set explicitly near the end before
        // measuring.
        popupView = LayoutInflater.from(context).inflate(LayoutIds.layout_pop_controller_land, null);
        if (popupView == null) {
            return popupWindow;
        }

        // The lookups below are used without null checks, so every one of these ids must exist in
        // the inflated layout.
        NestedScrollView ns_pop_controller_root = popupView.findViewById(ViewIds.ns_pop_controller_root);
        Chronometer chronometer_pop_controller = popupView.findViewById(ViewIds.chronometer_pop_controller);
        Button bt_pop_controller = popupView.findViewById(ViewIds.bt_pop_controller);
        LinearLayout ll_pop_controller_handle = popupView.findViewById(ViewIds.ll_pop_controller_handle);
        RecyclerView rv_pop_controller_handler = popupView.findViewById(ViewIds.rv_pop_controller_handler);
        RecyclerView rv_pop_controller_frame = popupView.findViewById(ViewIds.rv_pop_controller_frame);
        LinearLayout ll_pop_controller_mouse = popupView.findViewById(ViewIds.ll_pop_controller_mouse);
        LinearLayout ll_pop_controller_connect = popupView.findViewById(ViewIds.ll_pop_controller_connect);
        RecyclerView rv_pop_controller_mouse = popupView.findViewById(ViewIds.rv_pop_controller_mouse);
        RecyclerView rv_pop_controller_quality = popupView.findViewById(ViewIds.rv_pop_controller_quality);
        LinearLayout ll_pop_controller_cursor_model = popupView.findViewById(ViewIds.ll_pop_controller_cursor_model);
        RecyclerView rv_pop_controller_mode = popupView.findViewById(ViewIds.rv_pop_controller_mode);
        RecyclerView rv_pop_controller_show = popupView.findViewById(ViewIds.rv_pop_controller_show);
        RecyclerView rv_pop_controller_connect = popupView.findViewById(ViewIds.rv_pop_controller_connect);
        TextView tv_pop_controller_model_help = popupView.findViewById(ViewIds.tv_pop_controller_model_help);
        LinearLayout ll_pop_controller_switch = popupView.findViewById(ViewIds.ll_pop_controller_switch);
        ImageView iv_pop_controller_switch = popupView.findViewById(ViewIds.iv_pop_controller_switch);
        TextView tv_pop_controller_switch = popupView.findViewById(ViewIds.tv_pop_controller_switch);
        LinearLayout ll_pop_controller_hide = popupView.findViewById(ViewIds.ll_pop_controller_hide);
        ImageView iv_pop_controller_hide = popupView.findViewById(ViewIds.iv_pop_controller_hide);
        TextView tv_pop_controller_hide = popupView.findViewById(ViewIds.tv_pop_controller_hide);
        LinearLayout ll_pop_controller_restart = popupView.findViewById(ViewIds.ll_pop_controller_restart);
        ImageView iv_pop_controller_restart = popupView.findViewById(ViewIds.iv_pop_controller_restart);
        TextView tv_pop_controller_restart = popupView.findViewById(ViewIds.tv_pop_controller_restart);
        LinearLayout ll_pop_controller_quit = popupView.findViewById(ViewIds.ll_pop_controller_quit);
        ImageView iv_pop_controller_quit = popupView.findViewById(ViewIds.iv_pop_controller_quit);
        TextView tv_pop_controller_quit = popupView.findViewById(ViewIds.tv_pop_controller_quit);
        LinearLayout ll_pop_controller_reconnect = popupView.findViewById(ViewIds.ll_pop_controller_reconnect);
        ImageView iv_pop_controller_reconnect = popupView.findViewById(ViewIds.iv_pop_controller_reconnect);
        TextView bt_pop_controller_reconnect = popupView.findViewById(ViewIds.bt_pop_controller_reconnect);
        LinearLayout ll_pop_controller_model = popupView.findViewById(ViewIds.ll_pop_controller_model);
        ImageView iv_pop_controller_model = popupView.findViewById(ViewIds.iv_pop_controller_model);
        TextView tv_pop_controller_model = popupView.findViewById(ViewIds.tv_pop_controller_model);
        TickSeekBar sb_pop_controller_alpha = popupView.findViewById(ViewIds.sb_pop_controller_alpha);
        TickSeekBar sb_pop_controller = popupView.findViewById(ViewIds.sb_pop_controller);
        TickSeekBar sb_pop_controller_audio = popupView.findViewById(ViewIds.sb_pop_controller_audio);
        ConstraintLayout cl_pop_controller_model = popupView.findViewById(ViewIds.cl_pop_controller_model);
        ImageView iv_pop_controller_model_back = popupView.findViewById(ViewIds.iv_pop_controller_model_back);
        TextView tv_pop_controller_model_title = popupView.findViewById(ViewIds.tv_pop_controller_model_title);
        ConstraintLayout cl_controller_model_point = popupView.findViewById(ViewIds.cl_controller_model_point);
        ConstraintLayout cl_controller_model_touch = popupView.findViewById(ViewIds.cl_controller_model_touch);
        LinearLayout ll_pop_controller_standby = popupView.findViewById(ViewIds.ll_pop_controller_standby);
        ImageView iv_pop_controller_standby = popupView.findViewById(ViewIds.iv_pop_controller_standby);
        TextView tv_pop_controller_standby = popupView.findViewById(ViewIds.tv_pop_controller_standby);
        ConstraintLayout cl_pop_controller_standby = popupView.findViewById(ViewIds.cl_pop_controller_standby);
        ConstraintLayout cl_pop_standby_back = popupView.findViewById(ViewIds.cl_pop_standby_back);
        RecyclerView rv_pop_standby = popupView.findViewById(ViewIds.rv_pop_standby);
        TextView tv_pop_standby2 = popupView.findViewById(ViewIds.tv_pop_standby2);

        // Lets the host report back on switches it performed after the panel forwarded a choice.
        // The panel moves its highlight only after the host confirms a switch.
        receiver = new BroadcastReceiver() {
            // Each action is tested in its own if, with exact string matching. An intent therefore
            // takes at most the one branch its action names.
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Objects.equals(intent.getAction(), "GAME_FRAME_SWITCH_SUCCESS")) {
                    if (gameFrameAdapter != null) {
                        // On success, the highlight moves to selectedFrame, the index
                        // onFrameSelected recorded when the player chose it.
                        gameFrameAdapter.selectPosition(selectedFrame);
                    }
                }
                if (Objects.equals(intent.getAction(), "GAME_FRAME_SWITCH_FAIL")) {
                    if (gameFrameAdapter != null) {
                        // On failure, the highlight returns to previousFrame, the value the
                        // adapter supplied with the last selection.
                        gameFrameAdapter.selectPosition(previousFrame);
                    }
                }
                if (Objects.equals(intent.getAction(), "VIDEO_QUALITY_SWITCH_SUCCESS")) {
                    // Only a quality picked through the positional callback is confirmed here;
                    // picks through the plain callback leave selectedQuality unchanged.
                    if (videoQualityAdapter != null && selectedQuality != -1) {
                        videoQualityAdapter.setSelectedPosition(selectedQuality);
                    }
                }
                if (Objects.equals(intent.getAction(), "CURSOR_MODEL_SWITCH_SUCCESS")) {
                    if (cursorModelAdapter != null) {
                        // The refreshed cursor list arrives as JSON in the "cursor_model" extra
                        // and is parsed into the same bean type as at build time.
                        String json = intent.getStringExtra("cursor_model");
                        CursorTypeInfo bean = JSON.parseObject(json, CursorTypeInfo.class);
                        if (bean != null) {
                            List<CursorTypeInfo.ListBean> list = bean.getList();
                            // Same renaming as the build-time cursor block. Type 4 and type 5
                            // entries get fixed names whatever the JSON said.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getType() == 4) {
                                    list.get(i).setName("常规");
                                } else if (list.get(i).getType() == 5) {
                                    list.get(i).setName("3D");
                                }
                            }
                            // Removes type-0 entries through the iterator, because calling
                            // list.remove inside an indexed or for-each loop would skip elements
                            // or throw ConcurrentModificationException. For example, types [0,4,5]
                            // become [4,5].
                            Iterator<CursorTypeInfo.ListBean> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                CursorTypeInfo.ListBean item = iterator.next();
                                if (item.getType() == 0) {
                                    iterator.remove();
                                }
                            }
                            // Replaces the adapter data rather than building a new adapter, so the
                            // existing click listener keeps working.
                            cursorModelAdapter.setData(bean.getList());
                        }
                    }
                }
                if (Objects.equals(intent.getAction(), "REFRESH_STANDBY_TIME")) {
                    // Unchecked cast of the serialized extra; the field is overwritten before the
                    // null test, and the adapter is refreshed only for a non-null list.
                    standbyList = (List<StandbyListInfo.DataBean>) intent.getSerializableExtra("standby_info");
                    if (standbyList != null) {
                        if (standbyAdapter != null) {
                            standbyAdapter.setData(standbyList);
                        }
                    }
                }
            }
        };
        // Lists exactly the actions tested in onReceive; a new action needs adding in both places.
        IntentFilter filter = new IntentFilter();
        filter.addAction("GAME_FRAME_SWITCH_SUCCESS");
        filter.addAction("GAME_FRAME_SWITCH_FAIL");
        filter.addAction("VIDEO_QUALITY_SWITCH_SUCCESS");
        filter.addAction("CURSOR_MODEL_SWITCH_SUCCESS");
        filter.addAction("REFRESH_STANDBY_TIME");
        // The flag overload exists from API 33. With RECEIVER_NOT_EXPORTED, broadcasts sent by
        // other apps are not delivered to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }

        // Server type 4 hides the handle row and relabels the switch button; type 3 relabels it
        // and hides the handle row only when the game has no handle support. Other types keep the
        // layout defaults, and the switch row's touch handler branches on the same two values.
        if (startParam.getConfig().getGpuServerType() == 4) {
            ll_pop_controller_handle.setVisibility(View.GONE);
            tv_pop_controller_switch.setText("回退");
            ll_pop_controller_handle.setVisibility(View.GONE);
        } else if (startParam.getConfig().getGpuServerType() == 3) {
            tv_pop_controller_switch.setText("切换窗口");
            if (startParam.getConfig().getIsGameHandle() == 0) {
                ll_pop_controller_handle.setVisibility(View.GONE);
            }
        }
        // The cursor-mode row is made visible only for connect type 1; otherwise it keeps its
        // layout visibility.
        if (startParam.getConfig().getConnectType() == 1) {
            ll_pop_controller_cursor_model.setVisibility(View.VISIBLE);
        }

        // The button offers the opposite of the current state. When FPS is showing, it shows the
        // hide icon and text, and the reverse when it is not.
        if (showFps) {
            iv_pop_controller_hide.setImageResource(ResourceIds.selector_hide_fps);
            tv_pop_controller_hide.setText(ResourceIds2.hide_fps);
        } else {
            iv_pop_controller_hide.setImageResource(ResourceIds.selector_show_fps);
            tv_pop_controller_hide.setText(ResourceIds2.show_fps);
        }

        // The host is told about the close before dismiss, and dismiss in turn runs the dismiss
        // listener that stops the clock and unregisters the receiver.
        bt_pop_controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onCancel();
                }
                popupWindow.dismiss();
            }
        });

        // Picks the icon and label for the current mouse mode; other values leave the layout
        // defaults.
        if (mouseModel == 0) {
            iv_pop_controller_model.setImageResource(ResourceIds.selector_point_model);
            tv_pop_controller_model.setText(ResourceIds2.point_model);
        } else if (mouseModel == 1) {
            iv_pop_controller_model.setImageResource(ResourceIds.selector_touch_model);
            tv_pop_controller_model.setText(ResourceIds2.touch_model);
        }

        // Opening straight on standby hides the main scroll view and logs the same page view that
        // the standby row logs when tapped.
        if (standbyType == 1) {
            ns_pop_controller_root.setVisibility(View.INVISIBLE);
            cl_pop_controller_standby.setVisibility(View.VISIBLE);
            AnalysysAgent.pageView(context, "待机设置页面");
        }

        // The handle row lays its options out horizontally, with the spacing converted from 22 dp
        // to pixels.
        handleTypeAdapter = new HandleTypeAdapter(context, handleOptions, handleState);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_pop_controller_handler.setLayoutManager(linearLayoutManager1);
        rv_pop_controller_handler.addItemDecoration(new LinearItemDecoration(DensityUtils.dpToPx(context, 22.0F), 0));
        rv_pop_controller_handler.setAdapter(handleTypeAdapter);
        // Forwards the new state to the host first. Showing either handle variant then forces the
        // key map to state 0 in both the adapter and the host, the mirror of the key-map rule
        // below.
        handleTypeAdapter.setOnHandleTypeListener(new HandleTypeAdapter.OnHandleTypeListener() {
            @Override
            public void onStateChanged(String state) {
                if (handleStateListener != null) {
                    handleStateListener.onTextChanged(state);
                }
                //显示手柄时隐藏键位
                if (state.equals("showAndFirst") || state.equals("showAndSecond")) {
                    if (keymapAdapter != null) {
                        keymapAdapter.setState(0);
                    }
                    if (keymapListener != null) {
                        keymapListener.onToggle(0, false);
                    }
                }
            }
        });

        // The key-map row is built like the handle row, with 26 dp spacing.
        keymapAdapter = new KeymapAdapter(context, keymapOptions, keymapType);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_pop_controller_mouse.setLayoutManager(linearLayoutManager2);
        rv_pop_controller_mouse.addItemDecoration(new LinearItemDecoration(DensityUtils.dpToPx(context, 26.0F), 0));
        rv_pop_controller_mouse.setAdapter(keymapAdapter);
        keymapAdapter.setOnKeymapSelectListener(new KeymapAdapter.OnKeymapSelectListener() {
            @Override
            public void onItemSelected(int position, boolean isCustomized) {
                if (keymapListener != null) {
                    keymapListener.onToggle(position, isCustomized);
                }
                // Position 2 closes the panel right after notifying the host.
                if (position == 2) {
                    popupWindow.dismiss();
                }
                // Any position above 0 hides the handle in the host and the adapter. For example,
                // picking position 1 sends "hide" to handleStateListener.
                if (position > 0) {//显示键位时隐藏手柄
                    if (handleStateListener != null) {
                        handleStateListener.onTextChanged("hide");
                    }
                    if (handleTypeAdapter != null) {
                        handleTypeAdapter.setState("hide");
                    }
                }
            }
        });

        // Reconciles selectedFrame with the list flags in one direction only. With -1 and flags
        // [false,true,false], selectedFrame becomes 1. With selectedFrame 2, the flags become
        // [false,false,true]. If no flag is set, selectedFrame stays -1, and an index past the end
        // clears every flag.
        if (frameList != null) {
            if (selectedFrame == -1) {
                for (int i = 0; i < frameList.size(); i++) {
                    if (frameList.get(i).isIsSelected()) {
                        selectedFrame = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < frameList.size(); i++) {
                    if (selectedFrame == i) {
                        frameList.get(i).setIsSelected(true);
                    } else {
                        frameList.get(i).setIsSelected(false);
                    }
                }
            }
            gameFrameAdapter = new GameFrameAdapter(context, frameList);
            LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
            linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_pop_controller_frame.setLayoutManager(linearLayoutManager3);
            rv_pop_controller_frame.setAdapter(gameFrameAdapter);
            // The host gets the new position first. selectedFrame and previousFrame are then
            // stored so the success or fail broadcast knows which index to highlight.
            gameFrameAdapter.setOnFrameSelectListener(new GameFrameAdapter.OnFrameSelectListener() {
                @Override
                public void onFrameSelected(int position, int item) {
                    if (gameFrameListener != null) {
                        gameFrameListener.onCountChanged(position);
                    }
                    selectedFrame = position;
                    previousFrame = item;
                }
            });
        }

        // The quality row is built only from non-empty JSON that parses to a bean. The adapter
        // also receives the config's picture-quality list, the game info and the config itself.
        if (qualityJson != null && !qualityJson.equals("")) {
            QualityBean bean = JSON.parseObject(qualityJson, QualityBean.class);
            if (bean != null) {
                videoQualityAdapter = new VideoQualityAdapter(context, bean.getList(), startParam.getConfig().getPictureQualityList(), gameInfo, startParam.getConfig());
                LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(context);
                linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_pop_controller_quality.setLayoutManager(linearLayoutManager4);
                // Spacing here comes from a dimension resource instead of a dp conversion.
                rv_pop_controller_quality.addItemDecoration(new LinearItemDecoration(context.getResources().getDimensionPixelSize(DimenIds.dp_3), 0));
                rv_pop_controller_quality.setAdapter(videoQualityAdapter);
                // The plain callback passes the position with false. The positional callback
                // passes ext with true and records the position, which only the
                // VIDEO_QUALITY_SWITCH_SUCCESS broadcast later applies.
                videoQualityAdapter.setClickListener(new VideoQualityAdapter.QualityClickListener() {
                    @Override
                    public void onQualityClick(int quality, int position) {
                        if (qualityListener != null) {
                            qualityListener.onIndexedToggled(quality, position, false);
                        }
                    }

                    @Override
                    public void onQualityClickAtPosition(int quality, int ext, int position) {
                        if (qualityListener != null) {
                            qualityListener.onIndexedToggled(quality, ext, true);
                        }
                        selectedQuality = position;
                    }
                });
            }
        }

        // Unlike the quality block, only null is tested here; the parsed bean is still checked
        // before use.
        if (cursorModelJson != null) {
            CursorTypeInfo bean = JSON.parseObject(cursorModelJson, CursorTypeInfo.class);
            if (bean != null) {
                // This normalization must stay identical to the one in onReceive, so the initial
                // and refreshed lists show the same names and drop the same entries.
                List<CursorTypeInfo.ListBean> list = bean.getList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() == 4) {
                        list.get(i).setName("常规");
                    } else if (list.get(i).getType() == 5) {
                        list.get(i).setName("3D");
                    }
                }
                Iterator<CursorTypeInfo.ListBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    CursorTypeInfo.ListBean item = iterator.next();
                    if (item.getType() == 0) {
                        iterator.remove();
                    }
                }
                cursorModelAdapter = new CursorModelAdapter(context, bean.getList());
                LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(context);
                linearLayoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_pop_controller_mode.setLayoutManager(linearLayoutManager5);
                rv_pop_controller_mode.addItemDecoration(new LinearItemDecoration(context.getResources().getDimensionPixelSize(DimenIds.dp_79), 0));
                rv_pop_controller_mode.setAdapter(cursorModelAdapter);
                // The position indexes bean.getList(), the list handed to the adapter. The host
                // receives the type of that entry, not the position.
                cursorModelAdapter.setOnItemClickListener(new CursorModelAdapter.OnCursorModelClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (cursorModelListener != null) {
                            cursorModelListener.onValueChanged(bean.getList().get(position).getType());
                        }
                        // The analytics button name is built from the prefix plus the entry's
                        // possibly renamed name. For example, a type 5 entry is logged with "3D".
                        Map<String, Object> statisticsParam = new HashMap<>();
                        if (gameInfo != null) {
                            statisticsParam.put("game_name", gameInfo.getGameName());
                        }
                        statisticsParam.put("btn_name", "鼠标模式-" + bean.getList().get(position).getName());
                        AnalysysAgent.track(context, "mouse_model_click", statisticsParam);
                    }
                });
            }
        }

        // Display mode is forwarded unchanged and the panel stays open.
        ScreenShowAdapter adapter = new ScreenShowAdapter(context, screenShowOptions, screenType);
        LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(context);
        linearLayoutManager6.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_pop_controller_show.setLayoutManager(linearLayoutManager6);
        rv_pop_controller_show.addItemDecoration(new LinearItemDecoration(DensityUtils.dpToPx(context, 79.0F), 0));
        rv_pop_controller_show.setAdapter(adapter);
        adapter.setSelectionListener(new ScreenShowAdapter.ScreenShowListener() {
            @Override
            public void onScreenTypeSelected(int state) {
                if (screenShowListener != null) {
                    screenShowListener.onValueChanged(state);
                }
            }
        });

        // The connection line selection is forwarded, then the panel closes.
        ScreenConnectAdapter screenConnectAdapter = new ScreenConnectAdapter(context, screenConnectOptions, udpEnabled);
        LinearLayoutManager linearLayoutManager7 = new LinearLayoutManager(context);
        linearLayoutManager7.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_pop_controller_connect.setLayoutManager(linearLayoutManager7);
        rv_pop_controller_connect.addItemDecoration(new LinearItemDecoration(DensityUtils.dpToPx(context, 79.0F), 0));
        rv_pop_controller_connect.setAdapter(screenConnectAdapter);
        screenConnectAdapter.setOnConnectTypeListener(new ScreenConnectAdapter.OnConnectTypeListener() {
            @Override
            public void onConnectTypeSelected(int level) {
                if (screenConnectListener != null) {
                    screenConnectListener.onChanged(level);
                }
                // Dismissing here also runs the dismiss listener, so the receiver is gone before
                // any later broadcast.
                popupWindow.dismiss();
            }
        });

        // Row handlers draw the pressed state on the icon and label by hand. They return true for
        // every event so the row keeps receiving the stream through ACTION_UP. The action fires on
        // ACTION_UP without a bounds check; ACTION_CANCEL only clears the pressed state.
        ll_pop_controller_switch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        iv_pop_controller_switch.setPressed(true);
                        tv_pop_controller_switch.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        iv_pop_controller_switch.setPressed(false);
                        tv_pop_controller_switch.setPressed(false);
                        // Type 3 calls switchListener, type 4 calls exitListener, other types do
                        // nothing, and the panel stays open in every case.
                        if (startParam.getConfig().getGpuServerType() == 3) {
                            if (switchListener != null) {
                                switchListener.onComplete();
                            }
                        } else if (startParam.getConfig().getGpuServerType() == 4) {
                            if (exitListener != null) {
                                exitListener.onAction();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        iv_pop_controller_switch.setPressed(false);
                        tv_pop_controller_switch.setPressed(false);
                        break;
                }
                return true;
            }
        });

        // Flips showFps and swaps the icon and label to offer the opposite action, then reports
        // the new value. For example, false becomes true, the label becomes the hide text, and
        // fpsListener receives true.
        ll_pop_controller_hide.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        iv_pop_controller_hide.setPressed(true);
                        tv_pop_controller_hide.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        iv_pop_controller_hide.setPressed(false);
                        tv_pop_controller_hide.setPressed(false);
                        if (!showFps) {
                            showFps = true;
                            iv_pop_controller_hide.setImageResource(ResourceIds.selector_hide_fps);
                            tv_pop_controller_hide.setText(ResourceIds2.hide_fps);
                        } else {
                            showFps = false;
                            iv_pop_controller_hide.setImageResource(ResourceIds.selector_show_fps);
                            tv_pop_controller_hide.setText(ResourceIds2.show_fps);
                        }
                        if (fpsListener != null) {
                            fpsListener.onToggled(showFps);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        iv_pop_controller_hide.setPressed(false);
                        tv_pop_controller_hide.setPressed(false);
                        break;
                }
                return true;
            }
        });

        // Restart notifies the host and then closes the panel.
        ll_pop_controller_restart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        iv_pop_controller_restart.setPressed(true);
                        tv_pop_controller_restart.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        iv_pop_controller_restart.setPressed(false);
                        tv_pop_controller_restart.setPressed(false);
                        if (restartListener != null) {
                            restartListener.onRetry();
                        }
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        iv_pop_controller_restart.setPressed(false);
                        tv_pop_controller_restart.setPressed(false);
                        break;
                }
                return true;
            }
        });

        // Quit notifies the host and then closes the panel.
        ll_pop_controller_quit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        iv_pop_controller_quit.setPressed(true);
                        tv_pop_controller_quit.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        iv_pop_controller_quit.setPressed(false);
                        tv_pop_controller_quit.setPressed(false);
                        if (quitListener != null) {
                            quitListener.onAction();
                        }
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        iv_pop_controller_quit.setPressed(false);
                        tv_pop_controller_quit.setPressed(false);
                        break;
                }
                return true;
            }
        });

        // Toggles between point and touch mode, after logging the click.
        ll_pop_controller_model.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        iv_pop_controller_model.setPressed(true);
                        tv_pop_controller_model.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        // The event is recorded before the toggle, so btn_name carries the label
                        // of the mode being left. The instance key is added only when the config
                        // is present.
                        Map<String, Object> map = new HashMap<>();
                        map.put("btn_name", tv_pop_controller_model.getText().toString());
                        map.put("page_name", "游戏内控制面板");
                        if (startParam.getConfig() != null) {
                            map.put("instance_key", startParam.getConfig().getInstanceKey());
                        }
                        if (gameInfo != null) {
                            map.put("game_area", gameInfo.getArea());
                            map.put("game_name", gameInfo.getGameName());
                        }
                        AnalysysAgent.track(context, "control_click", map);
                        iv_pop_controller_model.setPressed(false);
                        tv_pop_controller_model.setPressed(false);

                        // Below API 26 the mode, icon and label stay unchanged, the host is not
                        // notified and a toast is shown.
                        if (Build.VERSION.SDK_INT >= 26) {
                            if (mouseModel == 0) {
                                mouseModel = 1;
                                iv_pop_controller_model.setImageResource(ResourceIds.selector_touch_model);
                                tv_pop_controller_model.setText(ResourceIds2.touch_model);
                            } else if (mouseModel == 1) {
                                mouseModel = 0;
                                iv_pop_controller_model.setImageResource(ResourceIds.selector_point_model);
                                tv_pop_controller_model.setText(ResourceIds2.point_model);
                            }
                            // The host receives the value after flipping. For example, 0 becomes 1
                            // and onResult(1) is called.
                            if (modelChangeListener != null) {
                                modelChangeListener.onResult(mouseModel);
                            }
                        } else {
                            ToastUtil.show(context, "切换失败，手机系统版本过低");
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        iv_pop_controller_model.setPressed(false);
                        tv_pop_controller_model.setPressed(false);
                        break;
                }
                return true;
            }
        });

        // Local alias captured by the anonymous listeners below.
        ConstraintLayout finalCl_pop_controller_standby = cl_pop_controller_standby;
        // Replaces the main scroll view with the explanation panel for the current mouse mode. For
        // a mode other than 0 or 1, the panel opens with its title and sub-panels at layout
        // defaults.
        tv_pop_controller_model_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ns_pop_controller_root.setVisibility(View.INVISIBLE);
                cl_pop_controller_model.setVisibility(View.VISIBLE);
                if (mouseModel == 1) {
                    tv_pop_controller_model_title.setText(ResourceIds2.touch_model_explanation);
                    cl_controller_model_touch.setVisibility(View.VISIBLE);
                    cl_controller_model_point.setVisibility(View.GONE);
                } else if (mouseModel == 0) {
                    tv_pop_controller_model_title.setText(ResourceIds2.point_model_explanation);
                    cl_controller_model_touch.setVisibility(View.GONE);
                    cl_controller_model_point.setVisibility(View.VISIBLE);
                }
            }
        });

        // Switches to the standby page and records both a click event and a page view.
        ll_pop_controller_standby.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        iv_pop_controller_standby.setPressed(true);
                        tv_pop_controller_standby.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        iv_pop_controller_standby.setPressed(false);
                        tv_pop_controller_standby.setPressed(false);
                        ns_pop_controller_root.setVisibility(View.INVISIBLE);
                        finalCl_pop_controller_standby.setVisibility(View.VISIBLE);
                        Map<String, Object> statisticsParam = new HashMap<>();
                        if (gameInfo != null) {
                            statisticsParam.put("game_name", gameInfo.getGameName());
                        }
                        statisticsParam.put("btn_name", "待机");
                        AnalysysAgent.track(context, "standby_click", statisticsParam);
                        AnalysysAgent.pageView(context, "待机设置页面");
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        iv_pop_controller_standby.setPressed(false);
                        tv_pop_controller_standby.setPressed(false);
                        break;
                }
                return true;
            }
        });

        ConstraintLayout finalCl_pop_controller_standby1 = cl_pop_controller_standby;
        // Returns from the standby page to the main scroll view without resetting its scroll
        // position.
        cl_pop_standby_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ns_pop_controller_root.setVisibility(View.VISIBLE);
                finalCl_pop_controller_standby1.setVisibility(View.INVISIBLE);
            }
        });

        // The standby list is built only when data was supplied. A later REFRESH_STANDBY_TIME
        // updates this adapter if it exists.
        if (standbyList != null) {
            standbyAdapter = new StandbyAdapter(context, standbyList);
            rv_pop_standby.setLayoutManager(new LinearLayoutManager(context));
            rv_pop_standby.setAdapter(standbyAdapter);
            standbyAdapter.setItemListener(new StandbyAdapter.StandbyItemListener() {
                @Override
                public void onStandbyItemSelected(int position) {
                    if (standbyListener != null) {
                        // Reads the field at click time, so after a refresh broadcast the id and
                        // the analytics name come from the newest list.
                        standbyListener.onProgress(standbyList.get(position).getId());
                    }
                    Map<String, Object> map = new HashMap<>();
                    if (gameInfo != null) {
                        map.put("game_name", gameInfo.getGameName());
                    }
                    map.put("btn_name", standbyList.get(position).getName());
                    AnalysysAgent.track(context, "standby_click", map);
                }
            });
        }

        // Colors the text from character index 4 to the end, leaving the first four characters in
        // their normal color. For example, a 10-character text gets indices 4 to 9 colored.
        // setSpan rejects the call if the layout text is shorter than four characters.
        SpannableString spannableString = new SpannableString(tv_pop_standby2.getText());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#27ccc0")), 4, tv_pop_standby2.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_pop_standby2.setText(spannableString);

        // Reconnect notifies the host and then closes the panel.
        ll_pop_controller_reconnect.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        iv_pop_controller_reconnect.setPressed(true);
                        bt_pop_controller_reconnect.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        iv_pop_controller_reconnect.setPressed(false);
                        bt_pop_controller_reconnect.setPressed(false);
                        if (reconnectListener != null) {
                            reconnectListener.onConfirm();
                        }
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        iv_pop_controller_reconnect.setPressed(false);
                        bt_pop_controller_reconnect.setPressed(false);
                        break;
                }
                return true;
            }
        });
        bt_pop_controller_reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The chronometer shows elapsedRealtime minus its base, so this base makes it start at
        // playTime. For example, playTime 90000 shows 01:30.
        long diff = SystemClock.elapsedRealtime() - playTime;
        chronometer_pop_controller.setBase(diff);
        chronometer_pop_controller.start();

        // The seek bar works at five times the stored opacity. For example, 0.4 becomes progress
        // 2.
        sb_pop_controller_alpha.setProgress(opacity * 5);
        sb_pop_controller_alpha.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void a(TickSeekBar seekBar) {

            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                if (opacityListener != null) {
                    // Divides by 5.0f to undo the scaling used at setup, and reports continuously
                    // while the bar moves.
                    opacityListener.onValueChanged(seekParams.c / 5.0f);
                }
            }

            @Override
            public void b(TickSeekBar seekBar) {
                // Records only an analytics event, with the bar's current float progress and the
                // config and game fields when present.
                Map<String, Object> map = new HashMap<>();
                if (startParam.getConfig() != null) {
                    map.put("instance_key", startParam.getConfig().getInstanceKey());
                }
                if (gameInfo != null) {
                    map.put("game_area", gameInfo.getArea());
                    map.put("game_name", gameInfo.getGameName());
                }
                map.put("value", seekBar.getProgressFloat());
                AnalysysAgent.track(context, "opacity", map);
            }
        });

        // Scale is reported only from b with the bar's float progress; onSeeking does nothing, so
        // values are not sent while dragging.
        sb_pop_controller.setProgress(scale);
        sb_pop_controller.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void a(TickSeekBar seekBar) {

            }

            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void b(TickSeekBar seekBar) {
                if (scaleListener != null) {
                    scaleListener.onValueChanged(seekBar.getProgressFloat());
                }
            }
        });

        // Volume is reported only from b, as the bar's integer progress.
        sb_pop_controller_audio.setProgress(audioVolume);
        sb_pop_controller_audio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void a(TickSeekBar seekBar) {

            }

            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void b(TickSeekBar seekBar) {
                if (volumeListener != null) {
                    volumeListener.accept(seekBar.getProgress());
                }
            }
        });

        // Leaving the help panel restores the main view and scrolls it back to the top.
        iv_pop_controller_model_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ns_pop_controller_root.setVisibility(View.VISIBLE);
                ns_pop_controller_root.scrollTo(0, 0);
                cl_pop_controller_model.setVisibility(View.INVISIBLE);
            }
        });

        // Measured with unspecified specs so the content reports its natural size; the window
        // width then wraps that content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupView.setLayoutParams(params);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Real metrics include the system bar areas. If the window service is unavailable, dm
        // keeps a height of 0 and the popup gets zero height.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            manager.getDefaultDisplay().getRealMetrics(dm);
        }
        int realHeight = dm.heightPixels;

        if (popupWindow != null) {
            popupWindow.setContentView(popupView);
            // A background drawable is set, transparent so the layout's own look shows through.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not focusable, so the window behind keeps input focus. The panel still gets touches
            // because touchable is set.
            popupWindow.setFocusable(false);
            popupWindow.setTouchable(true);
            // Touches outside the panel dismiss it, which runs the same dismiss listener as the
            // buttons.
            popupWindow.setOutsideTouchable(true);
            // With clipping disabled the window may extend past the screen limits, which lets it
            // use the full real height.
            popupWindow.setClippingEnabled(false);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(realHeight);
            popupWindow.setAnimationStyle(StyleIds.popRightAnimation);
            // Applies the changed settings if the popup is already showing.
            popupWindow.update();
            // 设置消失监听
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                // Stops the clock, tells the host, then unregisters the receiver. This runs on
                // every dismissal path, including outside touches and dismiss().
                @Override
                public void onDismiss() {
                    chronometer_pop_controller.stop();
                    if (dismissListener != null) dismissListener.onDismiss();
                    if (receiver != null) context.unregisterReceiver(receiver);
                }
            });
        }
        return popupWindow;
    }

    /**
     * Safe before createPopup because the constructor always creates the window.
     */
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Dismissing runs the listener attached by createPopup, if createPopup completed.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

}
