/*
 * Runs a full-screen landscape screen that turns on-screen gamepad buttons, two stick surfaces,
 * hardware keys, soft-keyboard text and mouse-wheel scrolls into InputEvent objects. Each event
 * goes to sendEvent, which splits it into message strings for sendRawMessage. onCreate fixes the
 * setup order: asset key maps, intent extras, API client and config request, ICE address strings,
 * keyboards, views, listeners, then receivers and the screen monitor. Gamepad state lives in
 * buttonMaskX, buttonMaskY, leftPosition and rightPosition, and every HandleEvent carries all
 * four. Leaving goes through PYGameSDK.closeApp, whose callback opens the exit dialog, and
 * onDestroy undoes the registrations.
 */
package com.evsalix.app.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.evsalix.app.AppFlags;
import com.evsalix.app.R;
import com.evsalix.app.api.JanusApiClient;
import com.evsalix.app.model.BaseBean2;
import com.evsalix.app.model.PeerSession;
import com.evsalix.app.model.TimedBean;
import com.evsalix.app.util.ScreenStateMonitor;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.Config;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.HandleEvent;
import com.evsalix.gamelib.tcp.InputEvent;
import com.evsalix.gamelib.tcp.KeyStateEvent;
import com.evsalix.gamelib.tcp.MouseEvent;
import com.evsalix.gamelib.tcp.ScrollEvent;
import com.evsalix.gamelib.widget.RemoteSurfaceView;

import app.common.base.util.ToastUtil;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the click listener for the toolbar buttons and as the touch listener for the fourteen
 * gamepad buttons, so both kinds of input come back to onClick and onTouch here.
 */
public class WebRTCActivity extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener {
    /**
     * Static, so every instance of this activity shares one single-thread executor that outlives
     * each of them; tasks given to it run one at a time in submission order.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Button value for the Y group (P, Q, R and S); downBtn assigns it, upBtn resets it to 0, and
     * each HandleEvent sends the current value.
     */
    private int buttonMaskY;
    /**
     * Button value for the X group (D-pad and J to O). Values are assigned, not OR-ed, so the
     * field holds only the most recently pressed button of the group.
     */
    private int buttonMaskX;
    private PopupWindow popupWindow;
    private RemoteSurfaceView leftSurface;
    private RemoteSurfaceView rightSurface;
    private RelativeLayout mainLayout;
    private Button gameMenuButton;

    /**
     * Maps an Android key code to scan codes, read by loadKeyMap in onCreate; stays null if
     * loading throws and is set to null in onDestroy, after which getScanCode cannot run.
     */
    private HashMap<Integer, Integer[]> keyMap;
    /**
     * Maps a string key to scan codes, from loadSoftMap; keys are typed characters or the code
     * strings "66", "67" and "62" produced by the text watcher.
     */
    private HashMap<String, Integer[]> softKeyMap;
    private EditText inputEditText;
    private CheckBox keyboardCheckBox;
    /**
     * Text before the latest edit, captured in beforeTextChanged; afterTextChanged compares
     * lengths with it to detect a deletion.
     */
    private String lastInputText;
    private InputMethodManager inputMethodManager;
    private Button keyboardToggleButton;
    private LinearLayout softKeyboardLayout;
    /**
     * Starts as an empty AppStartParam and is replaced by the "param" extra; bindViews and onClick
     * read its config.
     */
    private AppStartParam startParam = new AppStartParam();
    private JanusApiClient apiClient;

    /**
     * Identifies the running app for PYGameSDK.closeApp; stays empty when the intent has no extras
     * or no "instanceKey" entry.
     */
    private String instanceKey = "";

    private String statusText = "";
    private boolean connected = false;
    private RelativeLayout gamepadLayout;
    private Button handleToggleButton;
    private Button popupButton;

    /**
     * Passed to the MouseEvent factories for the back and menu keys.
     */
    private boolean relativeMouse = true;

    /**
     * Copied from startParam.isTcp(); when true, buildIceServers appends "?transport=tcp" to the
     * TURN address.
     */
    private boolean useTcp = false;

    /**
     * Closed and set back to null in closePeerConnection, so a second close skips it.
     */
    private PeerSession peerSession = null;

    /**
     * Key string the text watcher chose for the last edit, looked up in softKeyMap.
     */
    private String pendingKeyCode = "";

    private Config config;

    private Button dpadLeftButton;
    private Button dpadRightButton;
    private Button dpadUpButton;
    private Button dpadDownButton;
    private Button buttonJ;
    private Button buttonK;
    private Button buttonL;
    private Button buttonM;
    private Button buttonN;
    private Button buttonO;
    private Button buttonP;
    private Button buttonQ;
    private Button buttonR;
    private Button buttonS;


    /**
     * Started in onCreate and stopped in onDestroy; its listener only logs screen changes and
     * reads the ringer mode.
     */
    private ScreenStateMonitor screenMonitor = null;

    /**
     * Kept so onResume can remove the previous listener before adding a new one; without that,
     * each resume would stack another listener on the decor view.
     */
    private View.OnLayoutChangeListener layoutChangeListener = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_show_keyboard:
                LinearLayout linearLayout = softKeyboardLayout;
                // Any state other than GONE, including INVISIBLE, counts as shown, so a click in
                // that state makes the keyboard panel GONE.
                if (linearLayout.getVisibility() == View.GONE) {
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.btn_show_handle:
                // The toggle works only when the config's isGameHandle is 1, and for any other
                // value the click does nothing. The gamepad panel, main layout and both stick
                // surfaces are hidden or shown together, and the label is swapped to match.
                if (startParam.getConfig().getIsGameHandle() == 1) {
                    //游戏手柄
                    if (gamepadLayout.getVisibility() == View.VISIBLE) {
                        gamepadLayout.setVisibility(View.GONE);
                        mainLayout.setVisibility(View.GONE);
                        rightSurface.setVisibility(View.GONE);
                        leftSurface.setVisibility(View.GONE);
                        handleToggleButton.setText("打开手柄");
                    } else {
                        gamepadLayout.setVisibility(View.VISIBLE);
                        handleToggleButton.setText("关闭手柄");
                        mainLayout.setVisibility(View.VISIBLE);
                        rightSurface.setVisibility(View.VISIBLE);
                        leftSurface.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.btn_show_control_popup:
                if (popupWindow != null) {
                    popupWindow.isShowing();
                }
                break;



            case R.id.btn_exit_game://退出游戏
                // closeApp reports back through ExitPromptCallback, which shows the confirm
                // dialog; the activity finishes only if the user confirms there.
                PYGameSDK util = PYGameSDK.getInstance(WebRTCActivity.this);
                util.closeApp(instanceKey, new WebRTCActivity$ExitPromptCallback(this));
                break;

            default:

                break;
        }

    }




    /**
     * Must run after bindViews, because every field it touches is assigned there, and a null view
     * throws. Gamepad buttons get touch listeners rather than click ones so that both press and
     * release reach mTestTouch.
     */
    private void setListener() {
        keyboardToggleButton.setOnClickListener(this);

        handleToggleButton.setOnClickListener(this);

        popupButton.setOnClickListener(this);

        gameMenuButton.setOnClickListener(this);

        dpadLeftButton.setOnTouchListener(this);
        dpadRightButton.setOnTouchListener(this);
        dpadUpButton.setOnTouchListener(this);
        dpadDownButton.setOnTouchListener(this);
        buttonJ.setOnTouchListener(this);
        buttonK.setOnTouchListener(this);
        buttonL.setOnTouchListener(this);
        buttonM.setOnTouchListener(this);
        buttonN.setOnTouchListener(this);
        buttonO.setOnTouchListener(this);
        buttonP.setOnTouchListener(this);
        buttonQ.setOnTouchListener(this);
        buttonR.setOnTouchListener(this);
        buttonS.setOnTouchListener(this);
        // Each stick surface stores its latest position and at once sends a HandleEvent with both
        // sticks and both masks, so the stick that did not move is resent with its last value.
        leftSurface.setOnScrollPositionListener(new RemoteSurfaceView.OnScrollPositionListener() {
            @Override
            public void onScrollPosition(PointF pointF) {
                leftPosition = pointF;
                HandleEvent handleEvent = new HandleEvent(buttonMaskX
                        , buttonMaskY, leftPosition, rightPosition);

                sendEvent(handleEvent);
            }
        });
        rightSurface.setOnScrollPositionListener(new RemoteSurfaceView.OnScrollPositionListener() {
            @Override
            public void onScrollPosition(PointF pointF) {
                rightPosition = pointF;
                HandleEvent handleEvent = new HandleEvent(buttonMaskX
                        , buttonMaskY, leftPosition, rightPosition);

                sendEvent(handleEvent);
            }
        });

    }



    /**
     * Back and menu mouse events in onKeyUp are sent only while this is non-null; it starts as
     * null.
     */
    private PointF mousePosition = null;

    /**
     * Asset names tried first by loadKeyMap and loadSoftMap; if opening fails, the load is retried
     * under "layouts/".
     */
    private String keyLayoutName = "English (US)";
    private String softLayoutName = "SoftInput";

    //左侧方向
    private PointF leftPosition = new PointF(0, 0);

    //右侧方向
    private PointF rightPosition = new PointF(128, 128);


    /**
     * Creates the volume receiver, whose listener only logs the music-stream volume, and registers
     * it for the volume broadcast; onDestroy unregisters it.
     */
    private void registerVolumeReceiver() {
        //注册音量广播
        //初始化音量广播接收器
        volumeReceiver = new VolumeReceiver();
        //音量改变监听
        volumeReceiver.setOnVolumeChangedListener(new VolumeListener() {
            @Override
            public void onVolumeChanged(int volume) {
                Log.v(TAG, "onVolumeChanged:" + volume);
            }
        });
        // 注册音量广播接收器
        IntentFilter filter = new IntentFilter();
        // Same action string as VolumeReceiver's constant, which its onReceive checks again before
        // reading the volume.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(volumeReceiver, filter);
    }

    //音量广播接受器
    private VolumeReceiver volumeReceiver = null;

    //监听音量类型变化
    private BroadcastReceiver ringerReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Objects.equals lets a broadcast with a null action fall through without a
            // NullPointerException.
            if (Objects.equals(intent.getAction(), AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int ringMode = audioManager.getRingerMode();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int orientation = getResources().getConfiguration().orientation;
        // Requests landscape only when the current orientation is portrait; any other value leaves
        // the request unchanged.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // The full-screen flag and hidden navigation are applied before setContentView, so the
        // layout is inflated into a full-screen window.
        WebRTCActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideNavigationBar();

        setContentView(R.layout.activity_app);

        //初始化键盘对应关系
        try {
            // An IOException from either load is only printed. A failure in the first load leaves
            // both maps null, and a failure in the second leaves softKeyMap null. A malformed
            // number throws NumberFormatException, which is not caught here.
            keyMap = loadKeyMap(getResources(), keyLayoutName);
            //软键盘对应关系
            softKeyMap = loadSoftMap(getResources(), softLayoutName);

        } catch (IOException e) {
            e.printStackTrace();
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            instanceKey = extras.getString("instanceKey", "");
            // Callers must put an AppStartParam under "param", because config comes from it;
            // without extras, config stays null for the API client and buildIceServers.
            startParam = (AppStartParam) extras.getSerializable("param");
            config = startParam.getConfig();
            String alias = startParam.getAlias();
            boolean isMaskUi = startParam.isMaskUi();
            boolean isMtouch = startParam.isMtouch();
            useTcp = startParam.isTcp();
        }

        // Built from config, so it has to follow the extras block.
        apiClient = new JanusApiClient(config);

        // The config request answers through the callback in fetchConfig, where a transport
        // failure finishes the activity.
        initClient();
        // A runtime exception here has already scheduled finish through onPeerError and then
        // propagates out of onCreate.
        initPeer();

        loadKeyboards(this);

        // bindInputViews depends on no other field, bindViews reads startParam's config, and
        // setListener needs the views bound by bindViews.
        bindInputViews();
        bindViews();
        setListener();

        // Hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        registerVolumeReceiver();

        //注册音量类型监听广播
        IntentFilter ringerFilter = new IntentFilter();
        // Listens for ringer mode changes; onDestroy unregisters this receiver.
        ringerFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        registerReceiver(ringerReceiver, ringerFilter);


        screenMonitor = new ScreenStateMonitor(this);
        screenMonitor.startMonitoring(new ScreenStateMonitor.ScreenListener() {

            @Override
            public void onUserPresent() {
                Log.v(TAG, "ScreenListener.onUserPresent");
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int ringMode = audioManager.getRingerMode();
            }

            @Override
            public void onScreenOn() {
                Log.v(TAG, "ScreenListener.onScreenOn");
            }

            @Override
            public void onScreenOff() {
                Log.v(TAG, "ScreenListener.onScreenOff");
            }
        });


        initGesture();

    }

    /**
     * Looks up every button, stick surface and panel used by setListener and onClick. isGameHandle
     * 1 shows the gamepad panel, 0 hides it, and any other value keeps the visibility set in the
     * layout.
     */
    private void bindViews() {
        keyboardToggleButton = findViewById(R.id.btn_show_keyboard);
        handleToggleButton = findViewById(R.id.btn_show_handle);
        popupButton = findViewById(R.id.btn_show_control_popup);
        gameMenuButton = findViewById(R.id.btn_exit_game);

        dpadLeftButton = findViewById(R.id.dpad_left);
        dpadRightButton = findViewById(R.id.dpad_right);
        dpadUpButton = findViewById(R.id.dpad_up);
        dpadDownButton = findViewById(R.id.dpad_down);

        buttonJ = findViewById(R.id.button_j);
        buttonK = findViewById(R.id.button_k);
        buttonL = findViewById(R.id.button_l);
        buttonM = findViewById(R.id.button_m);
        buttonN = findViewById(R.id.button_n);
        buttonO = findViewById(R.id.button_o);
        buttonP = findViewById(R.id.button_p);
        buttonQ = findViewById(R.id.button_q);
        buttonR = findViewById(R.id.button_r);
        buttonS = findViewById(R.id.button_s);

        leftSurface = findViewById(R.id.left_suface_view);
        rightSurface = findViewById(R.id.right_suface_view);
        gamepadLayout = findViewById(R.id.rl_handle_view);
        softKeyboardLayout = findViewById(R.id.ll_soft_keyboard);
        mainLayout = findViewById(R.id.rl_main_layout);
        if (startParam.getConfig().getIsGameHandle() == 1) {
            //游戏手柄
            gamepadLayout.setVisibility(View.VISIBLE);
        } else if (startParam.getConfig().getIsGameHandle() == 0) {
            //触屏
            gamepadLayout.setVisibility(View.GONE);
        }
        // Created without a content view or size; onClick only checks it for null.
        popupWindow = new PopupWindow(this);
    }

    /**
     * HIDE_NAVIGATION with IMMERSIVE keeps the navigation bar hidden until the user swipes from
     * the edge; the flags are written through the window's layout params.
     */
    private void hideNavigationBar() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE;
        params.systemUiVisibility = flags;
        window.setAttributes(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (screenMonitor != null) {
            screenMonitor.stopMonitoring();
        }

        if (volumeReceiver != null) {
            unregisterReceiver(volumeReceiver);
        }

        if (ringerReceiver != null) {
            unregisterReceiver(ringerReceiver);
        }

        keyMap = null;
        softKeyMap = null;
        inputMethodManager = null;
        closePeerConnection();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Removing first keeps a single layout listener on the decor view however often the
        // activity resumes.
        getWindow().getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
        getWindow().getDecorView().addOnLayoutChangeListener(layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 获取根布局的可视区域
                Rect r = new Rect();
                // The visible frame is recomputed on every layout pass, but the rectangle is held
                // only in a local.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            }
        });

    }

    /**
     * Reads an asset in which each line is a key followed by scan codes, separated by single
     * spaces; a line "x 1 2" maps "x" to [1, 2]. A repeated key keeps the last line, a blank line
     * maps "" to an empty array, and a double space makes Integer.valueOf("") throw
     * NumberFormatException.
     */
    private HashMap<String, Integer[]> loadSoftMap(Resources r, String file) throws IOException {
        // Attempt to load the provided layout name
        InputStream is;
        // The fallback path uses the softLayoutName field, not the file parameter; if that open
        // also fails, the IOException goes to the caller.
        try {
            is = r.getAssets().open(file);
        } catch (IOException ex) {
            // Read failed, so load the default layout file
            is = r.getAssets().open("layouts/" + softLayoutName);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(is));

        // Load each line of the file into our map
        String line = in.readLine();
        String[] tokens;
        // The initial capacity of 500 only sizes the table; files with more lines still load.
        HashMap<String, Integer[]> map = new HashMap<String, Integer[]>(500);
        while (line != null) {
            tokens = line.split(" ");

            Integer[] scanCodes = new Integer[tokens.length - 1];
            for (int i = 1; i < tokens.length; i++) {
                scanCodes[i - 1] = Integer.valueOf(tokens[i]);
            }

            map.put(tokens[0], scanCodes);

            line = in.readLine();
        }

        in.close();
        is.close();

        return map;
    }

    /**
     * Returns null for any key without a line in the soft map, which afterTextChanged treats as
     * nothing to send.
     */
    private Integer[] getSoftInput(String keyCode) {
        return softKeyMap.get(keyCode);
    }


    // 输入视图初始化
    private void bindInputViews() {
        // Wires the text box that captures soft-keyboard typing: the checkbox opens or closes the
        // input method, and the watcher turns each edit into a soft-map key.
        inputEditText = findViewById(R.id.input_edit_text);
        keyboardCheckBox = findViewById(R.id.keyboard_checkbox);

        // The input method manager is fetched once and reused by the checkbox listener; onDestroy
        // clears it.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        keyboardCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The edit text becomes visible in both states; checking shows the keyboard and
                // adds FLAG_ALT_FOCUSABLE_IM, and unchecking hides the keyboard.
                inputEditText.setVisibility(View.VISIBLE);
                if (isChecked) {
                    inputMethodManager.showSoftInput(inputEditText, 0);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                } else {
                    inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                }
            }
        });

        inputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot of the text before each change, against which afterTextChanged compares
                // the new length.
                lastInputText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s == null) {
                    return;
                }
                // Later checks override earlier ones. A newline becomes "66" (Enter) and the last
                // character is removed while this watcher is detached, so it does not re-enter. A shorter text becomes
                // "67" (Delete); for example, "ab" changing to "a" gives "67". Text that is
                // exactly " " becomes "62" (Space). The codes are stored as text so they match the
                // map's String keys. Deleting the final character leaves the text empty, so it
                // skips this block entirely.
                if (s.length() > 0) {
                    // By default the key is the last character as a one-character string, so
                    // typing "ab" gives "b".
                    pendingKeyCode = "" + s.charAt(s.toString().length() - 1);
                    if (s.toString().contains("\n")) {
                        inputEditText.removeTextChangedListener(this);
                        s.delete(s.length() - 1, s.length());
                        inputEditText.addTextChangedListener(this);
                        pendingKeyCode = "66";
                    }
                    if (s.length() < lastInputText.length()) {
                        pendingKeyCode = "67";
                    }

                    if (s.toString().equals(" ")) {
                        pendingKeyCode = "62";
                    }

                    // The lookup happens only here, after all overrides; a key without a soft-map
                    // line returns early and nothing is sent.
                    Integer[] scanCodes = getSoftInput(pendingKeyCode);

                    if (scanCodes == null) {
                        return;
                    }

                    for (int i = 0; i < scanCodes.length; i++) {
                    }
                }
            }
        });


    }


    private void initGesture() {
    }

    /**
     * Logs, then builds the ICE address strings through createPeerConnectionSafely; the
     * application context is passed only to the logger.
     */
    private void initPeer() {
        Context context = this.getApplicationContext();
        logFactoryCreated(context);
        createPeerConnectionSafely();
    }

    private void initClient() {
        fetchConfig();
    }

    /**
     * Sends the API client's create request. A transport failure calls finishWithMessage with an
     * empty string, so the activity finishes without a toast.
     */
    private void fetchConfig() {
        apiClient.create(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException exception) {
                finishWithMessage("");
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // Reads the whole body as a string and parses it as a TimedBean; a response that
                // fails isValidResponse is ignored and the activity stays open.
                String body = response.body().string();
                TimedBean timedBean = JSON.parseObject(body, TimedBean.class);

                if (isValidResponse(timedBean)) {
                    JanusApiClient client = apiClient;
                    timedBean.getData().getDuration();
                    throw null;
                }
            }
        });
    }

    /**
     * A response counts as valid when it parsed to an object and its title is non-null; an empty
     * title "" still passes.
     */
    private boolean isValidResponse(BaseBean2 response) {
        if (response == null) {
            return false;
        } else if (response.getTitle() == null) {
            return false;
        } else {
            return true;
        }
    }



    /**
     * Posts to the UI thread so that network callbacks can call it; a null or empty message skips
     * the toast, and finish runs in both cases.
     */
    private void finishWithMessage(final String message) {
        final String finalMessage = message;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(finalMessage)) {
                    ToastUtil.showToast(WebRTCActivity.this, finalMessage);
                }
                finish();
            }
        });
    }

    /**
     * Logs the error and finishes the activity, showing the message as a toast.
     */
    private void onPeerError(String errorMessage) {
        Log.e(TAG, "Peerconnection error: " + errorMessage);
        finishWithMessage(errorMessage);
    }

    private void logFactoryCreated(Context context) {
        Log.d(TAG, "Peer connection factory created.");
    }

    /**
     * Catches any exception, schedules finish with its message through onPeerError, then rethrows
     * it. The caller fails right away, and the activity closes once the UI thread runs the posted
     * task.
     */
    private void createPeerConnectionSafely() {
        try {
            createPeerFactory();
            buildIceServers();
        } catch (Exception e) {
            onPeerError("Failed to create peer connection: " + e.getMessage());
            throw e;
        }
    }

    private void createPeerFactory() {
    }

    /**
     * Builds "turn:<address>:<port>" and "stun:<address>:<port>" from config, adding
     * "?transport=tcp" to the TURN string when useTcp is set; the strings stay local. A null
     * config throws here, and createPeerConnectionSafely catches it.
     */
    private void buildIceServers() {
        String turnAdd = "turn:" + config.getTurnAddress() + ":" + config.getTurnPort();

        String stunAdd = "stun:" + config.getStunAddress() + ":" + config.getStunPort();

        if (this.useTcp) {
            turnAdd += "?transport=tcp";
        }

        boolean solTcp = AppFlags.enabled;

        Log.d(TAG, "Peer connection created.");
    }



    /**
     * Only ACTION_DOWN and ACTION_UP send events, so moves and cancels are ignored. It returns
     * true for every event, so the button's own press and click handling never run.
     */
    private boolean mTestTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downBtn(v);
                break;
            case MotionEvent.ACTION_UP:
                upBtn(v);
                break;
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mTestTouch(v, event);
    }

    /**
     * X-group values are distinct bits: L 1, N 2, O 4, M 8, right 16, K 32, left 64, J 128, up
     * 256, down 512. In the Y group, P is 1, R 64, S 128 and Q 192, which equals R plus S. Each
     * case sends a HandleEvent with both masks and both sticks.
     */
    private void downBtn(View view) {
        switch (view.getId()) {
            case R.id.button_n:
                buttonMaskX = 2;
                HandleEvent n_handleEvent = new HandleEvent(buttonMaskX
                        , buttonMaskY, leftPosition, rightPosition);
                sendEvent(n_handleEvent);
                break;
            case R.id.button_o:
                buttonMaskX = 4;
                HandleEvent o_handleEvent = new HandleEvent(buttonMaskX
                        , buttonMaskY, leftPosition, rightPosition);
                sendEvent(o_handleEvent);
                break;
            case R.id.dpad_down:
                buttonMaskX = 512;
                HandleEvent dpad_down_handleEvent = new HandleEvent(buttonMaskX
                        , buttonMaskY, leftPosition, rightPosition);

                sendEvent(dpad_down_handleEvent);
                break;

            case R.id.dpad_left:
                buttonMaskX = 64;
                HandleEvent dpad_left_handleEvent = new HandleEvent(buttonMaskX
                        , buttonMaskY, leftPosition, rightPosition);
                sendEvent(dpad_left_handleEvent);
                break;
            case R.id.dpad_right:
                buttonMaskX = 16;
                HandleEvent dpad_right_handleEvent = new HandleEvent(buttonMaskX
                        , buttonMaskY, leftPosition, rightPosition);
                sendEvent(dpad_right_handleEvent);
                break;
            case R.id.dpad_up:
                buttonMaskX = 256;
                HandleEvent dpad_up_handleEvent = new HandleEvent(buttonMaskX
                        , buttonMaskY, leftPosition, rightPosition);
                sendEvent(dpad_up_handleEvent);
                break;
            case R.id.button_p:
                buttonMaskY = 1;
                HandleEvent p_handleEvent = new HandleEvent(buttonMaskX,
                        buttonMaskY
                        , leftPosition, rightPosition);
                sendEvent(p_handleEvent);
                break;
            case R.id.button_j:
                buttonMaskX = 128;
                HandleEvent j_handleEvent = new HandleEvent(buttonMaskX,
                        buttonMaskY
                        , leftPosition, rightPosition);
                sendEvent(j_handleEvent);
                break;
            case R.id.button_k:
                buttonMaskX = 32;
                HandleEvent k_handleEvent = new HandleEvent(buttonMaskX,
                        buttonMaskY
                        , leftPosition, rightPosition);
                sendEvent(k_handleEvent);
                break;

            case R.id.button_l:
                buttonMaskX = 1;
                HandleEvent l_handleEvent = new HandleEvent(buttonMaskX,
                        buttonMaskY
                        , leftPosition, rightPosition);
                sendEvent(l_handleEvent);

                break;
            case R.id.button_m:
                buttonMaskX = 8;
                HandleEvent m_handleEvent = new HandleEvent(buttonMaskX,
                        buttonMaskY
                        , leftPosition, rightPosition);
                sendEvent(m_handleEvent);
                break;

            case R.id.button_q:
                buttonMaskY = 192;
                HandleEvent q_handleEvent = new HandleEvent(buttonMaskX,
                        buttonMaskY
                        , leftPosition, rightPosition);
                sendEvent(q_handleEvent);
                break;

            case R.id.button_r:
                buttonMaskY = 64;
                HandleEvent r_handleEvent = new HandleEvent(buttonMaskX,
                        buttonMaskY
                        , leftPosition, rightPosition);
                sendEvent(r_handleEvent);
                break;

            case R.id.button_s:
                buttonMaskY = 128;
                HandleEvent s_handleEvent = new HandleEvent(buttonMaskX,
                        buttonMaskY
                        , leftPosition, rightPosition);
                sendEvent(s_handleEvent);
                break;


        }
    }

    /**
     * A release clears the whole group mask, not just the released button's value. Holding up
     * (256), pressing L (1) and then releasing up leaves X at 0 while L is still held.
     */
    private void upBtn(View view) {
        switch (view.getId()) {
            case R.id.button_n:
                buttonMaskX = 0;
                HandleEvent n_handleEvent = new HandleEvent(buttonMaskX
                        , buttonMaskY, leftPosition, rightPosition);
                sendEvent(n_handleEvent);
                break;
            case R.id.button_o:
                buttonMaskX = 0;
                HandleEvent o_handleEvent = new HandleEvent(buttonMaskX
                        , buttonMaskY, leftPosition, rightPosition);
                sendEvent(o_handleEvent);
                break;
            case R.id.dpad_down:
                buttonMaskX = 0;
                HandleEvent dpad_down_handleEvent = new HandleEvent(buttonMaskX
                        , buttonMaskY, leftPosition, rightPosition);

                sendEvent(dpad_down_handleEvent);
                break;

            case R.id.dpad_left:
                buttonMaskX = 0;
                HandleEvent dpad_left_handleEvent = new HandleEvent(buttonMaskX
                        , buttonMaskY, leftPosition, rightPosition);
                sendEvent(dpad_left_handleEvent);
                break;
            case R.id.dpad_right:
                buttonMaskX = 0;
                HandleEvent dpad_right_handleEvent = new HandleEvent(buttonMaskX
                        , buttonMaskY, leftPosition, rightPosition);
                sendEvent(dpad_right_handleEvent);
                break;
            case R.id.dpad_up:
                buttonMaskX = 0;
                HandleEvent dpad_up_handleEvent = new HandleEvent(buttonMaskX
                        , buttonMaskY, leftPosition, rightPosition);
                sendEvent(dpad_up_handleEvent);
                break;
            case R.id.button_p:
                buttonMaskY = 0;
                HandleEvent p_handleEvent = new HandleEvent(buttonMaskX,
                        buttonMaskY
                        , leftPosition, rightPosition);
                sendEvent(p_handleEvent);
                break;
            case R.id.button_j:
                buttonMaskX = 0;
                HandleEvent j_handleEvent = new HandleEvent(buttonMaskX,
                        buttonMaskY
                        , leftPosition, rightPosition);
                sendEvent(j_handleEvent);
                break;
            case R.id.button_k:
                buttonMaskX = 0;
                HandleEvent k_handleEvent = new HandleEvent(buttonMaskX,
                        buttonMaskY
                        , leftPosition, rightPosition);
                sendEvent(k_handleEvent);
                break;

            case R.id.button_l:
                buttonMaskX = 0;
                HandleEvent l_handleEvent = new HandleEvent(buttonMaskX,
                        buttonMaskY
                        , leftPosition, rightPosition);
                sendEvent(l_handleEvent);

                break;
            case R.id.button_m:
                buttonMaskX = 0;
                HandleEvent m_handleEvent = new HandleEvent(buttonMaskX,
                        buttonMaskY
                        , leftPosition, rightPosition);
                sendEvent(m_handleEvent);
                break;

            case R.id.button_q:
                buttonMaskY = 0;
                HandleEvent q_handleEvent = new HandleEvent(buttonMaskX,
                        buttonMaskY
                        , leftPosition, rightPosition);
                sendEvent(q_handleEvent);
                break;

            case R.id.button_r:
                buttonMaskY = 0;
                HandleEvent r_handleEvent = new HandleEvent(buttonMaskX,
                        buttonMaskY
                        , leftPosition, rightPosition);
                sendEvent(r_handleEvent);
                break;

            case R.id.button_s:
                buttonMaskY = 0;
                HandleEvent s_handleEvent = new HandleEvent(buttonMaskX,
                        buttonMaskY
                        , leftPosition, rightPosition);
                sendEvent(s_handleEvent);
                break;


        }
    }


    private static final String TAG = "WebRTCActivity";

    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow.
     */
    private Window attachedWindow;

    private void logMessage(String m) {
        Log.v(TAG, m);
    }

    /**
     * Clears the connected flag and closes the peer session if one exists; the remaining steps
     * only log.
     */
    private void closePeerConnection() {
        connected = false;
        Log.d(TAG, "Closing peer connection.");

        Log.d(TAG, "Closing peer connection factory.");

        Log.d(TAG, "Closing peer connection done.");

        if (null != peerSession) {
            peerSession.close();
            peerSession = null;
        }

    }

    /**
     * Splits the event into messages and sends them in order. The return value is that of the last
     * message, and false for a null event or an empty list. Since sendRawMessage returns false,
     * this returns false for every event.
     */
    private boolean sendEvent(InputEvent event) {
        if (event == null) {
            return false;
        }
        List<String> messages = event.toMessages();
        boolean result = false;
        Iterator<String> messageIt = messages.iterator();
        while (messageIt.hasNext()) {
            String message = messageIt.next();
            result = sendRawMessage(message);
        }
        return result;
    }


    /**
     * Logs the outgoing message at verbose level and reports false.
     */
    private boolean sendRawMessage(String s) {
        logMessage("发送：" + s);
        return false;
    }

    private void setupAttachedWindow() {

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        KeyEvent keyEvent = ev;

        int inputDeviceId = keyEvent.getDeviceId();
        if (inputDeviceId != -1) {
            // Hide soft input for events from physical devices
            View currentFocus = getWindow().peekDecorView();
            if (currentFocus != null) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }

        }

        int keyCode = ev.getKeyCode();
        // Back, menu and volume keys use the default handling
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU ||
                keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return super.dispatchKeyEvent(keyEvent);
        }

        Integer[] scanCodes = getScanCode(keyEvent);
        int keyState = -1;
        if (scanCodes == null) {
            return true;
        }
        // Up maps to state 1 and down to 0; any other action keeps -1 and is still sent. A key
        // mapped to two scan codes sends two events, in map order.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            keyState = 1;
        } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            keyState = 0;
        }
        for (Integer scanCode : scanCodes) {
            KeyStateEvent touchEvent = new KeyStateEvent(keyState,scanCode);
            sendEvent(touchEvent);
        }

        return true;
    }

    /**
     * Boxes the key code to look it up; it returns null for unmapped keys and needs keyMap loaded.
     */
    private Integer[] getScanCode(KeyEvent event) {
        int keyCode = event.getKeyCode();
        return keyMap.get(keyCode);
    }



    /**
     * Uses the same line format as loadSoftMap, but the first token is parsed with
     * Integer.parseInt, so "4 1" maps key 4 to [1]. A blank line throws NumberFormatException
     * instead of adding an empty entry.
     */
    private HashMap<Integer, Integer[]> loadKeyMap(Resources r, String file) throws IOException {
        // Attempt to load the provided layout name
        InputStream is;
        // The fallback opens "layouts/" plus the keyLayoutName field; a second failure throws
        // IOException to onCreate.
        try {
            is = r.getAssets().open(file);
        } catch (IOException ex) {
            // Read failed, so load the default layout file
            is = r.getAssets().open("layouts/" + keyLayoutName);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(is));

        // Load each line of the file into our map
        String line = in.readLine();
        String[] tokens;
        HashMap<Integer, Integer[]> map = new HashMap<Integer, Integer[]>(500);
        while (line != null) {
            tokens = line.split(" ");

            Integer[] scanCodes = new Integer[tokens.length - 1];
            for (int i = 1; i < tokens.length; i++) {
                scanCodes[i - 1] = Integer.valueOf(tokens[i]);
            }

            map.put(Integer.parseInt(tokens[0]), scanCodes);

            line = in.readLine();
        }

        in.close();
        is.close();

        return map;
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Integer[] scanCodes = getScanCode(event);

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return false;
        }

        if (scanCodes != null || keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getDeviceId() == KeyCharacterMap.VIRTUAL_KEYBOARD) {
                return super.onKeyUp(keyCode, event);
            }

            if (keyCode == KeyEvent.KEYCODE_BACK && mousePosition != null) {
                MouseEvent mouseEvent = MouseEvent.forBackKey(mousePosition, relativeMouse);
                sendEvent(mouseEvent);
            }
            if (keyCode == KeyEvent.KEYCODE_MENU && mousePosition != null) {
                MouseEvent mouseEvent = MouseEvent.forMenuKey(mousePosition, relativeMouse);
                sendEvent(mouseEvent);
            }
        } else {
            return super.onKeyUp(keyCode, event);
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Integer[] scanCodes = getScanCode(event);

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return false;
        }

        if (scanCodes != null || keyCode == KeyEvent.KEYCODE_BACK) {

            if (keyCode == KeyEvent.KEYCODE_BACK && event.getDeviceId() == KeyCharacterMap.VIRTUAL_KEYBOARD) {
                return super.onKeyDown(keyCode, event);
            }

            if (keyCode == KeyEvent.KEYCODE_BACK && mousePosition != null) {

            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0
                && event.getAction() == MotionEvent.ACTION_SCROLL) {
            if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                ScrollEvent scrollEvent = ScrollEvent.scrollUp();
                sendEvent(scrollEvent);
            } else {
                ScrollEvent scrollEvent = ScrollEvent.scrollDown();
                sendEvent(scrollEvent);
            }
            return true;
        } else {
            return super.onGenericMotionEvent(event);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attachedWindow = this.getWindow();
        View decorView = this.attachedWindow.getDecorView();
        ViewGroup contentView = this.attachedWindow.findViewById(android.R.id.content);
        this.setupAttachedWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attachedWindow = null;
    }

    /**
     * Builds both keyboard layouts from XML, then reads the display metrics; neither keyboard
     * object is kept.
     */
    private void loadKeyboards(Context context) {
        Keyboard keyboard1 = new Keyboard(context, R.xml.keyboard_candidate);
        Keyboard keyboard2 = new Keyboard(context, R.xml.keyboard);
        this.initDisplayMetrics(context);
    }

    /**
     * Fills a DisplayMetrics from the default display; the result stays local.
     */
    private void initDisplayMetrics(Context context) {
        DisplayMetrics dMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dMetrics);

    }

    //定义音量监听器接口
    private interface VolumeListener {
        /**
         * Receives the music-stream volume read in VolumeReceiver.onReceive.
         */
        void onVolumeChanged(int volume);
    }

    //定义音量广播接受器
    private class VolumeReceiver extends BroadcastReceiver {
        /**
         * Must match the action registered in registerVolumeReceiver.
         */
        private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
        //音量监听器
        private VolumeListener volumeListener;

        /**
         * Null is allowed, because onReceive checks for it before calling.
         */
        public void setOnVolumeChangedListener(VolumeListener chagedListener) {
            this.volumeListener = chagedListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), VOLUME_CHANGED_ACTION)) {
                AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int currentVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (this.volumeListener != null) {
                    this.volumeListener.onVolumeChanged(currentVolume);
                }
            }
        }
    }
}
