/*
 * Robolectric tests for what the app does around a queued game launch: the floating queue bubble
 * from FloatService, taps on push notifications, and the pad main screen's queue check. queued()
 * puts a Waiting entry straight into LAUNCH.queue under the server-state lock, and the tests watch
 * the app's polling react to it. Several helpers come from RunGameActivityTest: deviceReady runs
 * before each test, and started yields the intent that started an activity of a given class.
 */
package com.evsalix.app.activity;

import static com.evsalix.app.activity.RunGameActivityTest.LAUNCH;
import static com.evsalix.app.activity.RunGameActivityTest.started;
import static com.evsalix.app.activity.RunGameActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.app.util.FloatService;
import com.evsalix.app.widget.MainActivity;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.widget.TCPClientActivity;
import com.evsalix.server.LaunchRoutes;
import com.evsalix.server.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

@RunWith(RobolectricTestRunner.class)
public class QueueBubbleAndPushTest {

    @Before
    public void agreed() throws Exception {
        RunGameActivityTest.deviceReady();
    }

    /** The account waits in region 1's queue for 星海远征 with this many players ahead. */
    static LaunchRoutes.Waiting queued(State.Account a, int ahead) {
        LaunchRoutes.Waiting w = new LaunchRoutes.Waiting();
        // nanoTime keeps the ids of two entries queued in one test apart.
        w.customerId = "c" + System.nanoTime();
        w.account = a;
        w.appUuid = "g-1001";
        w.appName = "星海远征";
        w.regionId = 1;
        w.frameDeductUuid = "g-1001-30";
        w.serverGroup = 1;
        // since is the launch clock's time at queueing; the first test later moves it back.
        w.since = LAUNCH.now();
        w.ahead = ahead;
        // The queue is changed under the state object's monitor, the same one the other helpers in
        // these tests take.
        synchronized (ServerStandIn.get().state) {
            LAUNCH.queue.add(w);
        }
        return w;
    }

    static View bubble(FloatService f) {
        // The bubble is the first view the service added to its window manager.
        return ((ShadowWindowManagerImpl) Shadow.extract(f.getSystemService(Context.WINDOW_SERVICE))).getViews().get(0);
    }

    @Test
    public void bubbleShowsRankCancelsAndOpensTheQueuedGame() {
        State.Account a = ServerStandIn.signedIn();
        LaunchRoutes.Waiting w = queued(a, 2);
        FloatService f = Robolectric.buildService(FloatService.class).create().startCommand(0, 1).get();
        TextView count = bubble(f).findViewById(R.id.tv_float_queue_count);
        // The count reads ahead over ahead+1: 2 ahead gives 2/3, and later 1 ahead gives 1/2.
        waitFor(() -> "2/3".equals(count.getText().toString()));
        // The menu icon cancels the wait; after the toast the entry must be gone from
        // LAUNCH.queue.
        bubble(f).findViewById(R.id.iv_float_menu_icon).performClick();
        waitFor(() -> "已取消排队".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!LAUNCH.queue.contains(w));
        // queued again: a tap on the bubble opens the start sheet by the deep link
        LaunchRoutes.Waiting again = queued(a, 1);
        FloatService g = Robolectric.buildService(FloatService.class).create().startCommand(0, 1).get();
        View b = bubble(g);
        waitFor(() -> "1/2".equals(((TextView) b.findViewById(R.id.tv_float_queue_count)).getText().toString()));
        // The deep link carries the game name, and RunGameActivity built from it shows that name.
        b.findViewById(R.id.rl_float_queue).performClick();
        Intent link = started(RunGameActivity.class);
        assertEquals("app://queue.game", link.getDataString());
        assertEquals("星海远征", link.getStringExtra("gameName"));
        RunGameActivity s = Robolectric.buildActivity(RunGameActivity.class, link).setup().get();
        // Moving since back by secondsPerPlace makes the entry look one place further along, after
        // which the countdown layout appears.
        again.since -= LAUNCH.secondsPerPlace * 1000L;
        waitFor(() -> s.findViewById(R.id.layout_queue_countdown).getVisibility() == View.VISIBLE);
        assertEquals("星海远征", ((TextView) s.findViewById(R.id.text_start_game_name)).getText().toString());
    }

    @Test
    public void pushTapChecksQueueAndRunningGame() {
        State.Account a = ServerStandIn.signedIn();
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        LaunchRoutes.Waiting w = queued(a, 0);
        // with no task of the app left, a push tap opens nothing
        shadowOf(am).setTasks(Collections.emptyList());
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), new NotificationMessage());
        // Nothing is expected to start, so 1.5 s of wall time passes before checking that no
        // activity was started.
        long answered = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > answered);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // With MainActivity as the top task and no one ahead, the same push now opens
        // RunGameActivity.
        shadowOf(am).setTasks(Collections.singletonList(top));
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), new NotificationMessage());
        started(RunGameActivity.class);
        // the slot was given up: the queue timed out
        synchronized (ServerStandIn.get().state) {
            // w.slot was filled in by the server for the entry; removing both the entry and its
            // instance under the lock makes the next push report a timeout.
            LAUNCH.queue.remove(w);
            LAUNCH.instances.remove(w.slot.instanceKey);
        }
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), new NotificationMessage());
        waitFor(() -> "排队超时".equals(ShadowToast.getTextOfLatestToast()));
        // a game is running instead
        LAUNCH.newInstance(a, "g-1003", 1, "g-1003-30", 1, 0).appName = "极速车王";
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), new NotificationMessage());
        waitFor(() -> "已有运行中游戏".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void padMainScreenOpensTheStartSheetWhenTheSlotIsReady() {
        State.Account a = ServerStandIn.signedIn();
        LaunchRoutes.Waiting w = queued(a, 0);
        // a tap on the push opens the pad's start sheet, and so does the main screen's queue check
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), PadMainActivity.class);
        shadowOf(am).setTasks(Collections.singletonList(top));
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), new NotificationMessage());
        // The push's own start is taken first, so the following started() sees the one
        // PadMainActivity makes during its queue check.
        started(PadStartGameActivity.class);
        Robolectric.buildActivity(PadMainActivity.class).setup();
        Intent sheet = started(PadStartGameActivity.class);
        PadStartGameActivity s = Robolectric.buildActivity(PadStartGameActivity.class, sheet).setup().get();
        waitFor(() -> s.findViewById(R.id.layoutCountdown).getVisibility() == View.VISIBLE);
        assertEquals("星海远征", ((TextView) s.findViewById(R.id.tvTitle)).getText().toString());
        s.findViewById(R.id.btnQueueIn).performClick();
        // Joining starts TCPClientActivity with an AppStartParam whose instance key is the slot
        // the server gave the queued entry.
        AppStartParam param = (AppStartParam) started(TCPClientActivity.class).getSerializableExtra("param");
        assertEquals(w.slot.instanceKey, param.getConfig().getInstanceKey());
    }
}
