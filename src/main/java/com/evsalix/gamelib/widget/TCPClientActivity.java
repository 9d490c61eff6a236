package com.evsalix.gamelib.widget;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.evsalix.gamelib.adapter.CombineTemplateAdapter;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.GameInfo;
import com.evsalix.gamelib.bean.InputInfo;
import com.evsalix.gamelib.bean.LayoutInfo;
import com.evsalix.gamelib.bean.NetworkInfo;
import com.evsalix.gamelib.bean.PayListInfo;
import com.evsalix.gamelib.bean.StandbyListInfo;
import com.evsalix.gamelib.bean.WXPayInfo;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.GameStatusCallBack;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.WebrtcClient;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import app.resources.LayoutIds;
import app.common.BitratePredictor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import androidx.annotation.Nullable;
import com.alibaba.fastjson.JSON;
import com.evsalix.gamelib.bean.LocalSettingsInfo;
import com.evsalix.gamelib.tcp.Client;
import app.common.DeviceUtil;
import app.common.AppPrefs;
import java.io.InputStream;
import java.io.OutputStream;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.PixelFormat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewStub;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.bumptech.glide.Glide;
import com.evsalix.gamelib.tcp.MouseEvent;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import app.resources.ColorIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.common.AppConfig;
import app.common.PrefsHelper;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.UUID;
import com.analysys.AnalysysAgent;
import app.game.lib.DimenIds;
import app.common.TimeUtils;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;
import android.graphics.Color;
import android.os.Message;
import android.view.MotionEvent;
import com.evsalix.gamelib.tcp.ScrollEvent;
import android.os.Build;
import app.common.CoordinateUtil;
import java.lang.reflect.Method;
import androidx.annotation.RequiresApi;
import app.resources.KeymapResourceIds;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;
import app.common.ToastUtil;
import app.api.KeymapApi;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.TypedValue;
import android.view.ViewGroup;
import com.evsalix.gamelib.tcp.KeyStateEvent;
import com.evsalix.gamelib.widget.EditTextKeyPopup.EditWindow;
import com.evsalix.gamelib.widget.EditTextKeyPopup.RadioCheckListener;
import com.evsalix.gamelib.widget.EditTextKeyPopup.RemoveCallback;
import com.evsalix.gamelib.widget.EditTextKeyPopup.TextSubmitListener;
import android.widget.Toast;
import com.evsalix.gamelib.bean.ResponseBase;
import com.evsalix.gamelib.callback.HttpResponseCallback;
import app.resources.ResourceIds2;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evsalix.gamelib.activity.CustomTemplateActivity;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.evsalix.gamelib.tcp.XboxHandleEvent;
import java.io.Serializable;
import android.content.IntentFilter;
import android.view.Window;
import java.util.Objects;
import com.evsalix.gamelib.tcp.InputEvent;
import com.evsalix.gamelib.tcp.PointerEvent;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import com.evsalix.gamelib.tcp.GamepadTriggers;
import android.graphics.Matrix;
import com.evsalix.gamelib.bean.ClientDataInfo;
import com.evsalix.gamelib.bean.QualityBean;
import com.evsalix.gamelib.bean.STATE;
import com.evsalix.gamelib.bean.StatisticsBean;
import com.evsalix.gamelib.callback.ResultCallback;
import com.evsalix.gamelib.config.PYGameError;
import app.common.ChannelUtils;
import app.common.JsonUtils;
import java.text.DecimalFormat;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.res.Resources;
import android.os.Vibrator;
import com.alipay.sdk.app.PayTask;
import com.evsalix.gamelib.bean.AlipayInfo;
import com.evsalix.gamelib.tcp.KeyboardEvent;
import com.evsalix.gamelib.tcp.HandleEvent;
import app.api.ApiClient2;
import com.evsalix.gamelib.bean.CursorTypeInfo;
import com.evsalix.gamelib.bean.RunStatusBean;
import app.common.WeakHandler;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import android.graphics.BitmapFactory;
import android.util.Base64;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Both the screen's touch input and the custom keyboard view report to this activity. It also acts
 * as WebrtcClient's permission checker, so the client can ask it for record-audio permission.
 */
public class TCPClientActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, GameInfoCallback, VideoQualityCallback, KeyboardView.OnKeyboardActionListener, WebrtcClient.PermissionChecker {
    static final String TAG = TCPClientActivity.class.getSimpleName();

    /**
     * The message codes below are all different values. A new code must not reuse one of them, or
     * two kinds of message become indistinguishable.
     */
    private static final int Msg_RuntimeReoprt = 0x0f01;
    private static final int MAX_ALPHA = 255;

    /**
     * Static, so the value is shared by every instance of this activity and survives when the
     * activity is recreated.
     */
    private static long nStreamAnalysis = 0;

    private static final int CHECK_INSTANCE = 0x13;
    private static final int CHECK_INSTANCE_SURFACE = 0x14;


    private static final int ON_ERROR = 0x12;
    private static final int SHOW_TOAST = 0x21;
    private static final int FINISH = 0x22;
    private static final int CONNECT_FAIL = 0x23;
    private static final int REQUEST_CAPTURE = 0x24;
    private static final int RELEASE_CAPTURE = 0x25;
    private static final int CURSOR_STYLE = 0x26;
    private static final int CURSOR_VISIBLE = 0x27;
    private static final int CURSOR_MODEL = 0x28;
    private static final int CURSOR_SYNC = 0x29;


    private static final int DELAYED = 15000;
    private static final int DELAYED2 = 1000;
    private static final int DELAYED3 = 3000;
    private static final int COUNT_DOWN = 30000;

    private static final int SDK_PAY_FLAG = 0x11;
    private static final int GET_PAY_LIST_FAIL = 0x15;
    private static final int PAY_FAIL = 0x16;
    private static final int PAY_SUCCESS = 0x17;
    private static final int NO_NETWORK = 0x18;
    private static final int HEART_BEAT = 0x19;


    private static final int WECHAT_PAY_START = 0x20;

    private static final int INIT_DELAYED = 0x30;
    private static final int KEY_MAP = 0x31;
    private static final int TOAST_MOUSE_MODEL = 0x32;
    private static final int REFRESH_KEYBOARD = 0x33;
    private static final int SWITCH_QUALITY_BY_USER = 0x34;


    /**
     * 标准尺寸
     **/
    private static final int designWidth = 1920;
    /**
     * Reference layout size. A 1920x1080 design maps to a real view by the ratios width/1920 and
     * height/1080.
     */
    private static final int designHeight = 1080;
    private static final int initX = 127;
    private static final int initY = 164;
    private int layoutWidth;
    private int layoutHeight;
    private int rockerWidth;
    private int rockerHeight;

    private SurfaceHolder surfaceHolder;


    String mInstanceKey = "";
    private String mUUid = "";
    private String mVideoQualityName = "";

    AppStartParam param = new AppStartParam();

    private float alpha = 1;
    private float level = 1;
    private int audioCache = 3;
    private int videoQualityId = -1;

    private String mStandbyTime = "";

    String keymap = "";

    private int moveId = -1;
    private int btnClickId = -1;

    /**
     * 滑动时记录位置
     */
    PointF last_mouse_position = new PointF(0, 0);
    PointF last_relative_position = new PointF(0, 0);

    private PointF multi_touch_position = new PointF(0, 0);
    private String str = "";
    private Timer captureTimer = new Timer();
    ActivityHandler handler = new ActivityHandler(this);
    private boolean isSoftDecoder = false;


    private int sdkType;
    private NetworkInfo networkInfo;
    private InputInfo inputInfo;


    private boolean isNeedCapture;

    int isDefault;
    private int fromCreate;
    GameInfo gameInfo;
    int pageType;
    private GameStatusCallBack gameStatusCallBack;

    private IWXAPI api;
    private WXPayInfo mWxInfo;
    private List<PayListInfo.DataBean.GiveLlistBean> mList = new ArrayList<>();

    private BitratePredictor bitratePredictor;

    private boolean isFromWX = false;
    private String jsonStr = "";
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothHeadset bluetoothHeadset;
    private ControllerPopupWindow floatWindow;
    private CreateTemplatePopup createWindow;
    private GlobalSettingsPopup globalWindow;
    private GameControlPopup builder;
    private PayGuidePopup payGuideWindow;
    private RecoverDialogBuilder recoverDialog;
    private KeyCreatePopup.KeyCreatePopupBuilder keyWindow;
    private PayGuidePopup exceptionWindow;
    private View contentView;
    private Bitmap cursorBitmap;


    private Dialog dialog;
    private DialogInterface payDialog;
    private String payNum;

    private TimerTask captureTask;
    private boolean isChangeCursorModel;

    private TimerTask task;
    private long startTime;
    private boolean bCheckRecordAudioPermissions = false;
    private WebrtcClient webrtcClient = null;

    private String[] videoQuality;
    private PYGameSDK sdk;

    /**
     * 画质监测
     */
    private float favgBitrate;
    private float finstantBitrate;

    private int orientation = -1;

    private long aFingerDownTime;
    private Button bt_edit_template_add;
    private Button bt_edit_template_combine_ensure;
    private Button bt_edit_template_revert;
    private Button bt_edit_template_save;
    private Button bt_edit_template_try_ed;
    private Button bt_edit_template_try_ensure;
    private Button bt_tcp_a;
    private Button bt_tcp_b;
    private Button bt_tcp_down;
    private Button bt_tcp_l1;
    private Button bt_tcp_l2;
    private Button bt_tcp_left;
    private Button bt_tcp_ls;
    private Button bt_tcp_menu;
    private Button bt_tcp_mouse_left;
    private Button bt_tcp_mouse_right;
    private Button bt_tcp_pause;
    private Button bt_tcp_r1;
    private Button bt_tcp_r2;
    private Button bt_tcp_right;
    private Button bt_tcp_rs;
    private Button bt_tcp_up;
    private Button bt_tcp_x;
    private Button bt_tcp_y;
    private EditableButton[] buttons;
    private CheckBox cb_keyboard;
    private ConstraintLayout cl_edit_template;
    private ConstraintLayout cl_edit_template_combine;
    private ConstraintLayout cl_edit_template_switch;
    private ConstraintLayout cl_edit_template_try;
    private CombineTemplateAdapter combineAdapter;
    private int combineIndex;
    private List<LayoutInfo.ItemsBean> combineTexts;
    private CountDownTimer countDownTimer;
    int createType;
    private int createdNum;
    private String cursorModel;
    private DragView dv_tcp_client;
    private RockerView[] editRockers;
    EditTextKeyPopup.Builder editWindow;
    private FloatLayout fl_key;
    private FloatLayout fl_model_switch;
    private CustomFloatActionButton float_tcp;
    private long fpsCatonTime;
    private int getHeartBeatDefaultTime;
    private int handleBtn;
    private int handleRocker;
    private InputMethodManager imm;
    private boolean isChangeRoute;
    boolean isShowCursor;
    private boolean isUploadedCaton;
    private ImageView ivCursor;
    private ImageView iv_edit_template_close;
    private ImageView iv_edit_template_combine_close;
    private ImageView iv_edit_template_switch;
    private ImageView iv_edit_template_try_close;
    private GifImageView iv_guide_gif_pic;
    private ImageView iv_guide_pic;
    private ImageView iv_model_switch;
    private ImageView iv_model_switch_close;
    private GifImageView iv_tcp_gif;
    private ImageView iv_tcp_show_control;
    private ImageView iv_tcp_wait2;
    private AnyGameNewKeyboardView keyboard_view_new;
    private WindowManager.LayoutParams lP;
    private LinearLayout ll_keyboard_account;
    private LinearLayout ll_tcp_control;
    private VerticalMoveLayout ll_tcp_float;
    private LinearLayout ll_tcp_fps;
    private LinearLayout ll_tcp_keyboard;
    private RelativeLayout ll_tcp_mouse;
    private LinearLayout ll_tcp_recover;
    private LinearLayout ll_tcp_return;
    private LinearLayout ll_tcp_set;
    EditableButton[] loopButtons;
    private KeyboardView mKeyboadView;
    private View mKeyboardLayout;
    private PopupWindow mKeyboardWindow;
    private Keyboard mLetterKeyboard;
    private PopupWindow mPopupWindow;
    private Keyboard mPunctuateKeyboard;
    private Keyboard mPunctuateKeyboard2;
    private List<StandbyListInfo.DataBean> mStandbyList;
    app.common.ScpClient m_scp;
    private boolean[] pointsStatus;
    private Process process;
    private BroadcastReceiver receiver;
    RechargeDialog.RechargeDialogBuilder rechargeDialog;
    private RelativeLayout rl_edit_template;
    private RelativeLayout rl_edit_template_container;
    private RelativeLayout rl_new_keyboard_view;
    private RelativeLayout rl_rocker_tcp;
    private RelativeLayout rl_tcp_container;
    private RelativeLayout rl_tcp_edit;
    private RelativeLayout rl_tcp_guide;
    RelativeLayout rl_tcp_keyboard;
    private RemoteSurfaceView rl_tcp_rocker;
    private RemoteSurfaceView rl_tcp_small;
    private RelativeLayout rl_tcp_wait;
    private RelativeLayout rl_tcp_wait2;
    private RockerView rocker_tcp_client;
    RelativeLayout root_view;
    private long rtt;
    private long rttCatonTime;
    private RecyclerView rv_edit_template_combine;
    private TemplateSaveDialog saveDialog;
    private int showHighLight;
    private HashMap<String, Integer[]> softInput;
    private int standbyType;
    private String strCount;
    private RockerView[] surfaceView;
    private SurfaceView surface_tcp_client;
    private HashMap<Integer, Integer[]> table;
    TimerTask[] tasks;
    private int templateId;
    private EditableButton[] textBtns;
    private Timer timer;
    Timer[] timers;
    private TextView tv_bitrate;
    private TextView tv_edit_template;
    private TextView tv_edit_template_combine;
    private TextView tv_frame;
    private TextView tv_rtt;
    private TextView tv_show_test;
    private TextView tv_tcp_keyboard;
    private WindowManager wM;
    private LollipopFixedWebView wv_tcp_wait2;
    private float xMouseRemain;
    private int xOffset;
    private float xRemain;
    private float yMouseRemain;
    private int yOffset;
    private float yRemain;
    private boolean isMouseLeftPress = false;
    private boolean isMouseRightPress = false;
    private PointF leftPoint = new PointF(0, 0);
    private PointF rightPoint = new PointF(128, 128);
    private PointF leftPoint1 = new PointF(0, 0);
    private PointF rightPoint1 = new PointF(0, 0);
    private int up = 0;
    private int down = 0;
    private int left = 0;
    private int right = 0;
    private int x = 0;
    private int y = 0;
    private int a = 0;
    private int b = 0;
    private int l1 = 0;
    private int r1 = 0;
    private int start = 0;
    private int back = 0;
    private int thumbL = 0;
    private int thumbR = 0;
    private int leftTrigger = 0;
    private int rightTrigger = 0;
    private long heartTime = 0;
    private long runTime = 0;
    private int gameFramePosition = -1;
    private boolean isChangedFrame = false;
    private int mouseModel = 0;
    private float twoFingersY = 0;
    private boolean isFingerFirstDown = false;
    private boolean isDoubleFingerDown = false;
    private PointF aFingerDownPoint = new PointF();
    private PointF aFingerPoint = new PointF();
    private int guideType = -1;
    private int showType = -1;
    private boolean isVirtualGuided = false;
    private boolean isHandleGuided = false;
    private boolean isRecoverGuided = false;
    private String handleState = "hide";
    private int keymapType = 0;
    private int screenType = 0;
    int mouseType = -1;
    private float init_x = 0.5F;
    private float init_y = 0.5F;
    private int useUdp = 0;
    private int nRuntimeReoprtinterval = 120;
    private int nRuntimeReoprtIdx = 0;
    private boolean isUpper = false;
    private boolean isDownPage = false;
    private boolean isPun = false;
    private int keyboardType = -1;
    private int inputId = -1;
    private int multiIndex = -1;
    private int combineType = 1;
    String defaultKeymap = "";
    private String keyword = "";
    private String keymapName = "";
    private boolean isTemplate = false;
    boolean isShowEditWindow = false;
    private String templateUuid = "";
    /**
     * Used as the resource name for the key map that onCreate loads.
     */
    private String mFileName = "English (US)";
    private String mSoftInput = "SoftInput";
    private PointF touch_position = new PointF(0, 0);
    private boolean scrolling = false;
    private PointF scrollPoint = new PointF(0, 0);
    private long last_click_time = 0;
    private PointF last_click_point = null;
    private long last_scroll_time = 0;
    private int last_scroll_direction = -1;
    private boolean mMutiTouchEnabled = true;
    private PointF press_position = new PointF(0, 0);
    private boolean firstPoint = true;
    private boolean secondPoint = true;
    private boolean thirdPoint = true;
    private boolean forthPoint = true;
    private boolean fifthPoint = true;
    private boolean sixthPoint = true;
    private boolean seventhPoint = true;
    private boolean eighthPoint = true;
    private boolean isFinish = false;
    private boolean isCloseGame = false;
    private boolean isError = false;
    private boolean isSurfaceDestroyed = false;
    private boolean isClosed = false;
    private boolean isRefuseConnect = false;
    private boolean isDecoderClosed = false;
    private boolean isDecoderOpend = false;
    private boolean isOnPaused = false;
    private boolean isCloseDialog = true;
    private boolean isAdaptive = false;
    private boolean isLeftPress = false;
    private boolean isRightPress = false;
    private boolean isMiddlePress = false;
    private boolean isShowKeyboard = false;
    private boolean isShowWindow = false;
    private boolean isVirtualRightPressed = false;
    private boolean isVirtualLeftPressed = false;
    private boolean isVirtualMiddlePressed = false;
    private boolean isVirtualUpPressed = false;
    private boolean isVirtualDownPressed = false;
    private int btnType = 0;
    private boolean hasDown = false;
    boolean canEdit = false;
    private boolean isClickLogin = false;
    private boolean isFromRecover = false;
    private boolean isFirstIn = true;
    private boolean isUserSwitch = false;
    private boolean canShowFrameWindow = true;
    private long checkSystemIdx = 0;
    private long checkSystemMaxCount = 300;
    private int mWidth = 0;
    private int mHeight = 0;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private List<ImageView> ivCursorlist = new ArrayList<>();
    /**
     * Holds the headset proxy only between connect and disconnect, so bluetoothHeadset can be null
     * at any time.
     */
    private BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {
                Log.i(TAG, "headset profile connected");
                bluetoothHeadset = (BluetoothHeadset) proxy;
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            // Logged for every profile, but only a HEADSET disconnect clears the proxy.
            Log.i(TAG, "headset profile disconnected");
            if (profile == BluetoothProfile.HEADSET) {
                bluetoothHeadset = null;
            }
        }
    };

    /**
     * 返回已缓存的同尺寸光标图片，没有则返回 null
     */
    public ImageView GetCurIamage(int width, int height) {
        for (int i = 0; i < ivCursorlist.size(); i++) {
            if (ivCursorlist.get(i).getWidth() == width && ivCursorlist.get(i).getHeight() == height) {
                Log.i(TAG, "found exist image");
                return ivCursorlist.get(i);
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the system input method from attaching to this window, so key input comes through
        // this activity's own keyboard handling.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        this.setContentView(LayoutIds.activity_tcpclient);
        // If either map fails to load, the error is only printed. The matching field stays unset
        // and startup goes on regardless.
        try {
            table = loadKeyMap(getResources(), mFileName);
            softInput = loadSoftMap(getResources(), mSoftInput);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The maps are loaded before initData and the rest run, so any setup step that reads table
        // or softInput sees them already populated.
        initData();
        initGesture();
        initKeyboardView();
        setListener();
        receiveBroadcast();
    }

    /**
     * Toggles the pay guide popup. The first call builds it with guide type 3 and stores it in the
     * field before showing it. Later calls then dismiss it or show it again rather than building a
     * second one.
     */
    public void clickThis(View view) {
        if (payGuideWindow != null) {
            if (payGuideWindow.isShowing()) {
                payGuideWindow.dismiss();
            } else {
                // Re-shows the existing popup at the same spot as the first show, the top of
                // root_view.
                payGuideWindow.getPopupWindow().showAtLocation(root_view, Gravity.TOP, 0, 0);
            }
        } else {
            PayGuidePopup payGuideWindow = new PayGuidePopup(this);
            this.payGuideWindow = payGuideWindow;
            payGuideWindow.setGuideType(3);
            PopupWindow popupWindow = payGuideWindow.createPopupWindow();
            popupWindow.showAtLocation(root_view, Gravity.TOP, 0, 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // AppStartParam must stay Serializable for this to work. The instance key is saved with it
        // so a recreated activity gets both values back.
        outState.putSerializable("param", param);
        outState.putString("instanceKey", mInstanceKey);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Width and height are captured only once. Before layout root_view reports 0, so the first
        // focus change after layout fixes these values. Later size changes do not update them.
        if (layoutWidth == 0) {
            layoutWidth = root_view.getWidth();
            layoutHeight = root_view.getHeight();
        }

        mWidth = root_view.getHeight();
        mHeight = root_view.getWidth();


        // Runs on every focus gain while isFirstIn is true and a non-zero screen type is set. This
        // method never clears isFirstIn itself.
        if (screenType != 0 && isFirstIn) {
            setScreenType(screenType);
        }

    }




    /**
     * Only creates a client when none exists and bStart is true. Passing false, or calling again
     * while a client exists, does nothing, and an existing client is never replaced here.
     */
    public void webrtcClientRestart(boolean bStart) {
        if( null==webrtcClient && bStart ){
            webrtcClient = new WebrtcClient(this, this);
            // The client must exist before the record-audio check. The check returns false
            // whenever webrtcClient is null.
            CheckPermissions(true);
            bCheckRecordAudioPermissions = this.CheckRecordAudioPermissionsiinel();
            Log.i(TAG, "bCheckRecordAudioPermissions:"+ bCheckRecordAudioPermissions);
        }
    }

    /**
     * The context comes from the first waiting view found GONE, in this order: rl_tcp_wait,
     * iv_tcp_gif, iv_tcp_wait2. If none is GONE, the activity itself is used. With no client the
     * result is always false.
     */
    private boolean CheckRecordAudioPermissionsiinel(){
        // Passed as false on every call, so this only checks the current grant and never asks the
        // user again.
        boolean brequest = false; //不重复请求
        boolean bRes = false;
        if( null!=webrtcClient ) {
            if (rl_tcp_wait.getVisibility() == View.GONE)
                bRes = webrtcClient.CheckRecordAudioPermissions(rl_tcp_wait.getContext(), brequest);
            else if (iv_tcp_gif.getVisibility() == View.GONE)
                bRes = webrtcClient.CheckRecordAudioPermissions(iv_tcp_gif.getContext(), brequest);
            else if (iv_tcp_wait2.getVisibility() == View.GONE)
                bRes = webrtcClient.CheckRecordAudioPermissions(iv_tcp_wait2.getContext(), brequest);
            else
                bRes = webrtcClient.CheckRecordAudioPermissions(this, brequest);
        }
        Log.i(TAG, "CheckRecordAudioPermissionsiinel:"+ bRes);
        return bRes;
    }

    @Override
    public boolean CheckRecordAudioPermissions() {
        bCheckRecordAudioPermissions = CheckRecordAudioPermissionsiinel();
        Log.i(TAG, "CheckRecordAudioPermissions:"+bCheckRecordAudioPermissions);
        return bCheckRecordAudioPermissions;
    }

    @Override
    public boolean CheckPermissions(boolean brequest) {
        boolean nRes = false;
        if (webrtcClient != null) {
            // Uses the context of the first of the three waiting views that is GONE, and falls
            // back to this activity. Returns false whenever there is no webrtc client.
            if (rl_tcp_wait.getVisibility() == View.GONE) {
                nRes = webrtcClient.CheckPermissions(rl_tcp_wait.getContext(), brequest);
            } else if (iv_tcp_gif.getVisibility() == View.GONE) {
                nRes = webrtcClient.CheckPermissions(iv_tcp_gif.getContext(), brequest);
            } else if (iv_tcp_wait2.getVisibility() == View.GONE) {
                nRes = webrtcClient.CheckPermissions(iv_tcp_wait2.getContext(), brequest);
            } else {
                nRes = webrtcClient.CheckPermissions(this, brequest);
            }
        }
        return nRes;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Shows the waiting layout again after a restart, but not in template mode.
        if(rl_tcp_wait!=null&&(rl_tcp_wait.getVisibility()== View.GONE)){
            if(!isTemplate) {
                rl_tcp_wait.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        if(sdkType==1) {
            getPay();
            // The flag is cleared first, so a return from the pay app is handled only once. A
            // stored result of 0 triggers a query by the order timestamp; any other value just
            // closes the pay dialog.
            if (isFromWX) {
                isFromWX = false;
                if(AppPrefs.getWxPayResult()==0) {
                    if (mWxInfo != null) {
                        queryWXPayResult(mWxInfo.getData().getTimestamp());
                    }
                }else {
                    if(payDialog!=null){
                        payDialog.dismiss();
                    }
                }
            }
        }
        // In template mode the timer that onPause started is stopped here.
        if (isTemplate) {
            stopTimer();
            showLoading(false);
        }
        if (isOnPaused) {
            // Reconnects only if onPause tore the client down on a normal path.
            if(!isError&&!isSurfaceDestroyed){
                createClient();
            }

            isOnPaused = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onpause");

        // Fixes the orientation only when the activity is finishing: sensor landscape on landscape
        // devices, otherwise portrait.
        if(isFinish) {
            if (DeviceUtil.isLandscapeDevice(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Resets all five flags so each of them applies again on the next resume.
        firstPoint = true;
        secondPoint = true;
        thirdPoint = true;
        forthPoint = true;
        fifthPoint = true;
        if (builder != null) {
            builder.dismiss();
        }
        hidePayGuideWindow();
        if (recoverDialog != null) {
            recoverDialog.dismiss();
        }
        hideAddKeyModeWindow();
        hideKeyCreateWindow();
        hideSaveDialog();
        hideKeyboard();
        stopTimers();
        stopTimer();
        if(cb_keyboard!=null){
            cb_keyboard.setChecked(false);
        }
        // isOnPaused is set only when the session ended normally, so onResume rebuilds the client
        // only in that case; after an error or a destroyed surface it stays false and no reconnect
        // happens.
        if(!isError&&!isSurfaceDestroyed){
            destroyClient();
            isOnPaused = true;
        }
        // Runs on every pause, whether or not the branch above ran.
        destroyClient();
        if (handler != null) {
            handler.removeMessages(48);
        }
        if (isTemplate) {
            startTimer();
        }
        // Settings are saved on every pause, not only on destroy. This needs ll_tcp_fps and
        // fl_model_switch to be non-null.
        LocalSettingsInfo localSettingsInfo = new LocalSettingsInfo();
        localSettingsInfo.setAudioCacheSize(audioCache);
        localSettingsInfo.setMouseSensitivity(level);
        localSettingsInfo.setShowFps(ll_tcp_fps.getVisibility() == View.VISIBLE);
        Log.i(TAG, "onDestroy: videoqualityId:" + videoQualityId);
        localSettingsInfo.setVideoQualityId(videoQualityId);
        localSettingsInfo.setScreenType(screenType);
        localSettingsInfo.setMouseModel(mouseModel);
        localSettingsInfo.setMouseType(mouseType);
        localSettingsInfo.setAlpha(alpha);
        localSettingsInfo.setShowModel(fl_model_switch.getVisibility() == View.VISIBLE);
        AppPrefs.setLocalSettings(JSON.toJSONString(localSettingsInfo));


    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "ondestroy");
        // Notifies the listener before any teardown happens.
        if (gameStatusCallBack != null) {
            gameStatusCallBack.onGameDestroyed();
        }
        Log.i(TAG, "onGameDestroyed");
        cancelCountDownTimer();
        Client.UninitDirection();
        if (softInput != null) {
            softInput = null;
        }
        if (table != null) {
            table = null;
        }
        if (mList != null) {
            mLetterKeyboard = null;
        }
        if (handler != null) {
            handler.removeAllCallbacks();
        }
        Log.i(TAG, "removeCallback end");
        if (globalWindow != null) {
            globalWindow.release();
        }
        if (builder != null) {
            builder.dismiss();
            builder = null;
        }
        // Unregisters only if a receiver was assigned, which keeps the call paired with its
        // registration.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        if (mKeyboardWindow != null) {
            mKeyboardWindow.dismiss();
            mKeyboardWindow = null;
        }
        if(process!=null) {
            process.destroy();
        }
        if(webrtcClient!=null){
            webrtcClient.Uninitialize();
            webrtcClient = null;
        }
        if (rechargeDialog != null) {
            rechargeDialog.dismissDialog();
            rechargeDialog.dismissLoading();
        }
        // Records the standby start in milliseconds unless the game was closed.
        if (!isCloseGame) {
            AppPrefs.setStandbyStartTime(System.currentTimeMillis());
        }
        super.onDestroy();
        // wM is cleared only if the removal succeeds. ivCursor is released only after this step,
        // because the removal needs it.
        if (wM != null) {
            try {
                wM.removeViewImmediate(ivCursor);
                wM = null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(ivCursor!=null) {
            ivCursor.setImageBitmap(null);
            ivCursor = null;
        }
        Log.i(TAG, "onDestroy end");
    }

    private static void killProcess(Process process){
        int pid = getProcessId(process.toString());
        // A pid of 0 means the parse failed, so nothing is closed or killed.
        if(pid!=0){
            try {
                closeAllStream(process);
                android.os.Process.killProcess(pid);
            }catch (Exception e){
                // If closing the streams or the kill throws, destroy is tried instead.
                try {
                    process.destroy();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }


        }
    }

    // reads the number between '=' and ']' of the process' string form; 0 if there is none
    private static int getProcessId(String str) {
        // For example, "Process[pid=1234]" gives 1234. With no ']', substring throws, and with no
        // '=' the text before ']' rarely parses, so both cases return 0.
        try {
            int i = str.indexOf("=")+1;
            int j = str.indexOf("]");
            String cStr = str.substring(i,j).trim();

            return Integer.parseInt(cStr);
        } catch (Exception e) {
        }
        return 0;
    }

    public static void closeAllStream(Process process) {
        // Each stream is closed in its own try, so a failure on one does not leave the others
        // open.
        try{
            InputStream in = process.getInputStream();
            if (in != null) {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            InputStream in = process.getErrorStream();
            if (in != null) {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            OutputStream out = process.getOutputStream();
            if(out != null) {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showLoading(false);
        // When resultCode is 111, data must be non-null, because getExtras is called on it without
        // a check.
        if (resultCode == 111) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Runs before createType is reassigned below, so clearAddedButtons sees the
                // previous mode and removes the keyboard views only when that earlier mode was 1.
                clearAddedButtons();
                clearUsedKeymap();
                createType = bundle.getInt("create_type", -1);
                keymap = bundle.getString("keymap", "");
                keymapName = bundle.getString("keymapName", "");

                createdNum = bundle.getInt("createdNum", 0);
                isDefault = bundle.getInt("isDefault", 0);
                pageType = bundle.getInt("pageType", 0);
                keyword = bundle.getString("keyword", "");
                // Values 1 to 4 each set their own layout. Any other create_type changes no
                // visibility, but the fields above are still overwritten from the bundle.
                if (bundle.getInt("create_type", -1) == 1) {
                    showEditLayout();
                    keymap = "";
                    rl_tcp_keyboard.setVisibility(View.VISIBLE);
                } else if (bundle.getInt("create_type", -1) == 2) {
                    fromCreate = bundle.getInt("fromCreate", -1);
                    templateId = bundle.getInt("templateId", 0);
                    templateUuid = bundle.getString("templateUuid", "");
                    showEditLayout();
                    rl_tcp_keyboard.setVisibility(View.VISIBLE);
                    canEdit = true;
                } else if (bundle.getInt("create_type", -1) == 3) {
                    hideEditLayout();
                    rl_tcp_keyboard.setVisibility(View.VISIBLE);
                    canEdit = false;
                }else if (bundle.getInt("create_type", -1) == 4) {
                    rl_tcp_keyboard.setVisibility(View.VISIBLE);
                    rl_edit_template.setVisibility(View.VISIBLE);
                    showTryMenu();
                    ll_tcp_float.setVisibility(View.GONE);
                    canEdit = false;
                    templateId = bundle.getInt("templateId", 0);
                }
                // Lays out the chosen template (isTemplate is set since the template page opened).
                showKeymap();
            }
        }
    }

    private void clearUsedKeymap() {
        if (buttons != null) {
            buttons = null;
        }
        if (surfaceView != null) {
            surfaceView = null;
        }
    }

    private void clearAddedButtons() {
        if (editRockers != null) {
            editRockers = null;
        }
        if (textBtns != null) {
            textBtns = null;
        }
        // Only a mode-1 layout has its added keyboard views removed.
        if (createType == 1) {
            rl_tcp_keyboard.removeAllViews();
        }
    }

    private void showEditLayout() {
        // Keeps the edit template and the float bar mutually exclusive; hideEditLayout reverses
        // all three settings.
        rl_edit_template.setVisibility(View.VISIBLE);
        ll_tcp_float.setVisibility(View.GONE);
        canEdit = true;
    }

    final void hideEditLayout() {
        rl_edit_template.setVisibility(View.GONE);
        ll_tcp_float.setVisibility(View.VISIBLE);
        canEdit = false;
    }


    /**
     * Runs in a fixed order. It starts the bundled "bwe" executable, binds views, reads the intent
     * extras and local settings, builds the network info, and sets orientation and screen size. It
     * then sets up the waiting screen and popups for the SDK type, and finally fetches the SDK.
     * When there are no extras, every config-dependent step is skipped and sdkType stays at its
     * field default of 0, not -1.
     */
    @Override
    protected void initData() {

        // Copy the bundled "bwe" executable to private storage and start it
        try {

            AssetManager assetManager = getAssets();
            InputStream ins;
            ins = assetManager.open("bwe");
            byte[] buffer = new byte[ins.available()];
            ins.read(buffer);
            ins.close();

            FileOutputStream fos = openFileOutput("bwe", Context.MODE_PRIVATE);
            fos.write(buffer);
            fos.close();
            File file = getFileStreamPath("bwe");
            // The copied file needs the executable bit, or the exec call below cannot run it.
            file.setExecutable(true);


        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is a separate try so a failed copy still reaches the launch attempt. If the file is
        // missing, exec throws an IOException, which is only printed, and process keeps its
        // previous value.
        try {
            String myExec = getFilesDir() + "/bwe";
            process = Runtime.getRuntime().exec(myExec);
            printMessage(process.getInputStream());
            printMessage(process.getErrorStream());
        } catch (IOException e) {
            e.printStackTrace();
        }

        root_view = findViewById(ViewIds.root_view);
        root_view.requestFocus();

        floatWindow = new ControllerPopupWindow(this);

        dv_tcp_client = findViewById(ViewIds.dv_tcp_client);
        dv_tcp_client.setImageResource(ResourceIds.float_oval);
        ll_tcp_float = findViewById(ViewIds.ll_tcp_float);
        ll_tcp_control = findViewById(ViewIds.ll_tcp_control);
        iv_tcp_show_control = findViewById(ViewIds.iv_tcp_show_control);
        ll_tcp_set = findViewById(ViewIds.ll_tcp_set);
        ll_tcp_recover = findViewById(ViewIds.ll_tcp_recover);
        ll_tcp_keyboard = findViewById(ViewIds.ll_tcp_keyboard);
        ll_tcp_return = findViewById(ViewIds.ll_tcp_return);
        tv_tcp_keyboard = findViewById(ViewIds.tv_tcp_keyboard);

        surface_tcp_client = findViewById(ViewIds.surface_tcp_client);
        rl_tcp_edit = findViewById(ViewIds.rl_tcp_edit);
        rl_tcp_keyboard = findViewById(ViewIds.rl_tcp_keyboard);
        ll_tcp_fps = findViewById(ViewIds.ll_tcp_fps);
        tv_rtt = findViewById(ViewIds.tv_rtt);
        tv_bitrate = findViewById(ViewIds.tv_bitrate);
        tv_frame = findViewById(ViewIds.tv_frame);
        tv_show_test = findViewById(ViewIds.tv_show_test);
        bt_tcp_mouse_left = findViewById(ViewIds.bt_tcp_mouse_left);
        bt_tcp_mouse_right = findViewById(ViewIds.bt_tcp_mouse_right);
        surfaceHolder = surface_tcp_client.getHolder();
        // The callback must be registered before the surface is created, or the surfaceCreated
        // call is missed.
        surfaceHolder.addCallback(new SurfaceCallback());

        rocker_tcp_client = findViewById(ViewIds.rocker_tcp_client);
        rl_new_keyboard_view = findViewById(ViewIds.rl_new_keyboard_view);
        keyboard_view_new = findViewById(ViewIds.keyboard_view_new);
        ll_keyboard_account = findViewById(ViewIds.ll_keyboard_account);

        rl_tcp_guide = findViewById(ViewIds.rl_tcp_guide);
        iv_guide_pic = findViewById(ViewIds.iv_guide_pic);
        iv_guide_gif_pic = findViewById(ViewIds.iv_guide_gif_pic);

        rl_edit_template = findViewById(ViewIds.rl_edit_template);
        rl_edit_template_container = findViewById(ViewIds.rl_edit_template_container);
        cl_edit_template_switch = findViewById(ViewIds.cl_edit_template_switch);
        iv_edit_template_switch = findViewById(ViewIds.iv_edit_template_switch);

        cl_edit_template = findViewById(ViewIds.cl_edit_template);
        iv_edit_template_close = findViewById(ViewIds.iv_edit_template_close);
        tv_edit_template = findViewById(ViewIds.tv_edit_template);
        bt_edit_template_add = findViewById(ViewIds.bt_edit_template_add);
        bt_edit_template_revert = findViewById(ViewIds.bt_edit_template_revert);
        bt_edit_template_save = findViewById(ViewIds.bt_edit_template_save);

        cl_edit_template_combine = findViewById(ViewIds.cl_edit_template_combine);
        iv_edit_template_combine_close = findViewById(ViewIds.iv_edit_template_combine_close);
        tv_edit_template_combine = findViewById(ViewIds.tv_edit_template_combine);
        rv_edit_template_combine = findViewById(ViewIds.rv_edit_template_combine);
        bt_edit_template_combine_ensure = findViewById(ViewIds.bt_edit_template_combine_ensure);

        cl_edit_template_try = findViewById(ViewIds.cl_edit_template_try);
        iv_edit_template_try_close = findViewById(ViewIds.iv_edit_template_try_close);
        bt_edit_template_try_ed = findViewById(ViewIds.bt_edit_template_try_ed);
        bt_edit_template_try_ensure = findViewById(ViewIds.bt_edit_template_try_ensure);

        fl_model_switch = findViewById(ViewIds.fl_model_switch);
        iv_model_switch_close = findViewById(ViewIds.iv_model_switch_close);
        iv_model_switch = findViewById(ViewIds.iv_model_switch);

        initSwitchKeyPosition();
        //gameinfo
        gameInfo = AppPrefs.getGameInfo();
        uploadStandbyTime();


        // Colours chars 5 to 8 and the last 4 chars of the label. The text must be at least 9
        // chars long, or setSpan throws. For a 20-char label the spans are [5,9) and [16,20).
        SpannableString ss = new SpannableString(tv_edit_template.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(ColorIds.blue_light));
        ss.setSpan(span, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(ColorIds.blue_light));
        ss.setSpan(span2, tv_edit_template.getText().toString().length() - 4, tv_edit_template.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_edit_template.setText(ss);

        // The adapter is handed this list, so it is never null when passed in.
        if (combineTexts == null) {
            combineTexts = new ArrayList<>();
        }
        combineAdapter = new CombineTemplateAdapter(TCPClientActivity.this, combineTexts);

        LinearLayoutManager combineManager = new LinearLayoutManager(this);
        combineManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_edit_template_combine.setLayoutManager(combineManager);
        rv_edit_template_combine.addItemDecoration(new LinearItemDecoration(35, 0));
        rv_edit_template_combine.setAdapter(combineAdapter);

        surface_tcp_client.getHolder().setFormat(PixelFormat.TRANSPARENT);
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        m_scp = new PrefsHelper(getApplicationContext());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mInstanceKey = bundle.getString("instanceKey", "");
            // A 32-char lowercase hex id. It is used only when the "instanceKey" extra is missing
            // or empty.
            String connectuuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();

            if (mInstanceKey.equals("")) {
                mInstanceKey = connectuuid;
            }
            // This replaces the default AppStartParam and is null when the extra is absent.
            // Everything that reads param.getConfig() below is guarded by the null check.
            param = (AppStartParam) bundle.getSerializable("param");
            sdkType = bundle.getInt("sdkType", -1);
            //加载本地设置
            LocalSettingsInfo localSettingsInfo = JSON.parseObject(AppPrefs.getLocalSettings(), LocalSettingsInfo.class);
            if (null != localSettingsInfo) {
                level = localSettingsInfo.getMouseSensitivity();
                audioCache = localSettingsInfo.getAudioCacheSize();
                videoQualityId = localSettingsInfo.getVideoQualityId();
                boolean showFps = localSettingsInfo.isShowFps();
                screenType = localSettingsInfo.getScreenType();
                mouseModel = localSettingsInfo.getMouseModel();
                mouseType = localSettingsInfo.getMouseType();

                // A stored alpha of 0 counts as unset and keeps 1.0, so fully transparent cannot
                // be restored from settings.
                if (localSettingsInfo.getAlpha() != 0)
                    alpha = localSettingsInfo.getAlpha();
                boolean showModel = localSettingsInfo.isShowModel();

                if (showFps) {
                    ll_tcp_fps.setVisibility(View.VISIBLE);
                } else {
                    ll_tcp_fps.setVisibility(View.GONE);
                }
                if (showModel) {
                    fl_model_switch.setVisibility(View.VISIBLE);
                    // Only mouse model 1 swaps the icon. Other values keep the layout's image.
                    if (mouseModel == 1) {
                        iv_model_switch.setImageResource(ResourceIds.btn_touch_model);
                    }
                } else {
                    fl_model_switch.setVisibility(View.GONE);
                }
            }

            if (param != null) {
                mUUid = param.getUuid();
                if (param.getConfig() != null) {
                    networkInfo = new NetworkInfo();
                    NetworkInfo.NetworkBean network = new NetworkInfo.NetworkBean();

                    network.setServerip(param.getConfig().getServerDomainUrl());
                    network.setServerport(param.getConfig().getServerDomainPort());
                    network.setInstanceKey(mInstanceKey);
                    // useUdp is passed as-is. Per the field comment, 0 means TCP and 1 means UDP.
                    network.setUseudp(useUdp);

                    // A fresh id for every launch, separate from the instance key.
                    String instanceid = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                    network.setInstanceId(instanceid);

                    NetworkInfo.NetworkBean.TcpBean tcpBean = new NetworkInfo.NetworkBean.TcpBean();
                    tcpBean.setSsl(0);
                    tcpBean.setTurnserverip(param.getConfig().getServerDomainUrl());
                    tcpBean.setTurnserverport(param.getConfig().getServerDomainPort());
                    // The TCP path uses a turn server at the same host and port as the server
                    // domain, with SSL off.
                    tcpBean.setUseturnserver(1);

                    NetworkInfo.NetworkBean.UdpBean udpBean = new NetworkInfo.NetworkBean.UdpBean();
                    udpBean.setIceserverinfo(param.getConfig().getIceServerInfo());
                    udpBean.setJanusip(param.getConfig().getServerAddress());
                    udpBean.setJanusport(param.getConfig().getServerPort());

                    network.setTcp(tcpBean);
                    network.setUdp(udpBean);

                    networkInfo.setNetwork(network);
                    // This writes the key back so the config and networkInfo carry the same
                    // instance key.
                    param.getConfig().setInstanceKey(mInstanceKey);
                    // The network info holds the instance key and ICE server data, so it is not logged
                    Log.i(TAG, "-------------------" + "network info ready");


                    // Server type 3 turns multi-touch off and adds the keyboard layout. Type 4
                    // turns it on. Any other type leaves multi-touch at its default of true and
                    // skips Client.isClientGame.
                    if (param.getConfig().getGpuServerType() == 3) {
                        mMutiTouchEnabled = false;
                        Client.isClientGame(false);
                        //添加键盘布局
                        ViewStub stub = findViewById(ViewIds.vs_keyboard);
                        // A ViewStub can be inflated only once. A second call throws
                        // IllegalStateException because the stub has already left its parent. The
                        // lookups below run after this call so that views from the stub layout can
                        // be found.
                        stub.inflate();

                        // Type 1 hides the checkbox and type 3 keeps it. For any other type,
                        // cb_keyboard stays null.
                        if (sdkType == 1 || sdkType == 3) {
                            cb_keyboard = findViewById(ViewIds.cb_keyboard);
                            if (sdkType == 1) {
                                cb_keyboard.setVisibility(View.GONE);
                            }
                        } else if (sdkType == 2) {
                            fl_key = findViewById(ViewIds.fl_key);
                            fl_key.setVisibility(View.GONE);
                        }
                    } else if (param.getConfig().getGpuServerType() == 4) {
                        mMutiTouchEnabled = true;
                        Client.isClientGame(false);
                    }


                    MouseEvent.screenHeight = param.getConfig().getFrameHeight();
                    MouseEvent.screenWidth = param.getConfig().getFrameWidth();

                    mVideoWidth = param.getConfig().getFrameHeight();
                    mVideoHeight = param.getConfig().getFrameWidth();

                    // Example: a 1920x1080 frame with codec 1 reads " 1920X1080 H.265". Any other
                    // codec value shows H.264.
                    tv_frame.setText(String.format(Locale.getDefault(), " %dX%d H.%s", param.getConfig().getFrameWidth(), param.getConfig().getFrameHeight(), param.getCodec() == 1 ? "265" : "264"));

                    if (gameStatusCallBack != null) {
                        gameStatusCallBack.getVideoSize(param.getConfig().getFrameWidth(), param.getConfig().getFrameHeight());
                    }

                    // screenDirect 0 gives sensor landscape and 1 gives portrait. Any other value
                    // leaves orientation at -1, the requested orientation unchanged, and mWidth
                    // and mHeight at 0.
                    if (param.getConfig().getScreenDirect() == 0) {
                        orientation = 0;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else if (param.getConfig().getScreenDirect() == 1) {
                        orientation = 1;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                    isRecoverGuided = AppPrefs.isRecoverGuide();
                    isVirtualGuided = AppPrefs.isRouteGuide();

                    // guideType becomes 2 for handle games, and 1 for non-handle games that have
                    // default layouts. Otherwise it stays -1.
                    if (param.getConfig().getIsGameHandle() == 1) {
                        if (sdkType == 1) {
                            contentView = LayoutInflater.from(this).inflate(LayoutIds.content_handle_layout2, root_view, false);
                            contentView.setVisibility(View.GONE);
                            if (DeviceUtil.shouldHideHandle(this)) {
                                root_view.removeView(contentView);
                                handleState = "hide";
                                contentView = null;
                            }
                        }
                        guideType = 2;
                        isHandleGuided = AppPrefs.isHandleGuide();
                    } else if (param.getConfig().getIsGameHandle() == 0) {
                        if (param.getConfig().getDefaults() != null && param.getConfig().getDefaults().size() > 0) {
                            guideType = 1;
                        }
                    }


                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    WindowManager manager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                    Display display = manager.getDefaultDisplay();
                    // Real metrics include the areas taken by system bars, unlike the plain
                    // display metrics.
                    display.getRealMetrics(dm);


                    if (param.getConfig().getScreenDirect() == 0) {
                        mWidth = dm.heightPixels; // 宽度，像素为单位
                        mHeight = getRealHeight(this);  //高度，像素为单位
                    } else if (param.getConfig().getScreenDirect() == 1) {
                        mWidth = dm.widthPixels; // 宽度，像素为单位
                        mHeight = getVerticalHeight(this);  //高度，像素为单位
                    }

                    Log.i(TAG, "screenwidth:" + mWidth + "\tscreenheight:" + mHeight);

                    // Holds the index of the first selected frame option, or -1 when the list is
                    // null or nothing is selected.
                    if (param.getConfig().getFrameDeductResultList() != null)
                        for (int i = 0; i < param.getConfig().getFrameDeductResultList().size(); i++) {
                            if (param.getConfig().getFrameDeductResultList().get(i).isIsSelected()) {
                                gameFramePosition = i;
                                break;
                            }
                        }
                }
            }
            // Types 1 and 3 get the waiting screens, the settings popup, the control popup and the
            // WeChat API. Type 2 hides the floating controls.
            if (sdkType != -1) {
                if (sdkType == 1 || sdkType == 3) {
                    rl_tcp_wait = findViewById(ViewIds.rl_tcp_wait);
                    iv_tcp_gif = findViewById(ViewIds.iv_tcp_gif);

                    rl_tcp_wait2 = findViewById(ViewIds.rl_tcp_wait2);
                    wv_tcp_wait2 = findViewById(ViewIds.wv_tcp_wait2);
                    iv_tcp_wait2 = findViewById(ViewIds.iv_tcp_wait2);

                    // The start picture and web page are shown only when the param has a picture
                    // and the stored start URL is non-empty. Otherwise the GIF waiting view is
                    // used.
                    if (param.isHasPicture()) {
                        rl_tcp_wait2.setVisibility(View.VISIBLE);
                        iv_tcp_gif.setVisibility(View.GONE);

                        if (!AppPrefs.getStartUrl().equals("")) {
                            Glide.with(this)
                                    .load(AppPrefs.getStartUrl())
                                    .into(iv_tcp_wait2);

                            // Colour 0 is fully transparent, and the background alpha is cleared
                            // as well.
                            wv_tcp_wait2.setBackgroundColor(0);
                            wv_tcp_wait2.getBackground().setAlpha(0);
                            wv_tcp_wait2.loadUrl("file:///android_asset/index.html");
                        } else {
                            rl_tcp_wait2.setVisibility(View.GONE);
                            iv_tcp_gif.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rl_tcp_wait2.setVisibility(View.GONE);
                        iv_tcp_gif.setVisibility(View.VISIBLE);
                    }

                    mPopupWindow = new PopupWindow(this);
                    // GlobalSettingsPopup is a shared instance, so each launch re-binds it to this
                    // activity, popup, surface and config.
                    globalWindow = GlobalSettingsPopup.getInstance().setup(this, mPopupWindow, surface_tcp_client, param.getConfig());
                    builder = new GameControlPopup(this);
                    api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID);

                } else if (sdkType == 2 || sdkType == 3) {
                    dv_tcp_client.setVisibility(View.GONE);
                    ll_tcp_float.setVisibility(View.GONE);
                }
            }


        }

        // The soft decoder preference is read only for SDK type 1. For other types isSoftDecoder
        // stays false.
        if (sdkType == 1) {
            isSoftDecoder = AppPrefs.isDecoderType();
        }
        // The SDK and its status callback are fetched last. The audio cache size passed on is 3
        // when no local settings were loaded.
        sdk = PYGameSDK.getInstance(this);
        gameStatusCallBack = sdk.getCallBack();
        Client.SetAudioCatchPack(audioCache);
    }

    /**
     * 上传待机时间
     */
    private void uploadStandbyTime() {
        long standbyEndTime = System.currentTimeMillis();
        // Reports only when the current time is after the stored start time; otherwise nothing is
        // tracked.
        if (standbyEndTime > AppPrefs.getStandbyStartTime()) {
            long userStandbyTime = standbyEndTime - AppPrefs.getStandbyStartTime();
            String userStandbyTimeStr = "";
            long standbyTime = 0;
            // The stored label selects the configured standby length in milliseconds, e.g. 1800000
            // ms = 30 min. An unrecognised label leaves standbyTime at 0 and the "time" field is
            // sent as an empty string.
            switch (AppPrefs.getUserStandbyTime()) {
                case "30\u5206\u949f":
                    standbyTime = 1800000L;
                    break;
                case "10\u5206\u949f":
                    standbyTime = 600000L;
                    break;
                case "5\u5c0f\u65f6":
                    standbyTime = 18000000L;
                    break;
                case "1\u5c0f\u65f6":
                    standbyTime = 3600000L;
                    break;
                case "5\u5206\u949f":
                    standbyTime = 300000L;
                    break;
                default:
                    break;
            }
            if (standbyTime != 0) {
                // A standby shorter than the configured length is reported as its formatted
                // duration; one that reached or passed it is reported as the configured label
                // itself.
                if (userStandbyTime < standbyTime) {
                    userStandbyTimeStr = TimeUtils.formatDuration(userStandbyTime);
                    Log.i(TAG, "initData: " + userStandbyTimeStr + "" + userStandbyTime);
                } else {
                    userStandbyTimeStr = AppPrefs.getUserStandbyTime();
                }
            }

            // game_name is added only when gameInfo is set.
            Map<String, Object> map = new HashMap<>();
            if (gameInfo != null) {
                map.put("game_name", gameInfo.getGameName());
            }
            map.put("time", userStandbyTimeStr);
            // Sent in seconds as a float, e.g. 90000 ms becomes 90.0.
            map.put("standby_time", userStandbyTime * 1.0f / 1000);
            AnalysysAgent.track(this, "standby_time", map);
        }
    }


    /**
     * 将模式切换按钮放在右侧并垂直居中
     */
    private void initSwitchKeyPosition() {
        // The existing params object is changed in place and then set again so the new rules and
        // margin take effect.
        RelativeLayout.LayoutParams switchKeyParams = (RelativeLayout.LayoutParams) fl_model_switch.getLayoutParams();
        switchKeyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        switchKeyParams.addRule(RelativeLayout.CENTER_VERTICAL);
        switchKeyParams.rightMargin = getResources().getDimensionPixelSize(DimenIds.dp_14);

        fl_model_switch.setLayoutParams(switchKeyParams);
    }

    /**
     * Drains the stream on a new thread so the caller does not block; each line goes to standard
     * output until end of stream or an IOException, then both readers are closed. A null stream
     * ends the thread at once.
     */
    private static void printMessage(final InputStream input) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Reader reader = null;
                if (input == null) {
                    return;
                }
                reader = new InputStreamReader(input);
                BufferedReader bf = new BufferedReader(reader);
                String line = null;
                try {
                    while ((line = bf.readLine()) != null) {
                        System.out.println(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        bf.close();
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void editBtn(View view) {
    }

    /**
     * Pushes the current canEdit flag to every non-null control in the five control arrays.
     */
    final void canEditable() {
        if (buttons != null) {
            for (EditableButton temp : buttons) {
                if (temp != null)
                    temp.setEditable(canEdit);
            }
        }
        if (loopButtons != null) {
            for (EditableButton temp : loopButtons) {
                if (temp != null)
                    temp.setEditable(canEdit);
            }
        }
        if (editRockers != null) {
            for (RockerView temp : editRockers) {
                if (temp != null)
                    temp.setEditable(canEdit);
            }
        }
        if (surfaceView != null) {
            for (RockerView temp : surfaceView) {
                if (temp != null)
                    temp.setEditable(canEdit);
            }
        }
        if (textBtns != null) {
            for (EditableButton temp : textBtns) {
                if (temp != null)
                    temp.setEditable(canEdit);
            }
        }
    }

    /**
     * Resets keymapType to 0, hides the keyboard layer and removes all its child controls.
     */
    private void deInitLegalLayout() {

        keymapType = 0;
        rl_tcp_keyboard.setVisibility(View.GONE);
        if (rl_tcp_keyboard.getChildCount() > 0)
            rl_tcp_keyboard.removeAllViews();
    }

    final void initLegalLayout(String layoutInfo) {
        // Runs before the old controls are removed and the new layout is parsed; showHighLight is
        // also reset so a new layout starts with none.
        Client.UninitDirection();
        showHighLight = 0;
        rl_tcp_keyboard.setVisibility(View.VISIBLE);
        if (rl_tcp_keyboard.getChildCount() > 0)
            rl_tcp_keyboard.removeAllViews();
        LayoutInfo lOf = JSON.parseObject(layoutInfo, LayoutInfo.class);
        // If parsing yields null, the keyboard layer is left visible but empty and the previous
        // arrays are kept.
        if (lOf != null) {
            Log.i(TAG, "layoutwidth:" + root_view.getWidth() + "\tlayoutheight:" + root_view.getHeight());
            // The root size is captured only on the first call, while it is still 0; later calls
            // keep scaling against that first size even if root_view is resized.
            if (layoutWidth == 0) {
                layoutWidth = root_view.getWidth();
                layoutHeight = root_view.getHeight();
            }

            // Layout items are designed against lOf's width and height; the smaller of the two
            // ratios is used so the scaled layout fits both ways with aspect ratio kept. Example:
            // root 1920x1080 and design 1280x800 give 1.5 and 1.35, so scale is 1.35.
            float widthScale = (float) (layoutWidth * 1.0) / lOf.getWidth();
            float heightScale = (float) (layoutHeight * 1.0) / lOf.getHeight();

            float scale;
            if (widthScale > heightScale) {
                scale = heightScale;
            } else {
                scale = widthScale;
            }
            // Drops the previous per-item arrays before they are re-created at the new item count.
            // editRockers and textBtns are not touched here.
            clearGlobals();
            // Every array is indexed by item position, so each slot is filled only for items of
            // the matching classType; other slots stay null, which is why canEditable skips nulls.
            // An empty item list yields zero-length arrays and no controls.
            buttons = new EditableButton[lOf.getItems().size()];
            loopButtons = new EditableButton[lOf.getItems().size()];
            // Fixed at 30 entries whatever the item count.
            pointsStatus = new boolean[30];
            timers = new Timer[lOf.getItems().size()];
            tasks = new TimerTask[lOf.getItems().size()];
            ImageView[] image = new ImageView[lOf.getItems().size()];
            surfaceView = new RockerView[lOf.getItems().size()];
            for (int i = 0; i < lOf.getItems().size(); i++) {
                RelativeLayout.LayoutParams butParam = new RelativeLayout.LayoutParams((int) (lOf.getItems().get(i).getWidth() * scale), (int) (lOf.getItems().get(i).getHeight() * scale));
                if (lOf.getItems().get(i).getClassType() == 0) {
                    buttons[i] = new EditableButton(this);
                    buttons[i].setClassType(0);
                    setViewPosition(buttons[i], lOf.getItems().get(i).getLayoutType(), (int) (lOf.getItems().get(i).getWidth() * scale), (int) (lOf.getItems().get(i).getHeight() * scale), (int) (lOf.getItems().get(i).getHorizontal() * scale), (int) (lOf.getItems().get(i).getVertical() * scale));
                    createTextKey(buttons[i], lOf.getItems().get(i).getFontSize(), lOf.getItems().get(i).getTitle(), lOf.getItems().get(i).getCode(), lOf.getItems().get(i).getLongTouch(),lOf.getItems().get(i).getTouchTime(),scale);
                    // The adaptive scale comes from the live root size and is separate from the
                    // fit scale used for size and position. Text and loop keys pass 3 to
                    // editTextKey, while the other button types pass 2.
                    float scale1 = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                    editTextKey(buttons[i], buttons, 3, i, scale1);
                    buttons[i].setLayoutParams(butParam);
                } else if (lOf.getItems().get(i).getClassType() == 1) {
                    buttons[i] = new EditableButton(this);
                    buttons[i].setLayoutParams(butParam);
                    buttons[i].setClassType(1);
                    setViewPosition(buttons[i], lOf.getItems().get(i).getLayoutType(), (int) (lOf.getItems().get(i).getWidth() * scale), (int) (lOf.getItems().get(i).getHeight() * scale), (int) (lOf.getItems().get(i).getHorizontal() * scale), (int) (lOf.getItems().get(i).getVertical() * scale));
                    /**
                     * 长按注册
                     */
                    float scale1 = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                    createLongPressMouse(buttons[i], lOf.getItems().get(i).getCode());
                    editTextKey(buttons[i], buttons, 2, i, scale1);
                } else if (lOf.getItems().get(i).getClassType() == 2) {
                    surfaceView[i] = new RockerView(this);
                    surfaceView[i].setLayoutParams(butParam);
                    surfaceView[i].setClassType(2);
                    surfaceView[i].setEditable(canEdit);
                    setViewPosition(surfaceView[i], lOf.getItems().get(i).getLayoutType(), (int) (lOf.getItems().get(i).getWidth() * scale), (int) (lOf.getItems().get(i).getHeight() * scale), (int) (lOf.getItems().get(i).getHorizontal() * scale), (int) (lOf.getItems().get(i).getVertical() * scale));
                    createRocker(surfaceView[i], lOf.getItems().get(i).getWidth(), lOf.getItems().get(i).getWidth(), scale, lOf.getItems().get(i).getCode());
                    float scale1 = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                    editRockerView(surfaceView[i], surfaceView, i, scale1);
                } else if (lOf.getItems().get(i).getClassType() == 3) {
                    // classType 3 is a background image added straight to the keyboard layer: it
                    // gets no setViewPosition call, no edit handling and no entry in the editable
                    // arrays.
                    image[i] = new ImageView(this);
                    image[i].setImageResource(ResourceIds.rocker_back);
                    image[i].setLayoutParams(butParam);
                    rl_tcp_keyboard.addView(image[i]);
                } else if (lOf.getItems().get(i).getClassType() == 4) {
                    buttons[i] = new EditableButton(this);
                    buttons[i].setLayoutParams(butParam);
                    buttons[i].setClassType(4);
                    setViewPosition(buttons[i], lOf.getItems().get(i).getLayoutType(), (int) (lOf.getItems().get(i).getWidth() * scale), (int) (lOf.getItems().get(i).getHeight() * scale), (int) (lOf.getItems().get(i).getHorizontal() * scale), (int) (lOf.getItems().get(i).getVertical() * scale));
                    float scale1 = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                    createMouseModeKey(buttons[i], lOf.getItems().get(i).getCode());
                    editTextKey(buttons[i], buttons, 2, i, scale1);
                } else if(lOf.getItems().get(i).getClassType() == 5) {
                    buttons[i] = new EditableButton(this);
                    buttons[i].setLayoutParams(butParam);
                    buttons[i].setClassType(5);
                    setViewPosition(buttons[i], lOf.getItems().get(i).getLayoutType(), (int) (lOf.getItems().get(i).getWidth() * scale), (int) (lOf.getItems().get(i).getHeight() * scale), (int) (lOf.getItems().get(i).getHorizontal() * scale), (int) (lOf.getItems().get(i).getVertical() * scale));
                    createMouseButton(buttons[i],lOf.getItems().get(i).getCode());
                    float scale1 = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                    editTextKey(buttons[i], buttons, 2, i, scale1);
                } else if(lOf.getItems().get(i).getClassType() == 6){
                    loopButtons[i] = new EditableButton(this);
                    loopButtons[i].setLayoutParams(butParam);
                    loopButtons[i].setClassType(6);
                    setViewPosition(loopButtons[i], lOf.getItems().get(i).getLayoutType(), (int) (lOf.getItems().get(i).getWidth() * scale), (int) (lOf.getItems().get(i).getHeight() * scale), (int) (lOf.getItems().get(i).getHorizontal() * scale), (int) (lOf.getItems().get(i).getVertical() * scale));
                    createLoopCombineKey(loopButtons[i],lOf.getItems().get(i).getTitle(), lOf.getItems().get(i).getFontSize(),lOf.getItems().get(i).isLoop(),lOf.getItems().get(i).getKeyList(),scale,i,lOf.getItems().get(i).getEventType(),lOf.getItems().get(i).getWaitSecond());
                    float scale1 = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                    editTextKey(loopButtons[i], loopButtons, 3, i, scale1);
                }
            }
        }
    }

    private void clearGlobals() {
        if (buttons != null)
            buttons = null;
        if (loopButtons != null)
            loopButtons = null;
        if (pointsStatus != null)
            pointsStatus = null;
        if (timers != null)
            timers = null;
        if (tasks != null)
            tasks = null;
        if (surfaceView != null)
            surfaceView = null;
    }


    /**
     * alignType picks the anchor corner: 0 bottom-left, 1 top-left, 2 bottom-right, 3 top-right;
     * any other value leaves the view's position unchanged. Right-anchored x is measured from the
     * cached layoutWidth, while bottom-anchored y uses the live root_view height. Example:
     * layoutWidth 1920, width 100, horizontal 20 gives x = 1920 - 120 = 1800.
     */
    private void setViewPosition(View view, int alignType, int width, int height, int horizontal, int vertical) {
        switch (alignType) {
            case 0:
                view.setX(horizontal);
                view.setY(root_view.getHeight() - (height + vertical));
                break;
            case 1:
                view.setX(horizontal);
                view.setY(vertical);
                break;
            case 2:
                view.setX(layoutWidth - (width + horizontal));
                view.setY(root_view.getHeight() - (height + vertical));
                break;
            case 3:
                view.setX(layoutWidth - (width + horizontal));
                view.setY(vertical);
                break;
            default:
                break;
        }
    }

    /**
     * Creates a latching mouse button: code 1 is left, 2 right and 3 middle. Any other code gets
     * no tag or background and its touches change nothing, though the view is still added.
     */
    private void createLongPressMouse(final EditableButton btn, final int code) {
        if(code==1){
            btn.setTag("left_mouse");
            btn.setBackgroundResource(ResourceIds.mouse_left_new);
        }else if(code==2 ){
            btn.setTag("right_mouse");
            btn.setBackgroundResource(ResourceIds.mouse_right_new);
        }else if(code==3){
            btn.setTag("middle_mouse");
            btn.setBackgroundResource(ResourceIds.mouse_middle_new);
        }
        // The key code and alpha are set for every code, including codes that got no background.
        btn.setKeyCode(code);
        btn.setAlpha(alpha);
        rl_tcp_keyboard .addView(btn);
        btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (!canEdit) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_POINTER_DOWN://第二根手指按下去
                            // Touch-down only shows the pressed image here. Nothing is sent until
                            // the finger lifts.
                            if(code==1){
                                btn.setBackgroundResource(ResourceIds.mouse_left_new1);
                            }else if(code==2 ){
                                btn.setBackgroundResource(ResourceIds.mouse_right_new1);
                            }else if(code==3){
                                btn.setBackgroundResource(ResourceIds.mouse_middle_new1);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_POINTER_UP: // 第二根手指松开
                            // 每次抬起在按下与松开之间切换
                            if(code==1){
                                if(!isVirtualLeftPressed){//按下去
                                    isVirtualLeftPressed=true;
                                    btn.setBackgroundResource(ResourceIds.mouse_left_new1);
                                    sendMouseEventByType(1);
                                }else {//第二次松开才抬起，然后再次按下
                                    isVirtualLeftPressed=false;
                                    btn.setBackgroundResource(ResourceIds.mouse_left_new);
                                    sendMouseEventByType(3);
                                }
                            }else if(code==2 ){
                                if(!isVirtualRightPressed){//按下去
                                    isVirtualRightPressed=true;
                                    btn.setBackgroundResource(ResourceIds.mouse_right_new1);
                                    sendMouseEventByType(2);
                                }else {//第二次松开才抬起，然后再次按下
                                    isVirtualRightPressed=false;
                                    btn.setBackgroundResource(ResourceIds.mouse_right_new);
                                    sendMouseEventByType(6);
                                }
                            }else if(code==3){
                                if(!isVirtualMiddlePressed){//按下去
                                    isVirtualMiddlePressed=true;
                                    btn.setBackgroundResource(ResourceIds.mouse_middle_new1);
                                    sendMouseEventByType(4);
                                }else {//第二次松开才抬起，然后再次按下
                                    isVirtualMiddlePressed=false;
                                    btn.setBackgroundResource(ResourceIds.mouse_middle_new);
                                    sendMouseEventByType(9);
                                }
                            }
                            break;
                        // Cancel restores only the idle image. The latched flag, and any press
                        // already sent, stay as they are.
                        case MotionEvent.ACTION_CANCEL:
                            if(code==1){
                                btn.setBackgroundResource(ResourceIds.mouse_left_new);
                            }else if(code==2 ){
                                btn.setBackgroundResource(ResourceIds.mouse_right_new);
                            }else if(code==3){
                                btn.setBackgroundResource(ResourceIds.mouse_middle_new);
                            }

                            break;
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs. When canEdit is true, this listener does nothing.
                return false;
            }
        });
    }

    /**
     * Creates a momentary mouse button. Codes 1 to 3 send a press on touch-down and a release on
     * lift. Codes 4 and 5 send one scroll step on touch-down. The view is added before its touch
     * listener is set.
     */
    private void createMouseButton(final EditableButton btn, final int code) {
        btn.setKeyCode(code);
        btn.setAlpha(alpha);
        if(code==1){
            if(showHighLight==1){
                btn.setBackgroundResource(ResourceIds.mouse_left_new1);
                // With showHighLight at 1, the pressed image is shown for 200 ms and then restored
                // through the handler. This gives a brief flash when the button is placed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btn.setBackgroundResource(ResourceIds.mouse_left_new);
                    }
                },200);
            }else {
                btn.setBackgroundResource(ResourceIds.mouse_left_new);
            }

        }else if(code==2 ){
            if(showHighLight==1){
                btn.setBackgroundResource(ResourceIds.mouse_right_new1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btn.setBackgroundResource(ResourceIds.mouse_right_new);
                    }
                },200);
            }else {
                btn.setBackgroundResource(ResourceIds.mouse_right_new);
            }

        }else if(code==3){
            if(showHighLight==1){
                btn.setBackgroundResource(ResourceIds.mouse_middle_new1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btn.setBackgroundResource(ResourceIds.mouse_middle_new);
                    }
                },200);
            }else {
                btn.setBackgroundResource(ResourceIds.mouse_middle_new);
            }
        }else if(code==4){
            if(showHighLight==1){
                btn.setBackgroundResource(ResourceIds.mouse_scroll_up1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btn.setBackgroundResource(ResourceIds.mouse_scroll_up);
                    }
                },200);
            }else {
                btn.setBackgroundResource(ResourceIds.mouse_scroll_up);
            }

        }else if(code==5){
            if(showHighLight==1){
                btn.setBackgroundResource(ResourceIds.mouse_scroll_down1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btn.setBackgroundResource(ResourceIds.mouse_scroll_down);
                    }
                },200);
            }else {
                btn.setBackgroundResource(ResourceIds.mouse_scroll_down);
            }

        }
        rl_tcp_keyboard .addView(btn);
        btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (!canEdit) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_POINTER_DOWN://第二根手指按下去
                            if(code==1){
                                btn.setBackgroundResource(ResourceIds.mouse_left_new1);
                                sendMouseEventByType(1);
                            }else if(code==2 ){
                                btn.setBackgroundResource(ResourceIds.mouse_right_new1);
                                sendMouseEventByType(2);
                            }else if(code==3){
                                btn.setBackgroundResource(ResourceIds.mouse_middle_new1);
                                sendMouseEventByType(4);
                            }else if(code==4){
                                btn.setBackgroundResource(ResourceIds.mouse_scroll_up1);
                                // A scroll step is sent once per touch-down. Lifting only restores
                                // the image, so holding the button does not repeat the scroll.
                                ScrollEvent scrollEvent=ScrollEvent.scrollUp();
                                sendEvent(scrollEvent);
                            }else if(code==5){
                                btn.setBackgroundResource(ResourceIds.mouse_scroll_down1);
                                ScrollEvent scrollEvent=ScrollEvent.scrollDown();
                                sendEvent(scrollEvent);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_POINTER_UP: // 第二根手指松开
                            if(code==1){
                                btn.setBackgroundResource(ResourceIds.mouse_left_new);
                                sendMouseEventByType(3);
                            }else if(code==2 ){
                                btn.setBackgroundResource(ResourceIds.mouse_right_new);
                                sendMouseEventByType(6);
                            }else if(code==3){
                                btn.setBackgroundResource(ResourceIds.mouse_middle_new);
                                sendMouseEventByType(9);
                            }else if(code==4){
                                btn.setBackgroundResource(ResourceIds.mouse_scroll_up);
                            }else if(code==5){
                                btn.setBackgroundResource(ResourceIds.mouse_scroll_down);
                            }
                            // performClick runs on both lift and cancel. Any click listener on the
                            // button fires even when the gesture was cancelled.
                            btn.performClick();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            if(code==1){
                                btn.setBackgroundResource(ResourceIds.mouse_left_new);
                            }else if(code==2 ){
                                btn.setBackgroundResource(ResourceIds.mouse_right_new);
                            }else if(code==3){
                                btn.setBackgroundResource(ResourceIds.mouse_middle_new);
                            }else if(code==4){
                                btn.setBackgroundResource(ResourceIds.mouse_scroll_up);
                            }else if(code==5){
                                btn.setBackgroundResource(ResourceIds.mouse_scroll_down);
                            }
                            btn.performClick();
                            break;
                    }
                }
                return false;
            }
        });
    }
    /**
     * 创建摇杆
     */
    private void createRocker(final RockerView rockerView, int width, int height, float factor, int type) {
        // Only types 0 and 1 get a background. Any other type still gets the knob drawable and is
        // passed to setCode and InitDirection.
        if (type == 0) {
            rockerView.setRockerBackground(ResourceIds.rocker_wasd);
        } else if (type == 1) {
            rockerView.setRockerBackground(ResourceIds.rocker_arrow);
        }
        rockerView.setRockerDrawable(ResourceIds.rocker);
        // alpha is a 0..1 fraction, while the rocker takes 0..255. Alpha 1.0 gives 255, and 0.5
        // gives 127 after truncation.
        rockerView.setRockerAlpha((int) (255 * alpha));
        rockerView.setCode(type);
        // InitDirection receives half of the scaled size. For example, width 200 with factor 1.5
        // gives 150. The Log line below repeats the same expression so it reports the values
        // actually passed.
        Client.InitDirection((int) (((width * factor) / 2)), (int) (((height * factor) / 2)), type);
        Log.i(TAG, "rockview size:("+((int) (((width * factor) / 2)))+","+((int) (((height * factor) / 2)))+")");
        rockerView.setRockerEventListener(new RockerView.RockerEventListener() {
            @Override
            public void onRockerDown(float x, float y) {
                Log.i(TAG, "downX=" + x);
                // Rocker coordinates are truncated to int before they are passed to Client.
                Client.MouseDown((int) x, (int) y);
            }

            @Override
            public void onRockerMove(float x, float y) {
                Log.i(TAG, "moveX=" + x);
                Client.MouseMove((int) x, (int) y);
            }

            @Override
            public void onRockerUp(float x, float y) {
                Log.i(TAG, "upX=" + x);
                Client.MouseUP((int) x, (int) y);
            }
        });
        rl_tcp_keyboard.addView(rockerView);
    }
    /**
     * 创建游戏无线循环按键
     */
    private void createLoopCombineKey(final EditableButton btn, String text, int textSize, final boolean hasLoop, final List<LayoutInfo.ItemsBean.KeyListBean> layoutConfig, final float factor, final int index, int eventType, long waitSecond) {
        btn.setText(text);
        btn.setTextColor(Color.WHITE);
        // The size is raw pixels scaled by factor. For example, textSize 20 with factor 1.5 gives
        // 30 px.
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * factor);
        btn.setBackgroundResource(ResourceIds.selector_normal_button);
        btn.setCombineKey(true);
        btn.setLoop(hasLoop);
        btn.setEventType(eventType);
        btn.setWaitSecond(waitSecond);
        btn.setAlpha(alpha);
        btn.setList(layoutConfig);
        rl_tcp_keyboard.addView(btn);
        if(showHighLight==1){
            // setPressed drives the selector background. With showHighLight at 1, the new button
            // flashes its pressed state for 200 ms.
            btn.setPressed(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    btn.setPressed(false);
                }
            },200);


        }
        // The empty click listener makes the button clickable. The key handling itself is done by
        // the InputTouchListener set below.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btn.setOnTouchListener(new InputTouchListener(this, hasLoop, layoutConfig, index, btn, eventType, waitSecond));
    }

    /**
     * 创建一个鼠标模式切换键
     */
    private void createMouseModeKey(final EditableButton btn, int code) {
        // The view is added before its key code, alpha, background and listener are set.
        rl_tcp_keyboard.addView(btn);
        btn.setKeyCode(code);
        btn.setAlpha(alpha);
        // btnType is a single field shared by every mode key. Each call overwrites it, so the last
        // mode key created sets the starting mode for all of them. Codes 1, 2 and 4 only swap
        // images on touch and never change the mode. Code 3 toggles between move and right, 5
        // between left and right, and 6 between left and move. Code 7 cycles left, right, move.
        switch (code) {
            //开启鼠标右键模式
            case 1:
                btnType = 1;
                btn.setBackgroundResource(ResourceIds.mouse_mode_right);
                btn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (!canEdit) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    btn.setBackgroundResource(ResourceIds.mouse_mode_right1);
                                    break;
                                case MotionEvent.ACTION_UP:
                                    btn.setBackgroundResource(ResourceIds.mouse_mode_right);
                                    break;
                            }
                        }
                        return false;
                    }
                });
                break;
            //关闭鼠标模式
            case 2:
                btnType = 2;
                btn.setBackgroundResource(ResourceIds.selector_mouse_none);
                btn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (!canEdit) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    btn.setBackgroundResource(ResourceIds.mouse_none_press);
                                    break;
                                case MotionEvent.ACTION_UP:
                                    btn.setBackgroundResource(ResourceIds.mouse_none);
                                    break;
                            }
                        }
                        return false;
                    }
                });
                break;
            case 3:
                btnType = 2;
                btn.setBackgroundResource(ResourceIds.mouse_none);
                btn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (!canEdit) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    if (btnType == 1) {
                                        btn.setBackgroundResource(ResourceIds.mouse_mode_right1);
                                    } else if (btnType == 2) {
                                        btn.setBackgroundResource(ResourceIds.mouse_none_press);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                    if (btnType == 2) {

                                        // Every mode change posts what 50 with the mode name as
                                        // obj. The handler reacts to it; this listener only
                                        // updates btnType and the image. Message.obtain takes a
                                        // pooled message, so msg is not used again after
                                        // sendMessage.
                                        Message msg = Message.obtain();
                                        msg.obj = "鼠标右键模式";
                                        msg.what = 50;
                                        handler.sendMessage(msg);
                                        btnType = 1;
                                        btn.setBackgroundResource(ResourceIds.mouse_mode_right);
                                    } else if (btnType == 1) {
                                        Message msg = Message.obtain();
                                        msg.obj = "移动鼠标模式";
                                        msg.what = 50;
                                        handler.sendMessage(msg);
                                        btnType = 2;
                                        btn.setBackgroundResource(ResourceIds.mouse_none);
                                    }
                                    break;
                            }
                        }
                        return false;
                    }
                });
                break;
            //开启鼠标左键模式
            case 4:
                btnType = 0;
                btn.setBackgroundResource(ResourceIds.mouse_mode_left);
                btn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (!canEdit) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    btn.setBackgroundResource(ResourceIds.mouse_mode_left1);
                                    break;
                                case MotionEvent.ACTION_UP:
                                    btn.setBackgroundResource(ResourceIds.mouse_mode_left);
                                    break;
                            }
                        }
                        return false;
                    }
                });
                break;
            case 5:
                btnType = 0;
                if(showHighLight==1){
                    btn.setBackgroundResource(ResourceIds.mouse_mode_left1);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btn.setBackgroundResource(ResourceIds.mouse_mode_left);
                        }
                    },200);
                }else {
                    btn.setBackgroundResource(ResourceIds.mouse_mode_left);
                }
                btn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (!canEdit) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    if (btnType == 0) {
                                        btn.setBackgroundResource(ResourceIds.mouse_mode_left1);
                                    } else if (btnType == 1) {
                                        btn.setBackgroundResource(ResourceIds.mouse_mode_right1);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                    if (btnType == 0) {
                                        Message msg = Message.obtain();
                                        msg.obj = "鼠标右键模式";
                                        msg.what = 50;
                                        handler.sendMessage(msg);
                                        btnType = 1;
                                        btn.setBackgroundResource(ResourceIds.mouse_mode_right);
                                    } else if (btnType == 1) {
                                        btnType = 0;
                                        Message msg = Message.obtain();
                                        msg.obj = "鼠标左键模式";
                                        msg.what = 50;
                                        handler.sendMessage(msg);

                                        btn.setBackgroundResource(ResourceIds.mouse_mode_left);
                                    }
                                    break;
                            }
                        }
                        return false;
                    }
                });
                break;
            case 6:
                btnType = 0;
                btn.setBackgroundResource(ResourceIds.mouse_mode_left_new);
                // There is no ACTION_DOWN case here, so code 6 shows no pressed image. The mode
                // switches on lift only.
                btn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (!canEdit) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_UP:
                                    if (btnType == 0) {
                                        Message msg = Message.obtain();
                                        msg.obj = "移动鼠标模式";
                                        msg.what = 50;
                                        handler.sendMessage(msg);
                                        btnType = 2;
                                        btn.setBackgroundResource(ResourceIds.mouse_mode_move);
                                    } else if (btnType == 2) {

                                        Message msg = Message.obtain();
                                        msg.obj = "鼠标左键模式";
                                        msg.what = 50;
                                        handler.sendMessage(msg);
                                        btnType = 0;
                                        btn.setBackgroundResource(ResourceIds.mouse_mode_left_new);
                                    }
                                    break;
                            }
                        }
                        return false;
                    }
                });
                break;
            case 7:
                btnType = 0;
                btn.setBackgroundResource(ResourceIds.mouse_mode_left);
                btn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Code 7 is the only mode key that does not check canEdit. It therefore
                        // switches mode even while the layout is being edited.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (mouseType == 0) {
                                    btn.setBackgroundResource(ResourceIds.mouse_mode_left1);
                                } else if (btnType == 1) {
                                    btn.setBackgroundResource(ResourceIds.mouse_mode_right1);
                                } else if (btnType == 2) {
                                    btn.setBackgroundResource(ResourceIds.mouse_none_press);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                if (btnType == 0) {
                                    Message msg = Message.obtain();
                                    msg.obj = "鼠标右键模式";
                                    msg.what = 50;
                                    handler.sendMessage(msg);
                                    btnType = 1;
                                    btn.setBackgroundResource(ResourceIds.mouse_mode_right);
                                } else if (btnType == 1) {
                                    Message msg = Message.obtain();
                                    msg.obj = "移动鼠标模式";
                                    msg.what = 50;
                                    handler.sendMessage(msg);

                                    btnType = 2;
                                    btn.setBackgroundResource(ResourceIds.mouse_none);

                                } else if (btnType == 2) {
                                    Message msg = Message.obtain();
                                    msg.obj = "鼠标左键模式";
                                    msg.what = 50;
                                    handler.sendMessage(msg);
                                    btnType = 0;

                                    btn.setBackgroundResource(ResourceIds.mouse_mode_left);
                                }
                                break;
                        }
                        return false;
                    }
                });
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In edit mode, touches only hide the key window (combineType 1) and go to the normal
        // views. Nothing is sent to the remote.
        if (canEdit) {
            if (combineType == 1) {
                hideKeyCreateWindow(); // 隐藏键位
            }
            return super.dispatchTouchEvent(ev);
        }

        // Touches become mouse input only while the key layout is visible. Every path still ends
        // in the normal dispatch so on-screen keys keep working.
        if (rl_tcp_keyboard.getVisibility() == View.VISIBLE) {//若键盘显示，则处理触屏事件
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE: {
                    Log.i(TAG, "ACTION_MOVE");
                    // A lone finger that is not the tracked one (for example, a finger on a key)
                    // is left to the normal view dispatch.
                    if (ev.getPointerCount() == 1 && moveId != ev.getPointerId(0)) {
                        return super.dispatchTouchEvent(ev);
                    }
                    // Pointer indices can change between events, but ids stay fixed, so the index
                    // of the tracked id is looked up each time.
                    int index1 = -1;
                    for (int i = 0; i < ev.getPointerCount(); i++) {
                        if (moveId == ev.getPointerId(i)) {
                            index1 = i;
                            break;
                        }
                    }
                    if (index1 != -1) {
                        // Scale from view pixels to video pixels. The horizontal factor pairs
                        // mVideoHeight with the surface width and the vertical one pairs
                        // mVideoWidth with the surface height; the cursor offsets use the same
                        // pairing.
                        float vvv = 1.0f * mVideoHeight/surface_tcp_client.getWidth();
                        float vvv2 = 1.0f * mVideoWidth /surface_tcp_client.getHeight();

                        // Delta since the previous event, scaled into video pixels, times level,
                        // plus the fraction left over last time. For example, a 10 px move with
                        // vvv 0.5, level 1 and remainder 0.3 gives 5.3.
                        float x = (ev .getX(index1) - multi_touch_position.x) * vvv * level + xRemain;
                        float y = (ev.getY(index1) - multi_touch_position.y) * vvv2 * level + yRemain;
                        if (x == 0 && y == 0) return true;

                        // The float is truncated toward zero via its text form, and the fraction
                        // is carried into xRemain/yRemain so sub-pixel motion is not lost. For
                        // example, 5.75 sends 5 and carries 0.75; -2.5 sends -2 and carries -0.5.
                        String[] r = String.valueOf(x).split("\\.");
                        String[] r1 = String.valueOf(y).split("\\.");
                        if (r.length > 1) {
                            last_relative_position.x = Integer.valueOf(r[0]);
                            if (last_relative_position.x >= 0) {
                                xRemain = Float.parseFloat("0." + r[1]);
                            } else {
                                xRemain = -Float.parseFloat("0." + r[1]);
                            }
                        } else {
                            last_relative_position.x = (x);
                        }
                        if (r1.length > 1) {
                            last_relative_position.y = (Integer.valueOf(r1[0]));
                            if (last_relative_position.y >= 0) {
                                yRemain = Float.parseFloat("0." + r1[1]);
                            } else {
                                yRemain = -Float.parseFloat("0." + r1[1]);
                            }
                        } else {
                            last_relative_position.y = (y);
                        }

                        // 鼠标模式
                        if (mouseModel == 0) {
                            // 执行鼠标移动
                            PointF pointFratio = pointRatio(new PointF(ev.getX(index1), ev.getY(index1)));
                            // The sent event uses pointRatio; last_mouse_position keeps the root
                            // ratio, which is also used for the cursor and for releases.
                            last_mouse_position = pointRatioRoot(new PointF(ev.getX(index1), ev.getY(index1)));
                            MouseEvent moveEvent = null;
                            // mouseType 0 always sends an absolute ratio position and 5 always
                            // sends the relative delta. 4 sends absolute only while the cursor is
                            // shown. Any other value sends no move.
                            if (mouseType == 0) {
                                moveEvent = MouseEvent.moveWithButton(pointFratio, 1, true);
                            } else if (mouseType == 4) {
                                if (isShowCursor) {
                                    moveEvent = MouseEvent.moveWithButton(pointFratio, 1, true);
                                } else {
                                    moveEvent = MouseEvent.moveWithButton(last_relative_position, 1, false);
                                }
                            } else if (mouseType == 5) {
                                moveEvent = MouseEvent.moveWithButton(last_relative_position, 1, false);
                            }
                            if (moveEvent != null) {
                                sendMouseEvent(moveEvent);
                            }
                            // 移动鼠标ui
                            if (wM != null && lP != null) {
                                if (isShowCursor) {
                                    // updateViewLayout throws while ivCursor is not yet attached.
                                    // The first failure attaches it with addView instead.
                                    try {
                                        Log.i(TAG, "x1:" + lP.x + "\t" + "y1:" + lP.y);
                                        // Cursor position in root pixels, shifted back by the
                                        // cursor image size scaled to screen. This keeps the
                                        // image's tip on the touch point.
                                        lP.x = Math.round(last_mouse_position.x * root_view.getWidth() - xOffset * (surface_tcp_client.getWidth() * 1.0f / mVideoHeight));
                                        lP.y = Math.round(last_mouse_position.y * root_view.getHeight() - yOffset * (surface_tcp_client.getHeight() * 1.0f / mVideoWidth));
                                        Log.i(TAG, "x2:" + lP.x + "\t" + "y2:" + lP.y);
                                        formatPosition();
                                        wM.updateViewLayout(ivCursor, lP);
                                    } catch (Exception e) {
                                        wM.addView(ivCursor, lP);
                                    }
                                }
                            }
                        } else if (mouseModel == 1) {
                            //卡槽模式。

                            if (isDoubleFingerDown) {//若双指已按下就停止处理视角移动
                                // While a two-finger scroll is active, view movement is
                                // suppressed.
                                return super.dispatchTouchEvent(ev);
                            }

                            // Distance is measured from the touch-down point, not from the
                            // previous move, so slow drift still adds up past the threshold.
                            int dx = (int) (ev.getX(index1) - aFingerDownPoint.x);
                            int dy = (int) (ev.getY(index1) - aFingerDownPoint.y);
                            int cPoiortDis = (int) Math.sqrt(dx * dx + dy * dy);
                            long ct = System.currentTimeMillis() - aFingerDownTime;
                            // Moves under 3 px from the down point count as jitter. They neither
                            // press a button nor move the view.
                            if (cPoiortDis < 3) { //<3是防止手指不必要的抖动
                                return super.dispatchTouchEvent(ev);
                            }
                            // Only the first real move after touch-down decides whether to press.
                            // Under 500 ms the drag just moves the view with no button held.
                            if (isFingerFirstDown) {//手指按下后第一次确实滑动
                                isFingerFirstDown = false;
                                if (ct > 500) {//按住超过500ms才发送按键按下
                                    if (btnType == 0) {
                                        // left press
                                        sendMouseEventByType(1);
                                    } else if (btnType == 1) {
                                        // right press
                                        sendMouseEventByType(2);
                                    }
                                }
                            }

                            // 卡槽模式的视角移动的控制
                            last_mouse_position.x = last_mouse_position.x + 1.0f * (last_relative_position.x / mVideoHeight);
                            last_mouse_position.y = last_mouse_position.y + 1.0f * (last_relative_position.y / mVideoWidth);
                            Log.i(TAG, "onTouchMove: movex:" + last_mouse_position.x);
                            if (last_mouse_position.x < 0) {
                                last_mouse_position.x = 0;
                            } else if (last_mouse_position.x > 1) {
                                last_mouse_position.x = 1;
                            }

                            if (last_mouse_position.y < 0) {
                                last_mouse_position.y = 0;
                            } else if (last_mouse_position.y > 1) {
                                last_mouse_position.y = 1;
                            }
                            sendMouseMoveEvent();

                            // 移动鼠标ui
                            if (wM != null && lP != null) {
                                PointF pf = new PointF();
                                // The 0..1 position is mapped onto the surface and then into root
                                // ratios, because the cursor window is placed in root coordinates.
                                pf.x = last_mouse_position.x * surface_tcp_client.getWidth();  //显示在surface_tcp_client上
                                pf.y = last_mouse_position.y * surface_tcp_client.getHeight();
                                PointF pointRatioRoot = pointRatioRoot(pf);
                                lP.x = Math.round(pointRatioRoot.x * root_view.getWidth() - xOffset * (root_view.getWidth() * 1.0f / mVideoHeight));
                                lP.y = Math.round(pointRatioRoot.y * root_view.getHeight() - yOffset * (root_view.getHeight() * 1.0f / mVideoWidth));
                                formatPosition();
                                if (isShowCursor) {
                                    try {
                                        Log.i(TAG, "onTouchMove: positionx:" + last_mouse_position.x);
                                        wM.updateViewLayout(ivCursor, lP);
                                    } catch (Exception e) {
                                        wM.addView(ivCursor, lP);
                                    }

                                }
                            }

                            //保存手指移动位置
                            aFingerPoint.x = (ev.getX(index1));
                            aFingerPoint.y = (ev.getY(index1));
                        } else if (isDoubleFingerDown && ev.getPointerCount() > 1) {//非卡槽模式双指控制**滚轮**
                            PointF centerPointForTouches = centerPointForTouches(ev);
                            Log.i(TAG, "dispatchTouchEvent: downy:" + twoFingersY + "movey:" + centerPointForTouches.y);
                            // One scroll step is sent per move event once the centre has shifted
                            // by more than 10. twoFingersY is then reset, so each further step
                            // needs another shift of more than 10.
                            int yDis = (int) ((twoFingersY - centerPointForTouches.y) * layoutHeight);
                            if (yDis > 10) {
                                ScrollEvent scrollup = ScrollEvent.scrollUpStep();
                                sendEvent(scrollup);
                            } else if (yDis < -10) {
                                ScrollEvent scrolldown = ScrollEvent.scrollDownStep();
                                sendEvent(scrolldown);
                            }
                            twoFingersY = centerPointForTouches.y;
                        }

                        // Saved only after the delta is computed, so the next event measures from
                        // this one.
                        multi_touch_position.x = ev.getX(index1);
                        multi_touch_position.y = ev.getY(index1);
                    }
                    break;
                }
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN: {
                    Log.i(TAG, "ACTION_POINTER_DOWN");
                    // With two or more fingers, mark every finger that lies on a button, loop
                    // button or rocker. i1 counts them.
                    if (ev.getPointerCount() > 1) {  //有多个手指按下屏幕
                        int i1 = 0;
                        for (int i = 0; i < ev.getPointerCount(); i++) {  // 若按下是按键
                            int x = (int) ev.getX(i);
                            int y = (int) ev.getY(i);
                            for (int j = 0; j < rl_tcp_keyboard.getChildCount(); j++) {
                                // 判断触点有没有落在特定按钮上
                                if (buttons != null && buttons[j] != null && isTouchPointInView(buttons[j], x, y)) {
                                    if (pointsStatus != null) {
                                        pointsStatus[i] = true;
                                    }
                                }
                                if (loopButtons != null && loopButtons[j] != null && isTouchPointInView(loopButtons[j], x, y)) {
                                    if (pointsStatus != null) {
                                        pointsStatus[i] = true;
                                    }
                                }
                                if (surfaceView != null && surfaceView[j] != null && isTouchPointInView(surfaceView[j], x, y)) {
                                    if (pointsStatus != null) {
                                        pointsStatus[i] = true;
                                    }
                                }
                            }
                            if (pointsStatus != null && pointsStatus[i]) {
                                i1++;
                            }
                        }
                        // The last finger not on a key becomes the one that drives the mouse.
                        int index2=-1;
                        for (int i = 0; i < ev.getPointerCount(); i++) {

                                if(pointsStatus!=null&&!pointsStatus[i]){
                                    index2=i;
                                }
                             }
                            if (index2 != -1) {
                            moveId = ev.getPointerId(index2);
                            multi_touch_position.x = ev.getX(index2);
                            multi_touch_position.y = ev.getY(index2);
                        } else {
                            moveId = -1;
                        }
                        // With more than one finger on keys, no finger drives the mouse.
                        if (i1 > 1) {
                            moveId = -1;
                        }
                        if (moveId == -1) {
                            return super.dispatchTouchEvent(ev);
                        }
                        // Clear the leftover delta so the press below does not carry stale
                        // movement.
                        last_relative_position.x = 0;
                        last_relative_position.y = 0;

                        //卡槽模式的双指**滚轮**逻辑
                        if (mouseModel == 1) {
                            // Neither finger is on a key. Two fingers less than 500 px apart start
                            // the scroll gesture, and their centre y is the reference.
                            if (i1 == 0) {//没有触点落在按键上
                                int x = (int) (ev.getX(0) - ev.getX(1));
                                int y = (int) (ev.getY(0) - ev.getY(1));
                                int cPoiortDis = (int) Math.sqrt(x * x + y * y);
                                if (cPoiortDis < 500) {//两指距离过大不认为双指
                                    PointF pointF = centerPointForTouches(ev);
                                    twoFingersY = pointF.y;
                                    isDoubleFingerDown = true;
                                }
                            } else if (i1 == 1) {
                                aFingerDownTime = System.currentTimeMillis();
                                aFingerDownPoint.x = ev.getX(index2);
                                aFingerDownPoint.y = ev.getY(index2);
                                aFingerPoint.x = ev.getX(index2);
                                aFingerPoint.y = ev.getY(index2);
                                isFingerFirstDown = true;
                                // With the left button and mouseType 5, the current position is
                                // sent first so the later press lands there.
                                if (btnType == 0 && mouseType == 5) {//若是左键按下
                                    MouseEvent moveEvent = MouseEvent.move(last_mouse_position, true);
                                    sendMouseEvent(moveEvent);
                                }
                            }
                        } else if (mouseModel == 0) {
                            // 鼠标模式
                            // 执行鼠标移动
                            PointF pointFratio = pointRatio(multi_touch_position);
                            last_mouse_position = pointFratio;
                            MouseEvent leftPress = null;

                            // 执行鼠标左/右键按下事件
                            if (mouseType == 0) {
                                if (btnType == 0) {
                                    leftPress = MouseEvent.leftPress(pointFratio, true);
                                    isLeftPress = true;
                                } else if (btnType == 1) {
                                    leftPress = MouseEvent.rightPress(pointFratio, true);
                                    isRightPress = true;
                                }
                            } else if (mouseType == 4) {
                                if (isShowCursor) {
                                    if (btnType == 0) {
                                        isLeftPress = true;
                                        leftPress = MouseEvent.leftPress(pointFratio, true);
                                    } else if (btnType == 1) {
                                        isRightPress = true;
                                        leftPress = MouseEvent.rightPress(pointFratio, true);
                                    }
                                } else {
                                    if (btnType == 0) {
                                        isLeftPress = true;
                                        leftPress = MouseEvent.leftPress(last_relative_position, false);
                                    } else if (btnType == 1) {
                                        isRightPress = true;
                                        leftPress = MouseEvent.rightPress(last_relative_position, false);
                                    }
                                }

                            } else if (mouseType == 5) {
                                if (isShowCursor) {
                                    if (btnType == 0) {
                                        isLeftPress = true;
                                        leftPress = MouseEvent.leftPress(pointFratio, true);
                                    } else if (btnType == 1) {
                                        isRightPress = true;
                                        leftPress = MouseEvent.rightPress(pointFratio, true);
                                    }
                                } else {
                                    if (btnType == 0) {
                                        isLeftPress = true;
                                        leftPress = MouseEvent.leftPress(last_relative_position, false);
                                    } else if (btnType == 1) {
                                        isRightPress = true;
                                        leftPress = MouseEvent.rightPress(last_relative_position, false);
                                    }
                                }

                            }


                            if (leftPress != null) {
                                sendMouseEvent(leftPress);
                            }
                            // 移动鼠标ui
                            if (wM != null && lP != null) {
                                if (isShowCursor) {
                                    try {
                                        PointF pointRatioRoot = pointRatioRoot(multi_touch_position);
                                        Log.i(TAG, "x1:" + lP.x + "\t" + "y1:" + lP.y);
                                        lP.x = Math.round(pointRatioRoot.x * root_view.getWidth() - xOffset * (root_view.getWidth() * 1.0f / mVideoHeight));
                                        lP.y = Math.round(pointRatioRoot.y * root_view.getHeight() - yOffset * (root_view.getHeight() * 1.0f / mVideoWidth));
                                        Log.i(TAG, "x2:" + lP.x + "\t" + "y2:" + lP.y);
                                        formatPosition();
                                        wM.updateViewLayout(ivCursor, lP);
                                    } catch (Exception e) {
                                        wM.addView(ivCursor, lP);
                                    }

                                }
                            }
                        }
                    } else {
                        // A single finger resets moveId to -1, so the ACTION_MOVE check lets its
                        // moves pass straight through. The remote mouse is only driven once a
                        // second finger is down and one finger is left off the buttons.
                        btnClickId = -1;
                        moveId = -1;
                        //单指按下时，标记落在按键上的触点
                        for (int i = 0; i < ev.getPointerCount(); i++) {
                            int x = (int) ev.getX(i);
                            int y = (int) ev.getY(i);
                            for (int j = 0; j < rl_tcp_keyboard.getChildCount(); j++) {
                                // 判断触点有没有落在特定按钮上
                                if (buttons != null && buttons.length > j && buttons[j] != null && isTouchPointInView(buttons[j], x, y)) {
                                    if (pointsStatus != null) {
                                        pointsStatus[i] = true;
                                    }
                                }
                                if (loopButtons != null && loopButtons.length > j && loopButtons[j] != null && isTouchPointInView(loopButtons[j], x, y)) {
                                    if (pointsStatus != null) {
                                        pointsStatus[i] = true;
                                    }
                                }
                                if (surfaceView != null && surfaceView.length > j && surfaceView[j] != null && isTouchPointInView(surfaceView[j], x, y)) {
                                    if (pointsStatus != null) {
                                        pointsStatus[i] = true;
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP: {
                    Log.i(TAG, "ACTION_POINTER_UP");
                    // Despite its name, this holds the pointer index of the finger that lifted,
                    // not its id; for ACTION_UP it is always 0.
                    int pointerId = (ev.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;

                    //如果是点击按钮,且是直接点击的,就不处理触屏事件
                    if (pointsStatus != null && pointsStatus.length > 0 && pointsStatus[pointerId]) {
                        pointsStatus[pointerId] = false;
                        return super.dispatchTouchEvent(ev);
                    }

                    // 鼠标模式的手指离开的控制
                    if (mouseModel == 0) {
                        // 执行鼠标左/右键释放事件
                        if (btnType == 0) {
                            isLeftPress = false;
                            MouseEvent leftrelease = null;
                            if (mouseType == 0) {
                                leftrelease = MouseEvent.leftRelease(last_mouse_position, true);
                            } else if (mouseType == 4) {
                                if (isShowCursor) {
                                    leftrelease = MouseEvent.leftRelease(last_mouse_position, true);
                                } else {
                                    leftrelease = MouseEvent.leftRelease(last_relative_position, false);
                                }
                            } else if (mouseType == 5) {
                                if (isShowCursor) {
                                    leftrelease = MouseEvent.leftRelease(last_mouse_position, true);
                                } else {
                                    leftrelease = MouseEvent.leftRelease(last_relative_position, false);
                                }
                            }
                            if (leftrelease != null) {
                                sendMouseEvent(leftrelease);
                            }
                        } else if (btnType == 1) {
                            isRightPress = false;
                            MouseEvent rightrelease = null;
                            if (mouseType == 0) {
                                rightrelease = MouseEvent.rightRelease(last_mouse_position, true);
                            } else if (mouseType == 4) {
                                if (isShowCursor) {
                                    rightrelease = MouseEvent.rightRelease(last_mouse_position, true);
                                } else {
                                    rightrelease = MouseEvent.rightRelease(last_relative_position, false);
                                }
                            } else if (mouseType == 5) {
                                if (isShowCursor) {
                                    rightrelease = MouseEvent.rightRelease(last_mouse_position, true);
                                } else {
                                    rightrelease = MouseEvent.rightRelease(last_relative_position, false);
                                }
                            }
                            if (rightrelease != null) {
                                sendMouseEvent(rightrelease);
                            }
                        }
                    } else if (mouseModel == 1) {

                        //此处为落下的移动结束后松手(另一只手还在)的事件逻辑处理
                        int index1 = -1;
                        for (int i = 0; i < ev.getPointerCount(); i++) {
                            if (moveId == ev.getPointerId(i)) {
                                index1 = i;
                                break;
                            }
                        }
                        if (index1 != -1) {
                            int x = (int) (ev.getX(index1) - aFingerDownPoint.x);
                            int y = (int) (ev.getY(index1) - aFingerDownPoint.y);
                            int cPoiortDis = (int) Math.sqrt(x * x + y * y);
                            long ct = System.currentTimeMillis() - aFingerDownTime;
                            // No real movement. Under 500 ms it is a click, sent as press plus
                            // release (1 then 3 for left, 2 then 6 for right). A longer hold sends
                            // 2 then 6 whatever btnType is.
                            if (cPoiortDis < 3) {
                                if (ct < 500) {
                                    // click
                                    if (btnType == 0) {
                                        sendMouseEventByType(1);
                                        sendMouseEventByType(3);
                                    } else if (btnType == 1) {
                                        sendMouseEventByType(2);
                                        sendMouseEventByType(6);
                                    }
                                } else {
                                    // long press
                                    sendMouseEventByType(2);
                                    sendMouseEventByType(6);
                                }
                            } else {
                                // The finger moved. If it was held over 500 ms, a press was sent
                                // on its first move, so the matching release (3 or 6) is sent
                                // here. A quicker drag only moved the view and sends nothing.
                                if (ct > 500) {
                                    if (btnType == 0) {
                                        //left press release
                                        sendMouseEventByType(3);
                                    } else if (btnType == 1) {
                                        //right press release
                                        sendMouseEventByType(6);
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
        // The normal dispatch always runs, so buttons and rockers under the fingers still get the
        // event.
        return super.dispatchTouchEvent(ev);
    }

    //判断触点是否出于view的可视区域
    private boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        // Bounds come from the view's position in its parent plus its measured size. So x and y
        // must be in the parent's coordinates, and points on the edges count as inside.
        int left = (int) view.getX();
        int top = (int) view.getY();
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left
                && x <= right) {
            return true;
        }
        return false;
    }

    /**
     * From API 17 this reads getRealMetrics, which includes system bars. On API 14 to 16 it calls
     * getRawHeight by reflection and falls back to getMetrics if that fails. Below API 14 it
     * returns 0.
     */
    public static int getRealHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenHeight = 0;
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);
            screenHeight = displayMetrics.widthPixels;
        } else if (Build.VERSION.SDK_INT >= 14) {
            try {
                Method mGetRawW = Display.class.getMethod("getRawHeight");
                screenHeight = (Integer) mGetRawW.invoke(display);
            } catch (Exception e) {
                //反射失败时改用getMetrics获取width信息
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                screenHeight = displayMetrics.widthPixels;
            }
        }
        return screenHeight;
    }


    /**
     * This uses the same version ladder as getRealHeight but reads heightPixels on every path.
     */
    public static int getVerticalHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenHeight = 0;
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
        } else if (Build.VERSION.SDK_INT >= 14) {
            try {
                Method mGetRawW = Display.class.getMethod("getRawHeight");
                screenHeight = (Integer) mGetRawW.invoke(display);
            } catch (Exception e) {
                //反射失败时改用getMetrics获取height信息
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                screenHeight = displayMetrics.heightPixels;
            }
        }
        return screenHeight;
    }

    /**
     * Installs the hover listener on the surface and, on API 26+, the captured-pointer listener on
     * root_view. Both read fields of this class, so surface_tcp_client, root_view and, for cursor
     * drawing, lP and wM must be set first.
     */
    private void initGesture() {

        //处理悬停
        surface_tcp_client.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                // This handler always returns false, so hover events stay available to other
                // handlers. They are dropped while the decoder is closed.
                if (TCPClientActivity.this.isDecoderClosed) {
                    return false;
                }
                // Only hover moves are forwarded, always as absolute positions whatever mouseType
                // is. The existing PointF is updated in place, so captured moves continue from the
                // hovered spot.
                if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                    float xx = CoordinateUtil.toRelativeX(event.getX(), surface_tcp_client);
                    float yy = CoordinateUtil.toRelativeY(event.getY(), surface_tcp_client);

                    if (last_mouse_position == null) {
                        last_mouse_position = new PointF(xx, yy);
                    } else {
                        last_mouse_position.x = xx;
                        last_mouse_position.y = yy;
                    }
                    MouseEvent mouseEvent = MouseEvent.move(last_mouse_position, true);
                    if (mouseEvent != null) {
                        sendMouseEvent(mouseEvent);
                    }
                }
                return false;
            }
        });
        // Pointer capture listeners exist only from API 26. Below that, only hover moves are
        // forwarded.
        if (Build.VERSION.SDK_INT >= 26) {
            initVirtualMouse();
            root_view.setOnCapturedPointerListener(new View.OnCapturedPointerListener() {
                @Override
                public boolean onCapturedPointer(View view, MotionEvent event) {
                    // While the decoder is closed, captured events are swallowed and nothing is
                    // sent.
                    if (TCPClientActivity.this.isDecoderClosed) {
                        return true;
                    }

                    // If nothing has set a position yet, the pointer starts at (init_x, init_y).
                    if (last_mouse_position == null) {
                        last_mouse_position = new PointF(init_x, init_y);
                    }

                    // scaleX is video height over surface width, and scaleY is video width over
                    // surface height. A move multiplies raw deltas by them and later divides by
                    // them to get back to surface pixels. Both must be non-zero before moves
                    // arrive, or that division gives infinity or NaN.
                    float scaleX = 1.0f * mVideoHeight / surface_tcp_client.getWidth();
                    float scaleY = 1.0f * mVideoWidth / surface_tcp_client.getHeight();
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_BUTTON_PRESS:
                            if (event.getButtonState() == MotionEvent.BUTTON_PRIMARY) {
                                isLeftPress = true;
                                MouseEvent mouseEvent = null;
                                // mouseType picks the coordinate. 0 always sends the absolute
                                // last_mouse_position. 4 sends absolute only while isShowCursor is
                                // set, and relative otherwise. 5 always sends relative. Any other
                                // value, including the initial -1, sends nothing. The same
                                // dispatch repeats for every press, release and move below.
                                if (mouseType == 0) {
                                    mouseEvent = MouseEvent.leftPress(last_mouse_position, true);
                                } else if (mouseType == 4) {
                                    if (isShowCursor) {
                                        mouseEvent = MouseEvent.leftPress(last_mouse_position, true);
                                    } else {
                                        mouseEvent = MouseEvent.leftPress(last_relative_position, false);
                                    }
                                } else if (mouseType == 5) {
                                    mouseEvent = MouseEvent.leftPress(last_relative_position, false);
                                }
                                if (mouseEvent != null) {
                                    sendMouseEvent(mouseEvent);
                                }
                            } else if (event.getButtonState() == MotionEvent.BUTTON_BACK) {
                                isRightPress = true;
                                MouseEvent mouseEvent = null;
                                if (mouseType == 0) {
                                    mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                                } else if (mouseType == 4) {
                                    if (isShowCursor) {
                                        mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                                    } else {
                                        mouseEvent = MouseEvent.rightPress(last_relative_position, false);
                                    }
                                } else if (mouseType == 5) {
                                    mouseEvent = MouseEvent.rightPress(last_relative_position, false);
                                }
                                if (mouseEvent != null) {
                                    sendMouseEvent(mouseEvent);
                                }
                            } else if (event.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
                                isRightPress = true;
                                MouseEvent mouseEvent = null;
                                if (mouseType == 0) {
                                    mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                                } else if (mouseType == 4) {
                                    if (isShowCursor) {
                                        mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                                    } else {
                                        mouseEvent = MouseEvent.rightPress(last_relative_position, false);
                                    }
                                } else if (mouseType == 5) {
                                    mouseEvent = MouseEvent.rightPress(last_relative_position, false);
                                }
                                if (mouseEvent != null) {
                                    sendMouseEvent(mouseEvent);
                                }
                            } else if (event.getButtonState() == 128) {
                                isMiddlePress = true;
                                MouseEvent mouseEvent = null;
                                if (mouseType == 0) {
                                    mouseEvent = MouseEvent.middlePress(last_mouse_position, true);
                                } else if (mouseType == 4) {
                                    if (isShowCursor) {
                                        mouseEvent = MouseEvent.middlePress(last_mouse_position, true);
                                    } else {
                                        mouseEvent = MouseEvent.middlePress(last_relative_position, false);
                                    }
                                } else if (mouseType == 5) {
                                    mouseEvent = MouseEvent.middlePress(last_relative_position, false);
                                }
                                if (mouseEvent != null) {
                                    sendMouseEvent(mouseEvent);
                                }
                            } else if (event.getButtonState() == MotionEvent.BUTTON_TERTIARY) {
                                isMiddlePress = true;
                                MouseEvent mouseEvent = null;
                                if (mouseType == 0) {
                                    mouseEvent = MouseEvent.middlePress(last_mouse_position, true);
                                } else if (mouseType == 4) {
                                    if (isShowCursor) {
                                        mouseEvent = MouseEvent.middlePress(last_mouse_position, true);
                                    } else {
                                        mouseEvent = MouseEvent.middlePress(last_relative_position, false);
                                    }
                                } else if (mouseType == 5) {
                                    mouseEvent = MouseEvent.middlePress(last_relative_position, false);
                                }
                                if (mouseEvent != null) {
                                    sendMouseEvent(mouseEvent);
                                }
                            } else if (event.getButtonState() == 3 || event.getButtonState() == 9) {

                                if (isRightPress) {

                                    isLeftPress = true;
                                    MouseEvent mouseEvent = null;
                                    if (mouseType == 0) {
                                        mouseEvent = MouseEvent.leftPress(last_mouse_position, true);
                                    } else if (mouseType == 4) {
                                        if (isShowCursor) {
                                            mouseEvent = MouseEvent.leftPress(last_mouse_position, true);
                                        } else {
                                            mouseEvent = MouseEvent.leftPress(last_relative_position, false);
                                        }
                                    } else if (mouseType == 5) {
                                        mouseEvent = MouseEvent.leftPress(last_relative_position, false);
                                    }
                                    if (mouseEvent != null) {
                                        sendMouseEvent(mouseEvent);
                                    }
                                } else if (isLeftPress) {
                                    isRightPress = true;
                                    MouseEvent mouseEvent = null;
                                    if (mouseType == 0) {
                                        mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                                    } else if (mouseType == 4) {
                                        if (isShowCursor) {
                                            mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                                        } else {
                                            mouseEvent = MouseEvent.rightPress(last_relative_position, false);
                                        }
                                    } else if (mouseType == 5) {
                                        mouseEvent = MouseEvent.rightPress(last_relative_position, false);
                                    }
                                    if (mouseEvent != null) {
                                        sendMouseEvent(mouseEvent);
                                    }
                                }


                            }
                            break;
                        case MotionEvent.ACTION_BUTTON_RELEASE:
                            //松开时buttonState为仍按下的键
                            if (event.getButtonState() == MotionEvent.BUTTON_PRIMARY) {
                                isRightPress = false;
                                MouseEvent mouseEvent = null;
                                if (mouseType == 0) {
                                    mouseEvent = MouseEvent.rightRelease(last_mouse_position, true);
                                } else if (mouseType == 4) {
                                    if (isShowCursor) {
                                        mouseEvent = MouseEvent.rightRelease(last_mouse_position, true);
                                    } else {
                                        mouseEvent = MouseEvent.rightRelease(last_relative_position, false);
                                    }
                                } else if (mouseType == 5) {
                                    mouseEvent = MouseEvent.rightRelease(last_relative_position, false);
                                }

                                if (mouseEvent != null) {
                                    sendMouseEvent(mouseEvent);
                                }
                            } else if (event.getButtonState() == MotionEvent.BUTTON_BACK || event.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
                                isLeftPress = false;
                                MouseEvent mouseEvent = null;
                                if (mouseType == 0) {
                                    mouseEvent = MouseEvent.leftRelease(last_mouse_position, true);
                                } else if (mouseType == 4) {
                                    if (isShowCursor) {
                                        mouseEvent = MouseEvent.leftRelease(last_mouse_position, true);
                                    } else {
                                        mouseEvent = MouseEvent.leftRelease(last_relative_position, false);
                                    }
                                } else if (mouseType == 5) {
                                    mouseEvent = MouseEvent.leftRelease(last_relative_position, false);
                                }

                                if (mouseEvent != null) {
                                    sendMouseEvent(mouseEvent);
                                }
                            } else {
                                if (isLeftPress) {
                                    isLeftPress = false;
                                    MouseEvent mouseEvent = null;
                                    if (mouseType == 0) {
                                        mouseEvent = MouseEvent.leftRelease(last_mouse_position, true);
                                    } else if (mouseType == 4) {
                                        if (isShowCursor) {
                                            mouseEvent = MouseEvent.leftRelease(last_mouse_position, true);
                                        } else {
                                            mouseEvent = MouseEvent.leftRelease(last_relative_position, false);
                                        }
                                    } else if (mouseType == 5) {
                                        mouseEvent = MouseEvent.leftRelease(last_relative_position, false);
                                    }

                                    if (mouseEvent != null) {
                                        sendMouseEvent(mouseEvent);
                                    }
                                }
                                if (isRightPress) {
                                    isRightPress = false;
                                    MouseEvent mouseEvent = null;
                                    if (mouseType == 0) {
                                        mouseEvent = MouseEvent.rightRelease(last_mouse_position, true);
                                    } else if (mouseType == 4) {
                                        if (isShowCursor) {
                                            mouseEvent = MouseEvent.rightRelease(last_mouse_position, true);
                                        } else {
                                            mouseEvent = MouseEvent.rightRelease(last_relative_position, false);
                                        }
                                    } else if (mouseType == 5) {
                                        mouseEvent = MouseEvent.rightRelease(last_relative_position, false);
                                    }

                                    if (mouseEvent != null) {
                                        sendMouseEvent(mouseEvent);
                                    }
                                }
                                if (isMiddlePress) {
                                    isMiddlePress = false;
                                    MouseEvent mouseEvent = null;
                                    if (mouseType == 0) {
                                        mouseEvent = MouseEvent.middleRelease(last_mouse_position, true);
                                    } else if (mouseType == 4) {
                                        if (isShowCursor) {
                                            mouseEvent = MouseEvent.middleRelease(last_mouse_position, true);
                                        } else {
                                            mouseEvent = MouseEvent.middleRelease(last_relative_position, false);
                                        }
                                    } else if (mouseType == 5) {
                                        mouseEvent = MouseEvent.middleRelease(last_relative_position, false);
                                    }
                                    if (mouseEvent != null) {
                                        sendMouseEvent(mouseEvent);
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:

                            // Under pointer capture, getX and getY on ACTION_MOVE are movement
                            // since the last event, not positions. The delta is scaled by scaleX
                            // or scaleY and by level, then the carried fraction is added. Example:
                            // delta 2, scaleX 1.5, level 1 and xRemain 0.25 give 3.25.
                            final float rel_x1 = event.getX() * scaleX * level;
                            float tempR_x = xRemain + rel_x1;

                            final float rel_y1 = event.getY() * scaleY * level;
                            float tempR_y = yRemain + rel_y1;

                            Log.i(TAG, "rel_x0:" + tempR_x + "\trel_y0:" + tempR_y);
                            Log.i(TAG, "rel_x1:" + event.getX() + "\trel_y1:" + event.getY());

                            // The total is split at its decimal point. The integer part becomes
                            // this event's relative step, and the fraction, signed like the total,
                            // carries over to the next move so slow motion is not lost. Example:
                            // 3.25 sends 3 and keeps 0.25, and -2.5 sends -2 and keeps -0.5.
                            String[] r_x_split = String.valueOf(tempR_x).split("\\.");
                            String[] r_y_split = String.valueOf(tempR_y).split("\\.");
                            if (r_x_split.length > 1) {
                                last_relative_position.x = Integer.valueOf(r_x_split[0]);
                                if (tempR_x >= 0) {
                                    xRemain = Float.parseFloat("0." + r_x_split[1]);
                                } else {
                                    xRemain = -Float.parseFloat("0." + r_x_split[1]);
                                }
                            } else {
                                last_relative_position.x = tempR_x;
                            }
                            if (r_y_split.length > 1) {
                                last_relative_position.y = Integer.valueOf(r_y_split[0]);
                                if (tempR_y >= 0) {
                                    yRemain = Float.parseFloat("0." + r_y_split[1]);
                                } else {
                                    yRemain = -Float.parseFloat("0." + r_y_split[1]);
                                }
                            } else {
                                last_relative_position.y = tempR_y;
                            }


                            Log.i(TAG, "rel_x2:" + last_relative_position.x + "\trel_y2:" + last_relative_position.y);


                            // The relative step is turned back into surface pixels and added to
                            // the absolute position. It is clamped at 0 in pixels here and at 1
                            // after conversion below.
                            float xx = last_mouse_position.x * surface_tcp_client.getWidth() + last_relative_position.x / scaleX;
                            if (xx < 0) {
                                xx = 0;
                            }
                            float yy = last_mouse_position.y * surface_tcp_client.getHeight() + last_relative_position.y / scaleY;
                            if (yy < 0) {
                                yy = 0;
                            }
                            last_mouse_position.x = CoordinateUtil.toRelativeX(xx, surface_tcp_client);
                            last_mouse_position.y = CoordinateUtil.toRelativeY(yy, surface_tcp_client);

                            if (last_mouse_position.x > 1) {
                                last_mouse_position.x = 1;
                            }
                            if (last_mouse_position.y > 1) {
                                last_mouse_position.y = 1;
                            }

                            // Move events are only sent inside this block, so with no cursor view
                            // no move reaches the stream.
                            if (TCPClientActivity.this.ivCursor != null) {
                                float mouseX, mouseY;
                                mouseX = 0;
                                mouseY = 0;
                                // Orientation 0 and 1 differ only in where the carried pixel
                                // fraction is added. Any other orientation leaves mouseX and
                                // mouseY at 0, as does a root_view that differs from the surface
                                // without being larger on either axis. When root_view is larger on
                                // one axis, half the difference is added to skip the centred black
                                // bar. Example: root 1920 wide and surface 1440 wide give a 240 px
                                // shift.
                                if (orientation == 0) {
                                    if (root_view.getWidth() == surface_tcp_client.getWidth()
                                            && root_view.getHeight() == surface_tcp_client.getHeight()) {
                                        mouseX = last_mouse_position.x * root_view.getWidth() + xMouseRemain;
                                        mouseY = last_mouse_position.y * root_view.getHeight() + yMouseRemain;
                                    } else {
                                        if (root_view.getWidth() > surface_tcp_client.getWidth()) {
                                            float temp1X = 0, temp1Y = 0;
                                            temp1X = last_mouse_position.x * surface_tcp_client.getWidth() + xMouseRemain;
                                            temp1Y = last_mouse_position.y * root_view.getHeight() + yMouseRemain;

                                            float blackWidth = root_view.getWidth() - surface_tcp_client.getWidth();
                                            blackWidth = blackWidth * 1.0f / 2;
                                            mouseX = temp1X + blackWidth;
                                            mouseY = temp1Y;
                                        } else if (root_view.getHeight() > surface_tcp_client.getHeight()) {

                                            float temp1X = 0, temp1Y = 0;
                                            temp1X = last_mouse_position.x * surface_tcp_client.getWidth() + xMouseRemain;
                                            temp1Y = last_mouse_position.y * surface_tcp_client.getHeight() + yMouseRemain;

                                            float blackHeight = root_view.getHeight() - surface_tcp_client.getHeight();
                                            blackHeight = blackHeight * 1.0f / 2;
                                            mouseX = temp1X;
                                            mouseY = temp1Y + blackHeight;
                                        }
                                    }
                                } else if (orientation == 1) {
                                    if (root_view.getWidth() == surface_tcp_client.getWidth()
                                            && root_view.getHeight() == surface_tcp_client.getHeight()) {
                                        mouseX = last_mouse_position.x * root_view.getWidth() + xMouseRemain;
                                        mouseY = last_mouse_position.y * root_view.getHeight() + yMouseRemain;
                                    } else {

                                        if (root_view.getWidth() > surface_tcp_client.getWidth()) {
                                            float temp1X = 0, temp1Y = 0;
                                            temp1X = last_mouse_position.x * surface_tcp_client.getWidth();
                                            temp1Y = last_mouse_position.y * surface_tcp_client.getHeight();

                                            float blackWidth = root_view.getWidth() - surface_tcp_client.getWidth();
                                            blackWidth = blackWidth * 1.0f / 2;
                                            mouseX = temp1X + blackWidth + xMouseRemain;
                                            mouseY = temp1Y + yMouseRemain;
                                        } else if (root_view.getHeight() > surface_tcp_client.getHeight()) {

                                            float temp1X = 0, temp1Y = 0;
                                            temp1X = last_mouse_position.x * surface_tcp_client.getWidth() + xMouseRemain;
                                            temp1Y = last_mouse_position.y * surface_tcp_client.getHeight();

                                            float blackHeight = root_view.getHeight() - surface_tcp_client.getHeight();
                                            blackHeight = blackHeight * 1.0f / 2;
                                            mouseX = temp1X;
                                            mouseY = temp1Y + blackHeight + yMouseRemain;
                                        }
                                    }
                                }

                                // The same integer and fraction split is applied to the overlay.
                                // Integer pixels go into the layout params, and the fraction is
                                // carried only when the integer part is non-negative.
                                String[] mouseX_split = String.valueOf(mouseX).split("\\.");
                                String[] mouseY_split = String.valueOf(mouseY).split("\\.");

                                if (mouseX_split.length > 1) {
                                    lP.x = Integer.valueOf(mouseX_split[0]);
                                    if (lP.x >= 0) {
                                        xMouseRemain = Float.parseFloat("0." + mouseX_split[1]);
                                    }
                                }
                                if (mouseY_split.length > 1) {
                                    lP.y = Integer.valueOf(mouseY_split[0]);
                                    if (lP.y >= 0) {
                                        yMouseRemain = Float.parseFloat("0." + mouseY_split[1]);
                                    }
                                }

                                if (isShowCursor) {
                                    try {

                                        // xOffset and yOffset are converted to surface pixels with
                                        // the inverse of scaleX and scaleY before subtracting. The
                                        // result is clamped at 0 on each axis.
                                        lP.x = Math.round(lP.x - xOffset * (surface_tcp_client.getWidth() * 1.0f / mVideoHeight));
                                        lP.y = Math.round(lP.y - yOffset * (surface_tcp_client.getHeight() * 1.0f / mVideoWidth));
                                        if (lP.x < 0) {
                                            lP.x = 0;
                                        }
                                        if (lP.y < 0) {
                                            lP.y = 0;
                                        }

                                        formatPosition();
                                        // WindowManager.updateViewLayout throws while the view is
                                        // not attached, so the first move adds the cursor view
                                        // instead.
                                        wM.updateViewLayout(TCPClientActivity.this.ivCursor, lP);
                                    } catch (Exception ex) {
                                        wM.addView(TCPClientActivity.this.ivCursor, lP);
                                    }
                                }
                                MouseEvent mouseEvent = null;
                                if (mouseType == 0) {
                                    mouseEvent = MouseEvent.move(last_mouse_position, true);
                                } else if (mouseType == 4) {
                                    if (isShowCursor) {
                                        mouseEvent = MouseEvent.move(last_mouse_position, true);
                                    } else {
                                        mouseEvent = MouseEvent.move(last_relative_position, false);
                                    }
                                } else if (mouseType == 5) {
                                    mouseEvent = MouseEvent.move(last_relative_position, false);
                                }

                                if (mouseEvent != null) {
                                    sendMouseEvent(mouseEvent);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_SCROLL:
                            // A negative vertical axis sends scrollUp, and zero or positive sends
                            // scrollDown. It goes through sendEvent with no position, whatever
                            // mouseType is.
                            if(event.getAxisValue(MotionEvent.AXIS_VSCROLL)<0.0f) {
                                ScrollEvent scrollEvent = ScrollEvent.scrollUp();
                                sendEvent(scrollEvent);
                            }
                            else {
                                ScrollEvent scrollEvent = ScrollEvent.scrollDown();
                                sendEvent(scrollEvent);
                            }
                            break;

                        default:
                            break;
                    }
                    // Captured events are always consumed, even while the decoder is closed.
                    return true;
                }
            });
        }

    }

    private void initVirtualMouse() {
        wM = (WindowManager) getSystemService(WINDOW_SERVICE);
        lP = new WindowManager.LayoutParams();
        lP.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lP.width = WindowManager.LayoutParams.WRAP_CONTENT;

        // With TOP|START gravity, lP.x and lP.y are offsets from the top-left corner.
        lP.gravity = Gravity.TOP | Gravity.START;

        lP.type = WindowManager.LayoutParams.TYPE_APPLICATION;

        // The cursor window takes neither touches nor focus, so input still reaches the activity
        // window underneath.
        lP.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        lP.format = -3;

        if (last_mouse_position == null) {
            last_mouse_position = new PointF(init_x, init_y);
        }

        // The stored cursor position is relative; scale it by the screen size for the current orientation
        int xScale = 0;
        int yScale = 0;
        if (param != null && param.getConfig() != null) {
            // Direction 0 swaps width and height, so x is scaled by mHeight and y by mWidth.
            if (param.getConfig().getScreenDirect() == 0) {
                xScale = mHeight;
                yScale = mWidth;
            } else if (param.getConfig().getScreenDirect() == 1) {
                xScale = mWidth;
                yScale = mHeight;
            }
        }

        // The stored position is a fraction of the scaled axis. With screenDirect 1, 1920x1080 and
        // (0.5, 0.5), the cursor lands at x=960, y=540. With a zero scale it stays at 0,0.
        lP.x = Math.round(xScale * last_mouse_position.x);
        lP.y = Math.round(yScale * last_mouse_position.y);

        Log.i(TAG, "init_x:" + lP.x + "\tinit_y:" + lP.y);

        ivCursor = new ImageView(this);
        // If addView throws, the error is only logged and ivCursor stays set but is not attached
        // to any window.
        try {
            wM.addView(ivCursor, lP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initKeyboardView() {
        // Keyboards are built only for GPU server type 3. Otherwise the keyboard fields stay null
        // and keyboardType stays -1.
        if (param != null && param.getConfig() != null && param.getConfig().getGpuServerType() == 3) {
            if (param.getConfig().getScreenDirect() == 0) {
                mPunctuateKeyboard = new Keyboard(this, KeymapResourceIds.symbol_keymap_landscape);
                mPunctuateKeyboard2 = new Keyboard(this, KeymapResourceIds.symbol_keymap_landscape2);
                mLetterKeyboard = new Keyboard(this, KeymapResourceIds.english_keymap_landscape);
            } else {
                mPunctuateKeyboard = new Keyboard(this, KeymapResourceIds.punctuate_portrait);
                mLetterKeyboard = new Keyboard(this, KeymapResourceIds.qwerty_portrait);
            }
            keyboardType = 1;
            keyboard_view_new.setKeyboard(mLetterKeyboard);
            keyboard_view_new.setEnabled(true);
            keyboard_view_new.setPreviewEnabled(true);
            keyboard_view_new.setOnKeyboardActionListener(this);
        }

    }

    private void showKeyboard() {
        int visibility = rl_new_keyboard_view.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            rl_new_keyboard_view.setVisibility(View.VISIBLE);
        }
    }

    private void hideKeyboard() {
        int visibility = rl_new_keyboard_view.getVisibility();
        if (visibility == View.VISIBLE) {
            // GONE rather than INVISIBLE frees the keyboard's layout space.
            rl_new_keyboard_view.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        Log.i(TAG, "hasCapture:" + hasCapture);
        // Losing capture starts the timer only while isNeedCapture is set. Regaining capture
        // always stops it.
        if (!hasCapture) {
            if (isNeedCapture) {
                startCaptureTimer();
            }
        } else {
            stopCaptureTimer();
        }
    }

    /**
     * Wires every view listener and then asks Client for size and quality. The views, floatWindow,
     * combineAdapter and combineTexts must already be set, because only dv_tcp_client is
     * null-checked.
     */
    private void setListener() {
        surface_tcp_client.setOnTouchListener(this);
        bt_tcp_mouse_left.setOnTouchListener(this);
        bt_tcp_mouse_right.setOnTouchListener(this);
        // The keyboard checkbox reacts only for sdkType 1 or 3; for other types it has no
        // listener. It exists only in the keyboard layout of server type 3.
        if ((sdkType == 1 || sdkType == 3) && cb_keyboard != null) {
            cb_keyboard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Checking the box while the keyboard is already shown unchecks it again.
                        // That re-enters this listener with false and hides the keyboard, so the
                        // check acts as a toggle.
                        if (isShowKeyboard) {
                            cb_keyboard.setChecked(false);
                        } else {
                            showKeyboard();
                        }
                    } else {
                        hideKeyboard();
                    }
                }
            });
        }
        iv_guide_gif_pic.setOnClickListener(new View.OnClickListener() {// 引导页GIF跳转
            @Override
            public void onClick(View v) {
                iv_guide_gif_pic.setVisibility(View.GONE);
                rl_tcp_guide.setVisibility(View.GONE);
            }
        });
        iv_guide_pic.setOnClickListener(new View.OnClickListener() {// 引导页切换
            @Override
            public void onClick(View v) {
                // Works out which guide page is on screen by comparing the current drawable's
                // constant state with freshly loaded resources. If there is no state, nothing can
                // be compared, so the click is ignored.
                Drawable.ConstantState dc = iv_guide_pic.getDrawable().getCurrent().getConstantState();
                if (dc == null) {
                    return;
                }
                // Settings guide order: handle_guide1, then define_guide, then route_guide3_1,
                // then closed. The cursor hidden when the guide opened comes back only on the last
                // page.
                if (showType == 1 || showType == 2) {
                    if (dc.equals(getDrawable(ResourceIds.handle_guide1).getConstantState())) {
                        iv_guide_pic.setImageResource(ResourceIds.define_guide);
                    } else if (dc.equals(getDrawable(ResourceIds.define_guide).getConstantState())) {
                        iv_guide_pic.setImageResource(ResourceIds.route_guide3_1);
                    } else if (dc.equals(getDrawable(ResourceIds.route_guide3_1).getConstantState())) {
                        rl_tcp_guide.setVisibility(View.GONE);

                        showCursorTemp();
                        showType = -1;
                    }
                } else if (showType == 3) {
                    // Recovery guide order: recover_guide1, then recover_guide2, then closed.
                    if (dc.equals(getDrawable(ResourceIds.recover_guide1).getConstantState())) {
                        iv_guide_pic.setImageResource(ResourceIds.recover_guide2);
                    } else if (dc.equals(getDrawable(ResourceIds.recover_guide2).getConstantState())) {
                        rl_tcp_guide.setVisibility(View.GONE);

                        showCursorTemp();
                        showType = -1;
                    }
                }

            }
        });

        iv_tcp_show_control.setOnClickListener(new View.OnClickListener() {// 控制栏展示隐藏
            @Override
            public void onClick(View v) {
                if (ll_tcp_control.getVisibility() == View.GONE) {
                    showSettingsOption();
                } else {
                    hideSettingsOption();
                }
            }
        });

        ll_tcp_set.setOnClickListener(new View.OnClickListener() {// 引导页设置
            @Override
            public void onClick(View v) {
                // The first tap shows the settings guide instead of the settings window. The flag
                // is also saved through AppPrefs. Later taps log the click and open the controller
                // window.
                if (!isVirtualGuided) {
                    showType = 1;
                    rl_tcp_guide.setVisibility(View.VISIBLE);
                    iv_guide_pic.setVisibility(View.VISIBLE);
                    iv_guide_pic.setImageResource(ResourceIds.handle_guide1);
                    AppPrefs.setRouteGuide(true);
                    isVirtualGuided = true;

                    hideCursorTemp();
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("btn_name", "设置");
                    map.put("instance_key", mInstanceKey);
                    if (gameInfo != null) {
                        map.put("game_area", gameInfo.getArea());
                        map.put("game_name", gameInfo.getGameName());
                    }

                    AnalysysAgent.track(TCPClientActivity.this, "set", map);
                    showControllerWindow();
                }
            }
        });

        ll_tcp_recover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap shows the recovery guide; later taps open the recovery dialog.
                if (!isRecoverGuided) {
                    showType = 3;
                    rl_tcp_guide.setVisibility(View.VISIBLE);
                    iv_guide_pic.setImageResource(ResourceIds.recover_guide1);
                    AppPrefs.setRecoverGuide(true);
                    isRecoverGuided = true;

                    hideCursorTemp();
                } else {
                    // The dialog needs the connect type from param's config, so without a config
                    // the tap does nothing.
                    if (param == null || param.getConfig() == null) {
                        return;
                    }

                    // Built once and reused, so its listeners are attached only the first time.
                    if (recoverDialog == null) {
                        recoverDialog = new RecoverDialogBuilder(TCPClientActivity.this);
                        RecoverDialogBuilder recoverBuilder = recoverDialog;
                        recoverBuilder.setConnectType(param.getConfig().getConnectType());
                        recoverBuilder.setRefreshListener(new RefreshListener() {
                            @Override
                            public void onRefresh() {
                                refreshConnect();
                                // Set after refreshConnect returns.
                                isFromRecover = true;
                            }
                        });
                        recoverBuilder.setRestartListener(new RestartListener() {
                            @Override
                            public void onRestart() {
                                CustomDialogBuilder builder = new CustomDialogBuilder(TCPClientActivity.this);
                                builder.setMessage("确定重启游戏吗？");
                                builder.setCancelListener(new CancelListener2() {
                                    @Override
                                    public void cancel() {
                                    }
                                });

                                builder.setEnsureListener(new EnsureListener() {
                                    @Override
                                    public void onEnsure() {
                                        Client.restartClient();
                                        // Lets the frame window show again after the game
                                        // restarts.
                                        canShowFrameWindow = true;
                                    }
                                });
                                builder.build().show();
                            }
                        });
                        recoverBuilder.create();
                    }

                    // Toggles the recovery dialog: dismiss if showing, otherwise show.
                    if (recoverDialog.getDialog() != null) {
                        if (recoverDialog.getDialog().isShowing()) {
                            recoverDialog.dismiss();
                        } else {
                            recoverDialog.getDialog().show();
                        }
                    }
                }
            }
        });

        ll_tcp_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl_new_keyboard_view.getVisibility() == View.VISIBLE) {// 存在键盘布局->隐藏
                    hideKeyboard();
                } else {// 隐藏键盘布局->展示
                    showKeyboard();// 本地键盘
                }
            }
        });

        ll_tcp_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("page_name", "游戏页");
                map.put("btn_name", "返回");
                AnalysysAgent.track(TCPClientActivity.this, "btn_click", map);

                // The standby notice appears only while AppPrefs reports it as not shown;
                // otherwise return leaves at once.
                if (!AppPrefs.isShowStandbyNotice()) {
                    StandbyDialogBuilder builder = new StandbyDialogBuilder(TCPClientActivity.this);
                    builder.setMessage(mStandbyTime + "后将自动关闭游戏");
                    builder.setCancelListener(new StandbyCancelListener() {
                        @Override
                        public void cancel() {
                            // "仍要返回" closes the activity first and then logs the click.
                            finish();

                            Map<String, Object> map = new HashMap<>();
                            map.put("page_name", "游戏内返回弹窗");
                            map.put("btn_name", "仍要返回");
                            AnalysysAgent.track(TCPClientActivity.this, "btn_click", map);
                        }
                    });
                    builder.setEnsureListener(new StandbyEnsureListener() {
                        @Override
                        public void onEnsure() {
                            // "去设置" marks standbyType 1 before opening the controller window.
                            standbyType = 1;
                            showControllerWindow();

                            Map<String, Object> map = new HashMap<>();
                            map.put("page_name", "游戏内返回弹窗");
                            map.put("btn_name", "去设置");
                            AnalysysAgent.track(TCPClientActivity.this, "btn_click", map);
                        }
                    });
                    builder.build().show();

                    AnalysysAgent.pageView(TCPClientActivity.this, "游戏内返回弹窗");
                } else {
                    finish();
                }
            }
        });
        if (dv_tcp_client != null) {
            dv_tcp_client.setOnViewOnclickListener(new DragView.OnDragClickListener() {
                @Override
                public boolean onDragClick(View view, PointF pointF, int location) {
                    showControllerWindow();

                    return false;
                }
            });
        }
        floatWindow.setSettingListener(new ControllerPopupWindow.OnSettingListener() {
            @Override
            public void onSettingClick(View view) {
                // Global settings are reachable only for sdkType 1.
                if (sdkType != 1) {
                    return;
                }
                if (!mPopupWindow.isShowing()) {
                    if (mPopupWindow != null && globalWindow != null) {
                        globalWindow.show();
                    }
                } else {
                    mPopupWindow.dismiss();
                }
            }
        });
        floatWindow.setCloseListener(new ControllerPopupWindow.OnCloseListener() {
            @Override
            public void onCloseClick(View view) {
                new AlertDialog.Builder(TCPClientActivity.this).setMessage("确定退出游戏？")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cleared before closeGame runs.
                                isRefuseConnect = false;
                                closeGame();
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });

        // Posted so it runs after layout, when the measured size is known; before that it would be
        // 0. The rocker centre is half the width and height, e.g. a 300x240 view gives 150,120.
        rocker_tcp_client.post(new Runnable() {
            @Override
            public void run() {
                int rockerWidth = rocker_tcp_client.getMeasuredWidth();
                Log.i(TAG, "rockerWidth=" + rockerWidth);
                Client.InitDirection(rocker_tcp_client.getMeasuredWidth() / 2,
                        rocker_tcp_client.getMeasuredHeight() / 2, 1);
            }
        });
        rocker_tcp_client.setRockerEventListener(new RockerView.RockerEventListener() {
            @Override
            public void onRockerDown(float x, float y) {
                Log.i(TAG, "downX=" + x);
                // Rocker coordinates are truncated to whole pixels, e.g. 12.9 becomes 12.
                Client.MouseDown((int) x, (int) y);
            }

            @Override
            public void onRockerMove(float x, float y) {
                Log.i(TAG, "moveX=" + x);
                Client.MouseMove((int) x, (int) y);
            }

            @Override
            public void onRockerUp(float x, float y) {
                Log.i(TAG, "upX=" + x);
                Client.MouseUP((int) x, (int) y);
            }
        });

        bt_edit_template_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (createWindow == null) {
                    createWindow = new CreateTemplatePopup(TCPClientActivity.this);
                }

                // Toggles the add-key window, but only when its popup exists.
                if (createWindow.getPopupWindow() != null) {
                    if (createWindow.getPopupWindow().isShowing()) {
                        hideAddKeyModeWindow();
                    } else {
                        showAddKeyModeWindow();
                    }
                }
            }
        });

        cl_edit_template_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only between VISIBLE and GONE; an INVISIBLE container is left as it is.
                if (rl_edit_template_container.getVisibility() == View.VISIBLE) {
                    hideTemplateEditLayout();
                } else if (rl_edit_template_container.getVisibility() == View.GONE) {
                    showTemplateEditLayout();
                }
            }
        });

        bt_edit_template_revert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the layout from the SDK keymap and reapplies edit mode if editing is
                // on. Buttons the user added are then removed.
                initLegalLayout(keymap);
                if (canEdit) {
                    canEditable();
                }
                clearAddedButtons();
                ToastUtil.show(TCPClientActivity.this, "已还原默认");
            }
        });
        bt_edit_template_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createType 4 saves over the existing templateId; other types save as a new
                // template.
                if (createType == 4) {
                    showSaveDialog(templateId);
                } else {
                    showSaveDialog();
                }
            }
        });
        combineAdapter.setOnItemClickListener(new CombineTemplateAdapter.OnCombineTemplateClickListener() {
            @Override
            public void onItemClick(int position) {
                // position must be a valid index into combineTexts.
                combineTexts.remove(position);
                combineAdapter.setData(combineTexts);
                updateEditMenuUi();
            }
        });
        bt_edit_template_combine_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one key must be picked. The combine button is added before combineTexts
                // is cleared; clearing first would leave it with no keys.
                if (combineTexts.size() > 0) {
                    hideKeyCreateWindow();
                    addCombineButton();

                    // 初始化组合键数据
                    combineTexts.clear();
                    combineAdapter.setData(combineTexts);
                    updateEditMenuUi();
                    combineType = 1;
                    // 展示菜单页和可编辑布局
                    showEditMenu();
                    float scale = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                    // Opens the edit window on the entry at combineIndex in textBtns, scaled to
                    // the current root view size.
                    showEditWindow(3, textBtns[combineIndex], scale, textBtns, combineIndex);
                } else {
                    ToastUtil.show(TCPClientActivity.this, "未添加按键");
                }
            }
        });
        iv_edit_template_combine_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditMenu();
                combineType = 1;// 退出时，恢复
                clearCombineKey();
                hideKeyCreateWindow();
                hideAddKeyModeWindow();
            }
        });

        bt_edit_template_try_ed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users may own at most 20 created templates; at 20 or more, editing a trial
                // template is refused.
                if (createdNum < 20) {
                    canEdit = true;
                    canEditable();
                    showEditMenu();
                } else {
                    ToastUtil.show(TCPClientActivity.this, "您的创建模板已达上限20套\n请在“我的创建”里删除后执行操作");
                }
            }
        });
        bt_edit_template_try_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same 20-template cap applies when saving a trial template.
                if (createdNum < 20) {
                    showSaveDialog(templateId);
                } else {
                    ToastUtil.show(TCPClientActivity.this, "您的创建模板已达上限20套\n请在“我的创建”里删除后执行操作");
                }
            }
        });
        iv_edit_template_try_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the trial leaves keymap empty and clears the keyboard views.
                toTemplatePage();
                showEditMenu();
                hideEditLayout();
                rl_tcp_keyboard.removeAllViews();
                keymap = "";
            }
        });
        iv_edit_template_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String localKeymap = "";
                // The local keymap is built only if some button or rocker array exists; otherwise
                // it stays "".
                if (textBtns != null || editRockers != null || buttons != null || surfaceView != null) {
                    localKeymap = ConversionKeymapString();
                }
                String finalLocalKeymap = "";
                // Both keymaps are normalised the same way before comparing. A keymap of five
                // characters or fewer becomes "", so two such keymaps always compare equal.
                if (localKeymap.length() > 5) {
                    finalLocalKeymap = localKeymap.replace("\\", "").substring(0, localKeymap.length() - 5);
                }
                String finalKeymap = "";
                if (keymap.length() > 5) {
                    finalKeymap = keymap.replace("\\", "").substring(0, keymap.length() - 5);
                }
                // Leaves without a prompt only when no text buttons or rockers exist and the
                // normalised keymaps match. Otherwise the user must choose between saving and
                // exiting.
                if (textBtns == null && editRockers == null && finalLocalKeymap.equals(finalKeymap)) {
                    hideEditLayout();
                    canEdit = false;
                    canEditable();
                    showKeymap();
                    rl_tcp_keyboard.removeAllViews();
                    return;
                }
                CustomDialogBuilder builder = new CustomDialogBuilder(TCPClientActivity.this);
                builder.setMessage("模板未保存，确定退出？");
                builder.setTextSize(1);
                builder.setShowClose(true);
                builder.setEnsureButton("保存", new EnsureListener() {
                    @Override
                    public void onEnsure() {
                        showSaveDialog();
                    }
                });
                builder.setCancelButton("退出", new CancelListener2() {
                    @Override
                    public void cancel() {
                        hideEditLayout();
                        canEdit = false;
                        canEditable();
                        showKeymap();
                        rl_tcp_keyboard.removeAllViews();
                    }
                });
                builder.build().show();
            }
        });
        ll_keyboard_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountSelectPopup.AccountSelectPopupBuilder builder =
                        new AccountSelectPopup.AccountSelectPopupBuilder(TCPClientActivity.this);
                builder.setListener(new AccountSelectPopup.AccountSelectedListener() {
                    @Override
                    public void onSelected() {
                        showLoading(false);
                    }
                });
                // The account popup is anchored to the end edge, and the keyboard is hidden behind
                // it.
                builder.create().showAtLocation(root_view, Gravity.END, 0, 0);

                hideKeyboard();
            }
        });
        iv_model_switch_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fl_model_switch.getVisibility() == View.VISIBLE) {
                    fl_model_switch.setVisibility(View.GONE);
                    // Hiding the switch panel also resets the switch key position.
                    initSwitchKeyPosition();
                }
            }
        });
        iv_model_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String modelName = "";
                // mouseModel flips between 0 and 1. Any other value is left unchanged and an empty
                // button name is logged.
                if (mouseModel == 0) {
                    modelName = "指针模式";
                    mouseModel = 1;
                    iv_model_switch.setImageResource(ResourceIds.btn_touch_model);
                } else if (mouseModel == 1) {
                    modelName = "触控模式";
                    mouseModel = 0;
                    iv_model_switch.setImageResource(ResourceIds.btn_mouse_model);
                }

                Map<String, Object> map = new HashMap<>();
                map.put("btn_name", modelName);
                map.put("page_name", "游戏内快捷组件");
                map.put("instance_key", mInstanceKey);
                if (gameInfo != null) {
                    map.put("game_area", gameInfo.getArea());
                    map.put("game_name", gameInfo.getGameName());
                }

                AnalysysAgent.track(TCPClientActivity.this, "control_click", map);
            }
        });

        // This activity is passed as the GameInfoCallback and VideoQualityCallback for these
        // requests.
        Client.callToGetSize(this);
        Client.callTogetQuality(this);
    }

    /**
     * Does nothing if the dialog was never shown.
     */
    private void hideSaveDialog() {
        if (saveDialog != null) {
            saveDialog.dismiss();
        }
    }

    /**
     * 保存按键
     */
    private void showSaveDialog() {
        // The dialog is reused, and its name, type and both listeners are set again on every show.
        if (saveDialog == null) {
            saveDialog = new TemplateSaveDialog(this);
        }
        saveDialog.setDefaultName(keymapName);
        saveDialog.setType(isDefault);
        saveDialog.setCancelButton("保存", new TemplateSaveListener() {
            @Override
            public void onSave(String keyName, int isDefault) {
                if (param != null) {
                    showLoading(false);
                    if (createType == 1) {
                        saveTemplate(keyName, isDefault, 0, false);
                    } else {
                        if (param.getUuid().equals(templateUuid)) {
                            saveTemplate(keyName, isDefault, 0, false, templateId);
                        } else {
                            if (keyName.equals(keymapName)) {
                                saveTemplate(keyName, isDefault, 0, false, templateId);
                            } else {
                                saveTemplate(keyName, isDefault, 0, false);
                            }
                        }
                    }
                }
            }
        });
        saveDialog.setEnsureButton("保存使用", new TemplateEnsureListener() {
            @Override
            public void onEnsure(String keyName, int isDefault) {
                if (param != null) {
                    showLoading(false);
                    if (createType == 1) {
                        saveTemplate(keyName, isDefault, 0, true);
                    } else {
                        if (param.getUuid().equals(templateUuid)) {
                            saveTemplate(keyName, isDefault, 0, true, templateId);
                        } else {
                            if (keyName.equals(keymapName)) {
                                saveTemplate(keyName, isDefault, 0, true, templateId);
                            } else {
                                saveTemplate(keyName, isDefault, 0, true);
                            }
                        }
                    }
                }
            }
        });
        saveDialog.create().show();
    }

    /**
     * The zone id goes to the String overload of saveTemplate, which saves through
     * saveKeymapForZone.
     */
    private void showSaveDialog(int zoneId) {
        if (saveDialog == null) {
            saveDialog = new TemplateSaveDialog(this);
        }
        saveDialog.setDefaultName(keymapName);
        saveDialog.setType(isDefault);
        saveDialog.setCancelButton("保存", new TemplateSaveListener() {
            @Override
            public void onSave(String keyName, int isDefault) {
                showLoading(false);
                saveTemplate(keyName, isDefault, 0, false, String.valueOf(zoneId));
            }
        });
        saveDialog.setEnsureButton("保存使用", new TemplateEnsureListener() {
            @Override
            public void onEnsure(String keyName, int isDefault) {
                showLoading(false);
                saveTemplate(keyName, isDefault, 0, true, String.valueOf(zoneId));
            }
        });
        saveDialog.create().show();
    }

    /**
     * Saves as a new keymap. The int overload updates templateId, and the String overload saves
     * for a zone. Each call rebuilds the keymap field from the current controls first.
     */
    final void saveTemplate(final String keyName, final int isDefault, int status, final boolean isUse) {
        keymap = ConversionKeymapString();
        KeymapApi.saveKeymap(param.getUuid(), keyName, keymap, isDefault, status, new SaveTemplateCallback(this, isDefault,
                isUse, keyName));
    }

    final void saveTemplate(final String keyName, final int isDefault, int saveType, final boolean isUse, int templateId) {
        keymap = ConversionKeymapString();
        KeymapApi.updateKeymap(param.getUuid(), keyName, keymap, isDefault, saveType, templateId, new SaveTemplateByIdCallback(this,
                isDefault, isUse, keyName, templateId));
    }

    final void saveTemplate(final String keyName, final int isDefault, int saveType, final boolean isUse, String templateUuid) {
        keymap = ConversionKeymapString();
        KeymapApi.saveKeymapForZone(param.getUuid(), keyName, keymap, isDefault, saveType, templateUuid, new SaveTemplateByKeyCallback(this, isDefault, isUse, keyName, templateUuid));
    }

    /**
     * Builds the keymap JSON from the on-screen controls. createType 1 saves only textBtns and
     * editRockers, and returns "" when rl_tcp_keyboard has no children. Types 2, 3 and 4 save
     * every array. Any other createType returns "". Items are listed in array order, and null
     * entries are skipped.
     */
    private String ConversionKeymapString() {
        String shape = "";
        if (createType == 1) {
            if (rl_tcp_keyboard.getChildCount() > 0) {
                LayoutInfo layoutInfo = new LayoutInfo();
                layoutInfo.setWidth(root_view.getWidth());
                layoutInfo.setHeight(root_view.getHeight());

                List<LayoutInfo.ItemsBean> list = new ArrayList<>();
                if (textBtns != null) {
                    for (int i = 0; i < textBtns.length; i++) {
                        conversionButton(list, textBtns[i]);
                    }
                }
                if (editRockers != null) {
                    for (int i = 0; i < editRockers.length; i++) {
                        conversionRockerView(list, editRockers[i]);
                    }
                }

                layoutInfo.setItems(list);
                shape = JSON.toJSONString(layoutInfo);
                Log.i(TAG, "saveTemplate: " + shape);
            }
        } else if (createType == 2 || createType == 3 || createType == 4) {
            LayoutInfo layoutInfo = new LayoutInfo();
            layoutInfo.setWidth(root_view.getWidth());
            layoutInfo.setHeight(root_view.getHeight());

            List<LayoutInfo.ItemsBean> list = new ArrayList<>();
            if (buttons != null) {
                for (int i = 0; i < buttons.length; i++) {
                    conversionButton(list, buttons[i]);
                }
            }
            if (surfaceView != null) {
                for (int i = 0; i < surfaceView.length; i++) {
                    conversionRockerView(list, surfaceView[i]);
                }
            }
            if (loopButtons != null) {
                for (int i = 0; i < loopButtons.length; i++) {
                    conversionButton(list, loopButtons[i]);
                }
            }
            if (textBtns != null) {
                for (int i = 0; i < textBtns.length; i++) {
                    conversionButton(list, textBtns[i]);
                }
            }
            if (editRockers != null) {
                for (int i = 0; i < editRockers.length; i++) {
                    conversionRockerView(list, editRockers[i]);
                }
            }
            layoutInfo.setItems(list);
            shape = JSON.toJSONString(layoutInfo);
        }
        Log.i(TAG, "ConversionKeymapString: " + shape);
        return shape;
    }

    /**
     * Stores each button relative to its nearest corner. Layout type 1 is top-left, 0 bottom-left,
     * 3 top-right and 2 bottom-right. Horizontal and vertical are distances from that corner's
     * edges. For example, with a 1920x1080 root_view and layoutWidth 1920, a 200x100 button at
     * (1700, 900) has its centre at (1800, 950), so it gets type 2, horizontal 1920-200-1700 = 20
     * and vertical 1080-100-900 = 80.
     */
    private void conversionButton(List<LayoutInfo.ItemsBean> list, EditableButton button) {
        if (button == null) {
            return;
        }

        LayoutInfo.ItemsBean itemsBean = new LayoutInfo.ItemsBean();
        if (button.getText() != null) {
            itemsBean.setTitle(button.getText().toString());
        }
        itemsBean.setCode(button.getKeyCode());
        itemsBean.setClassType(button.getClassType());
        itemsBean.setEventType(button.getEventType());
        itemsBean.setFontSize((int) button.getTextSize());
        itemsBean.setLongTouch(button.getLongTouch());
        itemsBean.setLoop(button.isLoop());
        itemsBean.setWaitSecond(button.getWaitSecond());
        itemsBean.setWidth(button.getWidth());
        itemsBean.setHeight(button.getHeight());
        itemsBean.setKeyList(button.getList());
        //无缩放，处理正常
        if (button.getX() + itemsBean.getWidth() / 2 <= root_view.getWidth() / 2) {
            //左侧
            if (button.getY() + itemsBean.getHeight() / 2 <= root_view.getHeight() / 2) {
                //上方
                itemsBean.setLayoutType(1);
                itemsBean.setHorizontal((int) button.getX());
                itemsBean.setVertical((int) button.getY());
            } else {
                //下方
                itemsBean.setLayoutType(0);
                itemsBean.setHorizontal((int) button.getX());
                itemsBean.setVertical((int) (root_view.getHeight() - itemsBean.getHeight() - button.getY()));
            }
        } else {
            //右侧
            if (button.getY() + itemsBean.getHeight() / 2 <= root_view.getHeight() / 2) {
                //上方
                itemsBean.setLayoutType(3);
                itemsBean.setHorizontal((int) (layoutWidth - itemsBean.getWidth() - (button.getX())));
                itemsBean.setVertical((int) button.getY());
            } else {
                //下方
                itemsBean.setHorizontal((int) (layoutWidth - itemsBean.getWidth() - (button.getX())));
                itemsBean.setVertical( (int) (root_view.getHeight() - itemsBean.getHeight() - button.getY()));
                itemsBean.setLayoutType(2);
            }
        }

        list.add(itemsBean);
    }

    /**
     * Same corner encoding as conversionButton, but it uses the scaled size and
     * layoutWidth/layoutHeight in place of root_view.
     */
    private void conversionRockerView(List<LayoutInfo.ItemsBean> list, RockerView editRocker) {
        if (editRocker == null) {
            return;
        }

        LayoutInfo.ItemsBean itemsBean = new LayoutInfo.ItemsBean();
        itemsBean.setCode(editRocker.getCode());
        itemsBean.setClassType(editRocker.getClassType());
        itemsBean.setWidth((int) (editRocker.getWidth() * editRocker.getScaleX()));
        itemsBean.setHeight((int) (editRocker.getHeight() * editRocker.getScaleY()));
        //有缩放
        float maxX = editRocker.getX() + editRocker.getWidth() * (1 - editRocker.getScaleX()) / 2;
        float maxY =  editRocker.getY() + editRocker.getHeight() * (1 - editRocker.getScaleY()) / 2;

        if (maxX + itemsBean.getWidth() / 2 <= layoutWidth / 2) {
            //左侧
            if (maxY + itemsBean.getHeight() / 2 <= layoutHeight / 2) {
                //上方
                itemsBean.setLayoutType(1);
                itemsBean.setHorizontal((int) maxX);
                itemsBean.setVertical( (int) maxY);
            } else {
                //下方
                itemsBean.setLayoutType(0);
                itemsBean.setHorizontal( (int) maxX);
                itemsBean.setVertical( (layoutHeight - (int) (itemsBean.getHeight() + maxY)));
            }
        } else {
            //右侧
            if (maxY + itemsBean.getHeight() / 2 <= layoutHeight / 2) {
                //上方
                itemsBean.setLayoutType(3);
                itemsBean.setHorizontal( (layoutWidth - (int) (itemsBean.getWidth() + maxX)));
                itemsBean.setVertical( (int) (maxY));
            } else {
                //下方
                itemsBean.setHorizontal((layoutWidth - (int) (itemsBean.getWidth() + maxX)));
                itemsBean.setVertical( (layoutHeight - (int) (itemsBean.getHeight() + maxY)));
                itemsBean.setLayoutType(2);
            }
        }

        list.add(itemsBean);
    }

    /**
     * The switch icon points up while the edit container is visible and down while it is gone.
     */
    final void showTemplateEditLayout() {
        rl_edit_template_container.setVisibility(View.VISIBLE);
        iv_edit_template_switch.setImageResource(ResourceIds.edit_template_up);
    }

    final void hideTemplateEditLayout() {
        rl_edit_template_container.setVisibility(View.GONE);
        iv_edit_template_switch.setImageResource(ResourceIds.edit_template_down);
    }

    private void hideAddKeyModeWindow() {
        if (createWindow != null) {
            createWindow.dismiss();
        }
    }

    private void showAddKeyModeWindow() {
        // This does nothing while the popup is missing or already showing, so a second tap cannot
        // stack another popup.
        if (createWindow.getPopupWindow() == null
                || createWindow.getPopupWindow().isShowing()) {

        } else {
            createWindow.setParams(param);
            createWindow.setListener(new PositionSelectedListener() {
                @Override
                public void onPositionSelected(int position) {
                    switch (position) {
                        case 1:
                            // A new builder is made on each choice, so showKeyCreateWindow binds
                            // its listeners to a popup that has none yet.
                            keyWindow = new KeyCreatePopup.KeyCreatePopupBuilder(TCPClientActivity.this);
                            showKeyCreateWindow();
                            break;
                        case 2:
                            AddViewPopup addViewPopupBuilder = new AddViewPopup(TCPClientActivity.this);
                            addViewPopupBuilder.setKeyType(3);
                            addViewPopupBuilder.setListener(new KeyButtonListener() {
                                @Override
                                public void onKeyChosen(int type, int code) {
                                    // The array is allocated lazily on the first add and then
                                    // reused, so filled slots survive later adds.
                                    if (textBtns == null) {
                                        textBtns = new EditableButton[30];
                                    }
                                    float scale = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                                    // New buttons are 237*scale square and placed at (127*scale,
                                    // 164*scale). At scale 0.5 that is 118 px wide at (63.5, 82).
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (237 * scale), (int) (237 * scale));
                                    // This takes the first free slot of the 30. The toast fires
                                    // only when the last slot is also taken, so it appears once,
                                    // after all 30 are full. This path has no child-count cap,
                                    // unlike the other add paths.
                                    for (int k = 0; k < textBtns.length; k++) {
                                        if (textBtns[k] == null) {
                                            textBtns[k] = new EditableButton(TCPClientActivity.this);
                                            textBtns[k].setLayoutParams(params);
                                            textBtns[k].setEditable(true);
                                            textBtns[k].setClassType(5);
                                            textBtns[k].setX(127 * scale);
                                            textBtns[k].setY(164 * scale);
                                            // Class 5 pairs with createMouseButton. Like every add
                                            // path except class 1 and the joystick, it sets
                                            // showHighLight to 1.
                                            showHighLight = 1;
                                            createMouseButton(textBtns[k], code);
                                            editTextKey(textBtns[k], textBtns, type, k, scale);
                                            break;
                                        } else {
                                            if (k == (textBtns.length - 1)) {
                                                ToastUtil.showToast(TCPClientActivity.this, "按键太多，无法继续添加", true);
                                            }
                                        }
                                    }
                                }
                            });
                            addViewPopupBuilder.create().showAtLocation(root_view, Gravity.CENTER, 0, 0);
                            break;
                        case 3:
                            AddViewPopup addTextPopupBuilder = new AddViewPopup(TCPClientActivity.this);
                            addTextPopupBuilder.setKeyType(1);
                            addTextPopupBuilder.setListener(new KeyButtonListener() {
                                @Override
                                public void onKeyChosen(int type, int code) {
                                    // Type 1 adds a long-press mouse key as class 1, type 2 a
                                    // joystick as class 2, type 4 a class-4 button. Other types
                                    // are ignored.
                                    if (type == 1) {
                                        if (textBtns == null) {
                                            textBtns = new EditableButton[30];
                                        }
                                        float scale = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (237 * scale), (int) (237 * scale));
                                        for (int k = 0; k < textBtns.length; k++) {
                                            if (textBtns[k] == null) {
                                                textBtns[k] = new EditableButton(TCPClientActivity.this);
                                                textBtns[k].setLayoutParams(params);
                                                textBtns[k].setEditable(true);
                                                textBtns[k].setClassType(1);
                                                textBtns[k].setX(127 * scale);
                                                textBtns[k].setY(164 * scale);
                                                createLongPressMouse(textBtns[k], code);
                                                editTextKey(textBtns[k], textBtns, 2, k, scale);
                                                break;
                                            } else {
                                                if (k == (textBtns.length - 1)) {
                                                    ToastUtil.showToast(TCPClientActivity.this, "按键太多，无法继续添加", true);
                                                }
                                            }
                                        }
                                    } else if (type == 2) {
                                        // At most one joystick. Any entry already in editRockers
                                        // blocks a new one, even though the array has 30 slots.
                                        if (editRockers == null) {
                                            editRockers = new RockerView[30];
                                        }
                                        for (int i = 0; i < editRockers.length; i++) {
                                            if (editRockers[i] != null) {
                                                ToastUtil.showToast(TCPClientActivity.this, "只能创建一个摇杆");
                                                return;
                                            }
                                        }
                                        // Editable rockers in surfaceView count toward the same
                                        // single-joystick limit. A non-editable one does not block
                                        // creation.
                                        if (surfaceView != null && surfaceView.length > 0) {
                                            for (int i = 0; i < surfaceView.length; i++) {
                                                if (surfaceView[i] != null && surfaceView[i].getEditable()) {
                                                    ToastUtil.showToast(TCPClientActivity.this, "只能创建一个摇杆");
                                                    return;
                                                }
                                            }
                                        }
                                        // The cap counts children of rl_tcp_keyboard, not array
                                        // slots. If every editRockers slot is full, the loop below
                                        // adds nothing and shows no toast.
                                        if (rl_tcp_keyboard.getChildCount() < 30) {
                                            float scale = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                                            // Joysticks are 328*scale square. The same width and
                                            // height go to createRocker below.
                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (328 * scale), (int) (328 * scale));
                                            for (int k = 0; k < editRockers.length; k++) {
                                                if (editRockers[k] == null) {
                                                    editRockers[k] = new RockerView(TCPClientActivity.this);
                                                    editRockers[k].setLayoutParams(params);
                                                    editRockers[k].setEditable(true);
                                                    editRockers[k].setClassType(2);
                                                    editRockers[k].setX(127 * scale);
                                                    editRockers[k].setY(164 * scale);
                                                    createRocker(editRockers[k], params.width, params.height, 1.0f, code);
                                                    editRockerView(editRockers[k], editRockers, k, scale);
                                                    break;
                                                }
                                            }
                                        } else {
                                            ToastUtil.showToast(TCPClientActivity.this, "按键太多，无法继续添加", true);
                                        }
                                    } else if (type == 4) {
                                        if (textBtns == null) {
                                            textBtns = new EditableButton[30];
                                        }
                                        for (int i = 0; i < textBtns.length; i++) {
                                            // At most one class-type-4 button. Both textBtns and
                                            // buttons are searched, so a loaded one and a newly
                                            // added one cannot coexist.
                                            if (textBtns[i] != null && textBtns[i].getClassType() == 4) {
                                                ToastUtil.showToast(TCPClientActivity.this, "只能创建一个鼠标模式切换按钮");
                                                return;
                                            }
                                        }
                                        if (buttons != null && buttons.length > 0) {
                                            for (int i = 0; i < buttons.length; i++) {
                                                if (buttons[i] != null && buttons[i].getClassType() == 4) {
                                                    ToastUtil.showToast(TCPClientActivity.this, "只能创建一个鼠标模式切换按钮");
                                                    return;
                                                }
                                            }
                                        }
                                        if (rl_tcp_keyboard.getChildCount() < 30) {
                                            float scale = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (237 * scale), (int) (237 * scale));
                                            for (int k = 0; k < textBtns.length; k++) {
                                                if (textBtns[k] == null) {
                                                    textBtns[k] = new EditableButton(TCPClientActivity.this);
                                                    textBtns[k].setLayoutParams(params);
                                                    textBtns[k].setEditable(true);
                                                    textBtns[k].setClassType(4);
                                                    textBtns[k].setX(127 * scale);
                                                    textBtns[k].setY(164 * scale);
                                                    showHighLight = 1;
                                                    createMouseModeKey(textBtns[k], code);
                                                    editTextKey(textBtns[k], textBtns, 2, k, scale);
                                                    break;
                                                }
                                            }
                                        } else {
                                            ToastUtil.showToast(TCPClientActivity.this, "按键太多，无法继续添加", true);
                                        }
                                    }
                                }
                            });
                            addTextPopupBuilder.create().showAtLocation(root_view, Gravity.CENTER, 0, 0);
                            break;
                    }
                }
            });
            // The x offset centres the popup under the add button: -(contentWidth/2 -
            // buttonWidth/2). A 400 px popup over a 100 px button gives -150, so the popup starts
            // 150 px left of the button.
            createWindow.create().showAsDropDown(bt_edit_template_add, -(int) (createWindow.getContentWidth() * 1.0f / 2.0f - bt_edit_template_add.getWidth() * 1.0f / 2.0f), 0);
        }
    }

    private void showKeyCreateWindow() {
        // keyWindow is set only by the position-1 choice. Without it there is nothing to show.
        if (keyWindow == null) return;
        keyWindow.setKeyListener(new KeyCreatePopup.KeyPressListener() {
            @Override
            public void onKeyPressed(int keyCode, String keyLabel, int keyMode) {
                Log.i(TAG, "keyCode:" + keyCode + "\tkeyLabel:" + keyLabel);
                // keyMode 1 adds one button at once. keyMode 2 only collects keys into
                // combineTexts for a later combination button.
                if(keyMode == 1) {
                    addTextButton(keyCode, keyLabel);
                } else if(keyMode == 2){
                    if (rl_tcp_keyboard.getChildCount() < 30) {
                        // A combination holds at most four keys. The child-count check above runs
                        // even though adding to the list creates no view yet.
                        if (combineTexts.size() < 4) {
                            LayoutInfo.ItemsBean itemsBean = new LayoutInfo.ItemsBean();
                            itemsBean.setCode(keyCode);
                            itemsBean.setTitle(keyLabel);
                            combineTexts.add(itemsBean);
                            combineAdapter.setData(combineTexts);
                        } else {
                            ToastUtil.showMessage(TCPClientActivity.this, "最多可选四个按键");
                        }
                        // This runs after both the add and the rejected branch, so the list and
                        // its empty placeholder always match combineTexts.
                        updateEditMenuUi();
                    } else {
                        ToastUtil.showToast(TCPClientActivity.this, "按键太多，无法继续添加", true);
                        return;
                    }
                }
            }
        });

        keyWindow.setModeListener(new KeyCreatePopup.ModeSelectListener() {

            @Override
            public void onModeSelected(int mode) {
                // combineType is stored before the menu switch. Choosing single mode also drops
                // any keys picked for a pending combination.
                combineType = mode;
                if(mode == 1) {//单个按键
                    showEditMenu();
                    clearCombineKey();
                } else if(mode == 2){
                    showCombineMenu();
                }
            }
        });

        keyWindow.create().showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
    }

    private void clearCombineKey() {
        // combineAdapter must be set whenever combineTexts is. updateEditMenuUi reads combineTexts
        // without a null check, so that call stays inside this guard.
        if(combineTexts != null) {
            combineTexts.clear();
            combineAdapter.setData(combineTexts);
            updateEditMenuUi();
        }
    }

    private void hideKeyCreateWindow() {
        if(keyWindow != null) {
            keyWindow.dismiss();
        }
    }

    /**
     * The three menu panels are exclusive. Each show method makes exactly one of them visible.
     */
    private void showCombineMenu() {
        cl_edit_template_try.setVisibility(View.GONE);
        cl_edit_template.setVisibility(View.GONE);
        cl_edit_template_combine.setVisibility(View.VISIBLE);
    }

    final void showEditMenu() {
        cl_edit_template.setVisibility(View.VISIBLE);
        cl_edit_template_combine.setVisibility(View.GONE);
        cl_edit_template_try.setVisibility(View.GONE);
    }

    private void showTryMenu() {
        cl_edit_template.setVisibility(View.GONE);
        cl_edit_template_combine.setVisibility(View.GONE);
        cl_edit_template_try.setVisibility(View.VISIBLE);
    }

    /**
     * Precondition: combineTexts is non-null. An empty list hides the recycler and shows the
     * placeholder text instead.
     */
    private void updateEditMenuUi() {
        if(combineTexts.size() > 0) {
            rv_edit_template_combine.setVisibility(View.VISIBLE);
            tv_edit_template_combine.setVisibility(View.GONE);
        } else {
            rv_edit_template_combine.setVisibility(View.GONE);
            tv_edit_template_combine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This builds a class-6 combination button from the keys collected in combineTexts. An empty
     * list gives a button with no key codes.
     */
    private void addCombineButton() {
        if (textBtns == null) {
            textBtns = new EditableButton[30];
        }
        // The child-count cap is checked first. If every textBtns slot is taken, the loop adds
        // nothing and shows no toast.
        if (rl_tcp_keyboard.getChildCount() < 30) {
            float scale = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (237 * scale), (int) (237 * scale));
            for (int k = 0; k < textBtns.length; k++) {
                if (textBtns[k] == null) {
                    textBtns[k] = new EditableButton(TCPClientActivity.this);
                    List<LayoutInfo.ItemsBean.KeyListBean> list = new ArrayList<>();
                    textBtns[k].setLayoutParams(params);
                    textBtns[k].setEditable(true);
                    textBtns[k].setLoop(false);
                    textBtns[k].setEventType(1);
                    textBtns[k].setClassType(6);
                    textBtns[k].setX(127 * scale);
                    textBtns[k].setY(164 * scale);
                    // Each chosen key becomes one KeyListBean carrying only its event code, in the
                    // order picked.
                    for(int i=0; i<combineTexts.size(); i++) {
                        LayoutInfo.ItemsBean.KeyListBean keyListBean = new LayoutInfo.ItemsBean.KeyListBean();
                        keyListBean.setEventCode(combineTexts.get(i).getCode());
                        list.add(keyListBean);
                    }
                    showHighLight = 1;
                    // The combination button is created with the fixed title "未命名" and
                    // non-looping, matching setLoop(false) above.
                    createLoopCombineKey(textBtns[k], "未命名", 37, false, list, scale, k, 0, 0);
                    editTextKey(textBtns[k], textBtns, 3, k, scale);
                    // This remembers which slot holds the latest combination button, so it can be
                    // found again after this loop.
                    combineIndex = k;
                    break;
                }
            }
        }else {
            ToastUtil.showToast(TCPClientActivity.this, "按键太多，无法继续添加", true);
        }
    }

    private void addTextButton(int code, String text) {
        if (textBtns == null) {
            textBtns = new EditableButton[30];
        }
        if (rl_tcp_keyboard.getChildCount() < 30) {
            float scale = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (237 * scale), (int) (237 * scale));
            for (int k = 0; k < textBtns.length; k++) {
                if (textBtns[k] == null) {
                    textBtns[k] = new EditableButton(TCPClientActivity.this);
                    textBtns[k].setLayoutParams(params);
                    textBtns[k].setClassType(0);
                    textBtns[k].setEditable(true);
                    // Only plain text keys record their starting size here, taken from the same
                    // 237*scale params.
                    textBtns[k].setOriginWidth(params.width);
                    textBtns[k].setOriginHeight(params.height);
                    textBtns[k].setX(127 * scale);
                    textBtns[k].setY(164 * scale);
                    showHighLight = 1;
                    createTextKey(textBtns[k], 37, text, code, 0, 0, scale);
                    editTextKey(textBtns[k], textBtns, 3, k, scale);
                    break;
                }
            }
        } else {
            ToastUtil.showToast(TCPClientActivity.this, "按键太多，无法继续添加", true);
        }
    }

    private void createTextKey(final EditableButton btn, int width, final String text, final int code, final int longTouch,
                               final int touchTime, float scale) {
        // Text size in pixels is width times scale, e.g. 40 * 0.6667 gives about 26.7 px.
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * scale);
        btn.setText(text);
        btn.setKeyCode(code);
        btn.setTextColor(Color.WHITE);
        btn.setAlpha(alpha);
        btn.setAllCaps(false);
        btn.setBackgroundResource(ResourceIds.button_new1);

        // With highlight on, the button shows its pressed background for 200 ms before switching
        // to the normal one.
        if (showHighLight == 1) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    btn.setBackgroundResource(ResourceIds.button_new);
                }
            }, 200);
        } else {
            btn.setBackgroundResource(ResourceIds.button_new);
        }
        btn.setCombineKey(false);
        if (longTouch == 1) {
            btn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!canEdit) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_POINTER_DOWN:
                                // Long-touch keys latch. The first down sends press (0) and
                                // records the time, and the next down sends release (1). hasDown
                                // and startTime are activity fields shared by every long-touch
                                // button.
                                if (!hasDown) {
                                    hasDown = true;
                                    //按下的时刻
                                    startTime = System.currentTimeMillis();
                                    btn.setBackgroundResource(ResourceIds.button_new1);
                                    KeyStateEvent event1 = new KeyStateEvent(0, code);
                                    sendKeyboardEvent(event1);
                                } else {
                                    hasDown = false;
                                    // For key codes 25 and 1, the timers stop on release only when
                                    // the app name contains the shown text. param is checked for
                                    // null first.
                                    if ((code == 25 || code == 1) && param != null
                                            && param.getAppName().contains("英雄联盟")) {
                                        stopTimers();
                                    }
                                    btn.setBackgroundResource(ResourceIds.button_new);
                                    KeyStateEvent event1 = new KeyStateEvent(1, code);
                                    sendKeyboardEvent(event1);
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                //松开的时刻
                                long endTime = System.currentTimeMillis();
                                //如果按下和松开的时刻相差小于规定的touchTime（将秒数变为毫秒数），则进行发送
                                if (endTime - startTime < touchTime * 1000) {
                                    hasDown = false;
                                    if ((code == 25 || code == 1) && param != null
                                            && param.getAppName().contains("英雄联盟")) {
                                        stopTimers();
                                    }
                                    btn.setBackgroundResource(ResourceIds.button_new);
                                    KeyStateEvent event1 = new KeyStateEvent(1, code);
                                    sendKeyboardEvent(event1);
                                }

                                break;
                            default:
                                break;
                        }
                    }
                    // Returning false leaves the event unconsumed, so the button's own touch
                    // handling still runs. While canEdit is true, no key events are sent.
                    return false;
                }
            });
        } else {
            btn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!canEdit) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_POINTER_DOWN:
                                btn.setBackgroundResource(ResourceIds.button_new1);
                                KeyStateEvent event1 = new KeyStateEvent(0, code);
                                sendKeyboardEvent(event1);
                                break;
                            // Short-touch keys send press (0) on any down and release (1) on up,
                            // pointer-up or cancel, so a cancelled gesture never leaves a key
                            // held.
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_POINTER_UP:
                            case MotionEvent.ACTION_CANCEL:
                                btn.setBackgroundResource(ResourceIds.button_new);
                                KeyStateEvent event2 = new KeyStateEvent(1, code);
                                sendKeyboardEvent(event2);
                                break;
                            default:
                                break;
                        }
                    }
                    return false;
                }
            });
        }
        rl_tcp_keyboard.addView(btn);
    }

    private void editTextKey(final EditableButton btn, final EditableButton[] btns, final int btnType, final int position, final float scale) {
        btn.setOnEditClickListener(new EditableButton.OnEditClickListener() {
            @Override
            public void onEditClick() {
                showEditWindow(btnType, btn, scale, btns, position);
            }
        });
    }
    //显示编辑窗口
    private void showEditWindow(int btnType, final EditableButton btn, final float scale, final EditableButton[] btns,
                                final int position) {
        // The template edit layout is hidden whenever the window is opened or toggled, and it is
        // shown again on every path that closes it.
        hideTemplateEditLayout();
        if (editWindow == null) {
            editWindow = new EditWindow(TCPClientActivity.this);
        }
        if (editWindow.isShowing()) {
            editWindow.dismiss();
            showTemplateEditLayout();
        } else {
            // The flag is still true for 200 ms after a dismissal. A tap in that window only
            // restores the template layout instead of reopening the window.
            if (isShowEditWindow) {
                showTemplateEditLayout();
                isShowEditWindow = false;
                return;
            }
            editWindow.setButtonType(btnType);
            editWindow.setText(btn.getText().toString());
            editWindow.setLevel(btn.getLevel());
            editWindow.setClassType(btn.getClassType());
            editWindow.setCode(btn.getKeyCode());

            editWindow.setSeekListener(new EditTextKeyPopup.ScaleCallback() {
                @Override
                public void onSeek(int position, int bw, int bh, int fontSize, float level) {
                    btn.setLevel((int) level);
                    RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    lp1.width = (int) (bw * scale);
                    lp1.height = (int) (bh * scale);
                    btn.setLayoutParams(lp1);
                    // Shifting by half the size change keeps the button's centre fixed. Growing
                    // from 100 to 140 px wide moves x left by 20.
                    float btnX = btn.getX() - (bw * scale - btn.getWidth()) / 2;
                    float btnY = btn.getY() - (bh * scale - btn.getHeight()) / 2;
                    btn.setX(btnX);
                    btn.setY(btnY);
                    Log.i(TAG, "btnX:" + btn.getX());
                }
            });
            editWindow.setDeleteListener(new RemoveCallback() {
                @Override
                public void onDelete() {
                    rl_tcp_keyboard.removeView(btn);
                    // The slot is nulled rather than removed, so code walking btns must skip null
                    // entries and indices stay stable.
                    btns[position] = null;
                }
            });

            editWindow.setTextListener(new TextSubmitListener() {
                @Override
                public void onTextSubmit(String text) {
                    btn.setText(text);
                }
            });

            editWindow.setDismissListener(new EditTextKeyPopup.ShowCallback() {
                @Override
                public void onDismiss2() {
                    //标识刚关闭编辑窗口
                    showTemplateEditLayout();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isShowEditWindow = false;
                        }
                    }, 200);
                }
            });

            editWindow.setRadioListener(new RadioCheckListener() {
                @Override
                public void onRadioChecked(int checkPosition) {
                    // Option 1 turns class 1 into class 5 with long touch off, and option 2 does
                    // the reverse. Other class types are left unchanged.
                    switch(checkPosition) {
                        case 1:
                            if (btn.getClassType() == 1) {
                                btn.setClassType(5);
                                //由长按变为短按
                                btn.setLongTouch(0);
                            }
                            break;
                        case 2:
                            if (btn.getClassType() == 5) {
                                btn.setClassType(1);
                                btn.setLongTouch(1);
                            }
                            break;
                    }
                }
            });

            editWindow.build().showAtLocation(root_view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            isShowEditWindow = true;
        }
    }

    //编辑摇杆
    private void editRockerView(final RockerView view, final RockerView[] views, final int position, float scale) {
        // Joystick editing goes through EditMenuCallback with the same scale, array and slot used
        // for text keys.
        view.setOnEditClickListener(new EditMenuCallback(this, view, scale, views, position));
    }

    //以1920*1080的分辨率为基准，对1280*720或者其它分辨率进行缩放
    private float getScaleAdaptive(int targetWidth, int targetHeight) {
        // The smaller of the two ratios is used so the 1920x1080 layout fits both dimensions
        // without distortion. At 1280x720 both are 0.6667. At 2340x1080 they are 1.21875 and 1.0,
        // so 1.0 is returned.
        float scale1 = targetWidth * 1.0f / 1920;
        float scale2 = targetHeight * 1.0f / 1080;
        if (scale1 > scale2) {
            return scale2;
        } else {
            return scale1;
        }
    }

    //隐藏设置选项
    private void hideSettingsOption() {
        // The transition is removed before hiding so the menu collapses without animation. It is
        // added again only when showing.
        ll_tcp_float.setLayoutTransition(null);
        ll_tcp_control.setVisibility(View.GONE);
        iv_tcp_show_control.setImageResource(ResourceIds.arrow_expand);
    }

    //显示设置选项
    private void showSettingsOption() {
        addLayoutTransition(ll_tcp_float);
        ll_tcp_control.setVisibility(View.VISIBLE);
        iv_tcp_show_control.setImageResource(ResourceIds.arrow_shrink);
    }

    //定义动画
    private void addLayoutTransition(ViewGroup rl_control_menu) {
        LayoutTransition mTransition = new LayoutTransition();
        PropertyValuesHolder pVHScaleXIn = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.0f);
        PropertyValuesHolder pVHScaleYIn = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.0f);
        PropertyValuesHolder pVHAlphaIn = PropertyValuesHolder.ofFloat("alpha", 1.0f, 1.0f);

        PropertyValuesHolder pVHScaleXOut = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.0f);
        PropertyValuesHolder pVHScaleYOut = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.0f);
        PropertyValuesHolder pVHAlphaOut = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0f);
        // The target is null because LayoutTransition applies the animator to each child that
        // appears. Only the APPEARING animator is replaced, and the 100 ms duration covers every
        // transition type.
        ObjectAnimator animIn = ObjectAnimator.ofPropertyValuesHolder((Object) null, pVHScaleXIn, pVHScaleYIn, pVHAlphaIn);
        ObjectAnimator animOut = ObjectAnimator.ofPropertyValuesHolder((Object) null, pVHScaleXOut, pVHScaleYOut, pVHAlphaOut);
        mTransition.setAnimator(LayoutTransition.APPEARING, animIn);
        mTransition.setDuration(100);
        rl_control_menu.setLayoutTransition(mTransition);
    }


    //隐藏控制器窗口
    private void hideControllerWindow() {
        // builder may still be null, and only a window that is showing is dismissed.
        if (builder != null && builder.isShowing()) {
            builder.dismiss();
        }
    }

    /**
     * Toggles the controller popup: a second call while it is showing dismisses it. All listeners
     * are registered again on every open, so each open starts from the current field values.
     */
    private void showControllerWindow() {
        if (builder != null) {
            if (!builder.isShowing()) {
                // The dismiss listener clears isShowWindow only 200 ms after dismissal. A call
                // inside that window just clears the flag and returns instead of reopening the
                // popup.
                if (isShowWindow) {
                    isShowWindow = false;
                    return;
                }
                // videoQuality must hold at least two entries; index 1 is the JSON the popup uses
                // for its quality choices.
                if (videoQuality == null) {
                    Toast.makeText(this, "画质选项未初始化", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.i(TAG, "showControllerWindow useUdp:" + useUdp);
                builder.setStartParam(param);
                builder.setFrameList(param.getConfig().getFrameDeductResultList());
                builder.setSelectedFrame(gameFramePosition);
                builder.setQualityJson(videoQuality[1]);
                builder.setCursorModelJson(cursorModel);
                builder.setStandbyList(mStandbyList);
                builder.setStandbyType(standbyType);
                // Example: heartTime = 600000 - now gives 600000 ms, ten minutes, however late the
                // popup opens.
                builder.setPlayTime(heartTime != 0 ? heartTime + System.currentTimeMillis() : heartTime);
                builder.setHandleState(handleState);
                builder.setKeymapType(keymapType);
                builder.setScreenType(screenType);
                builder.setShowFps(ll_tcp_fps.getVisibility() == View.VISIBLE);
                builder.setOpacity(alpha);
                builder.setScale(level);
                builder.setAudioVolume(audioCache);
                builder.setUdpEnabled(useUdp);
                builder.setMouseModel(mouseModel);
                builder.setGameInfo(gameInfo);

                builder.setCloseListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        toMall();
                    }
                });

                builder.setHandleStateListener(new TextListener() {
                    @Override
                    public void onTextChanged(String state) {
                        handleState = state;
                        // The old handle layout is always removed before another is inflated or
                        // the state becomes "hide", so at most one contentView sits in root_view.
                        // Unknown states are stored in handleState but change no views.
                        switch (state) {
                            case "showAndFirst":
                                if (contentView != null) {
                                    root_view.removeView(contentView);
                                }
                                contentView = LayoutInflater.from(TCPClientActivity.this).inflate(LayoutIds.content_handle_layout2, root_view, false);
                                initHandleViews();
                                break;
                            case "showAndSecond":
                                if (contentView != null) {
                                    root_view.removeView(contentView);
                                }
                                contentView = LayoutInflater.from(TCPClientActivity.this).inflate(LayoutIds.content_handle_layout, root_view, false);
                                initHandleViews();
                                break;
                            case "hide":
                                if (contentView != null) {
                                    root_view.removeView(contentView);
                                }
                                contentView = null;
                                break;
                            default:
                                break;

                        }
                    }
                });

                builder.setKeymapListener(new ToggleListener() {
                    @Override
                    public void onToggle(int position, boolean isToggled) {
                        // Keymap precedence: defaultKeymap if non-empty, then the first default
                        // controller, then the first default zone, else an empty keymap.
                        if (isToggled) {
                            if (!defaultKeymap.equals("")) {
                                initLegalLayout(defaultKeymap);
                            } else if (param.getConfig().getDefaultController() != null && param.getConfig().getDefaultController().size() > 0) {
                                initLegalLayout(param.getConfig().getDefaultController().get(0).getKeymap());
                            } else if (param.getConfig().getDefaultZone() != null && param.getConfig().getDefaultZone().size() > 0) {
                                initLegalLayout(param.getConfig().getDefaultZone().get(0).getKeymap());
                            } else {
                                initLegalLayout("");
                            }
                        } else {
                            deInitLegalLayout();
                        }
                        // keymapType is stored after the layout change. Position 2 opens the
                        // template page; position 1 resets createType to 0. Both are tracked as
                        // analytics events.
                        keymapType = position;
                        if (position == 2) {
                            Map<String, Object> properties = new HashMap<>();
                            properties.put("btn_name", "自定义");
                            properties.put("instance_key", mInstanceKey);
                            if (gameInfo != null) {
                                properties.put("game_area", gameInfo.getArea());
                                properties.put("game_name", gameInfo.getGameName());
                            }
                            AnalysysAgent.track(TCPClientActivity.this, "set_oneself", properties);
                            toTemplatePage();
                        } else if (position == 1) {
                            createType = 0;
                            Map<String, Object> properties = new HashMap<>();
                            properties.put("btn_name", "默认");
                            properties.put("instance_key", mInstanceKey);
                            if (gameInfo != null) {
                                properties.put("game_area", gameInfo.getArea());
                                properties.put("game_name", gameInfo.getGameName());
                            }
                            AnalysysAgent.track(TCPClientActivity.this, "surface_default", properties);
                        }
                    }
                });

                builder.setGameFrameListener(new CountChangeListener() {
                    @Override
                    public void onCountChanged(int checkedId) {
                        // checkedId indexes getFrameDeductResultList(), both for the server
                        // request and for the fps value tracked below. gameFramePosition changes
                        // only once the server accepts the choice in setGameFrame.
                        setGameFrame(checkedId);
                        showLoading(false);
                        Map<String, Object> properties = new HashMap<>();
                        properties.put("game_fps",
                                String.format(Locale.getDefault(), "%dfps", param.getConfig().getFrameDeductResultList().get(checkedId).getDefindFrameNumber()));
                        if (gameInfo != null) {
                            properties.put("game_area", gameInfo.getArea());
                            properties.put("game_name", gameInfo.getGameName());
                        }
                        AnalysysAgent.track(TCPClientActivity.this, "fps_click", properties);
                    }
                });

                builder.setQualityListener(new OnIndexedToggleListener() {
                    @Override
                    public void onIndexedToggled(int groupIndex, int checkedId, boolean isLocked) {
                        // Unlocked quality options go straight to the stream, with -1 meaning no
                        // group. Locked ones need server approval first through checkVideoQuality,
                        // which sends the event only on success.
                        if (!isLocked) {
                            if (groupIndex != -1) {
                                Client.sendVideoQualityEvent(checkedId);
                                isUserSwitch = true;
                            }
                        } else {
                            checkVideoQuality(groupIndex, checkedId);
                            showLoading(false);
                        }
                    }
                });

                builder.setCursorModelListener(new ValueChangeListener() {
                    @Override
                    public void onValueChanged(int checkedId) {
                        // -1 means nothing selected and is ignored.
                        if (checkedId != -1) {
                            Client.selectMouseMode(checkedId);
                            isChangeCursorModel = true;
                        }
                    }
                });

                builder.setScreenShowListener(new IntValueListener() {
                    @Override
                    public void onValueChanged(int type) {
                        // Screen modes need the video size. Until mVideoWidth is known the choice
                        // is rejected and screenType stays unchanged.
                        if (mVideoWidth == 0) {
                            ToastUtil.showTip(TCPClientActivity.this, "屏幕宽高未初始化");
                            return;
                        }
                        screenType = type;
                        setScreenType(type);
                    }
                });

                builder.setScreenConnectListener(new LevelChangeListener() {
                    @Override
                    public void onChanged(int level) {
                        // Order matters: the transport flag and a fresh instance id go into
                        // networkInfo before it is serialised for SwitchMode, so the new
                        // connection carries both. The id is a random UUID with dashes removed: 32
                        // lowercase hex characters.
                        if (networkInfo != null && networkInfo.getNetwork() != null) {
                            useUdp = level;
                            Log.i(TAG, "setUseudp useUdp:" + useUdp);
                            networkInfo.getNetwork().setUseudp(useUdp);
                            String connectuuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                            networkInfo.getNetwork().setInstanceId(connectuuid);
                            webrtcClientRestart(true);
                            // The webrtc client is restarted before the native client switches
                            // mode on the same surface.
                            Client.SwitchMode(JSON.toJSONString(networkInfo), surfaceHolder.getSurface(), param.getCodec(), isSoftDecoder);
                            showLoading(false);
                            isChangeRoute = true;
                        }
                    }
                });

                builder.setSwitchListener(new com.evsalix.gamelib.widget.Callback() {
                    @Override
                    public void onComplete() {
                        Client.switchWindow();
                    }
                });
                builder.setExitListener(new SimpleCallback() {
                    @Override
                    public void onAction() {
                        Client.optionGoBack();
                    }
                });
                builder.setFpsListener(new ToggleListener2() {
                    @Override
                    public void onToggled(boolean isOpen) {
                        if (!isOpen) {
                            ll_tcp_fps.setVisibility(View.GONE);
                        } else {
                            ll_tcp_fps.setVisibility(View.VISIBLE);
                        }
                    }
                });
                builder.setRestartListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        AlertDialog.Builder build = new AlertDialog.Builder(TCPClientActivity.this)
                                .setMessage("是否要重启游戏？")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Client.restartClient();
                                    }
                                })
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alertDialog = build.create();
                        alertDialog.show();
                    }
                });
                builder.setQuitListener(new OnActionListener() {
                    @Override
                    public void onAction() {
                        long adTime = heartTime;
                        long sumTime = heartTime;
                        // Same time-left formula as the popup's play time. With heartTime = 0,
                        // sumTime stays 0 and counts as under five minutes.
                        if (adTime != 0) {
                            sumTime += System.currentTimeMillis();
                        }
                        if (param == null || param.getConfig() == null) {
                            return;
                        }
                        // less than five minutes left
                        if (sumTime < 300 * 1000 && param.getServerGroup() == 1) {
                            ConfirmDialog extraDialog = new ConfirmDialog(TCPClientActivity.this);
                            extraDialog.setTitle(ResourceIds2.not_enough_time_5);
                            extraDialog.setMessage(ResourceIds2.deduction_rule);
                            extraDialog.setCancelListener(new CancelListener() {
                                @Override
                                public void cancel() {

                                }
                            });
                            extraDialog.setEnsureListener(new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    closeGame();
                                }
                            });
                            extraDialog.create().show();
                        } else if (param.getConfig().getAccountType() == 1) {
                            CustomDialogBuilder customBuilder = new CustomDialogBuilder(TCPClientActivity.this);
                            customBuilder.setMessage("关闭游戏前,请先确认云储\n存已成功");
                            customBuilder.setTextSize(17);
                            customBuilder.setCancelListener(new CancelListener2() {
                                @Override
                                public void cancel() {

                                }
                            });
                            customBuilder.setEnsureListener(new EnsureListener() {
                                @Override
                                public void onEnsure() {
                                    // Clears isRefuseConnect before closing, on this path only.
                                    isRefuseConnect = false;
                                    closeGame();
                                }
                            });
                            Dialog dialog = customBuilder.build();
                            dialog.show();
                        } else {
                            CustomDialogBuilder customBuilder = new CustomDialogBuilder(TCPClientActivity.this);
                            customBuilder.setMessage("确定退出游戏？");
                            customBuilder.setTextSize(17);
                            customBuilder.setCancelListener(new CancelListener2() {
                                @Override
                                public void cancel() {

                                }
                            });
                            customBuilder.setEnsureListener(new EnsureListener() {
                                @Override
                                public void onEnsure() {
                                    closeGame();
                                }
                            });
                            Dialog dialog = customBuilder.build();
                            dialog.show();
                        }
                    }
                });

                builder.setStandbyListener(new IntChangeListener() {
                    @Override
                    public void onProgress(int standbyId) {
                        savePersonalStandby(standbyId);
                        showLoading(false);
                    }
                });

                builder.setReconnectListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        refreshConnect();
                    }
                });

                builder.setOpacityListener(new FloatValueListener() {
                    @Override
                    public void onValueChanged(float opacity) {
                        alpha = opacity;
                        setKeyAlpha();
                    }
                });

                builder.setScaleListener(new FloatChangeListener() {
                    @Override
                    public void onValueChanged(float scale) {
                        level = scale;
                    }
                });

                builder.setVolumeListener(new IntCallback() {
                    @Override
                    public void accept(int pack) {
                        audioCache = pack;
                        Client.SetAudioCatchPack(audioCache);
                    }
                });

                builder.setDismissListener(new DismissListener() {
                    @Override
                    public void onDismiss() {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Kept true for 200 ms so that a call made right after dismissal
                                // does not reopen the popup. standbyType, by contrast, resets at
                                // once.
                                isShowWindow = false;
                            }
                        }, 200);
                        standbyType = 0;
                    }
                });

                builder.setModelChangeListener(new IntResultListener() {
                    @Override
                    public void onResult(int model) {
                        mouseModel = model;
                        // The switch button appears after the first model choice. Model 0 is touch
                        // and 1 is pointer, and the icon set is the one named for the other mode.
                        // Other values are stored but leave icon and toast unchanged.
                        if (fl_model_switch.getVisibility() == View.GONE) {
                            fl_model_switch.setVisibility(View.VISIBLE);
                        }
                        if (model == 0) {
                            iv_model_switch.setImageResource(ResourceIds.btn_mouse_model);
                            ToastUtil.showTip(TCPClientActivity.this, "已选择触控模式");
                        } else if (model == 1) {
                            iv_model_switch.setImageResource(ResourceIds.btn_touch_model);
                            ToastUtil.showTip(TCPClientActivity.this, "已选择指针模式");
                        }
                    }
                });
                builder.createPopup().showAtLocation(root_view, Gravity.END | Gravity.TOP, 0, 0);

                // Set only after the popup is shown; see the check at the top.
                isShowWindow = true;
            } else {
                builder.dismiss();
            }
        }
    }

    /**
     * Asks the server to apply the frame option at checkedId; it returns without a request if
     * config or the list is missing. On success the native client refreshes fps and the new
     * position is recorded. A token status other than 0 closes the activity, and any failure sends
     * the switch-failed broadcast.
     */
    private void setGameFrame(final int checkedId) {
        if (param == null || param.getConfig() == null || param.getConfig().getFrameDeductResultList() == null) {
            return;
        }
        KeymapApi.confirmFrameDeduct(mInstanceKey,
                param.getConfig().getFrameDeductResultList().get(checkedId).getUuid(),
                new HttpResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ResponseBase base = (ResponseBase) object;
                        if (base.getTokenStatus() == 0) {
                            if (base.getCode() == 0) {
                                Client.SendRefreshFPS();
                                isChangedFrame = true;
                                gameFramePosition = checkedId;
                            } else {
                                hideLoading();
                                ToastUtil.showToast(TCPClientActivity.this, base.getMessage(), true);
                                sendSwitchGameFrameFailBroadcast();
                            }
                        } else {
                            hideLoading();
                            ToastUtil.showToast(TCPClientActivity.this, base.getMessage(), true);
                            finish();
                            sendSwitchGameFrameFailBroadcast();
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        ToastUtil.showToast(TCPClientActivity.this, "服务器开小差了", true);
                        hideLoading();
                        sendSwitchGameFrameFailBroadcast();
                    }
                });
    }

    /**
     * Server-gated quality switch. The stream event, the success broadcast and isUserSwitch happen
     * only when both tokenStatus and code are 0; a token status other than 0 closes the activity.
     */
    private void checkVideoQuality(final int groupIndex, final int checkedId) {
        KeymapApi.setPictureQuality(groupIndex, new HttpResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                ResponseBase base = (ResponseBase) object;
                if (base != null) {
                    if (base.getTokenStatus() == 0) {
                        if (base.getCode() == 0) {
                            Client.sendVideoQualityEvent(checkedId);
                            isUserSwitch = true;
                            sendSwitchVideoQualitySuccessBroadcast();
                            hideLoading();
                        } else {
                            hideLoading();
                            ToastUtil.showToast(TCPClientActivity.this, base.getMessage(), true);
                        }
                    } else {
                        hideLoading();
                        ToastUtil.showToast(TCPClientActivity.this, base.getMessage(), true);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Object object) {
                hideLoading();
                ToastUtil.showToast(TCPClientActivity.this, "服务器开小差了", true);
            }
        });
    }

    /**
     * Re-checks the group against the server and, on full success, sends the stored videoQualityId
     * rather than an index passed in. Failures are silent.
     */
    private void checkQualityRights(int groupIndex) {
        KeymapApi.setPictureQuality(groupIndex, new HttpResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                ResponseBase base = (ResponseBase) object;
                if (base != null && base.getTokenStatus() == 0 && base.getCode() == 0) {
                    Client.sendVideoQualityEvent(videoQualityId);
                }
            }

            @Override
            public void onFailure(Object object) {

            }
        });
    }

    private void getStandbyList() {
        KeymapApi.listStandby(new HttpResponseCallback() {
            @Override
            public void onSuccess(Object backdata) {
                hideLoading();
                StandbyListInfo standbyListInfo = (StandbyListInfo) backdata;
                // Loading is hidden on every success reply. The list is used only when tokenStatus
                // and code are both 0.
                if (standbyListInfo != null && standbyListInfo.getTokenStatus() == 0) {
                    if (standbyListInfo.getCode() == 0) {
                        if (standbyListInfo.getData() != null) {
                            mStandbyList = standbyListInfo.getData();
                            if (mStandbyList != null) {
                                for (int i = 0; i < mStandbyList.size(); i++) {
                                    // If several entries are selected, the last one wins and is
                                    // saved to prefs. If none is selected, the previous standby
                                    // time and pref stay unchanged.
                                    if (mStandbyList.get(i).getSelected() == 1) {
                                        mStandbyTime = mStandbyList.get(i).getName();
                                        AppPrefs.setUserStandbyTime(mStandbyTime);
                                    }
                                }
                            }
                            // Runs even for an empty list, so an open menu still gets refreshed.
                            sendStandbyListInfo();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object error) {

            }
        });
    }

    private void sendStandbyListInfo() {
        if (builder != null && builder.isShowing()) {
            Intent intent = new Intent("REFRESH_STANDBY_TIME");
            // The cast throws ClassCastException if the List returned by getData() is not
            // Serializable at runtime. The broadcast is sent only while the menu dialog is
            // showing.
            intent.putExtra("standby_info", (Serializable) mStandbyList);
            sendBroadcast(intent);
        }
    }

    private void savePersonalStandby(int id) {
        KeymapApi.cancelAwait(id, new HttpResponseCallback() {
            @Override
            public void onSuccess(Object backdata) {
                ResponseBase responseBase = (ResponseBase) backdata;
                if (responseBase != null) {
                    if (responseBase.getTokenStatus() == 0) {
                        // On success, loading stays visible until getStandbyList's reply hides it.
                        // Every other outcome hides it here.
                        if (responseBase.getCode() == 0) {
                            getStandbyList();
                            ToastUtil.show(TCPClientActivity.this, responseBase.getMessage());
                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Object error) {
                hideLoading();
            }
        });
    }

    private void setKeyAlpha() {
        // Custom keys are updated only when the keyboard layer holds children. Null arrays and
        // null slots are skipped.
        if (rl_tcp_keyboard.getChildCount() > 0) {
            if (textBtns != null) {
                for (EditableButton textBtn : textBtns) {
                    if (textBtn != null) {
                        textBtn.setAlpha(alpha);
                    }
                }
            }
            if (buttons != null) {
                for (EditableButton textBtn : buttons) {
                    if (textBtn != null) {
                        textBtn.setAlpha(alpha);
                    }
                }
            }
            if (loopButtons != null) {
                for (EditableButton textBtn : loopButtons) {
                    if (textBtn != null) {
                        textBtn.setAlpha(alpha);
                    }
                }
            }

            if (surfaceView != null) {
                for (RockerView rockerView : surfaceView) {
                    if (rockerView != null) {
                        // Rockers take an int alpha from 0 to 255, and the float is truncated. For
                        // example, alpha 0.5 gives 127.
                        rockerView.setRockerAlpha((int) (alpha * 255));
                    }
                }
            }

            if (editRockers != null) {
                for (RockerView rockerView : editRockers) {
                    if (rockerView != null) {
                        rockerView.setRockerAlpha((int) (alpha * 255));
                    }
                }
            }
        }
        // Assumes initHandleViews ran with the same contentView, so every handle field was found.
        // A missing view id would cause a NullPointerException here.
        if (contentView != null && rl_tcp_container != null) {
            bt_tcp_l1.setAlpha(alpha);
            bt_tcp_l2.setAlpha(alpha);
            bt_tcp_pause.setAlpha(alpha);
            bt_tcp_r1.setAlpha(alpha);
            bt_tcp_r2.setAlpha(alpha);
            bt_tcp_menu.setAlpha(alpha);
            bt_tcp_y.setAlpha(alpha);
            bt_tcp_x.setAlpha(alpha);
            bt_tcp_b.setAlpha(alpha);
            bt_tcp_a.setAlpha(alpha);
            rl_rocker_tcp.setAlpha(alpha);
            bt_tcp_up.setAlpha(alpha);
            bt_tcp_left.setAlpha(alpha);
            bt_tcp_right.setAlpha(alpha);
            bt_tcp_down.setAlpha(alpha);
            bt_tcp_ls.setAlpha(alpha);
            bt_tcp_rs.setAlpha(alpha);
            rl_tcp_rocker.setRockerAlpha((int) (alpha * 255));
            rl_tcp_small.setRockerAlpha((int) (alpha * 255));
        }
    }

    private void toVipCenter() {
        ARouter.getInstance().build("/app/vip").navigation();
        // Sets the same isTemplate flag as toTemplatePage.
        isTemplate = true;
    }

    private void sendSwitchGameFrameFailBroadcast() {
        Intent intent = new Intent("GAME_FRAME_SWITCH_FAIL");
        sendBroadcast(intent);
    }

    private void sendSwitchGameFrameSuccessBroadcast() {
        Intent intent = new Intent("GAME_FRAME_SWITCH_SUCCESS");
        sendBroadcast(intent);
    }

    private void sendSwitchVideoQualitySuccessBroadcast() {
        Intent intent = new Intent("VIDEO_QUALITY_SWITCH_SUCCESS");
        sendBroadcast(intent);
    }

    // Sizes the video surface from the video's and the window's aspect ratios
    private void setScreenType(int screenType) {
        if (param != null && param.getConfig() != null) {
            if (param.getConfig().getScreenDirect() == 0) {
                // mVideoWidth, mVideoHeight, mWidth and mHeight start at 0 and must be set before
                // this runs. Double division by zero gives Infinity or NaN instead of throwing,
                // and the later int casts then yield meaningless sizes.
                double screeWH1 = mVideoWidth * 1.0d / (mVideoHeight * 1.0d);
                double screeWH2 = mWidth * 1.0d / (mHeight * 1.0d);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surface_tcp_client.getLayoutParams();
                // With direction 0, height is taken from mWidth and width from mHeight, so the
                // surface is laid out rotated. For example, video 1920x1080 (ratio 1.78) on mWidth
                // 1080, mHeight 2340 (ratio 0.46) takes the first branch: height 1080, width
                // 1080/1920*1080 = 607.
                if (screenType == 1) {
                    if (screeWH1 > screeWH2) {
                        layoutParams.height = mWidth;
                        layoutParams.width = (int) ((layoutParams.height * 1.0d / (mVideoWidth * 1.0d)) * mVideoHeight);
                    } else if (screeWH1 < screeWH2) {
                        layoutParams.width = mHeight;
                        layoutParams.height = (int) ((layoutParams.width * 1.0d / (mVideoHeight * 1.0d)) * mVideoWidth);
                    } else {
                        layoutParams.height = mWidth;
                        layoutParams.width = mHeight;
                    }
                    surface_tcp_client.setLayoutParams(layoutParams);
                } else if (screenType == 0) {
                    layoutParams.height = mWidth;
                    layoutParams.width = mHeight;
                    surface_tcp_client.setLayoutParams(layoutParams);
                }
            } else if (param.getConfig().getScreenDirect() == 1) {
                double screeWH1 = mVideoWidth * 1.0d / (mVideoHeight * 1.0d);
                // With direction 1 the window ratio is mHeight/mWidth and the sizes are not
                // swapped. For example, mWidth 2340, mHeight 1080 with 1920x1080 video gives
                // height 1080, width 607. A screenDirect other than 0 or 1 changes nothing.
                double screeWH2 = mHeight * 1.0d / (mWidth * 1.0d);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surface_tcp_client.getLayoutParams();
                if (screenType == 1) {
                    if (screeWH1 > screeWH2) {
                        layoutParams.height = mHeight;
                        layoutParams.width = (int) ((layoutParams.height * 1.0d / (mVideoWidth * 1.0d)) * mVideoHeight);
                    } else if (screeWH1 < screeWH2) {
                        layoutParams.width = mWidth;
                        layoutParams.height = (int) ((layoutParams.width * 1.0d / (mVideoHeight * 1.0d)) * mVideoWidth);
                    } else {
                        layoutParams.height = mHeight;
                        layoutParams.width = mWidth;
                    }
                    surface_tcp_client.setLayoutParams(layoutParams);
                } else if (screenType == 0) {
                    layoutParams.height = mHeight;
                    layoutParams.width = mWidth;
                    surface_tcp_client.setLayoutParams(layoutParams);
                }
            }

        }
    }

    private void showRechargeDialog() {
        if (rechargeDialog == null) {
            rechargeDialog = new RechargeDialog.RechargeDialogBuilder(TCPClientActivity.this);
        }
        // param and its config must be non-null here, unlike setScreenType, which checks them
        // first.
        rechargeDialog.setLayoutStyle(param.getConfig().getScreenDirect());
        rechargeDialog.create().show();
    }

    final void toTemplatePage() {//跳转至自定义键位设置界面
        isTemplate = true;
        Bundle bundle = new Bundle();
        if (param != null) {
            bundle.putString("uuid", param.getUuid());
        }

        bundle.putString("instanceKey", mInstanceKey);
        if (gameInfo != null)
            bundle.putSerializable("game_info", gameInfo);
        bundle.putInt("pageType", pageType);
        bundle.putString("keyword", keyword);
        // Request code 111 identifies this page's result. pageType is cleared to -1 after the
        // bundle is built, so the value is passed on only once.
        ActivityNavigator.navigate(this, CustomTemplateActivity.class, 111, bundle);
        pageType = -1;
    }

    private void refreshConnect() {
        // Each reconnect gets a fresh instance id: a random UUID with dashes removed, giving 32
        // lowercase hex characters. surfaceHolder and param must be non-null before this is
        // called.
        String connectuuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();
        if (networkInfo != null) {
            if (networkInfo.getNetwork() != null) {
                networkInfo.getNetwork().setInstanceId(connectuuid);
            }
        }
        Client.ReconnectClient(JSON.toJSONString(networkInfo), surfaceHolder.getSurface(), param.getCodec(), isSoftDecoder);
    }

    private void initHandleViews() {
        if (contentView != null) {
            rl_tcp_container = contentView.findViewById(ViewIds.rl_tcp_container);
            bt_tcp_l1 = contentView.findViewById(ViewIds.bt_tcp_l1);
            bt_tcp_l2 = contentView.findViewById(ViewIds.bt_tcp_l2);
            bt_tcp_pause = contentView.findViewById(ViewIds.bt_tcp_pause);
            bt_tcp_r1 = contentView.findViewById(ViewIds.bt_tcp_r1);
            bt_tcp_r2 = contentView.findViewById(ViewIds.bt_tcp_r2);
            bt_tcp_menu = contentView.findViewById(ViewIds.bt_tcp_menu);
            bt_tcp_y = contentView.findViewById(ViewIds.bt_tcp_y);
            bt_tcp_x = contentView.findViewById(ViewIds.bt_tcp_x);
            bt_tcp_b = contentView.findViewById(ViewIds.bt_tcp_b);
            bt_tcp_a = contentView.findViewById(ViewIds.bt_tcp_a);
            rl_rocker_tcp = contentView.findViewById(ViewIds.rl_rocker_tcp);
            bt_tcp_up = contentView.findViewById(ViewIds.bt_tcp_up);
            bt_tcp_left = contentView.findViewById(ViewIds.bt_tcp_left);
            bt_tcp_right = contentView.findViewById(ViewIds.bt_tcp_right);
            bt_tcp_down = contentView.findViewById(ViewIds.bt_tcp_down);
            bt_tcp_ls = contentView.findViewById(ViewIds.bt_tcp_ls);
            bt_tcp_rs = contentView.findViewById(ViewIds.bt_tcp_rs);
            rl_tcp_rocker = contentView.findViewById(ViewIds.rl_tcp_rocker);
            rl_tcp_small = contentView.findViewById(ViewIds.rl_tcp_small);
            // Initial alpha must match setKeyAlpha so the overlay looks the same before and after
            // a later alpha change.
            bt_tcp_l1.setAlpha(alpha);
            bt_tcp_l2.setAlpha(alpha);
            bt_tcp_pause.setAlpha(alpha);
            bt_tcp_r1.setAlpha(alpha);
            bt_tcp_r2.setAlpha(alpha);
            bt_tcp_menu.setAlpha(alpha);
            bt_tcp_y.setAlpha(alpha);
            bt_tcp_x.setAlpha(alpha);
            bt_tcp_b.setAlpha(alpha);
            bt_tcp_a.setAlpha(alpha);
            rl_rocker_tcp.setAlpha(alpha);
            bt_tcp_up.setAlpha(alpha);
            bt_tcp_left.setAlpha(alpha);
            bt_tcp_right.setAlpha(alpha);
            bt_tcp_down.setAlpha(alpha);
            bt_tcp_ls.setAlpha(alpha);
            bt_tcp_rs.setAlpha(alpha);
            rl_tcp_rocker.setRockerAlpha((int) (alpha * 255));
            rl_tcp_small.setRockerAlpha((int) (alpha * 255));
            // Index 1 places the handle overlay right after root_view's first child, so it draws
            // above that child and below later ones. root_view must already have at least one
            // child, or addView throws IndexOutOfBoundsException.
            root_view.addView(contentView, 1);
            bt_tcp_l1.setOnTouchListener(this);
            bt_tcp_l2.setOnTouchListener(this);
            bt_tcp_pause.setOnTouchListener(this);
            bt_tcp_menu.setOnTouchListener(this);
            bt_tcp_r1.setOnTouchListener(this);
            bt_tcp_r2.setOnTouchListener(this);
            bt_tcp_x.setOnTouchListener(this);
            bt_tcp_y.setOnTouchListener(this);
            bt_tcp_a.setOnTouchListener(this);
            bt_tcp_b.setOnTouchListener(this);
            bt_tcp_up.setOnTouchListener(this);
            bt_tcp_left.setOnTouchListener(this);
            bt_tcp_right.setOnTouchListener(this);
            bt_tcp_down.setOnTouchListener(this);
            bt_tcp_ls.setOnTouchListener(this);
            bt_tcp_rs.setOnTouchListener(this);
            rl_tcp_rocker.setOnScrollPositionListener(new RemoteSurfaceView.OnScrollPositionListener() {
                @Override
                public void onScrollPosition(PointF point) {
                    Log.i(TAG, "x=" + point.x + "\ty=" + point.y);
                    // The pad reports each stick axis in the range -1 to 1, and the event expects
                    // a signed 16-bit axis, so it is scaled by 32767. Y is negated because screen
                    // Y grows downward while stick-up is positive. For example, (0.5, -1) becomes
                    // (16383.5, 32767). Every event carries the latest value of both sticks.
                    leftPoint1.x = point.x * 32767;
                    leftPoint1.y = -point.y * 32767;
                    XboxHandleEvent event = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                    sendXboxHandleEvent(event);
                    // Centre (0, 0) counts as release. The first event has already gone out with
                    // the old thumbL. Clearing thumbL and sending a second event afterwards makes
                    // sure the stick-press state is also released. Keep this order.
                    if (leftPoint1.x == 0.0f && leftPoint1.y == 0.0f) {
                        bt_tcp_ls.setBackgroundResource(ResourceIds.oval_button);
                        // 重置左摇杆按下效果
                        thumbL = 0;
                        XboxHandleEvent event1 = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(event1);
                    }
                }
            });
            rl_tcp_small.setOnScrollPositionListener(new RemoteSurfaceView.OnScrollPositionListener() {
                @Override
                public void onScrollPosition(PointF point) {
                    // Same scaling and Y flip as the left stick. The event also carries the left
                    // stick's last value from leftPoint1.
                    rightPoint1.x = point.x * 32767;
                    rightPoint1.y = -point.y * 32767;
                    XboxHandleEvent event = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                    sendXboxHandleEvent(event);
                    // Same release rule as the left stick: the second event carries thumbR cleared
                    // to 0.
                    if (rightPoint1.x == 0.0f && rightPoint1.y == 0.0f) {
                        bt_tcp_rs.setBackgroundResource(ResourceIds.oval_button);
                        // 重置右摇杆按下效果
                        thumbR = 0;
                        XboxHandleEvent event1 = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(event1);
                    }

                }
            });
        }
    }

    private void receiveBroadcast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Objects.equals is used on this first check so that a null action does not throw
                // here.
                if (Objects.equals(intent.getAction(), "EXIT_APP")) {
                    finish();
                } else if (Objects.requireNonNull(intent.getAction()).equals("ESC_PRESSED")) {
                    if (null != buttons) {
                        // Only the first button with a mouse tag is reset; each branch breaks, so
                        // any later mouse buttons keep their state.
                        for (int i = 0; i < buttons.length; i++) {
                            if (null != buttons[i].getTag()) {
                                if (buttons[i].getTag().equals("right_mouse")) {
                                    isVirtualRightPressed = false;
                                    buttons[i].setBackgroundResource(ResourceIds.mouse_right_new);
                                    sendMouseEventByType(6);
                                    break;
                                } else if (buttons[i].getTag().equals("left_mouse")) {
                                    isVirtualLeftPressed = false;
                                    buttons[i].setBackgroundResource(ResourceIds.mouse_left_new);
                                    sendMouseEventByType(3);
                                    break;
                                } else if (buttons[i].getTag().equals("middle_mouse")) {
                                    isVirtualMiddlePressed = false;
                                    buttons[i].setBackgroundResource(ResourceIds.mouse_middle_new);
                                    sendMouseEventByType(9);
                                    break;
                                }
                            }
                        }
                    }
                } else if (Objects.requireNonNull(intent.getAction()).equals("CLEAR_DEFAULT_KEYMAP")) {
                    // Clears both the local copy and the keymap of the first default controller. A
                    // null config or an empty controller list leaves the stored config as it is.
                    defaultKeymap = "";
                    if (param != null && param.getConfig() != null) {
                        if (param.getConfig().getDefaultController() != null && param.getConfig().getDefaultController().size() > 0) {
                            param.getConfig().getDefaultController().get(0).setKeymap("");
                        }
                    }
                } else if (Objects.requireNonNull(intent.getAction()).equals("PHONE_PAY_SUCCESS")) {
                    hidePayGuideWindow();
                }
            }
        };
        // These actions must match the branches in onReceive; an action added only here would be
        // received and then ignored.
        IntentFilter filter = new IntentFilter();
        filter.addAction("EXIT_APP");
        filter.addAction("ESC_PRESSED");
        filter.addAction("CLEAR_DEFAULT_KEYMAP");
        filter.addAction("PHONE_PAY_SUCCESS");
        registerReceiver(receiver, filter);
    }

    private void hidePayGuideWindow() {
        if (payGuideWindow != null && payGuideWindow.isShowing()) {
            payGuideWindow.dismiss();
        }
    }

    private void hideNavigationBar() {
        // 沉浸式
        Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // layoutInDisplayCutoutMode exists only from API 28, so older devices keep the platform
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        }
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void showLoading(boolean isOutsideTouch) {
        // The dialog is built once and then reused. isOutsideTouch takes effect only on the call
        // that creates it, and later calls ignore the argument.
        if (null == dialog) {
            LoadingDialogBuilder loadingBuilder = new LoadingDialogBuilder(this);
            loadingBuilder.setCanceledOnTouchOutside(isOutsideTouch);
            dialog = loadingBuilder.createDialog();
        }
        if (null != dialog) {
            synchronized (dialog) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        if (null != dialog) {
            // dismiss keeps the instance, so the next showLoading shows the same dialog again.
            dialog.dismiss();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // While the decoder is closed nothing is forwarded. Surface touches are still consumed,
        // and other views get the usual return value.
        if (isDecoderClosed) {
            return view == surface_tcp_client;
        }
        if (view == surface_tcp_client) {
            int count = event.getPointerCount();
            if (count == 2) {
                count = 2;
            }

            int action = event.getAction() & MotionEvent.ACTION_MASK;
            StringBuilder sb = new StringBuilder();
            sb.append("onTouchLog: action=" + action + ", count=" + count + " ");
            for (int i = 0; i < count; i++) {
                // Coordinates are logged as ratios of the surface size rather than as raw pixels.
                float xx = CoordinateUtil.toRatioX(event.getX(i), surface_tcp_client);
                float yy = CoordinateUtil.toRatioY(event.getY(i), surface_tcp_client);
                int id = event.getPointerId(i);
                sb.append(String.format("[%d(%d)](%f, %f) | ", i, id, xx, yy));
            }
            Log.v(TAG, sb.toString());

            switch (action) {
                case MotionEvent.ACTION_CANCEL:
                    onTouchCancel(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onTouchMove(event);
                    break;
                // There is no break here on purpose. ACTION_DOWN falls through so that the first
                // finger also reaches onTouchBegin.
                case MotionEvent.ACTION_DOWN:
                    if (isClickLogin) {
                        isClickLogin = false;
                    }
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (isClickLogin) {
                        isClickLogin = false;
                    }
                    onTouchBegin(view, event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    onTouchEnd(event);
                    // isClickLogin is cleared on every down, so the keyboard is hidden on up
                    // unless something sets the flag between down and up.
                    if (!isClickLogin) {
                        hideKeyboard();
                        if (null != cb_keyboard) {
                            cb_keyboard.setChecked(false);
                        }
                    } else {
                        isClickLogin = false;
                    }
                    hideAddKeyModeWindow();
                    break;
                default:
                    break;
            }
        }

        // getAction() is compared unmasked here, so only pointer events whose index bits are zero
        // reach downBtn or upBtn. For the surface view, neither method matches any branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                downBtn(view);
                break;
            case MotionEvent.ACTION_DOWN:
                downBtn(view);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                upBtn(view);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                upBtn(view);
                break;
        }

        // Only surface touches are consumed; the pad buttons also get their normal view handling.
        return view == surface_tcp_client;
    }

    private void downBtn(View view) {
        int id = view.getId();
        if (id == ViewIds.bt_tcp_a) {
            a = 0x1000;
            // Every press sends a full snapshot: all button bits, both triggers and both stick
            // points.
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_b) {
            b = 0x2000;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_x) {
            x = 0x4000;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_y) {
            y = 0x8000;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_r1) {
            // bt_tcp_r1 and bt_tcp_l1 drive the analog triggers at full scale (0xff). The l1 and
            // r1 bit flags are set by bt_tcp_l2 and bt_tcp_r2.
            rightTrigger = 0xff;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_l1) {
            leftTrigger = 0xff;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_pause) {
            back = 0x10;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_menu) {
            start = 0x20;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_l2) {
            l1 = 0x100;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_r2) {
            r1 = 0x200;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_up) {
            up = 0x01;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_down) {
            down = 0x02;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_left) {
            left = 0x04;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_right) {
            right = 0x08;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_ls) {
            // A stick click is sent only when the flag changes from 0, so repeated downs do not
            // resend it.
            if (thumbL == 0) {
                bt_tcp_ls.setBackgroundResource(ResourceIds.oval_button_press);
                thumbL = 0x40;
                XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                sendXboxHandleEvent(ev);
            }
        } else if (id == ViewIds.bt_tcp_rs) {
            if (thumbR == 0) {
                bt_tcp_rs.setBackgroundResource(ResourceIds.oval_button_press);
                thumbR = 0x80;
                XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                sendXboxHandleEvent(ev);
            }
        } else if (id == ViewIds.bt_tcp_mouse_left) {
            // With no known position, the mouse event goes to the centre of the surface in ratio
            // coordinates.
            if (null == last_mouse_position) {
                last_mouse_position = new PointF(0.5f, 0.5f);
            }
            MouseEvent mouseLeftDownEvent = MouseEvent.leftPress(last_mouse_position, true);
            sendMouseEvent(mouseLeftDownEvent);
        }
    }

    private void upBtn(View view) {
        int id = view.getId();
        if (id == ViewIds.bt_tcp_a) {
            a = 0x0000;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_b) {
            b = 0x0000;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_x) {
            x = 0x0000;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_y) {
            y = 0x0000;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_r1) {
            rightTrigger = 0x00;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_l1) {
            leftTrigger = 0x00;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_menu) {
            start = 0x0;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_pause) {
            back = 0x0;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_l2) {
            l1 = 0x0;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_r2) {
            r1 = 0x0;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_up) {
            up = 0x0;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_down) {
            down = 0x0;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_left) {
            left = 0x0;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_right) {
            right = 0x0;
            XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
            sendXboxHandleEvent(ev);
        } else if (id == ViewIds.bt_tcp_ls) {
            // A stick click is released only once its stick is back at (0, 0). While the stick is
            // deflected, the click and the pressed background stay.
            if (leftPoint1.x == 0 && leftPoint1.y == 0) {
                bt_tcp_ls.setBackgroundResource(ResourceIds.oval_button);
                thumbL = 0x0;
                XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                sendXboxHandleEvent(ev);
            }
        } else if (id == ViewIds.bt_tcp_rs) {
            if (rightPoint1.x == 0 && rightPoint1.y == 0) {
                bt_tcp_rs.setBackgroundResource(ResourceIds.oval_button);
                thumbR = 0x0;
                XboxHandleEvent ev = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                sendXboxHandleEvent(ev);
            }
        } else if (id == ViewIds.bt_tcp_mouse_left) {
            if (null == last_mouse_position) {
                last_mouse_position = new PointF(0.5f, 0.5f);
            }
            MouseEvent mouseLeftUpEvent = MouseEvent.leftRelease(last_mouse_position, true);
            sendMouseEvent(mouseLeftUpEvent);
        } else if (id == ViewIds.bt_tcp_mouse_right) {
            if (null == last_mouse_position) {
                last_mouse_position = new PointF(0.5f, 0.5f);
            }
            // The right mouse button toggles on each release: one tap presses it and the next tap
            // releases it. downBtn has no branch for it.
            if (isMouseRightPress) {
                bt_tcp_mouse_right.setBackgroundResource(ResourceIds.mouse_right_new);
                MouseEvent mouseRightUpEvent = MouseEvent.rightRelease(last_mouse_position, true);
                sendMouseEvent(mouseRightUpEvent);
                isMouseRightPress = false;
            } else {
                bt_tcp_mouse_right.setBackgroundResource(ResourceIds.mouse_right_new1);
                MouseEvent mouseRightDownEvent = MouseEvent.rightPress(last_mouse_position, true);
                sendMouseEvent(mouseRightDownEvent);
                isMouseRightPress = true;
            }
        }
    }

    // Each pressed button contributes its own bit flag to the combined code
    private int getButtonCodes() {
        // The flags are distinct bits, so adding them gives the same result as a bitwise OR. For
        // example, a (0x1000) + up (0x01) + thumbL (0x40) = 0x1041. A value that shared a bit with
        // another flag would corrupt the sum.
        return a + b + x + y + up + down + left + right + l1 + r1 + start + back + thumbL + thumbR;
    }

    /**
     * Averages all pointers into one point and then converts it to surface ratios. For example,
     * fingers at (100, 200) and (300, 400) give (200, 300) before conversion. With no pointers the
     * point is (0, 0).
     */
    private PointF centerPointForTouches(MotionEvent ev) {
        int count = ev.getPointerCount();
        float x = 0;
        float y = 0;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                x += ev.getX(i);
                y += ev.getY(i);
            }
            x = x / count;
            y = y / count;
        }

        return pointRatio(new PointF(x, y));
    }

    private PointF pointRatio( PointF pt) {
        float surface_max_x = (root_view.getWidth() - surface_tcp_client.getWidth()) * 1.0f / 2.0f + surface_tcp_client.getWidth();
        float surface_max_y = (root_view.getHeight() - surface_tcp_client.getHeight()) * 1.0f / 2.0f + surface_tcp_client.getHeight();
        float surface_min_x = (root_view.getWidth() - surface_tcp_client.getWidth()) * 1.0f / 2.0f;
        float surface_min_y = (root_view.getHeight() - surface_tcp_client.getHeight()) * 1.0f / 2.0f;

        // Only the surface size is used for the ratio; the bounds computed above do not enter the
        // result.
        float xx = CoordinateUtil.toRatioX(pt.x, surface_tcp_client);
        float yy = CoordinateUtil.toRatioY(pt.y, surface_tcp_client);
        return new PointF(xx, yy);
    }

    /**
     * pt is relative to the surface, which is taken to be centred in root_view. The offset is half
     * the size difference: with a root 1920 wide and a surface 1440 wide, x = 100 becomes 340
     * before it is scaled to the root.
     */
    private PointF pointRatioRoot(PointF pt) {
        float surface_min_x = (root_view.getWidth() - surface_tcp_client.getWidth()) * 1.0f / 2.0f;
        float surface_min_y = (root_view.getHeight() - surface_tcp_client.getHeight()) * 1.0f / 2.0f;

        float xx = CoordinateUtil.toRatioX(pt.x + surface_min_x, root_view);
        float yy = CoordinateUtil.toRatioY(pt.y + surface_min_y, root_view);
        return new PointF(xx, yy);
    }

    /**
     * The surface is centred in root_view, so its left edge is half the spare width. For example,
     * root 1080 and surface 960 give x_s 60 and x_e 1020. This keeps the cursor overlay inside the
     * video area.
     */
    private void formatPosition() {
        float x_s = (root_view.getWidth() - surface_tcp_client.getWidth()) * 1.0f / 2;
        float x_e = x_s + surface_tcp_client.getWidth();
        float y_s = (root_view.getHeight() - surface_tcp_client.getHeight()) * 1.0f / 2;
        float y_e = y_s + surface_tcp_client.getHeight();
        if (lP.x < x_s) {
            lP.x = (int) x_s;
        } else if (lP.x > x_e) {
            lP.x = (int) x_e;
        }
        if (lP.y < y_s) {
            lP.y = (int) y_s;
        } else if (lP.y > y_e) {
            lP.y = (int) y_e;
        }
    }

    /**
     * mouseType 0 always uses absolute coordinates. Types 4 and 5 use absolute coordinates only
     * while the cursor is shown, and relative ones otherwise. btnType 2 sends a move with no
     * press, and any other mouseType sends nothing.
     */
    private void sendMouseDownEvent() {
        MouseEvent mouseEvent = null;
        if (mouseType == 0) {
            if (btnType == 0) {
                mouseEvent = MouseEvent.leftPress(last_mouse_position, true);
                isLeftPress = true;
            } else if (btnType == 1) {
                mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                isRightPress = true;
            }
        } else if (mouseType == 4) {
            if (isShowCursor) {
                if (btnType == 0) {
                    isLeftPress = true;
                    mouseEvent = MouseEvent.leftPress(last_mouse_position, true);
                } else if (btnType == 1) {
                    isRightPress = true;
                    mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                } else if (btnType == 2) {
                    mouseEvent = MouseEvent.move(last_mouse_position, true);
                }
            } else {
                if (btnType == 0) {
                    isLeftPress = true;
                    mouseEvent = MouseEvent.leftPress(last_relative_position, false);
                } else if (btnType == 1) {
                    isRightPress = true;
                    mouseEvent = MouseEvent.rightPress(last_relative_position, false);
                } else if (btnType == 2) {
                    mouseEvent = MouseEvent.move(last_relative_position, false);
                }
            }
        } else if (mouseType == 5) {
            if (isShowCursor) {
                if (btnType == 0) {
                    isLeftPress = true;
                    mouseEvent = MouseEvent.leftPress(last_mouse_position, true);
                } else if (btnType == 1) {
                    isRightPress = true;
                    mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                } else if (btnType == 2) {
                    mouseEvent = MouseEvent.move(last_mouse_position, true);
                }
            } else {
                if (btnType == 0) {
                    isLeftPress = true;
                    mouseEvent = MouseEvent.leftPress(last_relative_position, false);
                } else if (btnType == 1) {
                    isRightPress = true;
                    mouseEvent = MouseEvent.rightPress(last_relative_position, false);
                } else if (btnType == 2) {
                    mouseEvent = MouseEvent.move(last_relative_position, false);
                }
            }
        }
        if (mouseEvent != null) {
            sendMouseEvent(mouseEvent);
        }
    }

    /**
     * Unlike type 4, type 5 always moves relatively, even when the cursor is shown.
     */
    private void sendMouseMoveEvent() {
        MouseEvent mouseEvent = null;
        if (mouseType == 0) {
            mouseEvent = MouseEvent.move(last_mouse_position, true);
        } else if (mouseType == 4) {
            if (isShowCursor) {
                mouseEvent = MouseEvent.move(last_mouse_position, true);
            } else {
                mouseEvent = MouseEvent.move(last_relative_position, false);
            }
        } else if (mouseType == 5) {
            mouseEvent = MouseEvent.move(last_relative_position, false);
        }
        if (mouseEvent != null) {
            sendMouseEvent(mouseEvent);
        }
    }

    private boolean onTouchBegin(View v, MotionEvent motionEvent) {
        Log.v(TAG, "onTouchBegin:(" + motionEvent.getX() + " , " + motionEvent.getY() + ")");
        touch_position.x = motionEvent.getX();
        touch_position.y = motionEvent.getY();
        int touchCount = motionEvent.getPointerCount();

        // In multi-touch mode every pointer is forwarded as a normalized touch and all mouse
        // emulation is skipped.
        if(mMutiTouchEnabled) {
            for (int ptIndex = 0; ptIndex < touchCount; ptIndex++) {
                float xx = CoordinateUtil.normalizeX(motionEvent.getX(ptIndex), surface_tcp_client);
                float yy = CoordinateUtil.normalizeY(motionEvent.getY(ptIndex), surface_tcp_client);
                int ptId = motionEvent.getPointerId(ptIndex);
                PointerEvent touchEvent = new PointerEvent(ptId, xx, yy);
                sendTouchEvent(touchEvent);
            }
        } else if (touchCount == 1) {
            int what = motionEvent.getButtonState();
            if (what == MotionEvent.BUTTON_PRIMARY) {
                isLeftPress = true;
                // On the first press the origin is the comparison point. Because last_click_time
                // is 0, the elapsed time is huge, so the current point is always taken.
                if (last_click_time == 0 && last_click_point == null) {
                    //初始化值
                    last_click_point = new PointF(0f, 0f);
                }
                long now = System.currentTimeMillis();
                long timeInMilisInt64 = now - last_click_time;
                PointF curr_point = centerPointForTouches(motionEvent);
                double distance = Math.pow((curr_point.x - last_click_point.x) * v.getWidth(), 2) + Math.pow((curr_point.y - last_click_point.y) * v.getHeight(), 2);
                MouseEvent inputEvent;
                // A press within 500 ms of the last one and within 30 view pixels of it (900 is 30
                // squared) reuses the previous click point. This keeps both presses of a double
                // click on the same remote position. The points are fractions of the view, which
                // is why they are scaled by the width and height before the distance is taken.
                if (timeInMilisInt64 < 500 && distance < 900) {
                    inputEvent = MouseEvent.leftPress(last_click_point, true);
                } else {
                    inputEvent = MouseEvent.leftPress(curr_point, true);
                    last_click_point = curr_point;
                }
                sendMouseEvent(inputEvent);
                last_click_time = now;
            } else if (what == MotionEvent.BUTTON_SECONDARY) {
                isRightPress = true;
                if (last_click_time == 0 && last_click_point == null) {
                    //初始化值
                    last_click_point = new PointF(0f, 0f);
                }
                long now = System.currentTimeMillis();
                long timeInMilisInt64 = now - last_click_time;
                PointF curr_point = centerPointForTouches(motionEvent);
                double distance = Math.pow((curr_point.x - last_click_point.x) * v.getWidth(), 2) + Math.pow((curr_point.y - last_click_point.y) * v.getHeight(), 2);
                MouseEvent inputEvent;
                if (timeInMilisInt64 < 500 && distance < 900) {
                    inputEvent = MouseEvent.rightPress(last_click_point, true);
                } else {
                    inputEvent = MouseEvent.rightPress(curr_point, true);
                    last_click_point = curr_point;
                }
                sendMouseEvent(inputEvent);
                last_click_time = now;
            } else {
                if (last_click_time == 0 && last_click_point == null) {
                    //初始化值
                    last_click_point = new PointF(0f, 0f);
                }
                long now = System.currentTimeMillis();
                long timeInMilisInt64 = now - last_click_time;
                PointF curr_point = centerPointForTouches(motionEvent);
                double distance = Math.pow((curr_point.x - last_click_point.x) * v.getWidth(), 2) + Math.pow((curr_point.y - last_click_point.y) * v.getHeight(), 2);
                if (!(timeInMilisInt64 < 500 && distance < 900)) {
                    last_click_point = curr_point;
                }
                last_click_time = now;
            }
            // The relative delta is zeroed on press so that a relative press does not repeat the
            // last move.
            if (this.last_relative_position != null) {
                this.last_relative_position.x = 0;
                this.last_relative_position.y = 0;
            }
            if (mouseModel == 0) {
                // This makes last_mouse_position the same object as last_click_point, not a copy.
                // The in-place writes in onTouchMove therefore also move the stored click point
                // that double-click snapping compares against.
                last_mouse_position = last_click_point;
                sendMouseDownEvent();
                if (wM != null && lP != null && isShowCursor) {
                    try {
                        PointF point1 = pointRatioRoot(new PointF(motionEvent.getX(), motionEvent.getY()));
                        lP.x = Math.round(point1.x * root_view.getWidth() - xOffset * (root_view.getWidth() * 1.0f / mVideoHeight));
                        lP.y = Math.round(point1.y * root_view.getHeight() - yOffset * (root_view.getHeight() * 1.0f / mVideoWidth));
                        formatPosition();
                        wM.updateViewLayout(ivCursor, lP);
                    } catch (Exception e) {
                        wM.addView(ivCursor, lP);
                    }
                }
            } else if (mouseModel == 1) {
                aFingerDownTime = System.currentTimeMillis();
                aFingerDownPoint.x = motionEvent.getX();
                aFingerDownPoint.y = motionEvent.getY();
                aFingerPoint.x = motionEvent.getX();
                aFingerPoint.y = motionEvent.getY();
                isFingerFirstDown = true;
                if (btnType == 0 && mouseType == 5) {
                    MouseEvent inputEvent = MouseEvent.move(last_mouse_position, true);
                    sendMouseEvent(inputEvent);
                }
            }
        } else if (touchCount == 2) {
            if (mouseModel == 1) {
                int s1 = (int) (motionEvent.getX(0) - motionEvent.getX(1));
                int d1 = (int) (motionEvent.getY(0) - motionEvent.getY(1));
                int r1 = (int) Math.sqrt(s1 * s1 + d1 * d1);
                // Two fingers start the scroll gesture only when they are within 500 px of each
                // other. Otherwise isDoubleFingerDown stays false and two-finger moves are
                // dropped.
                if (r1 < 500) {
                    PointF centerPoint = centerPointForTouches(motionEvent);
                    twoFingersY = centerPoint.y;
                    isDoubleFingerDown = true;
                }
            }
        } else if (touchCount == 3) {
            scrolling = true;
            scrollPoint = centerPointForTouches(motionEvent);
        }
        return true;
    }

    private boolean onTouchMove(MotionEvent motionEvent) {
        Log.v(TAG, "onTouchMove:(" + motionEvent.getX() + " , " + motionEvent.getY() + ")");
        PointF point = new PointF(motionEvent.getX(), motionEvent.getY());
        // mVideoHeight is the horizontal extent and mVideoWidth the vertical one; this swap is
        // used everywhere in the class. While both are still 0, both ratios are 0, so moves
        // produce no delta and return early below.
        float ratio_x = mVideoHeight * 1.0f / surface_tcp_client.getWidth();
        float ratio_y = mVideoWidth * 1.0f / surface_tcp_client.getHeight();
        int touchCount = motionEvent.getPointerCount();
        if (mMutiTouchEnabled) {
            for (int ptIndex = 0; ptIndex < touchCount; ptIndex++) {
                float xx = CoordinateUtil.normalizeX(motionEvent.getX(ptIndex), surface_tcp_client);
                float yy = CoordinateUtil.normalizeY(motionEvent.getY(ptIndex), surface_tcp_client);
                int ptId = motionEvent.getPointerId(ptIndex);
                PointerEvent touchEvent = new PointerEvent(ptId, xx, yy);
                sendTouchEvent(touchEvent);
            }
        } else if (touchCount == 1) {
            // While a three-finger scroll is active, single-finger moves are ignored until
            // onTouchEnd clears scrolling.
            if (scrolling) {
                return true;
            }
            float rel_x = ((point.x - touch_position.x) * ratio_x) * level + xRemain;
            float rel_y = ((point.y - touch_position.y) * ratio_y) * level + yRemain;
            if (rel_x == 0 && rel_y == 0) {
                return true;
            }
            //整数部分作为本次移动量，小数部分留到下次移动累加
            String[] str1 = String.valueOf(rel_x).split("\\.");
            String[] str2 = String.valueOf(rel_y).split("\\.");
            // Moves are sent in whole units and the fraction is carried into the next event, so
            // slow drags still add up. For example, rel_x 3.75 sends 3 and keeps 0.75; rel_x -2.5
            // sends -2 and keeps -0.5. The parsing relies on String.valueOf giving a plain
            // "int.frac" form.
            if (str1.length > 1) {
                last_relative_position.x = Integer.valueOf(str1[0]);
                if (last_relative_position.x >= 0) {
                    xRemain = Float.parseFloat("0." + str1[1]);
                } else {
                    xRemain = -Float.parseFloat("0." + str1[1]);
                }
            } else {
                last_relative_position.x = rel_x;
            }
            if (str2.length > 1) {
                last_relative_position.y = Integer.valueOf(str2[0]);
                if (last_relative_position.y >= 0) {
                    yRemain = Float.parseFloat("0." + str2[1]);
                } else {
                    yRemain = -Float.parseFloat("0." + str2[1]);
                }
            } else {
                last_relative_position.y = rel_y;
            }
            if (mouseModel == 0) {
                last_mouse_position.x = CoordinateUtil.normalizeX(point.x, surface_tcp_client);
                last_mouse_position.y = CoordinateUtil.normalizeY(point.y, surface_tcp_client);
                sendMouseMoveEvent();
                if (wM != null && lP != null) {
                    PointF point1 = pointRatioRoot(new PointF(motionEvent.getX(), motionEvent.getY()));
                    lP.x = Math.round(point1.x * root_view.getWidth() - xOffset * (root_view.getWidth() * 1.0f / mVideoHeight));
                    lP.y = Math.round(point1.y * root_view.getHeight() - yOffset * (root_view.getHeight() * 1.0f / mVideoWidth));
                    formatPosition();
                    if (isShowCursor) {
                        try {
                            Log.i(TAG, "x1:" + lP.x + "\ty1:" + lP.y);
                            Log.i(TAG, "x2:" + lP.x + "\ty2:" + lP.y);
                            formatPosition();
                            wM.updateViewLayout(ivCursor, lP);
                        } catch (Exception e) {
                            wM.addView(ivCursor, lP);
                        }
                    }
                }
            } else if (mouseModel == 1) {
                if (isDoubleFingerDown) {
                    return true;
                }
                int s = (int) (motionEvent.getX() - aFingerDownPoint.x);
                int d = (int) (motionEvent.getY() - aFingerDownPoint.y);
                int r = (int) Math.sqrt(s * s + d * d);
                long time = System.currentTimeMillis() - aFingerDownTime;
                // Movement under 3 px from the down point counts as jitter. Returning here leaves
                // isFingerFirstDown set, so the touch can still end as a tap.
                if(r < 3) {
                    return true;
                }
                if (isFingerFirstDown) {
                    isFingerFirstDown = false;
                    // A finger held over 500 ms before its first real move starts a drag: type 1
                    // for btnType 0, type 2 for btnType 1. onTouchEnd sends the matching 3 or 6
                    // when the finger lifts.
                    if (time > 500) {
                        if (btnType == 0) {
                            sendMouseEventByType(1);
                        } else if (btnType == 1) {
                            sendMouseEventByType(2);
                        }
                    }
                }
                // This turns the whole-unit relative delta back into a 0..1 fraction of the video.
                // For example, 19 units over mVideoHeight 1920 adds about 0.0099, and the result
                // is then clamped to 0..1.
                last_mouse_position.x += last_relative_position.x / mVideoHeight;
                last_mouse_position.y += last_relative_position.y / mVideoWidth;
                Log.i(TAG, "onTouchMove: movex:" + last_mouse_position.x);

                //上下左右边界检测
                if (last_mouse_position.x < 0)
                    last_mouse_position.x = 0;
                else if (last_mouse_position.x > 1)
                    last_mouse_position.x = 1;

                if (last_mouse_position.y < 0)
                    last_mouse_position.y = 0;
                else if (last_mouse_position.y > 1)
                    last_mouse_position.y = 1;

                sendMouseMoveEvent();
                if (wM != null && lP != null) {
                    PointF point1 = new PointF();
                    point1.x = last_mouse_position.x * surface_tcp_client.getWidth();
                    point1.y = last_mouse_position.y * surface_tcp_client.getHeight();
                    point1 = pointRatioRoot(point1);
                    lP.x = Math.round(point1.x * root_view.getWidth() - xOffset * (root_view.getWidth() * 1.0f / mVideoHeight));
                    lP.y = Math.round(point1.y * root_view.getHeight() - yOffset * (root_view.getHeight() * 1.0f / mVideoWidth));
                    formatPosition();
                    if (isShowCursor) {
                        try {
                            Log.i(TAG, "onTouchMove: positionx:" + last_mouse_position.x);
                            wM.updateViewLayout(ivCursor, lP);
                        } catch (Exception e) {
                            wM.addView(ivCursor, lP);
                        }
                    }
                }
                aFingerPoint.x = motionEvent.getX();
                aFingerPoint.y = motionEvent.getY();
            }
            // The touch position is updated after every single-finger move, so the next delta is
            // measured from this event.
            touch_position.x = motionEvent.getX();
            touch_position.y = motionEvent.getY();
        } else if (touchCount == 2) {
            if (!isDoubleFingerDown) {
                return true;
            }
            if (mouseModel == 1) {
                PointF centerPoint = centerPointForTouches(motionEvent);
                Log.i(TAG, "onTouchMove: downy:" + twoFingersY + "movey:" + centerPoint.y);

                // The centre y is a fraction of the layout, so it is scaled to pixels. Each event
                // sends at most one step and only past 10 px. Because the baseline is reset every
                // event, very slow drags never scroll.
                int result = (int) ((twoFingersY - centerPoint.y) * layoutHeight);
                if (result > 10) {
                    ScrollEvent scrollEvent = ScrollEvent.scrollUpStep();
                    sendEvent(scrollEvent);
                } else if (result < -10) {
                    ScrollEvent scrollEvent = ScrollEvent.scrollDownStep();
                    sendEvent(scrollEvent);
                }
                twoFingersY = centerPoint.y;
            }
        } else if (touchCount == 3) {
            PointF curr_point = centerPointForTouches(motionEvent);
            if (!scrolling) {
                return true;
            }
            long now = System.currentTimeMillis();
            long timeInMilisInt64 = now - last_scroll_time;
            int now_scroll_direction = 0;
            if (curr_point.y > scrollPoint.y) { now_scroll_direction = 1; }
            // A repeat in the same direction within 100 ms is dropped, but a reversal is sent at
            // once. Direction is 1 for down and 0 for up. The initial -1 lets the first scroll
            // through.
            if (timeInMilisInt64 < 100 && (now_scroll_direction == last_scroll_direction)) {
                return true;
            }
            if (curr_point.y > scrollPoint.y) {
                InputEvent inputEvent = ScrollEvent.scrollDown();
                sendEvent(inputEvent);
            } else {
                InputEvent inputEvent = ScrollEvent.scrollUp();
                sendEvent(inputEvent);
            }
            last_scroll_time = now;
            last_scroll_direction = now_scroll_direction;
            scrollPoint = curr_point;
        }
        return true;
    }

    private boolean onTouchEnd(MotionEvent motionEvent) {
        Log.v(TAG, "onTouchEnd:(" + motionEvent.getX() + " , " + motionEvent.getY() + ")");
        float ratio_x = mVideoHeight * 1.0f / surface_tcp_client.getWidth();
        float ratio_y = mVideoWidth * 1.0f / surface_tcp_client.getHeight();
        int touchCount = motionEvent.getPointerCount();

        if(mMutiTouchEnabled) {
            // Only the pointer that lifted is reported, with coordinates (0, 0). The range check
            // keeps getPointerId from being called with an index outside this event.
            int ptIndex = motionEvent.getActionIndex();
            if (ptIndex >= 0 && ptIndex < touchCount) {
                int ptId = motionEvent.getPointerId(ptIndex);
                PointerEvent touchEvent = new PointerEvent(ptId, 0.0f, 0.0f);
                sendTouchEvent(touchEvent);
            }
        } else if (touchCount == 1) {
            if (isDoubleFingerDown) {
                isDoubleFingerDown = false;
            }
            if (mouseModel == 0) {
                sendMouseUpEvent();
            } else if (mouseModel == 1) {
                int s = (int) (motionEvent.getX() - aFingerDownPoint.x);
                int d = (int) (motionEvent.getY() - aFingerDownPoint.y);
                int r = (int) Math.sqrt(s * s + d * d);
                long time = System.currentTimeMillis() - aFingerDownTime;
                // A short tap under 3 px and 500 ms sends 1 then 3 for btnType 0, or 2 then 6 for
                // btnType 1. A long press without moving always sends 2 then 6, whatever btnType
                // is.
                if (r < 3) {
                    if (time < 500) {
                        if (btnType == 0) {
                            sendMouseEventByType(1);
                            sendMouseEventByType(3);
                        } else if (btnType == 1) {
                            sendMouseEventByType(2);
                            sendMouseEventByType(6);
                        }
                    } else {
                        sendMouseEventByType(2);
                        sendMouseEventByType(6);
                    }
                } else {
                    // After a drag longer than 500 ms, only the release half is sent, ending the
                    // press started in onTouchMove.
                    if (time > 500) {
                        if (btnType == 0) {
                            sendMouseEventByType(3);
                        } else if (btnType == 1) {
                            sendMouseEventByType(6);
                        }
                    }
                }
            }
        } else if (touchCount == 2) {
            sendMouseUpEvent();
        }
        // Any pointer leaving ends a three-finger scroll.
        scrolling = false;
        return true;
    }


    /**
     * Sends a release for the button chosen by btnType. Type 0 always uses the absolute position;
     * types 4 and 5 use it only while the cursor is shown, otherwise the relative position.
     */
    private void sendMouseUpEvent() {
        if (btnType == 0) {
            isLeftPress = false;
            MouseEvent mouseEvent = null;
            if (mouseType == 0) {
                mouseEvent = MouseEvent.leftRelease(last_mouse_position, true);
            } else if (mouseType == 4) {
                if (isShowCursor) {
                    mouseEvent = MouseEvent.leftRelease(last_mouse_position, true);
                } else {
                    mouseEvent = MouseEvent.leftRelease(last_relative_position, false);
                }
            } else if (mouseType == 5) {
                if (isShowCursor) {
                    mouseEvent = MouseEvent.leftRelease(last_mouse_position, true);
                } else {
                    mouseEvent = MouseEvent.leftRelease(last_relative_position, false);
                }
            }
            // The press flag is cleared above even when mouseType matches nothing and no release
            // is sent.
            if (mouseEvent != null) {
                sendMouseEvent(mouseEvent);
            }
        } else if (btnType == 1) {
            isRightPress = false;
            MouseEvent mouseEvent = null;
            if (mouseType == 0) {
                mouseEvent = MouseEvent.rightRelease(last_mouse_position, true);

            } else if (mouseType == 4) {
                if (isShowCursor) {
                    mouseEvent = MouseEvent.rightRelease(last_mouse_position, true);
                } else {
                    mouseEvent = MouseEvent.rightRelease(last_relative_position, false);
                }
            } else if (mouseType == 5) {
                if (isShowCursor) {
                    mouseEvent = MouseEvent.rightRelease(last_mouse_position, true);
                } else {
                    mouseEvent = MouseEvent.rightRelease(last_relative_position, false);
                }
            }
            if (mouseEvent != null) {
                sendMouseEvent(mouseEvent);
            }
        }
    }

    /**
     * Only logs; returning true marks the cancel as consumed.
     */
    private boolean onTouchCancel(MotionEvent event) {
        Log.v(TAG, "onTouchCancel:(" + event.getX() + " , " + event.getY() + ")");
        return true;
    }

    /**
     * Turns motion from joystick sources that are not gamepads into a controller report. The event
     * is always passed on to super, so onGenericMotionEvent also receives it.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        int nSourceBits = ev.getActionMasked();
        if ((nSourceBits & InputDevice.SOURCE_MOUSE) != 0) {
            float x = m_scp.getRelativeX(ev);
            float y = m_scp.getRelativeY(ev);
            Log.i(TAG, "rel_x=" + x + ",rel_y=" + y);
        }

        // Joystick movement from a device that is not a gamepad
        if ((ev.getSource() & InputDevice.SOURCE_GAMEPAD) != InputDevice.SOURCE_GAMEPAD
                && (ev.getSource() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
                && ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Axis values in [-1, 1] become ±32767, e.g. 0.5 gives 16383.5. Android reports down
            // as positive Y, so the negation makes up positive.
            leftPoint1.x = getCenteredAxis(ev, ev.getDevice(), MotionEvent.AXIS_X) * 32767;
            //方向键转换
            leftPoint1.y = -getCenteredAxis(ev, ev.getDevice(), MotionEvent.AXIS_Y) * 32767;
            // Z and RZ are read directly, without the flat band that getCenteredAxis applies to
            // the left stick.
            rightPoint1.x = ev.getAxisValue(MotionEvent.AXIS_Z) * 32767;
            //方向键转换
            rightPoint1.y = -ev.getAxisValue(MotionEvent.AXIS_RZ) * 32767;

            // Brake and gas run 0 to 1 and become 0 to 255; the cast truncates, so 0.5 gives 127.
            leftTrigger = (int) (ev.getAxisValue(MotionEvent.AXIS_BRAKE) * 255);
            rightTrigger = (int) (ev.getAxisValue(MotionEvent.AXIS_GAS) * 255);
            sendVibrationFeedbackEvent(new GamepadTriggers(leftTrigger, rightTrigger));
            if (handleRocker == 0) {
                XboxHandleEvent event = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                sendXboxHandleEvent(event);
            }
        }
        return super.dispatchGenericMotionEvent(ev);
    }

    // 静态方法: 按轴获取值
    private static float getCenteredAxis(MotionEvent event, InputDevice device, int axis) {
        // A device without this axis yields a null range, and the method then reports 0.
        final InputDevice.MotionRange range = device.getMotionRange(axis, event.getSource());

        // A joystick at rest does not always report an absolute position of
        // (0,0). Use the getFlat() method to determine the range of values
        // bounding the joystick axis center.
        if (range != null) {
            final float flat = range.getFlat();
            final float value = event.getAxisValue(axis);

            // 如果值不在 flat 区间 [-flat, flat] 内，则摇杆已经移动
            if (Math.abs(value) > flat) {
                // Values inside [-flat, flat] count as rest: with flat 0.1, 0.05 gives 0 while
                // -0.3 is returned unchanged.
                return value;
            }
        }

        return 0;
    }

    /**
     * Sends gamepad buttons as controller reports and physical keyboard keys as key-state events.
     * Every key except the four below is consumed here and never reaches onKeyDown or onKeyUp.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only these keys go through the default dispatch, which in turn calls onKeyDown and
        // onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return super.dispatchKeyEvent(event);
        }
        int keystate = -1;

        // Returns null for an unknown device id; such events skip the gamepad branch.
        InputDevice dev = InputDevice.getDevice(event.getDeviceId());
        if(dev != null){
            final int sources = dev.getSources();
            // Check that input comes from a gamepad.
            if ((sources & InputDevice.SOURCE_GAMEPAD)
                    == InputDevice.SOURCE_GAMEPAD) {
                //up
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BUTTON_A) {
                        a = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_B) {
                        b = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_X) {
                        x = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_Y) {
                        y = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_R1) {
                        r1 = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_L1) {
                        l1 = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_START) {
                        start = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_SELECT) {
                        back = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_THUMBL) {
                        thumbL = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_THUMBR) {
                        thumbR = 0;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
                        // Keys without an Android key code are matched by scan code; 158 and 315
                        // clear start and back, matching the press branch.
                        if (event.getScanCode() == 158) {
                            start = 0;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        } else if (event.getScanCode() == 315) {
                            back = 0;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        }
                    }
                    // D-pad changes are only applied while the left stick reads exactly 0. A
                    // release that arrives while the stick is deflected leaves the field set.
                    if (leftPoint1.x == 0 && leftPoint1.y == 0) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            up = 0;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            down = 0;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            left = 0;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            right = 0;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        }
                    }
                } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BUTTON_A) {
                        // Each press sets its own power of two and sends a report that holds the
                        // current trigger and stick values.
                        a = 4096;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_B) {
                        b = 8192;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_X) {
                        x = 16384;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_Y) {
                        y = 32768;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_R1) {
                        r1 = 512;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_L1) {
                        l1 = 256;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_START) {
                        start = 16;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_SELECT) {
                        back = 32;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_THUMBL) {
                        thumbL = 64;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_BUTTON_THUMBR) {
                        thumbR = 128;
                        XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(xBoxHandleEvent);
                    } else if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
                        if (event.getScanCode() == 315) {
                            back = 32;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        } else if (event.getScanCode() == 158) {
                            start = 16;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        }
                    }
                    if (leftPoint1.x == 0 && leftPoint1.y == 0) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            up = 1;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            down = 2;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            left = 4;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            right = 8;
                            XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                            sendXboxHandleEvent(xBoxHandleEvent);
                        }
                    }
                }
            }
        }

        // The gamepad branch does not return, so the same event is also checked here. DEL is
        // handled even when its source is not a keyboard.
        if ((event.getSource() & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD
                || keyCode == KeyEvent.KEYCODE_DEL) {
            // 判断输入设备，如果是虚拟设备则不需要发送键盘输入事件
            if (keyCode != KeyEvent.KEYCODE_DEL && (event.getDevice() == null || event.getDevice().isVirtual())) {
                // Keys from a virtual device or one with no device are consumed without sending,
                // except DEL.
                return true;
            }
            // In these events 1 means released and 0 pressed; any other action leaves -1.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                keystate = 1;
            } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                keystate = 0;
            }
            Integer[] code = table.get(event.getKeyCode());

            // 未能识别的按键不发送事件
            if (code == null) {
                return true;
            }
            // One key can send several scan codes, each with the same state.
            for (Integer scode : code) {
                KeyStateEvent e = new KeyStateEvent(keystate, scode);
                sendKeyboardEvent(e);
            }
            return true;
        }
        // Non-keyboard keys end here as consumed, including every gamepad key handled above.
        return true;
    }

    /**
     * Handles BACK and MENU as remote input. A gamepad's BACK key sets start, BACK from any other
     * device presses the right mouse button, and MENU presses the middle one.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        Integer[] code = getScanCode(keyEvent);
        // Returning false leaves volume keys to the system.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        if (code == null && keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        //前进后退事件
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getDeviceId() == KeyCharacterMap.VIRTUAL_KEYBOARD) {
            // BACK with device id -1 takes the default handling instead of being sent.
            return super.onKeyDown(keyCode, keyEvent);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputDevice dev = InputDevice.getDevice(keyEvent.getDeviceId());
            if (dev != null) {
                int sources = dev.getSources();
                if ((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) {
                    // This sets start to the same value that back uses for SELECT; onKeyUp clears
                    // start to 0.
                    start = 32;
                    XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                    sendXboxHandleEvent(xBoxHandleEvent);
                } else if (last_mouse_position != null) {
                    MouseEvent mouseEvent = null;
                    if (mouseType == 0) {
                        mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                    } else if (mouseType == 4) {
                        if (isShowCursor) {
                            mouseEvent = MouseEvent.rightPress(last_mouse_position, true);
                        } else {
                            mouseEvent = MouseEvent.rightPress(last_relative_position, false);
                        }
                    } else if (mouseType == 5) {
                        // Type 5 always uses the relative position here, whereas sendMouseUpEvent
                        // lets isShowCursor choose.
                        mouseEvent = MouseEvent.rightPress(last_relative_position, false);
                    }
                    if (mouseEvent != null) {
                        sendMouseEvent(mouseEvent);
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (last_mouse_position != null) {
                MouseEvent mouseEvent = null;
                if (mouseType == 0) {
                    mouseEvent = MouseEvent.middlePress(last_mouse_position, true);
                } else if (mouseType == 4) {
                    if (isShowCursor) {
                        mouseEvent = MouseEvent.middlePress(last_mouse_position, true);
                    } else {
                        mouseEvent = MouseEvent.middlePress(last_relative_position, false);
                    }
                } else if (mouseType == 5) {
                    mouseEvent = MouseEvent.middlePress(last_relative_position, false);
                }
                if (mouseEvent != null) {
                    sendMouseEvent(mouseEvent);
                }
            }
        }
        return true;
    }

    /**
     * Release counterpart of onKeyDown, with the same device and mouseType rules.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        Integer[] code = getScanCode(keyEvent);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        if (code == null && keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, keyEvent);
        }
        //前进后退事件
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getDeviceId() == KeyCharacterMap.VIRTUAL_KEYBOARD) {
            // These flags are set before the default handling runs.
            isFinish = true;
            isRefuseConnect = false;
            return super.onKeyUp(keyCode, keyEvent);
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputDevice dev = InputDevice.getDevice(keyEvent.getDeviceId());
            if (dev != null) {
                int sources = dev.getSources();
                if ((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) {
                    start = 0;
                    XboxHandleEvent xBoxHandleEvent = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                    sendXboxHandleEvent(xBoxHandleEvent);
                } else if (last_mouse_position != null) {
                    MouseEvent mouseEvent = null;
                    if (mouseType == 0) {
                        mouseEvent = MouseEvent.rightRelease(last_mouse_position, true);
                    } else if (mouseType == 4) {
                        if (isShowCursor) {
                            mouseEvent = MouseEvent.rightRelease(last_mouse_position, true);
                        } else {
                            mouseEvent = MouseEvent.rightRelease(last_relative_position, false);
                        }
                    } else if (mouseType == 5) {
                        mouseEvent = MouseEvent.rightRelease(last_relative_position, false);
                    }
                    if (mouseEvent != null) {
                        sendMouseEvent(mouseEvent);
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (last_mouse_position != null) {
                MouseEvent mouseEvent = null;
                if (mouseType == 0) {
                    mouseEvent = MouseEvent.middleRelease(last_mouse_position, true);
                } else if (mouseType == 4) {
                    if (isShowCursor) {
                        mouseEvent = MouseEvent.middleRelease(last_mouse_position, true);
                    } else {
                        mouseEvent = MouseEvent.middleRelease(last_relative_position, false);
                    }
                } else if (mouseType == 5) {
                    mouseEvent = MouseEvent.middleRelease(last_relative_position, false);
                }
                if (mouseEvent != null) {
                    sendMouseEvent(mouseEvent);
                }
            }
        }
        return true;
    }

    /**
     * Turns pointer scroll-wheel events into scroll requests; everything else goes to super.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if ((event.getSource() &
                InputDevice.SOURCE_CLASS_POINTER) != 0 && event.getAction() == MotionEvent.ACTION_SCROLL) {
            // Process the scroll wheel movement.
            if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                // A negative vertical value sends scrollUp. Zero, which includes a purely
                // horizontal scroll, sends scrollDown.
                ScrollEvent request = ScrollEvent.scrollUp();
                sendEvent(request);
            } else {
                ScrollEvent request = ScrollEvent.scrollDown();
                sendEvent(request);
            }
            return true;
        }
        return super.onGenericMotionEvent(event);
    }

  @Override
  public void getVideoSize(int length, int width) {
    Log.i(TAG, "length:" + length + "\t" + "width:" + width);
    // Only the first report sets the size; while the static MouseEvent fields are non-zero, later
    // size changes are ignored. mVideoHeight takes the width argument and mVideoWidth the length
    // argument, and the scale math below divides by them in that crossed way.
    if (MouseEvent.screenHeight == 0 || MouseEvent.screenWidth == 0) {
      MouseEvent.screenHeight = length;
      MouseEvent.screenWidth = width;
      mVideoHeight = width;
      mVideoWidth = length;
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          tv_frame.setText(String.format(Locale.getDefault(), " %dX%d H.%s", width, length,param.getCodec()==1?"265":"264"));
          int curwidth = 32;
          int curheight = 32;
          if (ivCursor != null && cursorBitmap != null) {
            if (mVideoWidth == 0 || mVideoHeight == 0) {
              return;
            }
            // 计算缩放比例
            float scaleWidth = surface_tcp_client.getWidth() * 1.0f / mVideoHeight;
            float scaleHeight = surface_tcp_client.getHeight() * 1.0f / mVideoWidth;
            Log.i(TAG, "width:" + width + "\t" + "height:" + length + "\t" + "scaleWidth:" + scaleWidth + "\t" + "scaleHeight:" + scaleHeight);
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // 得到新的图片
            Bitmap bm = Bitmap.createBitmap(cursorBitmap, 0, 0, curwidth, curheight, matrix, true);
            ivCursor.setImageBitmap(bm);
          }

        }
      });
    }
  }

  @Override
  public void onError(int error) {
    Log.i(TAG, "errorcode:" + error);
    Message msg = Message.obtain();
    msg.what = 18;
    msg.obj = error;
    handler.sendMessage(msg);
  }

  private void uploadInfo() {
    // Only sdkType 1 uploads. jsonStr stays empty until the first stream analysis is built.
    if (sdkType == 1) {
      PYGameSDK.getInstance(this).sendRunInfo(mInstanceKey, jsonStr, new PYGameSDK.RunCallback() {
        @Override
        public void onRunResult(int code, int errorCode, String msg) {
          Log.i(TAG, "上传信息" + msg);
        }
      });
    }
  }

  private void CheckSystem(boolean nforce) {
    if (nforce) {
      System.gc();
    } else {
      // The comparison runs before the increment. With a limit of 300, gc runs on the 301st call,
      // and then every 301 calls after the reset.
      if (checkSystemIdx++ == checkSystemMaxCount) {
        Log.i(TAG, "CheckSystem");
        System.gc();
        checkSystemIdx = 0;
      }
    }
  }

  @Override
  public void onBitrate(int bitrate) {
  }

  @Override
  public void onRoundTripTime(final String drttime) {
    Log.i(TAG, "delay=" + drttime);
    /**
     * 上传卡顿事件
     */
    if (ChannelUtils.getChannel(this).equals("anygame") && !isUploadedCaton && Integer.parseInt(drttime) > 500) {
      if (rttCatonTime == 0) {
        rttCatonTime = System.currentTimeMillis();
      } else {
        if (System.currentTimeMillis() - rttCatonTime > 5000) {
          Map<String, Object> map = new HashMap<>();
          map.put("game_id", mInstanceKey);
          map.put("caton_symbol", "rtt_caton");
          AnalysysAgent.track(this, "runtime_caton", map);
          isUploadedCaton = true;
        }
      }
    }
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        tv_rtt.setText(String.format("延迟：%sms", drttime));
      }
    });
    CheckSystem(false);
  }

  @Override
  public void OnStreamAnalysis(final String strAnalysisReport) {
    try {
      final ClientDataInfo info = JSON.parseObject(strAnalysisReport, ClientDataInfo.class);
      if (info == null) {
        return;
      }
      info.getClientInfo().setAppVersion("4.3.7.3");
      info.getClientInfo().setMobileOs("Android");
      info.getClientInfo().setVideoQualityName(mVideoQualityName);
      if (DeviceUtil.isPad(this)) {
        info.getClientInfo().setDeviceModel("Android Pad");
      } else {
        info.getClientInfo().setDeviceModel("Android Phone");
      }
      if (param != null) {
        info.getClientInfo().setVideoQualityCode(param.getCodec());
      }
      info.getClientInfo().setMobileOsVersion(android.os.Build.VERSION.RELEASE);
      info.getVideo().setCodecType(param.getCodec());
      info.getVideo().setVideoWidth(MouseEvent.screenWidth);
      info.getVideo().setVideoHeight(MouseEvent.screenHeight);
      info.setInstanceKey(mInstanceKey);
      info.setTime(TimeUtils.currentTime());
      JSONObject jsonObject = new JSONObject(JSON.toJSONString(info));
      JSONObject objects = new JSONObject();
      objects.put("type", 4);
      objects.put("instanceId", mInstanceKey);
      objects.put("jsonStr", jsonObject);
      jsonStr = objects.toString();

      // The predictor is built once, from the frame rate in the first report. Later frame-rate
      // changes do not rebuild it.
      if (this.bitratePredictor == null) {// 码率自适应
        bitratePredictor = new BitratePredictor(getAssets(), info.getVideo().getVideoFrameRate());
        bitratePredictor.reset();
      }
      if (isAdaptive) {
        STATE state = new STATE();
        //当前state
        state.bitrate = info.getVideo().getBitRate();// 当前电脑设置的码率
        //接收的码率
        state.recv_bitrate = info.getVideo().getCurrentBitRate() * 1000.0;//当前实际码率
        // Ratio of actual to target frame rate, e.g. 24 / 30 = 0.8. A target of 0 gives Infinity
        // or NaN because the division is in double.
        state.buffer_size = info.getVideo().getCurrentVideoFrameRate() / (info.getVideo().getVideoFrameRate() * 1.0);//帧率比例
        state.rtt_s = info.getClientInfo().getCurrentDelay() / 1000.0;// 延迟
        state.min_interval_s = info.getVideo().getMinVideoIntervalInSecond() / 1000.0;
        state.max_interval_s = info.getVideo().getMaxVideoIntervalInSecond() / 1000.0;
        double arsBitrate = bitratePredictor.predictBitrate(state);
        // The predicted bitrate is clamped to 1000..10000. The label divides it by 1000, so 4500
        // shows as 4.5.
        if (arsBitrate < 1000)// 最低码率为1000
        {
          arsBitrate = 1000;
        } else if (arsBitrate > 10000) { //最高码率为10000
          arsBitrate = 10000;
        }
        final double bitrate = arsBitrate;
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            DecimalFormat f = new DecimalFormat("0.##");
            tv_show_test.setText(String.format("%smbps set bitrate=%smbps", f.format(info.getVideo().getCurrentBitRate()), (bitrate / 1000.0 * 1.0)));
          }
        });
        Client.getASRBitrate(arsBitrate);
      }
      RunTimeReport(JSON.toJSONString(info));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // This block runs even when parsing above threw. jsonStr then still holds the last report that
    // was built successfully.
    if (!jsonStr.equals("")) {
      final StatisticsBean bean = JSON.parseObject(jsonStr, StatisticsBean.class);
      if (bean != null) {
        String channelName = ChannelUtils.getChannel(TCPClientActivity.this);
        Log.i(TAG, "OnStreamAnalysis: channelName:" + channelName);
        // Same one-shot rule as the delay check, with a frame rate under 18 as the trigger.
        if (channelName.equals("anygame") && !isUploadedCaton && bean.getJsonStr().getVideo().getCurrentVideoFrameRate() < 18) {
          if (fpsCatonTime == 0) {
            fpsCatonTime = System.currentTimeMillis();
          } else {
            if (System.currentTimeMillis() - fpsCatonTime > 5000) {
              Map<String, Object> map = new HashMap<>();
              map.put("game_id", mInstanceKey);
              map.put("caton_symbol", "fps_caton");
              AnalysysAgent.track(this, "runtime_caton", map);
              isUploadedCaton = true;
            }
          }
        }
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            tv_bitrate.setText(String.format(Locale.getDefault(), "FPS：%d", (int) bean.getJsonStr().getVideo().getCurrentVideoFrameRate()));
          }
        });
      }
    }
  }

  @Override
  public void OnTestShow(final String showStr) {

    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        tv_show_test.setText(showStr);
      }
    });
  }


  @Override
  public void onCursorPic(byte[] pic, int len) {
    if (len > 0) {
      try {
        byte[] pics = new byte[len];
        System.arraycopy(pic, 0, pics, 0, len);
        String result = new String(pics);
        Log.i(TAG, result);
        Message msg = Message.obtain();
        msg.obj = result;
        msg.what = 38;
        handler.sendMessage(msg);
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
  }

  @Override
  public void onCursorVisible(byte[] pic, int len) {
    if (len > 0) {
      byte[] pics = new byte[len];
      System.arraycopy(pic, 0, pics, 0, len);
      String result = new String(pics);
      Log.i(TAG, result);
      // The text must contain a comma followed by an integer. Without one, split(",")[1] throws
      // ArrayIndexOutOfBoundsException, and a non-number makes parseInt throw.
      if (result.length() > 1) {
        String data = result.split(",")[1];
        Message msg = Message.obtain();
        msg.arg1 = Integer.parseInt(data);
        msg.what = 39;
        msg.obj = result;
        handler.sendMessage(msg);
      }
    }
  }

  @Override
  public void onCursorModel(byte[] pic, int len) {
    if (len > 0) {
      byte[] pics = new byte[len];
      System.arraycopy(pic, 0, pics, 0, len);
      String result = new String(pics);
      Log.i(TAG, result);
      // With no comma, indexOf returns -1, so the whole text becomes the model.
      String model = result.substring(result.indexOf(",") + 1);
      cursorModel = model;
      Intent intent = new Intent("CURSOR_MODEL_SWITCH_SUCCESS");
      intent.putExtra("cursor_model", cursorModel);
      sendBroadcast(intent);
      Message msg = Message.obtain();
      msg.obj = model;
      msg.what = 40;
      handler.sendMessage(msg);
    }
  }

  @Override
  public void onCursorSync() {
    Log.i(TAG, "onCursorSync: ");
    if (last_mouse_position != null) {
      MouseEvent event = MouseEvent.move(last_mouse_position, true);
      sendMouseEvent(event);
      if (wM != null && lP != null && isShowCursor) {
        /**
         * 修改完毕参数后 游戏画面比例并不是按照主控端的原始画面大小适配的
         * 它会有一定的缩放 这个缩放的比例需要与主控端 拿到画面的大小才能减去 否则就会出现比例错误的问题
         * mVideoHeight（视频宽度）与视频画面的显示的实际宽度 等比例 计算出来偏移位置
         */
        try {
          // last_mouse_position is a fraction of the view, and the offset is scaled from video
          // pixels to view pixels. Example: x 0.5, width 2000, xOffset 10, mVideoHeight 1000 gives
          // 1000 - 20 = 980.
          lP.x =
              Math.round(last_mouse_position.x * root_view.getWidth() - xOffset * (root_view.getWidth() * 1.0f / mVideoHeight));
          lP.y =
              Math.round(last_mouse_position.y * root_view.getHeight() -
                  yOffset * (root_view.getHeight() * 1.0f / mVideoWidth));
          formatPosition();
          wM.updateViewLayout(ivCursor, lP);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void onHeartbeat() {
    Log.i(TAG, "onHeartbeat");
    Message message = Message.obtain();
    message.what = 1;
    handler.sendMessage(message);
  }

  @Override
  public void getInput(String data) {
    Log.i(TAG, "输入法选项：" + data);
    if (data.startsWith("108")) {
      // Everything after the prefix is kept. Trailing characters are cut one at a time until the
      // text ends with "}". The loop also stops once i passes the shrinking length, and isJson
      // decides what remains.
      String[] split = data.split("108,");
      for (int i = 0; i < split[1].length(); i++) {
        if (split[1].endsWith("}")) {
          break;
        }
        split[1] = split[1].substring(0, split[1].length() - 1);
      }
      if (!JsonUtils.isJson(split[1])) return;
      InputInfo info = JSON.parseObject(split[1], InputInfo.class);
      inputInfo = info;
      if (info == null) {
        return;
      }
      List<Keyboard.Key> keylist = mLetterKeyboard.getKeys();
      List<Keyboard.Key> keylist2 = mPunctuateKeyboard.getKeys();
      List<Keyboard.Key> keylist3 = mPunctuateKeyboard2.getKeys();
      // The selected entry's name becomes the label of key code 1000 on all three keyboards. Every
      // unselected entry overwrites inputId, so it ends as the last unselected id.
      for (int i = 0; i < info.getList().size(); i++) {
        if (info.getList().get(i).isSelected()) {
          for (Keyboard.Key key : keylist) {
            if (key.codes[0] == 1000) {
              key.label = info.getList().get(i).getName();
            }
          }
          for (Keyboard.Key key : keylist2) {
            if (key.codes[0] == 1000) {
              key.label = info.getList().get(i).getName();
            }
          }
          for (Keyboard.Key key : keylist3) {
            if (key.codes[0] == 1000) {
              key.label = info.getList().get(i).getName();
            }
          }
        } else {
          inputId = info.getList().get(i).getId();
        }
      }

      handler.sendEmptyMessage(51);
    }
  }


  private void closeGame() {
    showLoading(false);
    isFinish = true;
    isCloseGame = true;
    // Type 2 stops synchronously and finishes here. Types 1 and 3 close asynchronously and report
    // through the handler. Any other type only sets the flags.
    if (sdkType == 2) {
      PYGameError error = sdk.stopGame();
      if (error == PYGameError.PYGAME_NOERROR) {
        ToastUtil.show(this, "关闭成功");
      } else {
        ToastUtil.show(this, "关闭失败");
      }
      hideLoading();
      finish();
    } else if (sdkType == 1 || sdkType == 3) {
      PYGameSDK instance = PYGameSDK.getInstance(this);
      instance.closeApp(mInstanceKey, new ResultCallback() {
        @Override
        public void onEvent(int optionCode, int errorCode, String msg) {
          Message message = Message.obtain();
          message.obj = msg;
          message.what = 255;
          handler.sendMessage(message);
        }
      });
    }
  }

  //运行时间上报
  private void RunTimeReport(String str) {
    // Same post-increment pattern. With an interval of 120, a report is posted on every 121st
    // analysis.
    if (nRuntimeReoprtIdx++ != nRuntimeReoprtinterval) return;
    nRuntimeReoprtIdx = 0;
    Message msg = Message.obtain();
    msg.obj = str;
    msg.what = 3841;
    handler.sendMessage(msg);
  }

  @Override
  public void onVideoQuality(String data) {
    Log.i(TAG, data);
    if (data.startsWith("110")) {
      // Same prefix-split and brace trimming as the input list.
      String[] split = data.split("110,");
      for (int i = 0; i < split[1].length(); i++) {
        if (split[1].endsWith("}")) {
          break;
        }
        split[1] = split[1].substring(0, split[1].length() - 1);
      }
      if (!JsonUtils.isJson(split[1])) return;
      videoQuality = split;

      if (gameStatusCallBack != null) {
        gameStatusCallBack.getVideoQuality(split[1]);
      }
      QualityBean qualityBean = JSON.parseObject(videoQuality[1], QualityBean.class);
      if (qualityBean != null) {
        int selected = -1;
        //判断自适应是否选中
        for (int i = 0; i < qualityBean.getList().size(); i++) {
          if (qualityBean.getList().get(i).isSelected()) {
            selected = i;
            mVideoQualityName = qualityBean.getList().get(i).getName();
            // The first selected id seen is kept as the wanted quality. Only a user switch
            // replaces it. If the server later reports a different selection, the kept id is sent
            // again.
            if (videoQualityId == -1) {
              videoQualityId = qualityBean.getList().get(i).getId();
            }
            if (isUserSwitch) {
              videoQualityId = qualityBean.getList().get(i).getId();
              Log.i(TAG, "onVideoQuality: videoqualityid:" + videoQualityId);
              Message message = Message.obtain();
              message.obj = qualityBean.getList().get(i).getName();
              message.what = 52;
              handler.sendMessage(message);
              isUserSwitch = false;
            }
            if (videoQualityId != qualityBean.getList().get(i).getId()) {
              Client.sendVideoQualityEvent(videoQualityId);
            }
          } else if (selected == -1 && i == qualityBean.getList().size() - 1 && videoQualityId != qualityBean.getList().get(i).getId()) {
            Client.sendVideoQualityEvent(videoQualityId);
          }

          // The loop stops at the first entry named 自适应 or 自动. Entries after it are not examined,
          // and isAdaptive follows that entry's selection. The predictor is reset when adaptive
          // mode is selected.
          if (qualityBean.getList().get(i).getName().contains("自适应") || qualityBean.getList().get(i).getName().contains("自动")) {
            if (qualityBean.getList().get(i).isSelected()) {
              if (bitratePredictor != null) {
                bitratePredictor.reset();
              }
              isAdaptive = true;
            } else {
              isAdaptive = false;
            }
            break;
          }
        }
      }
    }
  }

    @Override
    public void onPress(int primaryCode) {
        Log.v(TAG, "OnKey: primaryCode=" + primaryCode);
        // These codes turn off the key preview while pressed, and onRelease turns it back on for
        // every key.
        if (primaryCode == 28 || primaryCode == -4 || primaryCode == 1000 || primaryCode == 42 || primaryCode == 14
                || primaryCode == 15 || primaryCode == -1 || primaryCode == -2 || primaryCode == 57 || primaryCode == 12
                || primaryCode == 13 || primaryCode == 200 || primaryCode == 208) {
            keyboard_view_new.setPreviewEnabled(false);
        }
        // Only positive codes reach the remote side. Negative codes are handled locally in onKey.
        if (primaryCode > 0) {
            // Code 1000 switches the input method and is never sent as a key. onRelease skips it
            // as well, so no release follows.
            if (primaryCode == 1000) {
                Client.changeInputMethod(inputId);
            } else {
                // The first argument is 0 here and 1 in onRelease, which pairs each press with its
                // release for the same code.
                KeyboardEvent e = new KeyboardEvent(0, primaryCode);
                sendKeyboardEvent(e);
            }
        }
        // Every press vibrates for 30 ms, including keys handled locally.
        Vibrator mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (mVibrator != null && mVibrator.hasVibrator()) {
            mVibrator.vibrate(30);
        }
    }

    @Override
    public void onRelease(int primaryCode) {
        keyboard_view_new.setPreviewEnabled(true);
        if (primaryCode > 0 && primaryCode != 1000) {
            KeyboardEvent e = new KeyboardEvent(1, primaryCode);
            sendKeyboardEvent(e);
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            changeKey();
            // Labels and icons are changed in place, so every key has to be redrawn.
            keyboard_view_new.invalidateAllKeys();
        } else if (primaryCode == -4) {
            // Both keyboards must be loaded or the toggle does nothing. Switching to punctuation
            // resets isDownPage, so changeSymbols starts from the first page.
            if (mLetterKeyboard != null && mPunctuateKeyboard != null) {
                if (isPun) {
                    isPun = false;
                    keyboard_view_new.setKeyboard(mLetterKeyboard);
                    keyboardType = 1;
                } else {
                    isPun = true;
                    keyboard_view_new.setKeyboard(mPunctuateKeyboard);
                    isDownPage = false;
                    keyboardType = 2;
                }
            }
        } else if (primaryCode == -2) {
            changeSymbols();
        }
    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    private void changeKey() {
        List<Keyboard.Key> keylist = mLetterKeyboard.getKeys();
        if (isUpper) {
            isUpper = false;
            for (Keyboard.Key keyLabels : keylist) {
                CharSequence label = keyLabels.label;
                // isword accepts any run of consecutive letters in alphabet order, such as "a" or
                // "de", not only single letters. Every such key is relabelled and recoded.
                if (label != null && isword(label.toString())) {
                    keyLabels.label = keyLabels.label.toString().toLowerCase();
                    // Shifting up adds 1000 to each letter key's code and shifting down subtracts
                    // it, so a letter sends its code plus 1000 while upper case is on. For
                    // example, a key coded 30 sends 1030 and returns to 30 after the next shift.
                    keyLabels.codes[0] -= 1000;
                }
                if (keyLabels.codes[0] == Keyboard.KEYCODE_SHIFT) {
                    keyLabels.icon = getResources().getDrawable(ResourceIds.lower_land);
                }
            }
        } else {
            isUpper = true;
            for (Keyboard.Key keyLabels : keylist) {
                CharSequence label = keyLabels.label;
                if (label != null && isword(label.toString())) {
                    keyLabels.label = keyLabels.label.toString().toUpperCase();
                    keyLabels.codes[0] += 1000;
                }
                if (keyLabels.codes[0] == Keyboard.KEYCODE_SHIFT) {
                    keyLabels.icon = getResources().getDrawable(ResourceIds.upper_land);
                }
            }
        }
    }

    /**
     * This flips between the two punctuation pages. keyboardType is 2 for the first page and 3 for
     * the second, and letters use 1.
     */
    private void changeSymbols() {

        if (isDownPage) {
            isDownPage = false;
            keyboardType = 2;
            keyboard_view_new.setKeyboard(mPunctuateKeyboard);
        } else {
            isDownPage = true;
            keyboard_view_new.setKeyboard(mPunctuateKeyboard2);
            keyboardType = 3;
        }
    }

    private boolean isword(String str) {
        String wordstr = "abcdefghijklmnopqrstuvwxyz";
        return wordstr.contains(str.toLowerCase());
    }

    private void createClient() {
        if (!isTemplate && rl_tcp_wait != null && rl_tcp_wait.getVisibility() == View.GONE) {
            rl_tcp_wait.setVisibility(View.VISIBLE);
        }
        isError = false;
        isFinish = false;
        isSurfaceDestroyed = false;
        // This gives 32 lowercase hex characters, a random UUID with its dashes removed, and a new
        // one is made on every call.
        String connectuuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();
        mUUid = connectuuid;

        // The new instance id must be set before networkInfo is serialized below, so the client is
        // created with this id.
        if (networkInfo != null && networkInfo.getNetwork() != null)
            networkInfo.getNetwork().setInstanceId(connectuuid);
        webrtcClientRestart(true);
        // Without a surface the client is not created, but the flags, the wait layout and mUUid
        // have already been reset above.
        if (surfaceHolder != null && surfaceHolder.getSurface() != null)
        Client.CreateClientEx(JSON.toJSONString(networkInfo), surfaceHolder.getSurface(), param.getCodec(), isSoftDecoder);
    }

    private void destroyClient() {
        Log.d(TAG, " Client.DestroyClient begin");
        // WebRTC is stopped before the native client is destroyed, the reverse of the order in
        // createClient.
        webrtcClientRestart(false);
        Client.DestroyClient();
        Log.d(TAG, " Client.DestroyClient end");
        // This counter is static, so resetting it affects every instance.
        nStreamAnalysis = 0;
    }

    private void sendEvent(InputEvent event) {
        // A null event is ignored, and each message is sent unchanged.
        if (event == null)
            return;
        List<String> msgList = event.toMessages();
        for (String msg : msgList) {
            Log.i(TAG, msg);
            Client.sendEvent(msg);
        }
    }

    private void sendTouchEvent(PointerEvent event) {
        final String[] str = event.toMessage().split(",");
        // Field 0 is skipped and fields 1 to 3 must parse as ints.
        Client.MTouchEvent(Integer.valueOf(str[1]), Integer.valueOf(str[2]), Integer.valueOf(str[3]));

    }

    /**
     * Each message is split on commas. Fields 1 to 4 must parse as ints or Integer.valueOf throws,
     * and field 5 is true only for "true" in any case.
     */
    final void sendMouseEvent(MouseEvent event) {
        List<String> msgList = event.toMessages();
        for (String msg : msgList) {
            final String[] str = msg.split(",");
            // Only when the app name contains this title are the field-4 values 1, 2, 3 and 6
            // posted on the handler. They can reach the client after later events that are sent at
            // once.
            if (param.getAppName() != null && param.getAppName().contains("云顶之弈")) {
                // 该游戏中这几类鼠标事件延迟 100ms 发送
                if (Integer.valueOf(str[4]) == 1 || Integer.valueOf(str[4]) == 3 || Integer.valueOf(str[4]) == 2 || Integer.valueOf(str[4]) == 6) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Client.MouseEvent(Integer.valueOf(str[1]), Integer.valueOf(str[2]), Integer.valueOf(str[3]),
                                    Integer.valueOf(str[4]), Boolean.parseBoolean(String.valueOf(str[5])));
                        }
                    }, 100);
                } else {
                    Client.MouseEvent(Integer.valueOf(str[1]), Integer.valueOf(str[2]), Integer.valueOf(str[3]),
                            Integer.valueOf(str[4]), Boolean.parseBoolean(String.valueOf(str[5])));
                }
            } else {
                Client.MouseEvent(Integer.valueOf(str[1]), Integer.valueOf(str[2]), Integer.valueOf(str[3]),
                        Integer.valueOf(str[4]), Boolean.parseBoolean(String.valueOf(str[5])));
            }
        }
    }

    /**
     * mouseType 0 always sends at the last position with the cursor shown. 4 depends on
     * isShowCursor, and 5 always sends at the origin hidden. Any other value, including the
     * initial -1, sends nothing.
     */
    private void sendMouseEventByType(int type) {
        MouseEvent event = null;
        if (mouseType == 0) {
            event = MouseEvent.create(last_mouse_position, type, true);
        } else if (mouseType == 4) {
            if (isShowCursor) { //显示
                event = MouseEvent.create(last_mouse_position, type, true);
            } else { //隐藏
                event = MouseEvent.create(new PointF(0, 0), type, false);
            }
        } else if (mouseType == 5) {
            event = MouseEvent.create(new PointF(0, 0), type, false);
        }
        if (event != null) {
            sendMouseEvent(event);
        }
    }

    final void sendKeyboardEvent(InputEvent event) {
        List<String> msgList = event.toMessages();
        // A null message list sends nothing. Each message must have numeric fields 1 and 2.
        if (msgList == null) {
            return;
        }
        for (String msg : msgList) {
            Log.i(TAG, msg);
            String[] str = msg.split(",");
            Client.KeyBoardEvent(Integer.valueOf(str[1]), Integer.valueOf(str[2]));
        }
    }

    private void sendHandleEvent(HandleEvent event) {
        String[] str = event.toMessage().split(",");
        // Field 0 is skipped and fields 1 to 7 must all be numeric.
        Client.HandleEvent(Integer.valueOf(str[1]), Integer.valueOf(str[2]), Integer.valueOf(str[3]), Integer.valueOf(str[4]), Integer.valueOf(str[5]),
                Integer.valueOf(str[6]), Integer.valueOf(str[7]));
    }

    private void sendXboxHandleEvent(XboxHandleEvent event) {
        String[] str = event.toMessage().split(",");
        // Unlike HandleEvent, fields start at index 0 here. All seven must be numeric.
        Client.xboxHandleEvent(Integer.valueOf(str[0]), Integer.valueOf(str[1]), Integer.valueOf(str[2]), Integer.valueOf(str[3]), Integer.valueOf(str[4]),
                Integer.valueOf(str[5]), Integer.valueOf(str[6]));
    }

    private void sendVibrationFeedbackEvent(GamepadTriggers event) {
        String[] str = event.toMessage().split(",");
        // Fields 0 and 1 are used, and both must parse as ints.
        Client.vibrationFeedbackEvent(Integer.valueOf(str[0]), Integer.valueOf(str[1]));
    }

    /**
     * If the named asset can't be opened, this falls back to "layouts/" plus mFileName. If that
     * also fails, the IOException reaches the caller.
     */
    private HashMap<Integer, Integer[]> loadKeyMap(Resources r, String file) throws IOException {

        InputStream is = null;
        try {
            is = r.getAssets().open(file);
        } catch (IOException e1) {
            StringBuffer sb = new StringBuffer();
            sb.append("layouts/").append(mFileName);
            is = r.getAssets().open(sb.toString());
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        String line = in.readLine();
        HashMap<Integer, Integer[]> table = new HashMap<Integer, Integer[]>(300);
        while (line != null) {
            // Each line is space-separated, with a key first and scan codes after it. For example,
            // "29 30 31" maps 29 to [30, 31]. A line with only a key maps to an empty array, and a
            // later line with the same key replaces the earlier one.
            String[] tokens = line.split(" ");
            Integer[] scanCodes = new Integer[tokens.length - 1];
            for (int i = 1; i < tokens.length; i++)
                scanCodes[i - 1] = Integer.parseInt(tokens[i]);
            table.put(Integer.parseInt(tokens[0]), scanCodes);
            line = in.readLine();
        }
        in.close();
        is.close();
        return table;
    }

    private Integer[] getScanCode(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // This returns null for a key code that has no line in the loaded table.
        return table.get(keyCode);
    }

    /**
     * This has the same line format as loadKeyMap, but the first token is kept as a string key.
     * The fallback asset is "layouts/" plus mSoftInput.
     */
    private HashMap<String, Integer[]> loadSoftMap(Resources r, String file) throws IOException {

        InputStream is = null;
        try {
            is = r.getAssets().open(file);
        } catch (IOException e1) {
            StringBuffer sb = new StringBuffer();
            sb.append("layouts/").append(mSoftInput);
            is = r.getAssets().open(sb.toString());
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        String line = in.readLine();
        HashMap<String, Integer[]> table = new HashMap<String, Integer[]>(120);
        while (line != null) {
            String[] tokens = line.split(" ");
            Integer[] scanCodes = new Integer[tokens.length - 1];
            for (int i = 1; i < tokens.length; i++)
                scanCodes[i - 1] = Integer.parseInt(tokens[i]);
            table.put(tokens[0], scanCodes);
            line = in.readLine();
        }
        in.close();
        is.close();
        return table;
    }

    private Integer[] getSoftInput(String input) {
        return softInput.get(input);
    }

    private boolean isWXAppInstalledAndSupported() {
        return api.isWXAppInstalled();
    }

    private void getAliPayInfo(int activityId) {
        ApiClient2 client = ApiClient2.getInstance();
        client.aliPay(activityId, new Callback() {
            @Override
            public void onFailure(Call httpCall, IOException e) {
                // A request failure posts 24, a non-JSON body posts 35, and any rejected response
                // posts 22.
                handler.sendEmptyMessage(24);
            }

            @Override
            public void onResponse(Call httpCall, Response response) throws IOException {
                String result = response.body().string();
                // A non-empty token replaces the client's stored one, and an empty one keeps the
                // old token.
                String token = response.header("token", "");
                if (!Objects.equals(token, "")) {
                    ApiClient2.getInstance().setToken(token);
                }
                Log.i(TAG, result);
                if (!JsonUtils.isJson(result)) {
                    handler.sendEmptyMessage(35);
                    return;
                }
                AlipayInfo info = JSON.parseObject(result, AlipayInfo.class);
                if (info != null) {
                    if (info.getTokenStatus() == 0) {
                        if (info.getCode() == 0) {
                            // PayTask.payV2 blocks, so it runs off the callback thread. Its result
                            // map returns as message 17.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(TCPClientActivity.this);
                                    Map<String, String> result = alipay.payV2(info.getData().getBody(), true);
                                    Message msg = Message.obtain();
                                    msg.what = 17;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable, "paythread");
                            payThread.start();
                            // payNum is set while the payment thread may still be running.
                            payNum = info.getData().getQutTradeNo();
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

    private void getPay() {
        ApiClient2 client = ApiClient2.getInstance();
        client.getPayList(new Callback() {
            @Override
            public void onFailure(Call httpCall, IOException e) {
                // Every failure here posts 21, except a non-JSON body, which posts 35.
                handler.sendEmptyMessage(21);
            }

            @Override
            public void onResponse(Call httpCall, Response response) throws IOException {
                String result = response.body().string();
                String token = response.header("token", "");
                if (!Objects.equals(token, "")) {
                    ApiClient2.getInstance().setToken(token);
                }
                Log.i(TAG,result);
                if(!JsonUtils.isJson(result)){
                    handler.sendEmptyMessage(35);
                    return;
                }
                PayListInfo info = JSON.parseObject(result, PayListInfo.class);
                if (info != null) {
                    if (info.getTokenStatus() == 0) {
                        if (info.getCode() == 0) {
                            // On success the whole list is replaced, not merged.
                            mList = info.getData().getGiveLlist();
                        } else {
                            handler.sendEmptyMessage(21);
                        }
                    } else {
                        handler.sendEmptyMessage(21);
                    }
                } else {
                    handler.sendEmptyMessage(21);
                }

            }
        });
    }

    private void getWXPayInfo(int activityId) {
        ApiClient2 client = ApiClient2.getInstance();
        client.weixinPay(activityId, new Callback() {
            @Override
            public void onFailure(Call httpCall, IOException e) {
                handler.sendEmptyMessage(24);
            }

            @Override
            public void onResponse(Call httpCall, Response response) throws IOException {
                String result = response.body().string();
                String token = response.header("token", "");
                if (!Objects.equals(token, "")) {
                    ApiClient2.getInstance().setToken(token);
                }
                Log.i(TAG, result);
                if (!JsonUtils.isJson(result)) {
                    handler.sendEmptyMessage(35);
                    // This is cleared only for a non-JSON body. A rejected response keeps the
                    // parsed object.
                    mWxInfo=null;
                    return;
                }
                mWxInfo = JSON.parseObject(result, WXPayInfo.class);
                if (mWxInfo != null) {
                    if (mWxInfo.getTokenStatus() == 0) {
                        if (mWxInfo.getCode() == 0) {
                            // 32 is posted only when both tokenStatus and code are 0.
                            handler.sendEmptyMessage(32);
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

    private void queryWXPayResult(String orderId) {
        ApiClient2 client = ApiClient2.getInstance();
        client.queryWeChatOrder(orderId, new Callback() {
            @Override
            public void onFailure(Call httpCall, IOException e) {
                handler.sendEmptyMessage(22);
            }

            @Override
            public void onResponse(Call httpCall, Response response) throws IOException {
                // The dialog is dismissed on any response before it is checked, but not when the
                // request itself fails.
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                String result = response.body().string();
                String token = response.header("token", "");
                if (!Objects.equals(token, "")) {
                    ApiClient2.getInstance().setToken(token);
                }
                Log.i(TAG, result);
                if(!JsonUtils.isJson(result)){
                    handler.sendEmptyMessage(35);
                    return;
                }
                PayListInfo info = JSON.parseObject(result, PayListInfo.class);
                if (info != null) {
                    if (info.getTokenStatus() == 0) {
                        if (info.getCode() == 0) {
                            mList = info.getData().getGiveLlist();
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

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final TCPClientActivity activity = reference == null ? null : reference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // 心跳：原生端连接正常或模板页面计时器
                case 1:
                    activity.cancelCountDownTimer();
                    activity.hideWaitLayout();
                    if (activity.isFromRecover) {
                        // 恢复弹框中的重连已完成
                        activity.isFromRecover = false;
                        if (activity.recoverDialog != null) {
                            activity.recoverDialog.dismiss();
                        }
                    }
                    if (activity.isChangedFrame) {
                        // 切换帧率后原生端已按新帧率恢复推流
                        activity.isChangedFrame = false;
                        activity.sendSwitchGameFrameSuccessBroadcast();
                    }
                    if (activity.mStandbyList == null) {
                        activity.getStandbyList();
                    }
                    activity.sendHeartbeat();
                    break;
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = result == null ? null : result.get("resultStatus");
                    if ("9000".equals(resultStatus)) {
                        activity.queryAliPayResult(activity.payNum);
                    } else if ("6001".equals(resultStatus)) {
                        ToastUtil.show(activity, "支付取消");
                    } else {
                        ToastUtil.show(activity, "支付失败");
                    }
                    break;
                }
                case ON_ERROR:
                    Log.i(TAG, "native error:" + msg.obj);
                    activity.isError = true;
                    activity.onErrorReconnect();
                    break;
                case CHECK_INSTANCE:
                    // arg1 tokenStatus, arg2 实例状态（0 仍在运行）
                    if (msg.arg1 != 0) {
                        ToastUtil.show(activity, String.valueOf(msg.obj));
                        activity.finish();
                    } else if (msg.arg2 == 0) {
                        activity.isError = false;
                        activity.refreshConnect();
                    } else {
                        ToastUtil.show(activity, String.valueOf(msg.obj));
                        activity.finish();
                    }
                    break;
                case GET_PAY_LIST_FAIL:
                    ToastUtil.show(activity, "获取充值比例失败");
                    break;
                case PAY_FAIL:
                    ToastUtil.show(activity, "充值失败");
                    if (activity.payDialog != null) {
                        activity.payDialog.dismiss();
                    }
                    break;
                case PAY_SUCCESS:
                    ToastUtil.show(activity, "充值成功");
                    activity.getApplicationContext().sendBroadcast(new Intent("PHONE_PAY_SUCCESS"));
                    break;
                case NO_NETWORK:
                    ToastUtil.show(activity, "网络异常");
                    if (activity.payDialog != null) {
                        activity.payDialog.dismiss();
                    }
                    break;
                case WECHAT_PAY_START:
                    if (activity.mWxInfo != null && activity.api != null && activity.isWXAppInstalledAndSupported()) {
                        PayReq request = new PayReq();
                        request.appId = activity.mWxInfo.getData().getAppid();
                        request.nonceStr = activity.mWxInfo.getData().getNonce_str();
                        request.packageValue = "Sign=WXPay";
                        request.sign = activity.mWxInfo.getData().getSign();
                        request.partnerId = activity.mWxInfo.getData().getPartnerid();
                        request.prepayId = activity.mWxInfo.getData().getPrepay_id();
                        request.timeStamp = activity.mWxInfo.getData().getTimestamp();
                        activity.api.sendReq(request);
                        // onResume 据此查询微信订单
                        activity.isFromWX = true;
                    } else {
                        ToastUtil.show(activity, "请先安装微信客户端");
                    }
                    break;
                case CONNECT_FAIL:
                    ToastUtil.show(activity, "服务器开小差了");
                    if (activity.payDialog != null) {
                        activity.payDialog.dismiss();
                    }
                    break;
                case REQUEST_CAPTURE:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity.surface_tcp_client != null) {
                        activity.surface_tcp_client.requestPointerCapture();
                    }
                    break;
                case CURSOR_STYLE:
                    activity.setCursorPic((String) msg.obj);
                    break;
                case CURSOR_VISIBLE:
                    if (msg.arg1 == 1) {
                        activity.showCursor();
                    } else {
                        activity.hideCursor();
                    }
                    break;
                case CURSOR_MODEL:
                    activity.onCursorModelChanged();
                    break;
                case TOAST_MOUSE_MODEL:
                    ToastUtil.show(activity, (String) msg.obj);
                    break;
                case REFRESH_KEYBOARD:
                    if (activity.keyboard_view_new != null) {
                        activity.keyboard_view_new.invalidateAllKeys();
                    }
                    break;
                case SWITCH_QUALITY_BY_USER:
                    activity.hideLoading();
                    ToastUtil.show(activity, "画质已切换为" + msg.obj);
                    break;
                // 关闭游戏结果
                case 255:
                    activity.hideLoading();
                    ToastUtil.show(activity, String.valueOf(msg.obj));
                    activity.finish();
                    break;
                case Msg_RuntimeReoprt:
                    activity.uploadInfo();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 画面容器就绪后才能创建原生客户端；画面销毁时客户端随之销毁，重建后再连接。
     */
    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i(TAG, "surfaceCreated");
            surfaceHolder = holder;
            // 连接成功的心跳会取消超时倒计时
            startCountDownTimer();
            createClient();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.i(TAG, "surfaceChanged:" + width + "x" + height);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i(TAG, "surfaceDestroyed");
            isSurfaceDestroyed = true;
            destroyClient();
        }
    }

    /**
     * 连接正常后关闭等待画面与加载框
     */
    private void hideWaitLayout() {
        if (rl_tcp_wait != null && rl_tcp_wait.getVisibility() != View.GONE) {
            rl_tcp_wait.setVisibility(View.GONE);
        }
        if (isChangeRoute) {
            isChangeRoute = false;
        }
        hideLoading();
    }

    /**
     * 上报心跳，返回的 data 为剩余可玩时长（毫秒）
     */
    private void sendHeartbeat() {
        if (sdkType != 1 && sdkType != 2 && sdkType != 3) {
            return;
        }
        PYGameSDK.getInstance(this).sendHeartbeat(sdkType, mInstanceKey, new PYGameSDK.HeartbeatCallback() {
            @Override
            public void onHeartbeatResult(final int status, final int code, final String msg, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (status != 0) {
                            ToastUtil.show(TCPClientActivity.this, msg);
                            finish();
                            return;
                        }
                        if (code == 0 && data != null && data.matches("-?\\d+")) {
                            // 与控制面板的 heartTime + now 配对：得到剩余时长
                            heartTime = Long.parseLong(data) - System.currentTimeMillis();
                        }
                    }
                });
            }
        });
    }

    /**
     * 光标图片："id,xOffset,yOffset,base64 图片"，偏移为热点在视频像素中的位置
     */
    private void setCursorPic(String result) {
        if (result == null) {
            return;
        }
        String[] fields = result.split(",");
        if (fields.length < 4) {
            return;
        }
        try {
            byte[] data = Base64.decode(fields[3], Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                return;
            }
            xOffset = Integer.parseInt(fields[1].trim());
            yOffset = Integer.parseInt(fields[2].trim());
            cursorBitmap = bitmap;
            if (ivCursor == null) {
                return;
            }
            if (mVideoWidth == 0 || mVideoHeight == 0) {
                ivCursor.setImageBitmap(bitmap);
                return;
            }
            // 与 getVideoSize 相同的缩放：视频像素到画面像素
            Matrix matrix = new Matrix();
            matrix.postScale(surface_tcp_client.getWidth() * 1.0f / mVideoHeight, surface_tcp_client.getHeight() * 1.0f / mVideoWidth);
            ivCursor.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 原生端报告鼠标模式：用户切换后采用新模式，否则保持本地的模式
     */
    private void onCursorModelChanged() {
        CursorTypeInfo cursorTypeInfo = JSON.parseObject(cursorModel, CursorTypeInfo.class);
        if (cursorTypeInfo == null || cursorTypeInfo.getList() == null) {
            return;
        }
        if (isChangeCursorModel || mouseType == -1) {
            for (int i = 0; i < cursorTypeInfo.getList().size(); i++) {
                if (cursorTypeInfo.getList().get(i).isSelected()) {
                    mouseType = cursorTypeInfo.getList().get(i).getType();
                }
            }
            isChangeCursorModel = false;
        } else {
            updateMouseModel();
        }
    }

}
