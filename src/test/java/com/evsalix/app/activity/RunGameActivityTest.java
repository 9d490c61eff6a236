package com.evsalix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.widget.TCPClientActivity;
import com.evsalix.server.LaunchRoutes;
import com.evsalix.server.State;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RunGameActivityTest {

    static final LaunchRoutes.Launch LAUNCH = ServerStandIn.get().state.launch;

    /** The device has accepted the agreement, so the app's SDKs and clients are set up (as StartActivity does). */
    @Before
    public void agreed() {
        GWEApplication.initSDK();
    }

    static void waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", cond.getAsBoolean());
    }

    /** The run params a game list loads before it opens the start sheet. */
    static RunParamsInfo runParams(State.Account a, String uuid) throws Exception {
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
        AppStartParam p = new AppStartParam();
        p.setUuid(uuid);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RunGameActivity.class);
        i.putExtra("gameName", name);
        i.putExtra("startParams", p);
        i.putExtra("runParamsInfo", runParams(a, uuid));
        if (freeGame != -1) {
            i.putExtra("freeGame", freeGame);
        }
        return Robolectric.buildActivity(RunGameActivity.class, i).setup().get();
    }

    static String status(RunGameActivity s) {
        return ((TextView) s.findViewById(R.id.text_start_action_content)).getText().toString();
    }

    /** Waits for the app to start a screen of this class and returns its intent. */
    static Intent started(Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                 i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static LaunchRoutes.Instance instanceOf(State.Account a) {
        return LAUNCH.instances.values().stream().filter(x -> x.owner == a).findFirst().orElse(null);
    }

    @Test
    public void startsGameAndOpensPlayerWithServerConfig() throws Exception {
        State.Account a = ServerStandIn.signedIn();
        a.coupons = 500;
        RunGameActivity s = sheet(a, "g-1001", "星海远征", -1);
        assertEquals("华东一区", ((TextView) s.findViewById(R.id.text_start_area_name)).getText().toString());
        s.findViewById(R.id.layout_start_action).performClick();
        waitFor(() -> "进入游戏".equals(status(s)));
        LaunchRoutes.Instance inst = instanceOf(a);
        assertEquals("g-1001", inst.appUuid);
        assertEquals(1, inst.regionId);
        Intent player = started(TCPClientActivity.class);
        assertEquals(1, player.getIntExtra("sdkType", 0));
        assertEquals(inst.instanceKey, player.getStringExtra("instanceKey"));
        AppStartParam param = (AppStartParam) player.getSerializableExtra("param");
        assertEquals(inst.instanceKey, param.getConfig().getInstanceKey());
        assertEquals(7001, param.getConfig().getServerDomainPort());
        assertEquals("127.0.0.1", param.getConfig().getServerDomainUrl());
        waitFor(() -> ServerStandIn.get().state.log.stream().anyMatch(l -> l.contains("rg/runGame/get") && l.contains(inst.instanceKey)));
    }
}
