/*
 * Drives the game-start sheet, RunGameActivity, through the paths the server's LaunchRoutes
 * answers: a plain start, region choice by measured delay, game-account choice, balance, card and
 * free-time gates, member-only frame rates, queueing, an already running game and a lost session.
 * Each test signs an account in and fetches the run params over HTTP as a game list would. It
 * builds the sheet from an intent carrying them, taps controls and waits for a status text, panel,
 * dialog or started screen. Server behaviour is steered by changing the shared LAUNCH object, and
 * each test that changes its capacity, crowd, skew or noReopen puts them back in finally. Results
 * are checked on screen and on the server through instanceOf, the queue and the request log.
 */
package com.evsalix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.GWEApplication;
import com.evsalix.app.AccountJobsTest;
import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.app.widget.MainActivity;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.RegionDomainListInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.widget.TCPClientActivity;
import com.evsalix.server.LaunchRoutes;
import com.evsalix.server.State;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import app.common.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.SpUtil;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RunGameActivityTest {

    /**
     * Read once when the class loads; it is the server's own object, so a change made by one test
     * is seen by every later test unless put back.
     */
    public static final LaunchRoutes.Launch LAUNCH = ServerStandIn.get().state.launch;

    /** The device has accepted the agreement, so the app's SDKs and clients are set up (as StartActivity does). */
    @Before
    public void agreed() throws Exception {
        // Runs before each test, so every test starts with frames paused, the SDK set up and its
        // instance field cleared.
        deviceReady();
    }

    /** Frames come only as the clock moves (the start button's spinner turns forever); the app's one toast exists. */
    public static void deviceReady() throws Exception {
        ShadowChoreographer.setPaused(true);
        sdkReady();
    }

    public static void sdkReady() throws Exception {
        GWEApplication.initSDK();
        // each test is a new process: the SDK singleton holds this one's application
        Field sdk = PYGameSDK.class.getDeclaredField("instance");
        sdk.setAccessible(true);
        sdk.set(null, null);
    }

    static void waitFor(BooleanSupplier cond) {
        // Each of up to 450 rounds moves the main looper 20 ms of virtual time and sleeps 20 ms of
        // real time so HTTP threads can answer. The condition is checked before every round, so
        // one already true costs nothing, and a false one gives up after about 9 s of each.
        for (int i = 0; i < 450 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs work posted by the final answer, then a single assertion fails the test
        // with condition not reached.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", cond.getAsBoolean());
    }

    /** The run params a game list loads before it opens the start sheet. */
    static RunParamsInfo runParams(State.Account a, String uuid) throws Exception {
        // The request carries the account's token in a token header; the JSON reply's data member
        // is serialised again and read into RunParamsInfo by Gson.
        HttpURLConnection c = (HttpURLConnection) new URL(ServerStandIn.get().baseUrl()
                + "api/v2/mobile/user/getAppStartParamByAppUuid?uuid=" + uuid).openConnection();
        c.setRequestProperty("token", a.token);
        try (InputStream in = c.getInputStream()) {
            String data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("data").toString();
            return new Gson().fromJson(data, RunParamsInfo.class);
        }
    }

    /** The start sheet as a game tap opens it (gameName, startParams, runParamsInfo[, freeGame]). */
    static RunGameActivity sheet(State.Account a, String uuid, String name, int freeGame) throws Exception {
        return Robolectric.buildActivity(RunGameActivity.class, sheetIntent(a, uuid, name, freeGame)).setup().get();
    }

    /**
     * A freeGame of -1 leaves the extra out altogether, so the sheet finds it absent; 0 is sent as
     * a real value, as noticeThenBalanceGateFromTheAccount does for the free group.
     */
    static Intent sheetIntent(State.Account a, String uuid, String name, int freeGame) throws Exception {
        AppStartParam p = new AppStartParam();
        p.setUuid(uuid);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RunGameActivity.class);
        i.putExtra("gameName", name);
        i.putExtra("startParams", p);
        i.putExtra("runParamsInfo", runParams(a, uuid));
        if (freeGame != -1) {
            i.putExtra("freeGame", freeGame);
        }
        return i;
    }

    static String status(RunGameActivity s) {
        return ((TextView) s.findViewById(R.id.text_start_action_content)).getText().toString();
    }

    /** Waits for the app to start a screen of this class and returns its intent. */
    public static Intent started(Class<?> screen) {
        // A one-slot array lets the lambda record the match, since a captured local must be
        // effectively final.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each round drains every started intent from the application's queue. Intents for
            // other screens are consumed and are gone for later calls, and if several match, the
            // last one is kept.
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                 i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                // a deep link names no screen: the one the manifest gives it
                ComponentName to = i.getComponent() != null ? i.getComponent()
                        : i.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
                // Matched by class name, because a resolved component names its class as a string.
                if (to != null && screen.getName().equals(to.getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static LaunchRoutes.Instance instanceOf(State.Account a) {
        // Matches the owner by object identity, so the account must be the server's own object. It
        // returns the first such instance, or null when there is none, which the tests use to
        // assert that nothing was launched.
        return LAUNCH.instances.values().stream().filter(x -> x.owner == a).findFirst().orElse(null);
    }

    @Test
    public void startsGameAndOpensPlayerWithServerConfig() throws Exception {
        State.Account a = ServerStandIn.signedIn();
        // 500 gold passes the balance checks that noticeThenBalanceGateFromTheAccount shows
        // failing at 0 and 10.
        a.coupons = 500;
        RunGameActivity s = sheet(a, "g-1001", "星海远征", -1);
        // The region is chosen when the sheet loads, before any tap.
        assertEquals("华东一区", ((TextView) s.findViewById(R.id.text_start_area_name)).getText().toString());
        s.findViewById(R.id.layout_start_action).performClick();
        waitFor(() -> "进入游戏".equals(status(s)));
        // Once the sheet shows 进入游戏, the server holds an instance of g-1001 in region 1 for this
        // account.
        LaunchRoutes.Instance inst = instanceOf(a);
        assertEquals("g-1001", inst.appUuid);
        assertEquals(1, inst.regionId);
        // The player must get the same instanceKey both as a plain extra and inside the param's
        // config, together with the server's domain and port.
        Intent player = started(TCPClientActivity.class);
        assertEquals(1, player.getIntExtra("sdkType", 0));
        assertEquals(inst.instanceKey, player.getStringExtra("instanceKey"));
        AppStartParam param = (AppStartParam) player.getSerializableExtra("param");
        assertEquals(inst.instanceKey, param.getConfig().getInstanceKey());
        assertEquals(7001, param.getConfig().getServerDomainPort());
        assertEquals("127.0.0.1", param.getConfig().getServerDomainUrl());
        // Waited for rather than asserted, as the runGame/get request naming this instance may be
        // logged after the player has started.
        waitFor(() -> ServerStandIn.get().state.log.stream().anyMatch(l -> l.contains("rg/runGame/get") && l.contains(inst.instanceKey)));
    }
    @Test
    public void mainScreenMeasuresRegionDelaysAndTheSheetPicksTheLowestIdle() throws Exception {
        State.Account a = ServerStandIn.signedIn();
        // Setting up the main screen is what triggers the delay measurement; the result is read
        // back from AppPrefs as a JSON list.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> !AppPrefs.getRegionDomainList().isEmpty());
        List<RegionDomainListInfo> stored = new Gson().fromJson(AppPrefs.getRegionDomainList(),
                new TypeToken<List<RegionDomainListInfo>>() {}.getType());
        // a connection to each region's domain (the stand-in on this machine) was timed
        Map<Integer, Long> delays = new HashMap<>();
        for (RegionDomainListInfo d : stored) {
            // Every region's domain is the server's host:port, so each delay is a real connection
            // time to it and must be above 0.
            assertEquals(URI.create(ServerStandIn.get().baseUrl()).getAuthority(), d.getDomain());
            assertTrue(d.getDelay() > 0);
            delays.put(d.getId(), d.getDelay());
        }
        // The expected pick is worked out again: among regions with status 0, the one with the
        // smallest delay. With delays {1: 12, 2: 8} and both idle it is region 2, but region 1 if
        // region 2's status is not 0; on a tie the earlier region stays, since < is strict.
        RunParamsInfo.RegionListBean lowest = null;
        for (RunParamsInfo.RegionListBean r : runParams(a, "g-1001").getRegionList()) {
            if (r.getStatus() == 0 && (lowest == null || delays.get(r.getId()) < delays.get(lowest.getId()))) {
                lowest = r;
            }
        }
        RunGameActivity s = sheet(a, "g-1001", "星海远征", -1);
        assertEquals(lowest.getName(), text(s, R.id.text_start_area_name));
        // The delay label is the number followed by ms, e.g. 8ms.
        assertEquals(delays.get(lowest.getId()) + "ms", text(s, R.id.text_start_area_choice_delay));
    }

    static void tap(RunGameActivity s, int id) {
        s.findViewById(id).performClick();
    }

    static boolean shown(RunGameActivity s, int id) {
        return s.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(RunGameActivity s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    /** Whether a view under root shows this text. */
    static boolean showsText(View root, String text) {
        // Depth-first over the view tree: a TextView matches only on its whole text, and children
        // are searched in order until one matches; any other view yields false.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** J16: a game with game-account login shows the account block; the account chosen goes to the player. */
    @Test
    public void chosenGameAccountGoesToThePlayer() throws Exception {
        State.Account a = ServerStandIn.signedIn();
        a.coupons = 500;
        // The user code goes under anyGameUserCode, as RewardJobsTest.signedIn also does, before
        // the game account hunter01 is created through the account-create screen.
        SpUtil.putString("anyGameUserCode", a.userCode);
        AccountJobsTest.createGameAccount(Robolectric.buildActivity(AccountCreateActivity.class).setup().get(), "hunter01", "p1", "猎人");
        ActivityController<RunGameActivity> c = Robolectric.buildActivity(RunGameActivity.class,
                sheetIntent(a, "g-1006", "暗影猎手", -1)).setup();
        RunGameActivity s = c.get();
        // g-1006 uses game-account login, so the sheet shows the account block but not the choice
        // line until an account has been picked.
        assertTrue(shown(s, R.id.layout_login_account_info));
        assertFalse(shown(s, R.id.layout_login_choice));
        tap(s, R.id.text_other_account);
        // The chooser is built from the exact intent the sheet started, so receiveResult can match
        // its result to the sheet's pending request.
        Intent ask = started(AccountChooseActivity.class);
        AccountChooseActivity choose = Robolectric.buildActivity(AccountChooseActivity.class, ask).setup().get();
        RecyclerView list = choose.findViewById(R.id.rv_choose_account_list);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // Pause, deliver the result, resume: the same order as a real return from the chooser, so
        // the sheet handles the result with its lifecycle callbacks in place.
        c.pause();
        shadowOf(s).receiveResult(ask, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        c.resume();
        assertEquals("hunter01", text(s, R.id.text_login_account));
        assertTrue(shown(s, R.id.layout_login_choice));
        // the game shows its notice first (gamepad); then the start carries the account to the player
        tap(s, R.id.layout_start_action);
        // The start first shows the game's notice; confirming it is what starts the player.
        waitFor(() -> shown(s, R.id.layout_start_verify));
        tap(s, R.id.bt_start_verify);
        AppStartParam param = (AppStartParam) started(TCPClientActivity.class).getSerializableExtra("param");
        assertEquals("hunter01", param.getInfo().getGameAccount());
    }

    @Test
    public void noticeThenBalanceGateFromTheAccount() throws Exception {
        // a fresh account: no card, no gold; the gamepad game shows its notice first
        State.Account a = ServerStandIn.signedIn();
        // With no gold and no card, the notice is followed by the recharge status, and tapping
        // that opens the mall.
        RunGameActivity s = sheet(a, "g-1002", "山海奇谈", -1);
        tap(s, R.id.layout_start_action);
        waitFor(() -> shown(s, R.id.layout_start_verify));
        tap(s, R.id.bt_start_verify);
        waitFor(() -> "余额不足，请点此充值".equals(status(s)));
        tap(s, R.id.layout_start_action);
        started(MallActivity.class);
        // gold for under 15 minutes of the package: the low-gold prompt, which may go on
        a.coupons = 10;
        // With 10 gold, g-1001 stops at the pay prompt instead of starting.
        RunGameActivity low = sheet(a, "g-1001", "星海远征", -1);
        tap(low, R.id.layout_start_action);
        waitFor(() -> shown(low, R.id.layout_start_pay_prompt));
        // a card with under 5 minutes left
        a.cardValidTime = LAUNCH.now() + 2 * 60 * 1000L;
        RunGameActivity card = sheet(a, "g-1001", "星海远征", -1);
        tap(card, R.id.layout_start_action);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "卡包到期提醒"));
        // the free group once the free time is used up
        a.cardValidTime = 0;
        // freeGame 0 puts the sheet in the free group, where the used-up free time blocks the
        // start.
        RunGameActivity free = sheet(a, "g-1001", "星海远征", 0);
        tap(free, R.id.layout_start_action);
        waitFor(() -> "免费时长已用完，点此处购卡畅玩".equals(status(free)));
        // None of the four sheets launched an instance.
        assertNull(instanceOf(a));
    }

    @Test
    public void cardExpiryPromptGoesOnWithTheStartLocked() throws Exception {
        // "继续启动" on the card-expiry prompt starts the game; the start stays locked meanwhile
        State.Account a = ServerStandIn.signedIn();
        a.cardValidTime = LAUNCH.now() + 2 * 60 * 1000L;
        RunGameActivity s = sheet(a, "g-1001", "星海远征", -1);
        tap(s, R.id.layout_start_action);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "卡包到期提醒"));
        // bt_selected_dialog_cancel is the dialog's go-on button; afterwards the status shows 进入游戏
        // while the start action no longer takes clicks.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_selected_dialog_cancel).performClick();
        waitFor(() -> "进入游戏".equals(status(s)));
        assertFalse(s.findViewById(R.id.layout_start_action).isClickable());
    }

    @Test
    public void frameRateAndLaunchNeedTheVipLevel() throws Exception {
        State.Account a = ServerStandIn.signedIn();
        a.coupons = 500;
        RunGameActivity s = sheet(a, "g-1001", "星海远征", -1);
        // The second panel lists two frame rates; the second row is the member-only one.
        tap(s, R.id.text_start_show_panel_second);
        RecyclerView frames = s.findViewById(R.id.rv_frame_rate);
        waitFor(() -> frames.getChildCount() == 2);
        frames.getChildAt(1).performClick();
        // Without membership the tap is refused with a toast and the VIP center opens.
        waitFor(() -> "目前会员等级不能使用该功能".equals(ShadowToast.getTextOfLatestToast()));
        started(VIPCenterActivity.class);
        // a member may take 60 fps; if the membership ends before the launch, runApp answers 10001
        a.memberLevel = 1;
        frames.getChildAt(1).performClick();
        // Both taps reached checkFrameNumber on the server, the refused one and the allowed one,
        // hence a count of 2.
        waitFor(() -> ServerStandIn.get().state.log.stream().filter(l -> l.contains("checkFrameNumber")).count() == 2);
        a.memberLevel = 0;
        // Reset so the earlier identical toast cannot satisfy the next wait.
        ShadowToast.reset();
        tap(s, R.id.layout_start_action);
        waitFor(() -> "目前会员等级不能使用该功能".equals(ShadowToast.getTextOfLatestToast()));
        started(VIPCenterActivity.class);
        // Dropping the level before launch gets the start refused: the status stays 启动游戏 and no
        // instance exists.
        assertEquals("启动游戏", status(s));
        assertNull(instanceOf(a));
    }

    @Test
    public void waitsInTheQueueCancelsAndEntersWhenCalled() throws Exception {
        State.Account a = ServerStandIn.signedIn();
        a.coupons = 500;
        // Region 1 gets no free places and 2 accounts already waiting, so the start must queue.
        LAUNCH.capacity.put(1, 0);
        LAUNCH.crowd.put(1, 2);
        try {
            RunGameActivity s = sheet(a, "g-1001", "星海远征", -1);
            tap(s, R.id.layout_start_action);
            // Total 3 is the crowd of 2 plus this account.
            waitFor(() -> shown(s, R.id.layout_start_queue) && "2".equals(text(s, R.id.text_start_queue_rank)));
            assertEquals("3", text(s, R.id.text_start_queue_total));
            assertEquals("取消排队", status(s));
            // While queued, the start action cancels the wait, after which the server's queue
            // holds no entry for the account.
            tap(s, R.id.layout_start_action);
            waitFor(() -> "启动游戏".equals(status(s)));
            assertTrue(LAUNCH.queue.stream().noneMatch(w -> w.account == a));
            // queued again; as time passes the places ahead go and the slot is offered
            tap(s, R.id.layout_start_action);
            waitFor(() -> shown(s, R.id.layout_start_queue));
            // Moves the server's clock on by the time two places take, 2 × secondsPerPlace seconds
            // in ms, so the places ahead clear and a slot is offered with a countdown.
            LAUNCH.skew += 2L * LAUNCH.secondsPerPlace * 1000L;
            waitFor(() -> shown(s, R.id.layout_queue_countdown));
            // The slot's key is read from the server's queue before entering, so the player's
            // instance can be checked against it.
            String key = LAUNCH.queue.stream().filter(w -> w.account == a).findFirst().get().slot.instanceKey;
            tap(s, R.id.bt_start_queue_in);
            Intent player = started(TCPClientActivity.class);
            assertEquals(key, ((AppStartParam) player.getSerializableExtra("param")).getConfig().getInstanceKey());
            assertTrue(LAUNCH.queue.stream().noneMatch(w -> w.account == a));
        } finally {
            LAUNCH.capacity.clear();
            LAUNCH.crowd.clear();
            LAUNCH.skew = 0;
        }
    }

    @Test
    public void slotNotTakenInTimeIsGivenUp() throws Exception {
        State.Account a = ServerStandIn.signedIn();
        a.coupons = 500;
        LAUNCH.capacity.put(1, 0);
        try {
            RunGameActivity s = sheet(a, "g-1001", "星海远征", -1);
            tap(s, R.id.layout_start_action);
            waitFor(() -> shown(s, R.id.layout_queue_countdown));
            // Moving the main looper one second past queueTime lets the countdown run out on the
            // device. The sheet then shows its timeout text, and the server keeps neither an
            // instance nor a queue entry for the account.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(LAUNCH.queueTime + 1));
            waitFor(() -> "排队超时".equals(text(s, R.id.text_error_tip)));
            assertNull(instanceOf(a));
            assertTrue(LAUNCH.queue.stream().noneMatch(w -> w.account == a));
        } finally {
            LAUNCH.capacity.clear();
        }
    }

    @Test
    public void reopensOrClosesTheGameAlreadyRunning() throws Exception {
        State.Account a = ServerStandIn.signedIn();
        a.coupons = 500;
        // An instance of g-1003 is created for the account first, so a start of g-1001 meets a
        // game already running.
        LaunchRoutes.Instance running = LAUNCH.newInstance(a, "g-1003", 2, "g-1003-30", 1, 0);
        running.appName = "极速车王";
        RunGameActivity s = sheet(a, "g-1001", "星海远征", -1);
        tap(s, R.id.layout_start_action);
        // Instead of launching, the sheet shows the launched panel naming the running game.
        waitFor(() -> shown(s, R.id.layout_start_launched));
        assertEquals("已启动：极速车王", text(s, R.id.text_start_launched_game));
        tap(s, R.id.bt_start_open_game);
        // Opening reuses the running instance's key rather than starting a new one.
        assertEquals(running.instanceKey, started(TCPClientActivity.class).getStringExtra("instanceKey"));
        RunGameActivity c = sheet(a, "g-1001", "星海远征", -1);
        tap(c, R.id.layout_start_action);
        waitFor(() -> shown(c, R.id.layout_start_launched));
        // Closing from a second sheet removes the instance on the server and brings the start
        // action back, with a toast.
        tap(c, R.id.bt_start_close_game);
        waitFor(() -> shown(c, R.id.layout_start_action) && "关闭成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(instanceOf(a));
        // a game that may not be reopened: the open button stays off
        LAUNCH.noReopen.add("g-1003");
        try {
            LAUNCH.newInstance(a, "g-1003", 2, "g-1003-30", 1, 0).appName = "极速车王";
            RunGameActivity n = sheet(a, "g-1001", "星海远征", -1);
            tap(n, R.id.layout_start_action);
            waitFor(() -> shown(n, R.id.layout_start_launched));
            assertFalse(n.findViewById(R.id.bt_start_open_game).isClickable());
        } finally {
            LAUNCH.noReopen.clear();
        }
    }
    @Test
    public void launchAnswersAnotherQueueOrALostSession() throws Exception {
        State.Account a = ServerStandIn.signedIn();
        a.coupons = 500;
        // The account is already queued for g-1003, so launching g-1001 first asks whether to
        // cancel that queue.
        LaunchRoutes.Waiting other = QueueBubbleAndPushTest.queued(a, 3);
        other.appUuid = "g-1003";
        other.appName = "极速车王";
        RunGameActivity s = sheet(a, "g-1001", "星海远征", -1);
        tap(s, R.id.layout_start_action);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否取消<极速车王>排队？"));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming removes the other queue entry and starts g-1001 in the player.
        started(TCPClientActivity.class);
        assertEquals("g-1001", instanceOf(a).appUuid);
        assertFalse(LAUNCH.queue.contains(other));
        // the session ended elsewhere: the sheet sends the player to sign in
        State.Account b = ServerStandIn.signedIn();
        // The sheet for b is built first because sheetIntent fetches run params with b's token.
        // Signing out afterwards leaves the sheet with a token the server no longer accepts, and
        // the tap leads to LoginActivity.
        RunGameActivity t = sheet(b, "g-1001", "星海远征", -1);
        ServerStandIn.get().state.signOut(b);
        tap(t, R.id.layout_start_action);
        started(LoginActivity.class);
    }
}
