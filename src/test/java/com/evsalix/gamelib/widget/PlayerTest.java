package com.evsalix.gamelib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.input.InputManager;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.gamelib.bean.AccountsInfo;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.LocalSettingsInfo;
import com.evsalix.gamelib.bean.StatisticsBean;
import com.evsalix.gamelib.bean.UserAccountInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.app.activity.RewardJobsTest;
import com.evsalix.app.activity.RunGameActivityTest;
import com.evsalix.app.activity.WalletActivity;
import com.evsalix.gamelib.activity.CustomTemplateActivityTest;
import com.evsalix.server.KeymapRoutes;
import com.evsalix.server.LaunchRoutes;
import com.evsalix.server.PlayRoutes;
import com.evsalix.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.AppPrefs;
import app.common.CryptoUtil;
import app.common.SpUtil;

/** The player (game.md J6–J19, J22) started as PYGameSDK.fetchAppConfig starts it, over the native stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    State.Account account;
    String key;
    ActivityController<TCPClientActivity> controller;
    TCPClientActivity activity;
    /** Each line the native stand-in recorded, as the player showed it (tv_show_test). */
    final List<String> nativeLog = new ArrayList<>();

    /**
     * Starts the player on a game the stand-in runs for the account (as runApp leaves it), as PYGameSDK.fetchAppConfig
     * does with the stand-in's configNew (the game's server type, account type, key maps, frame packages, quality
     * tiers), and lets its surface appear.
     */
    void start(String uuid, int serverGroup) {
        ServerStandIn.get();
        try {
            // as the app starts once the privacy terms are accepted (the SDK of this test's application)
            RunGameActivityTest.sdkReady();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        if (account == null) {
            account = ServerStandIn.signedIn();
        }
        AppPrefs.setRouteGuide(true);
        AppPrefs.setRecoverGuide(true);
        synchronized (ServerStandIn.get().state) {
            key = ServerStandIn.get().state.launch.newInstance(account, uuid, 1, uuid + "-30", serverGroup, 0).instanceKey;
        }
        AppStartParam param = new AppStartParam();
        param.setUuid(uuid);
        param.setServerGroup(serverGroup);
        PYGameSDK.getInstance(activityContext()).fetchAppConfig(key, param);
        controller = Robolectric.buildActivity(TCPClientActivity.class, RunGameActivityTest.started(TCPClientActivity.class)).setup();
        activity = controller.get();
        TextView show = activity.findViewById(R.id.tv_show_test);
        show.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void afterTextChanged(Editable s) {
                nativeLog.add(s.toString());
            }
        });
        // Robolectric's holder has no Surface: the registered callback gets a holder that has one.
        SurfaceView surfaceView = activity.findViewById(R.id.surface_tcp_client);
        ShadowSurfaceView.FakeSurfaceHolder fake = shadowOf(surfaceView).getFakeSurfaceHolder();
        Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (p, m, a) -> m.getName().equals("getSurface") ? surface : m.invoke(fake, a));
        for (SurfaceHolder.Callback cb : new ArrayList<>(fake.getCallbacks())) {
            cb.surfaceCreated(holder);
        }
        idle();
    }

    static android.content.Context activityContext() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server answers come on other threads). */
    void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(toast() + " " + nativeLog, condition.getAsBoolean());
    }

    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the control popup from the side bar's settings button and lays it out. */
    View openControls() {
        activity.findViewById(R.id.ll_tcp_set).performClick();
        idle();
        View popup = (View) field(field(activity, "builder"), "popupView");
        popup.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popup.layout(0, 0, popup.getMeasuredWidth(), popup.getMeasuredHeight());
        return popup;
    }

    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Clicks the row showing the text (the text itself or the nearest parent that listens). */
    static void click(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** A finger tapping the view at (x, y). */
    public static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    boolean logged(String line) {
        return nativeLog.stream().anyMatch(l -> l.startsWith(line));
    }

    PlayRoutes.Instance instance() {
        synchronized (ServerStandIn.get().state) {
            return ServerStandIn.get().state.play.instances.get(key);
        }
    }

    /** The stand-in's instance the player runs on (gone once it has ended). */
    LaunchRoutes.Instance running() {
        synchronized (ServerStandIn.get().state) {
            return ServerStandIn.get().state.launch.instances.get(key);
        }
    }

    @Test
    public void connectsAndStreams() {
        start("g-1001", 0);
        assertTrue(nativeLog.stream().anyMatch(l -> l.startsWith("CreateClientEx") && l.contains("\"serverip\":\"127.0.0.1\"")
                && l.contains("\"instanceKey\":\"" + key + "\"") && l.contains("\"useudp\":0")));
        assertEquals(" 1280X720 H.264", ((TextView) activity.findViewById(R.id.tv_frame)).getText().toString());
        // the stand-in's heartbeat closes the waiting screen and keeps the instance alive on the server
        assertEquals(View.GONE, activity.findViewById(R.id.rl_tcp_wait).getVisibility());
        waitFor(() -> instance() != null && instance().heartbeats == 1);
        waitFor(() -> "10分钟".equals(AppPrefs.getUserStandbyTime()));
        // leaving the app drops the client; coming back connects again
        nativeLog.clear();
        controller.pause().stop();
        assertTrue(logged("DestroyClient"));
        controller.restart().resume();
        assertTrue(logged("CreateClientEx"));
    }

    @Test
    public void touchesReachTheGameAtThePictureCoordinates() {
        // multi-touch (server type 4): each finger as 15,id,x*32767,y*32767; lifting sends (id,0,0)
        start("g-1005", 0);
        View surface = activity.findViewById(R.id.surface_tcp_client);
        assertTrue(surface.getWidth() > 0 && surface.getHeight() > 0);
        tap(surface, surface.getWidth() / 2f, surface.getHeight() / 4f);
        int x = (int) (0.5f * 32767);
        int y = (int) ((surface.getHeight() / 4f) / surface.getHeight() * 32767);
        assertTrue(nativeLog.toString(), logged("MTouchEvent index=0 x=" + x + " y=" + y));
        assertTrue(logged("MTouchEvent index=0 x=0 y=0"));
        // mouse emulation (server type 3, touch mode): a tap is a left click at the same point of the 1280x720 picture
        start("g-1001", 0);
        surface = activity.findViewById(R.id.surface_tcp_client);
        tap(surface, surface.getWidth() / 4f, surface.getHeight() / 2f);
        // (a move to the point, then press 1 and release 3 where it is: 5,x,y,modifiers,button,absolute in Client.MouseEvent's order)
        int at = nativeLog.indexOf("MouseEvent x=320 y=360 button=0 modifier=0 absolute=1");
        assertTrue(nativeLog.toString(), at > 0);
        assertEquals("MouseEvent x=0 y=0 button=0 modifier=1 absolute=0", nativeLog.get(at + 1));
        assertEquals("MouseEvent x=0 y=0 button=0 modifier=3 absolute=0", nativeLog.get(at + 2));
    }

    @Test
    public void keysReachTheGameAsScanCodes() {
        start("g-1001", 0);
        nativeLog.clear();
        long t = SystemClock.uptimeMillis();
        // delete goes through from any device as scan code 14 (0 pressed, 1 released)
        activity.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0));
        activity.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL, 0));
        // other keys only from a physical keyboard: the system's virtual keyboard sends nothing
        activity.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, 0,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 30, 0, InputDevice.SOURCE_KEYBOARD));
        assertEquals("[KeyBoardEvent state=0 code=14, KeyBoardEvent state=1 code=14]", nativeLog.toString());
        // a gamepad's buttons go as the Xbox button bits (A 0x1000)
        InputDevice pad = ShadowInputDevice.makeInputDeviceNamed("Gamepad");
        ReflectionHelpers.setField(pad, "mSources", InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK);
        shadowOf((InputManager) activity.getSystemService(android.content.Context.INPUT_SERVICE)).addInputDevice(pad);
        nativeLog.clear();
        activity.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, pad.getId(), 0, 0, InputDevice.SOURCE_GAMEPAD));
        activity.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A, 0, 0, pad.getId(), 0, 0, InputDevice.SOURCE_GAMEPAD));
        assertEquals("[xboxHandleEvent 4096,0,0,0,0,0,0, xboxHandleEvent 0,0,0,0,0,0,0]", nativeLog.toString());
    }

    @Test
    public void premiumQualityNeedsTheServersYes() {
        start("g-1001", 0);
        View popup = openControls();
        // 超清 is a member tier of configNew's pictureQualityList: the server refuses it to a non-member
        click(popup, "超清");
        waitFor(() -> toast().equals("开通会员即可使用超清画质"));
        assertTrue(!logged("sendVideoQualityEvent"));
        // a tier outside the list goes to the stream at once
        click(popup, "标清");
        assertTrue(logged("sendVideoQualityEvent 1"));
        // 高清 is in the list for every level: the server says yes
        click(popup, "高清");
        waitFor(() -> logged("sendVideoQualityEvent 2"));
        // a member gets it: the stream switches and the player says so
        synchronized (ServerStandIn.get().state) {
            account.memberLevel = 1;
        }
        click(popup, "超清");
        waitFor(() -> toast().equals("画质已切换为超清"));
        assertTrue(logged("sendVideoQualityEvent 3"));
    }

    @Test
    public void frameRateChangeIsGatedByMembership() {
        start("g-1001", 0);
        View popup = openControls();
        // 60 fps is the game's member package (configNew's frameDeductResultList): refused to a non-member
        click(popup, "60 fps");
        waitFor(() -> toast().equals("目前会员等级不能使用该功能"));
        assertTrue(!logged("SendRefreshFPS"));
        synchronized (ServerStandIn.get().state) {
            account.memberLevel = 1;
        }
        click(popup, "60 fps");
        waitFor(() -> logged("SendRefreshFPS"));
        assertEquals("g-1001-60", running().frameDeductUuid);
    }

    @Test
    public void standbyTimeIsChosenOnTheServer() {
        start("g-1001", 0);
        // the player has the server's list (an earlier play may have left the same time stored)
        waitFor(() -> field(activity, "mStandbyList") != null);
        assertEquals("10分钟", AppPrefs.getUserStandbyTime());
        View popup = openControls();
        tap(popup.findViewById(R.id.ll_pop_controller_standby), 1, 1);
        click(popup, "30分钟");
        waitFor(() -> "30分钟".equals(AppPrefs.getUserStandbyTime()));
        assertEquals("待机时长已设置为30分钟", toast());
        assertEquals(Integer.valueOf(3), ServerStandIn.get().state.play.awaitByUser.get(account.userCode));
        // going back tells when the game will close, and leaves it running
        activity.findViewById(R.id.ll_tcp_return).performClick();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("30分钟后将自动关闭游戏", ((TextView) d.findViewById(R.id.tv_standby_msg)).getText().toString());
        d.findViewById(R.id.bt_standby_cancel).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(AppPrefs.getStandbyStartTime() > 0);
        assertTrue(!instance().closed);
        // once the standby time has passed without the player the game ends, charged to the free time, and the
        // gold records' spending shows it
        LaunchRoutes.Launch launch = ServerStandIn.get().state.launch;
        synchronized (ServerStandIn.get().state) {
            account.freeTime = 60;
            launch.skew += 31 * 60_000L;
        }
        try {
            WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
            waitFor(() -> RewardJobsTest.count(RewardJobsTest.inPages(wallet.getSupportFragmentManager(), R.id.rv_xflb)) == 1);
        } finally {
            launch.skew = 0;
        }
        assertTrue(instance().closed);
        assertTrue(String.valueOf(account.freeTime), account.freeTime == 29 || account.freeTime == 30);
    }

    @Test
    public void quitWarnsThenClosesTheInstance() {
        // less than 5 minutes left in a timed group: the deduction warning
        account = ServerStandIn.signedIn();
        account.coupons = 8;
        start("g-1001", 1);
        waitFor(() -> instance() != null && instance().heartbeats == 1);
        tap(openControls().findViewById(R.id.ll_pop_controller_quit), 1, 1);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(d, activity.getString(R.string.deduction_rule)) != null);
        d.findViewById(R.id.bt_has_title_ensure).performClick();
        idle();
        waitFor(() -> activity.isFinishing());
        assertEquals("关闭成功", toast());
        assertTrue(instance().closed);
        // the minute begun is charged at the game's 2 gold a minute
        assertEquals(6, account.coupons);
        assertEquals("2金币", account.deductions.get(0).get("spending"));
        // a game saving to the cloud asks to check the save first; with ten minutes of gold left (2 a minute) no
        // deduction warning
        synchronized (ServerStandIn.get().state) {
            account.coupons = 20;
        }
        start("g-1007", 1);
        // the player has the heartbeat's answer (the time left) before the quit is tapped
        waitFor(() -> (long) field(activity, "heartTime") != 0);
        idle();
        tap(openControls().findViewById(R.id.ll_pop_controller_quit), 1, 1);
        d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(d, "关闭游戏前,请先确认云储\n存已成功") != null);
    }

    @Test
    public void routeSwitchesToUdp() {
        start("g-1001", 0);
        // the network permissions the manifest declares (granted on install)
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        nativeLog.clear();
        click(openControls(), "线路2");
        assertTrue(nativeLog.toString(), nativeLog.stream().anyMatch(l -> l.startsWith("SwitchMode") && l.contains("\"useudp\":1")
                && l.contains("\"janusip\":\"http://127.0.0.1\",\"janusport\":" + ServerStandIn.get().port())));
        assertTrue(logged("WebrtcModule init"));
    }

    @Test
    public void nativeErrorChecksTheInstanceAndLeavesWhenItIsGone() {
        start("g-1001", 0);
        waitFor(() -> instance() != null && instance().heartbeats == 1);
        synchronized (ServerStandIn.get().state) {
            instance().closed = true;
        }
        // without the network permissions the WebRTC module can't open the UDP route: the native client reports an
        // error and the player asks the server about its instance
        click(openControls(), "线路2");
        waitFor(() -> activity.isFinishing());
        assertEquals("实例不存在", toast());
    }

    @Test
    public void recoverReconnectsAndRestarts() {
        start("g-1001", 0);
        nativeLog.clear();
        activity.findViewById(R.id.ll_tcp_recover).performClick();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        d.findViewById(R.id.ll_recover_refresh).performClick();
        idle();
        assertTrue(logged("ReconnectClient"));
        // the reconnected stream's heartbeat closes the dialog
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.ll_tcp_recover).performClick();
        d.findViewById(R.id.ll_recover_restart).performClick();
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(ask, "确定重启游戏吗？") != null);
        ask.findViewById(R.id.bt_custom_ensure).performClick();
        assertTrue(logged("restartClient"));
    }

    @Test
    public void streamReportsAreShownAndUploaded() {
        start("g-1001", 0);
        // the native client reports its stream about once a second: the FPS bar shows the frame rate
        TextView fps = activity.findViewById(R.id.tv_bitrate);
        waitFor(() -> fps.getText().toString().equals("FPS：30"));
        // every 121st report (two minutes of play) goes to the statistics server: the count is put at the last before one
        ReflectionHelpers.setField(activity, "nRuntimeReoprtIdx", 120);
        waitFor(() -> instance() != null && instance().runInfo.size() == 1);
        StatisticsBean sent = JSON.parseObject(instance().runInfo.get(0), StatisticsBean.class);
        assertEquals(key, sent.getInstanceId());
        assertEquals(30, sent.getJsonStr().getVideo().getVideoFrameRate());
        assertTrue(sent.getJsonStr().getVideo().getFrameCount() >= 60);
    }

    @Test
    public void keymapOverlayKeysSendTheirCodes() {
        // the game's own key map (configNew's defaultController) is laid out as 默认
        start("g-1001", 0);
        click(openControls(), "默认");
        View key = find(activity.findViewById(R.id.rl_tcp_keyboard), "A");
        nativeLog.clear();
        tap(key, 1, 1);
        assertEquals("[KeyBoardEvent state=0 code=30, KeyBoardEvent state=1 code=30]", nativeLog.toString());
        // the user's default template for the game comes in its place
        synchronized (ServerStandIn.get().state) {
            KeymapRoutes.Template mine = CustomTemplateActivityTest.template(account, "我的默认", "g-1001");
            mine.keymap = "{\"width\":1280,\"height\":720,\"items\":[{\"classType\":0,\"code\":36,\"title\":\"J\",\"fontSize\":12,"
                    + "\"longTouch\":0,\"width\":80,\"height\":80,\"layoutType\":0,\"horizontal\":100,\"vertical\":100}]}";
            mine.isDefault = 1;
        }
        start("g-1001", 0);
        click(openControls(), "默认");
        assertTrue(find(activity.findViewById(R.id.rl_tcp_keyboard), "J") != null);
        assertTrue(find(activity.findViewById(R.id.rl_tcp_keyboard), "A") == null);
    }

    @Test
    public void virtualGamepadButtonsReachTheGame() {
        start("g-1004", 0);
        click(openControls(), "原生手柄");
        nativeLog.clear();
        tap(activity.findViewById(R.id.bt_tcp_a), 1, 1);
        assertEquals("xboxHandleEvent 4096,0,0,0,0,0,0", nativeLog.get(0));
        assertEquals("xboxHandleEvent 0,0,0,0,0,0,0", nativeLog.get(nativeLog.size() - 1));
    }

    @Test
    public void softKeyboardTypesIntoTheGame() {
        start("g-1001", 0);
        activity.findViewById(R.id.ll_tcp_keyboard).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_new_keyboard_view).getVisibility());
        nativeLog.clear();
        // the keyboard view hands its key codes to the player as they are pressed and released
        activity.onPress(30);
        activity.onRelease(30);
        assertEquals("[KeyBoardEvent state=0 code=30, KeyBoardEvent state=1 code=30]", nativeLog.toString());
        // touching the picture puts the keyboard away
        tap(activity.findViewById(R.id.surface_tcp_client), 1, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_new_keyboard_view).getVisibility());
    }

    @Test
    public void savedGameAccountIsFilledIn() throws Exception {
        start("g-1001", 0);
        // an account saved as the account screen saves it: the password encrypted, the keys beside it
        HashMap<String, Object> pair = CryptoUtil.generateKeyPair();
        RSAPrivateKey priv = (RSAPrivateKey) pair.get("private");
        HashMap<String, String> keys = new HashMap<>();
        keys.put("modulus", priv.getModulus().toString());
        keys.put("private_exponent", priv.getPrivateExponent().toString());
        UserAccountInfo info = new UserAccountInfo();
        info.setGameAccount("player001");
        info.setGamePassword(CryptoUtil.encrypt("s3cret!", (RSAPublicKey) pair.get("public")));
        info.setKeys(keys);
        info.setRemark("大号");
        AccountsInfo saved = new AccountsInfo();
        saved.setUsercode(account.userCode);
        saved.setAccountList(new ArrayList<>(Collections.singletonList(info)));
        SpUtil.putString("anyGameUserCode", account.userCode);
        AppPrefs.setGameAccountInfo(JSON.toJSONString(Collections.singletonList(saved)));
        activity.findViewById(R.id.ll_keyboard_account).performClick();
        idle();
        // the popup is the last window shown
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        List<?> views = (List<?>) field(windows, "mViews");
        View popup = (View) views.get(views.size() - 1);
        popup.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST));
        popup.layout(0, 0, popup.getMeasuredWidth(), popup.getMeasuredHeight());
        nativeLog.clear();
        click(popup, "player001");
        assertEquals("[SendUserInfo uid=1 account=player001 password=<7 chars>]", nativeLog.toString());
    }

    @Test
    public void viewSettingsAreKeptLocally() {
        start("g-1007", 0);
        View popup = openControls();
        click(popup, "自适应模式");
        // the remote cursor's model: the game reports it back selected
        click(popup, "3D");
        assertTrue(logged("selectMouseMode 5"));
        activity.findViewById(R.id.iv_model_switch).performClick();
        // each bar beside its word; the opacity bar dragged to its middle
        assertTrue(find(popup, "透明度").getParent() == popup.findViewById(R.id.sb_pop_controller_alpha).getParent());
        assertTrue(find(popup, "灵敏度").getParent() == popup.findViewById(R.id.sb_pop_controller).getParent());
        assertTrue(find(popup, "音频缓冲").getParent() == popup.findViewById(R.id.sb_pop_controller_audio).getParent());
        View bar = popup.findViewById(R.id.sb_pop_controller_alpha);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 1, 0));
        controller.pause();
        LocalSettingsInfo kept = JSON.parseObject(AppPrefs.getLocalSettings(), LocalSettingsInfo.class);
        assertEquals(1, kept.getScreenType());
        assertEquals(1, kept.getMouseModel());
        assertEquals(5, kept.getMouseType());
        assertEquals(0.6f, kept.getAlpha(), 0);
        // the native stand-in keeps its mode for the next tests: back to 常规
        click(popup, "常规");
    }

    @Test
    public void goldTipShowsAndHidesThePayGuide() {
        start("g-1001", 0);
        click(activity.findViewById(R.id.root_view), "金币时长");
        PayGuidePopup guide = (PayGuidePopup) field(activity, "payGuideWindow");
        assertTrue(guide.isShowing());
        TextView text = guide.getPopupWindow().getContentView().findViewById(R.id.tv_pay_guide);
        assertEquals("金币余额仅够游戏15分钟，立即充值", text.getText().toString());
        click(activity.findViewById(R.id.root_view), "金币时长");
        assertFalse(guide.isShowing());
    }

    @Test
    public void heartbeatWithAnExpiredSignInEndsThePlay() {
        start("g-1001", 0);
        waitFor(() -> instance() != null && instance().heartbeats == 1);
        ServerStandIn.get().state.signOut(account);
        // the next heartbeat (here after a reconnect) is refused: the player says so and closes
        activity.findViewById(R.id.ll_tcp_recover).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.ll_recover_refresh).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals("登录已失效，请重新登录", toast());
    }
}
