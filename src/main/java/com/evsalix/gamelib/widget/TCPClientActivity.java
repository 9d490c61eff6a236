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

    private BitratePredictor arsad;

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
    private KeyCreatePopup.Builder keyWindow;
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
    EditWindowPopup.Builder editWindow;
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
    RechargeDialog.Builder rechargeDialog;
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
    private SaveTemplateDialog saveDialog;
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

}
