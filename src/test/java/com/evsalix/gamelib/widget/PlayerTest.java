package com.evsalix.gamelib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.ConfigResponse;
import com.evsalix.server.PlayRoutes;
import com.evsalix.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.AppPrefs;

/** The player (game.md J6–J19, J22) started as PYGameSDK.fetchAppConfig starts it, over the native stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    State.Account account;
    String key;
    ActivityController<TCPClientActivity> controller;
    TCPClientActivity activity;
    /** Each line the native stand-in recorded, as the player showed it (tv_show_test). */
    final List<String> nativeLog = new ArrayList<>();

    /** The config the server hands fetchAppConfig (configNew data), with the given server type and account type. */
    static String config(int gpuServerType, int accountType) {
        return "{\"code\":0,\"data\":{\"serverDomainUrl\":\"127.0.0.1\",\"serverDomainPort\":9000,\"serverAddress\":\"127.0.0.1\","
                + "\"serverPort\":8188,\"gpuServerType\":" + gpuServerType + ",\"connectType\":0,\"isGameHandle\":0,\"screenDirect\":0,"
                + "\"accountType\":" + accountType + ",\"frameWidth\":1280,\"frameHeight\":720,\"iceServerInfo\":\"\","
                + "\"frameDeductResultList\":[{\"uuid\":\"fps-30\",\"defindFrameNumber\":30,\"isSelected\":true},"
                + "{\"uuid\":\"fps-60\",\"defindFrameNumber\":60},{\"uuid\":\"fps-90\",\"defindFrameNumber\":90}],"
                + "\"pictureQualityList\":[{\"id\":1,\"cnName\":\"超清\",\"imageUrl\":\"\"}]}}";
    }

    /** Starts the player as PYGameSDK.startClientActivity does and lets its surface appear. */
    void start(int gpuServerType, int accountType, int serverGroup) {
        ServerStandIn.get();
        // as the app starts once the privacy terms are accepted
        GWEApplication.initSDK();
        account = ServerStandIn.signedIn();
        AppPrefs.setRouteGuide(true);
        AppPrefs.setRecoverGuide(true);
        key = Long.toHexString(System.nanoTime()) + "0123456789abcdef";
        AppStartParam param = new AppStartParam();
        param.setUuid("g-1001");
        param.setAppName("星海远征");
        param.setServerGroup(serverGroup);
        param.setConfig(JSON.parseObject(config(gpuServerType, accountType), ConfigResponse.class).getData());
        Bundle bundle = new Bundle();
        bundle.putInt("sdkType", 1);
        bundle.putSerializable("param", param);
        bundle.putString("instanceKey", key);
        Intent intent = new Intent().putExtras(bundle);
        controller = Robolectric.buildActivity(TCPClientActivity.class, intent).setup();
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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server answers come on other threads). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    boolean logged(String line) {
        return nativeLog.stream().anyMatch(l -> l.startsWith(line));
    }

    PlayRoutes.Instance instance() {
        synchronized (ServerStandIn.get().state) {
            return ServerStandIn.get().state.play.instances.get(key);
        }
    }

    @Test
    public void connectsAndStreams() {
        start(3, 0, 0);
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
}
