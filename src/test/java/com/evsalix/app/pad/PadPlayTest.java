/*
 * Robolectric tests that drive the pad app through starting, reopening, closing and queueing a
 * cloud game against ServerStandIn. Each test signs in an account, sets its coupon balance, and
 * opens the main screen through PadTestBase. It then checks both the screens and the server state:
 * the account's running instance through instanceOf, and the shared LAUNCH queue and capacity
 * maps. The start sheet and the player are never launched by Robolectric; the test reads the
 * intent the app started and builds PadStartGameActivity from it by hand. For the player it only
 * inspects the AppStartParam the intent carries.
 */
package com.evsalix.app.pad;

import static com.evsalix.app.activity.RunGameActivityTest.LAUNCH;
import static com.evsalix.app.activity.RunGameActivityTest.instanceOf;
import static com.evsalix.app.activity.RunGameActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.app.activity.PadStartGameActivity;
import com.evsalix.app.activity.RunGameActivityTest;
import com.evsalix.app.fragment.pad.PadDetailFragment;
import com.evsalix.app.fragment.pad.PadRecordFragment;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.widget.TCPClientActivity;
import com.evsalix.server.LaunchRoutes;
import com.evsalix.server.State;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PadPlayTest extends PadTestBase {

    /**
     * JUnit runs PadTestBase's signOut before this, so the SDK is readied for a signed-out app and
     * each test then signs in on its own.
     */
    @Before
    public void sdkReady() throws Exception {
        RunGameActivityTest.sdkReady();
    }

    /**
     * Reads the serialized "param" extra of a player intent; an intent without it fails here with
     * a null or cast error rather than a clear assertion.
     */
    private static String instanceKeyOf(Intent player) {
        return ((AppStartParam) player.getSerializableExtra("param")).getConfig().getInstanceKey();
    }

    @Test
    public void gameStartsFromItsDetailsAndRunsUntilClosed() {
        State.Account a = ServerStandIn.signedIn();
        a.coupons = 500;
        open();
        PadDetailFragment detail = firstLibraryGame();
        click(detail, R.id.purchase_button);
        // The purchase button only records a started intent under Robolectric, so the sheet is
        // built from that intent below.
        Intent sheet = started(PadStartGameActivity.class);
        PadStartGameActivity s = Robolectric.buildActivity(PadStartGameActivity.class, sheet).setup().get();
        assertEquals(text(detail, R.id.game_name), ((TextView) s.findViewById(R.id.tvTitle)).getText().toString());
        s.findViewById(R.id.layoutStart).performClick();
        Intent player = started(TCPClientActivity.class);
        LaunchRoutes.Instance inst = instanceOf(a);
        // The player must join the very instance the server created for this account, matched by
        // instance key.
        assertEquals(inst.instanceKey, instanceKeyOf(player));
        // The port is derived from the instance's region; for region 1 it is 7000 + 1 = 7001.
        assertEquals(7000 + inst.regionId,
                ((AppStartParam) player.getSerializableExtra("param")).getConfig().getServerDomainPort());
        // while it runs, the details reopen it and the start sheet offers to close it
        click(detail, R.id.purchase_button);
        // With an instance already running, the purchase button goes straight to the player with
        // the same key instead of the sheet.
        assertEquals(inst.instanceKey, instanceKeyOf(started(TCPClientActivity.class)));
        // A second sheet, built from the first intent, now finds the running game and shows its
        // started panel instead of launching again.
        PadStartGameActivity again = Robolectric.buildActivity(PadStartGameActivity.class, sheet).setup().get();
        again.findViewById(R.id.layoutStart).performClick();
        waitFor(() -> visible(again.findViewById(R.id.layoutStarted)));
        again.findViewById(R.id.btnCloseGame).performClick();
        // instanceOf returns null once the server has closed the account's instance, which is what
        // the close button asks for.
        waitFor(() -> instanceOf(a) == null);
        // the game played is the person page's recent one
        main.findViewById(R.id.home_tab_person).performClick();
        idle();
        RecyclerView recent = fragment("PadPersonFragment").getView().findViewById(R.id.rv_recent);
        // Exactly one recent game is expected: the one just played.
        waitFor(() -> recent.getChildCount() == 1);
    }

    @Test
    public void runningGameIsReopenedAndClosedFromThePersonPage() {
        State.Account a = ServerStandIn.signedIn();
        a.coupons = 30;
        // The instance exists on the server before the app opens, so the person page has to
        // discover it on load.
        LaunchRoutes.Instance inst = LAUNCH.newInstance(a, "g-1003", 1, "g-1003-30", 1, 0);
        open();
        main.findViewById(R.id.home_tab_person).performClick();
        idle();
        View running = fragment("PadPersonFragment").getView().findViewById(R.id.rl_pad_running);
        waitFor(() -> visible(running));
        running.performClick();
        assertEquals(inst.instanceKey, instanceKeyOf(started(TCPClientActivity.class)));
        // Closing asks for confirmation; the positive button of the newest dialog is what confirms
        // it.
        click(fragment("PadPersonFragment"), R.id.ib_close);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> instanceOf(a) == null && !visible(running));
        // the minute begun is charged at the game's 3 gold and shows among the spending records
        assertEquals(27, a.coupons);
        click(fragment("PadPersonFragment"), R.id.btn_record);
        PadRecordFragment records = shown(PadRecordFragment.class);
        waitFor(() -> PadPersonTest.count(records, R.id.rv_consume) == 1);
    }

    @Test
    public void fullRegionQueuesTheStartAndTheQueueIsLeft() {
        State.Account a = ServerStandIn.signedIn();
        a.coupons = 500;
        // Region 1 gets no free capacity and a crowd of 2, so a start there must wait in the
        // queue.
        LAUNCH.capacity.put(1, 0);
        LAUNCH.crowd.put(1, 2);
        try {
            open();
            click(firstLibraryGame(), R.id.purchase_button);
            PadStartGameActivity s = Robolectric.buildActivity(PadStartGameActivity.class,
                    started(PadStartGameActivity.class)).setup().get();
            s.findViewById(R.id.layoutStart).performClick();
            // With that crowd the test expects wait order 2 and a total wait of 3.
            waitFor(() -> visible(s.findViewById(R.id.layoutQueueInfo))
                    && "2".equals(((TextView) s.findViewById(R.id.tvWaitOrder)).getText().toString()));
            assertEquals("3", ((TextView) s.findViewById(R.id.tvTotalWait)).getText().toString());
            // While queued, the start button's label turns into its cancel-queue text.
            assertEquals("取消排队", ((TextView) s.findViewById(R.id.tvStatus)).getText().toString());
            // A second tap on the same button leaves the queue, which brings the label back to its
            // start text.
            s.findViewById(R.id.layoutStart).performClick();
            waitFor(() -> "启动游戏".equals(((TextView) s.findViewById(R.id.tvStatus)).getText().toString()));
            assertTrue(LAUNCH.queue.stream().noneMatch(w -> w.account == a));
        } finally {
            LAUNCH.capacity.clear();
            LAUNCH.crowd.clear();
        }
    }
}
