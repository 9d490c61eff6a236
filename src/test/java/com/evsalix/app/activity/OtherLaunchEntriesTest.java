/*
 * Tests ways of starting the game player other than the game screen: direct connect to a typed
 * server, the decoder setting kept for later launches, the host-app SDK's start and stop, and the
 * WebRTC screen. RunGameActivityTest.deviceReady runs before each test. The tests also reuse its
 * started, which gives the intent that opened a given activity class, and its waitFor, which polls
 * until a condition holds. LAUNCH holds the instance and session records the tests check.
 */
package com.evsalix.app.activity;

import static com.evsalix.app.activity.RunGameActivityTest.LAUNCH;
import static com.evsalix.app.activity.RunGameActivityTest.started;
import static com.evsalix.app.activity.RunGameActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.app.direct.DirectActivity;
import com.evsalix.app.widget.WebRTCActivity;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.Config;
import com.evsalix.gamelib.callback.GameStatusCallBack;
import com.evsalix.gamelib.config.PYGameError;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.widget.TCPClientActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OtherLaunchEntriesTest {

    @Before
    public void agreed() throws Exception {
        RunGameActivityTest.deviceReady();
    }

    /**
     * A depth-first search for the first Button whose text equals the given text exactly; it
     * returns null when none matches, which makes a chained performClick throw.
     */
    static Button buttonShowing(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = buttonShowing(((ViewGroup) root).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void directConnectStartsThePlayerOnTheTypedServer() {
        DirectActivity d = Robolectric.buildActivity(DirectActivity.class).setup().get();
        TextView address = d.findViewById(R.id.tv_direct_ip);
        // The field is emptied so the first attempt hits the empty-address check.
        address.setText("");
        buttonShowing(d.getWindow().getDecorView(), "进入游戏").performClick();
        assertEquals("当前服务器地址为空", ShadowToast.getTextOfLatestToast());
        // add a server in the address dialog, pick it and go
        buttonShowing(d.getWindow().getDecorView(), "选择服务器").performClick();
        // This is the server list dialog; adding opens a second dialog, which must be an
        // AlertDialog for getButton to work.
        Dialog list = ShadowDialog.getLatestDialog();
        list.findViewById(R.id.bt_server_address_add).performClick();
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_server_addr)).setText("127.0.0.1");
        ((EditText) add.findViewById(R.id.et_server_port)).setText("7001");
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the list dialog's update run after the new address is saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView rows = list.findViewById(R.id.rv_server_address);
        // Zero is an UNSPECIFIED measure spec, and the 600 by 600 layout creates the row views so
        // that the first row can be clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 600, 600);
        // The first row is picked, and the check below expects it to be the address just added.
        rows.getChildAt(0).performClick();
        list.findViewById(R.id.bt_server_address_back).performClick();
        // The chosen server shows as host:port.
        assertEquals("127.0.0.1:7001", address.getText().toString());
        buttonShowing(d.getWindow().getDecorView(), "进入游戏").performClick();
        Intent player = started(TCPClientActivity.class);
        // The player's start intent and its config both carry the typed host and port, with 3 as
        // the sdkType extra and as the GPU server type.
        assertEquals(3, player.getIntExtra("sdkType", 0));
        Config c = ((AppStartParam) player.getSerializableExtra("param")).getConfig();
        assertEquals("127.0.0.1", c.getServerDomainUrl());
        assertEquals(7001, c.getServerDomainPort());
        assertEquals(3, c.getGpuServerType());
    }

    @Test
    public void decoderModeIsKeptForLaunches() {
        DecoderActivity d = Robolectric.buildActivity(DecoderActivity.class).setup().get();
        RecyclerView rows = d.findViewById(R.id.type_recyclerView);
        // The four decoder rows are counted as child views once the list has laid them out.
        waitFor(() -> rows.getChildCount() == 4);
        rows.getChildAt(3).performClick();
        // The choice is written to static fields on GWEApplication, where it stays after this
        // screen closes.
        assertEquals(0, GWEApplication.codec);
        assertTrue(GWEApplication.isSoftDecoder);
        // The selected state updates through posted work, so the looper runs before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(rows.getChildAt(3).isSelected());
        // Choosing row 1 switches codec to 1, turns the soft decoder off and clears row 3's
        // selection.
        rows.getChildAt(1).performClick();
        assertEquals(1, GWEApplication.codec);
        assertFalse(GWEApplication.isSoftDecoder);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertFalse(rows.getChildAt(3).isSelected());
        assertTrue(rows.getChildAt(1).isSelected());
    }

    @Test
    public void hostAppStartsAndStopsAGameThroughTheSdk() {
        PYGameSDK sdk = PYGameSDK.getInstance(RuntimeEnvironment.getApplication());
        // Calling deinit first leaves the shared instance uninitialized, whatever an earlier test
        // left, so starting a game then fails with the init error.
        sdk.deinit();
        assertEquals(PYGameError.PYGAME_INITSDK_ERROR, sdk.startGame("g-1001"));
        List<PYGameError> errors = new ArrayList<>();
        GameStatusCallBack cb = new GameStatusCallBack() {
            @Override
            public void onError(PYGameError error) {
                errors.add(error);
            }

            @Override
            public void onGameDestroyed() {
            }

            @Override
            public void onBitrate(int bitrate) {
            }

            @Override
            public void getVideoSize(int width, int height) {
            }

            @Override
            public void getVideoQuality(String quality) {
            }
        };
        // An ftp URL is refused as a parameter error.
        assertEquals(PYGameError.PYGAME_PARAMETER_ERROR, sdk.init("ftp://127.0.0.1", cb));
        assertEquals(PYGameError.PYGAME_NOERROR, sdk.init(ServerStandIn.get().baseUrl(), cb));
        // With the server's base URL, init and start both succeed and start the player.
        assertEquals(PYGameError.PYGAME_NOERROR, sdk.startGame("g-1003"));
        Intent player = started(TCPClientActivity.class);
        assertEquals(2, player.getIntExtra("sdkType", 0));
        String key = player.getStringExtra("instanceKey");
        // The instanceKey extra matches the key in the config, and the server holds an instance
        // under it.
        assertEquals(key, ((AppStartParam) player.getSerializableExtra("param")).getConfig().getInstanceKey());
        assertTrue(LAUNCH.instances.containsKey(key));
        // onError also reports success: its first entry is the NOERROR from the start.
        assertEquals(PYGameError.PYGAME_NOERROR, errors.get(0));
        // stopping closes the instance and tells the player to leave
        List<String> broadcasts = new ArrayList<>();
        // The receiver is registered before stopGame so that it receives the EXIT_APP broadcast.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("EXIT_APP"));
        assertEquals(PYGameError.PYGAME_NOERROR, sdk.stopGame());
        // The broadcast may arrive after stopGame returns, so the test waits for it before
        // checking that the instance is gone.
        waitFor(() -> broadcasts.contains("EXIT_APP"));
        assertFalse(LAUNCH.instances.containsKey(key));
        assertEquals(PYGameError.PYGAME_NOERROR, errors.get(1));
        // a second stop finds no instance
        sdk.stopGame();
        // A second stop reports its error through the callback rather than the return value, so
        // the test waits for a third entry.
        waitFor(() -> errors.size() == 3);
        assertEquals(PYGameError.PYGAME_NORUNNINGGAME_ERROR, errors.get(2));
        // The SDK ends uninitialized again, as it was when the test began.
        assertEquals(PYGameError.PYGAME_NOERROR, sdk.deinit());
    }

    @Test
    public void webRtcScreenOpensAJanusSession() {
        // The config points the screen at the running server's port under the key k1.
        Config c = new Config();
        c.setServerAddress("http://127.0.0.1");
        c.setServerPort(ServerStandIn.get().port());
        c.setInstanceKey("k1");
        AppStartParam p = new AppStartParam();
        p.setConfig(c);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebRTCActivity.class);
        i.putExtra("instanceKey", "k1");
        i.putExtra("param", p);
        // Counting sessions first lets the check expect exactly one new one.
        int before = LAUNCH.janusSessions.size();
        // Only setup is run; opening the screen is what adds the session.
        Robolectric.buildActivity(WebRTCActivity.class, i).setup();
        waitFor(() -> LAUNCH.janusSessions.size() == before + 1);
    }
}
