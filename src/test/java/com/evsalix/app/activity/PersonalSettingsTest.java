/*
 * Robolectric tests for the personal tab and the settings screen: PersonalFragment is hosted in
 * the empty Host activity opened through MessageHelpTest.open, and its fields are checked against
 * account values set in ServerStandIn. The update test raises the server's clientVersion, follows
 * the offered URL through DownloadService, then checks the install intent, the written file and
 * the notification that installs it again. Other tests clear the cache through a confirm dialog
 * and hand a push notification to JPushInterface to check that the app asks for the queue and
 * opens MainActivity.
 */
package com.evsalix.app.activity;

import static com.evsalix.app.activity.MessageHelpTest.open;
import static com.evsalix.app.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.ServerStandIn;
import com.evsalix.app.fragment.PersonalFragment;

import androidx.appcompat.app.AppCompatActivity;
import com.evsalix.server.MessageRoutes;
import com.evsalix.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import com.evsalix.app.util.DownloadService;
import com.evsalix.app.util.FileUtil;
import com.evsalix.app.util.InstallApkBroadcastReceiver;
import com.evsalix.app.widget.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** 我的 overview, update check and install, cache, push (phone J52–J55, pad J9, J23, J28). */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingsTest {

    /** The main screen's place for the 我的 tab. */
    public static class Host extends AppCompatActivity {
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView in a's layout.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void personalTabShowsMyOverviewAndUnreadCount() {
        State.Account a = ServerStandIn.signedIn();
        a.coupons = 120;
        a.points = 35;
        a.freeTime = 60;
        // A server message is sent before the tab opens, so the message count has something to
        // load.
        MessageRoutes.sendMessage(a, "欢迎", "欢迎来到云游戏", 0, 0, "");
        Host main = open(Host.class, new Intent());
        // commitNow attaches the fragment at once, so its views exist for the lookups below; the
        // account numbers come from the server later, hence the waitFor.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment()).commitNow();
        // Once gold reads 120 the other fields are read without waiting, as they show right after
        // it.
        waitFor(() -> text(main, R.id.person_item_gold).equals("120"));
        assertEquals("35", text(main, R.id.person_item_jifen));
        assertEquals("60", text(main, R.id.free_hours_personal));
        assertEquals("用户ID:" + a.userCode, text(main, R.id.user_id_text));
        assertEquals(a.name, text(main, R.id.person_item_name));

        main.findViewById(R.id.person_lin_mes).performClick();
        assertEquals(NewsListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestSeesLoginPromptAndZeros() {
        // An empty token leaves the app signed out, so the tab shows the login prompt and zeros
        // and the message link leads to a class ending in .LoginActivity.
        ApiHttpClient.getInstance().setToken("");
        Host main = open(Host.class, new Intent());
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment()).commitNow();
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_prompt).getVisibility());
        assertEquals("0", text(main, R.id.person_item_gold));
        main.findViewById(R.id.person_lin_mes).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith(".LoginActivity"));
    }

    @Test
    public void checkForUpdateDownloadsAndInstallsIt() throws IOException, InterruptedException {
        State server = ServerStandIn.get().state;
        // The app offers an update at version 73 and reports itself newest at 72, as the two
        // checks in this test show.
        server.clientVersion = 73;
        SettingsActivity settings = open(SettingsActivity.class, new Intent());
        settings.findViewById(R.id.checkVersion).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到当前有新版本,是否更新?", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the offer starts a view intent whose URL lies on the server.
        Intent browse = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        String url = browse.getDataString();
        assertTrue(url, url.startsWith(ServerStandIn.get().baseUrl()));

        // The test runs DownloadService itself with that URL; handleIntent runs the download on
        // the test thread.
        Robolectric.buildIntentService(DownloadService.class, new Intent().putExtra("apk_url", url)).create().handleIntent();
        // Idling the looper for one second lets delayed main-thread work run, after which the
        // install intent has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Application app = RuntimeEnvironment.getApplication();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.evsalix.app.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/client.apk"));
        File apk = new File(FileUtil.getDownloadDir(app), "client.apk");
        // The file holds exactly the text the server returns for build 73.
        assertEquals("client build 73", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // tapping the "下载完成，点击安装" notification installs it again
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's PendingIntent wraps a broadcast; its saved intent is handed straight
        // to the receiver, which must start the same install URI again.
        Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        new InstallApkBroadcastReceiver().onReceive(app, tap);
        assertEquals(install.getData(), shadowOf(app).getNextStartedActivity().getData());

        server.clientVersion = 72;
        Thread.sleep(1100); // the button drops a repeated tap within a second
        settings.findViewById(R.id.checkVersion).performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clearCacheEmptiesIt() throws IOException {
        SettingsActivity settings = open(SettingsActivity.class, new Intent());
        // A 4096-byte file gives the cache a size above zero before clearing.
        File junk = new File(settings.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        settings.findViewById(R.id.settings_cache).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否清除缓存", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(junk.exists());
        assertEquals("清理缓存完成", ShadowToast.getTextOfLatestToast());
        // After clearing, the size label reads 0.0KB.
        assertEquals("0.0KB", text(settings, R.id.cache_size));
    }

    @Test
    public void openedPushLooksUpTheQueueAndOpensTheApp() {
        GWEApplication.initSDK();
        ServerStandIn.signedIn();
        // The log length before the push, so only requests made after delivery are searched.
        int before = ServerStandIn.get().state.log.size();
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessage msg = new NotificationMessage();
        msg.notificationTitle = "排队提醒";
        JPushInterface.deliver(app, msg);
        // peekNextStartedActivity leaves the intent in place, so polling does not consume it.
        waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(ServerStandIn.get().state.log.subList(before, ServerStandIn.get().state.log.size()).stream()
                .anyMatch(l -> l.startsWith("GET /api/v2/mobile/user/getQueue")));
    }
}
