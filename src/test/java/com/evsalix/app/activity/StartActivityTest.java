/*
 * Checks the splash screen's path to the agreement dialog and on to the phone or pad main screen,
 * using Robolectric's looper clock to pass the splash delay. Each test builds the splash, advances
 * the clock or presses dialog buttons, then reads which screen was started and whether the splash
 * is finishing. Acceptance is kept on the device, so a later start in the same test skips the
 * agreement, while refusal keeps nothing and the agreement comes back.
 */
package com.evsalix.app.activity;

import static com.evsalix.app.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.app.widget.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.common.SpUtil;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void server() {
        // Gets the ServerStandIn singleton before any screen runs, so requests made by the splash
        // have a server to reach.
        ServerStandIn.get();
    }

    /** Runs the splash: after 2 s the agreement, or the home screen once it was accepted. */
    static StartActivity start() {
        StartActivity a = Robolectric.buildActivity(StartActivity.class, new Intent()).setup().get();
        // 2100 ms is just past the 2 s splash delay, so whatever the splash posted has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return a;
    }

    @Test
    public void acceptingTheAgreementOpensTheMainScreen() {
        StartActivity a = start();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.bt_privacy_dialog_agree).performClick();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Accepting also sets isPhone to true on the device.
        assertTrue(SpUtil.getBoolean("isPhone", false));
        List<String> log = ServerStandIn.get().state.log;
        // The timestamp request is made asynchronously, so the test waits for it to appear in the
        // server log.
        waitFor(() -> log.stream().anyMatch(l -> l.startsWith("GET /api/v1/common/timestamp")));

        // 再次启动：不再询问，直接进入主页
        StartActivity again = start();
        // The latest dialog is still the first agreement, which shows that the second start opened
        // no new dialog.
        assertEquals(agreement, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingOffersToQuitAndTheAgreementComesBack() {
        StartActivity a = start();
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.bt_privacy_dialog_disagree).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());

        // 再看一遍：协议重新出现
        exit.findViewById(R.id.bt_ensure_privacy_dialog_ensure).performClick();
        // The ensure button brings the agreement back, recognised by its message view.
        Dialog shownAgain = ShadowDialog.getLatestDialog();
        assertNotNull(shownAgain.findViewById(R.id.tv_privacy_dialog_msg));
        shownAgain.findViewById(R.id.bt_privacy_dialog_disagree).performClick();
        // Refusing again and then cancelling the quit prompt finishes the splash without starting
        // any screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ensure_privacy_dialog_cancel).performClick();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());

        // 没有保存同意：下次启动仍然先询问
        start();
        // The fresh start shows the agreement again, found by its message view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_dialog_msg));
    }

    @Test
    public void backDuringTheSplashLeavesForGood() {
        StartActivity a = Robolectric.buildActivity(StartActivity.class, new Intent()).setup().get();
        // Back is pressed before the 2 s delay; once the delay has passed there is no dialog and
        // no started screen.
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void theSplashOpensThePadMainScreen() {
        StartActivity a = Robolectric.buildActivity(StartActivity.class, new Intent()).setup().get();
        // btn_complete_sign works during the splash itself, with no clock advance, and opens the
        // pad main screen while the splash finishes.
        View pad = a.findViewById(R.id.btn_complete_sign);
        pad.performClick();
        assertEquals(PadMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
