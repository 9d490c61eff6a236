package com.evsalix.gamelib.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.PixelFormat;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.evsalix.gamelib.adapter.CombineTemplateAdapter;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.GameInfo;
import com.evsalix.gamelib.bean.LayoutInfo;
import com.evsalix.gamelib.bean.LocalSettingsInfo;
import com.evsalix.gamelib.bean.NetworkInfo;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.GameStatusCallBack;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.Client;
import com.evsalix.gamelib.tcp.WebrtcClient;
import com.evsalix.gamelib.tcp.MouseEvent;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.resources.ColorIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.common.AppConfig;
import app.common.AppPrefs;
import app.common.DeviceUtil;
import app.common.PrefsHelper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import pl.droidsonroids.gif.GifImageView;

/**
 * Hosts the streamed game surface and its overlays: the floating controls, virtual keyboard,
 * joystick, template editor and the waiting screens. It receives touch, click and keyboard input,
 * game info and video quality callbacks, and WebRTC permission checks.
 */
public class TCPClientActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, GameInfoCallback, VideoQualityCallback,
        KeyboardView.OnKeyboardActionListener, WebrtcClient.PermissionChecker {

    static final String TAG = TCPClientActivity.class.getSimpleName();

    private IWXAPI api;
    GameInfo gameInfo;

    private VerticalMoveLayout ll_tcp_float;
    private LinearLayout ll_tcp_control;
    private ImageView iv_tcp_show_control;
    private LinearLayout ll_tcp_set;
    private LinearLayout ll_tcp_recover;
    private LinearLayout ll_tcp_keyboard;
    private LinearLayout ll_tcp_return;
    private DragView dv_tcp_client;
    RelativeLayout root_view;

    private RelativeLayout rl_tcp_wait;
    private GifImageView iv_tcp_gif;
    private RelativeLayout rl_tcp_wait2;
    private LollipopFixedWebView wv_tcp_wait2;
    private ImageView iv_tcp_wait2;
    private TextView tv_tcp_keyboard;
    private SurfaceView surface_tcp_client;
    private RelativeLayout rl_tcp_edit;
    RelativeLayout rl_tcp_keyboard;

    private LinearLayout ll_tcp_fps;
    private TextView tv_rtt;
    private TextView tv_bitrate;
    private TextView tv_frame;
    private TextView tv_show_test;
    private Button bt_tcp_mouse_left;
    private Button bt_tcp_mouse_right;
    private RockerView rocker_tcp_client;
    private RelativeLayout rl_new_keyboard_view;

    private GameControlPopup builder;
    private FloatLayout fl_key;

    private AnyGameNewKeyboardView keyboard_view_new;
    private LinearLayout ll_keyboard_account;
    private CheckBox cb_keyboard;

    private ControllerPopupWindow floatWindow;
    String mInstanceKey = "";
    private String mUUid = "";

    private GlobalSettingsPopup globalWindow;

    AppStartParam param = new AppStartParam();

    private float alpha = 1.0f;
    private float level = 1.0f;
    private int audioCache = 3;
    private int videoQualityId = -1;
    private int gameFramePosition = -1;

    private int mouseModel = 0;         //鼠标模式
    private PopupWindow mPopupWindow;
    private int guideType = -1;
    private boolean isVirtualGuided = false;
    private boolean isHandleGuided = false;
    private boolean isRecoverGuided = false;
    private String handleState = "hide";

    PrefsHelper m_scp;
    private SurfaceHolder surfaceHolder;
    private View contentView;
    private Process process;
    private int screenType = 0;
    private int orientation = -1;
    int mouseType = -1;
    private InputMethodManager imm;
    private NetworkInfo networkInfo;
    private int useUdp = 0; //0:tcp  1:udp

    private boolean mMutiTouchEnabled = true;

    private boolean isSoftDecoder = false;

    private int mWidth = 0;
    private int mHeight = 0;

    private int mVideoWidth = 0;
    private int mVideoHeight = 0;

    private int sdkType;
    private PYGameSDK sdk;
    private GameStatusCallBack gameStatusCallBack;

    private RelativeLayout rl_edit_template;
    private RelativeLayout rl_edit_template_container;
    private ConstraintLayout cl_edit_template_switch;
    private ImageView iv_edit_template_switch;

    private ConstraintLayout cl_edit_template;
    private ImageView iv_edit_template_close;
    private TextView tv_edit_template;
    private Button bt_edit_template_add;
    private Button bt_edit_template_revert;
    private Button bt_edit_template_save;
    private ConstraintLayout cl_edit_template_combine;
    private ImageView iv_edit_template_combine_close;
    private TextView tv_edit_template_combine;
    private RecyclerView rv_edit_template_combine;
    private Button bt_edit_template_combine_ensure;

    private ConstraintLayout cl_edit_template_try;
    private ImageView iv_edit_template_try_close;
    private Button bt_edit_template_try_ed;
    private Button bt_edit_template_try_ensure;

    private CombineTemplateAdapter combineAdapter;
    private List<LayoutInfo.ItemsBean> combineTexts;

    private FloatLayout fl_model_switch;
    private ImageView iv_model_switch_close;
    private ImageView iv_model_switch;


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

    private RelativeLayout rl_tcp_guide;
    private ImageView iv_guide_pic;
    private GifImageView iv_guide_gif_pic;
}
