/*
 * Tests the pad settings screens: decoder choice, the registration agreement page, the suggestion
 * page, cache clearing with logout, and a manual version check. Most tests reach settings through
 * openSettings, which opens the main screen, switches to the person tab and taps the settings
 * button. The checks go past the UI into persisted and server state: AppPrefs, static fields of
 * GWEApplication, and the signed-in account's token on ServerStandIn. The version test raises the
 * server's client version and puts it back to 72 in a finally block.
 */
package com.evsalix.app.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.fragment.pad.PadDecoderTypeFragment;
import com.evsalix.app.fragment.pad.PadLoginFragment;
import com.evsalix.app.fragment.pad.PadSettingsFragment;
import com.evsalix.app.fragment.pad.PadSuggestFragment;
import com.evsalix.app.fragment.pad.UserProtocolFragment;
import com.evsalix.gamelib.widget.PlayerTest;
import app.common.AppPrefs;
import com.evsalix.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PadSettingsTest extends PadTestBase {

    /**
     * Each call builds a fresh main activity and replaces main, so it should be called once per
     * test.
     */
    private PadSettingsFragment openSettings() {
        open();
        main.findViewById(R.id.home_tab_person).performClick();
        idle();
        click(fragment("PadPersonFragment"), R.id.ib_settings);
        return shown(PadSettingsFragment.class);
    }

    @Test
    public void decoderModeIsChosenFromItsList() {
        click(openSettings(), R.id.ll_decoder);
        PadDecoderTypeFragment decoder = shown(PadDecoderTypeFragment.class);
        RecyclerView list = decoder.getView().findViewById(R.id.mode_list);
        // The list is filled asynchronously; four modes are expected before rows can be clicked by
        // position.
        waitFor(() -> list.getChildCount() == 4);
        list.getChildAt(3).performClick();
        idle();
        // Picking the fourth mode stores stream type 0 and switches to the software decoder.
        assertEquals(0, AppPrefs.getStreamType());
        assertTrue(GWEApplication.isSoftDecoder);
        list.getChildAt(1).performClick();
        idle();
        // Picking the second mode sets codec 1, turns software decoding off and persists position
        // 1.
        assertEquals(1, GWEApplication.codec);
        assertFalse(GWEApplication.isSoftDecoder);
        assertEquals(1, AppPrefs.getDecoderPosition());
        // Selection moves, so the previously picked row must lose its selected state.
        assertTrue(list.getChildAt(1).isSelected() && !list.getChildAt(3).isSelected());
        click(decoder, R.id.back_button3);
        // The fragment counts as gone only once it is no longer added, per fragment().
        waitFor(() -> fragment("PadDecoderTypeFragment") == null);
    }

    @Test
    public void registrationAgreementOpensItsPage() throws Exception {
        open();
        // The base class cleared both tokens, so the login button is on screen and leads to the
        // login page.
        main.findViewById(R.id.loginButton).performClick();
        click(shown(PadLoginFragment.class), R.id.protocol_text);
        UserProtocolFragment protocol = shown(UserProtocolFragment.class);
        assertEquals("用户注册协议", text(protocol, R.id.title));
        WebView web = protocol.getView().findViewById(R.id.protocol_view);
        // The agreement page loads a bundled asset rather than a remote URL.
        assertEquals("file:///android_asset/protocol.html", shadowOf(web).getLastLoadedUrl());
        // Opening the asset proves it is packaged; a missing file throws and fails the test.
        main.getAssets().open("protocol.html").close();
        // On this page the btn_setting view is the back control.
        click(protocol, R.id.btn_setting);
        waitFor(() -> fragment("UserProtocolFragment") == null);
    }

    @Test
    public void suggestPageOpensAndCloses() {
        PadSettingsFragment settings = openSettings();
        click(settings, R.id.ll_suggest);
        PadSuggestFragment suggest = shown(PadSuggestFragment.class);
        idle();
        // Kept so that any dialog raised by the tap below would show up as a different latest
        // dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        // a tap on the empty page where the hidden settings page has 清除缓存 asks nothing
        int[] at = new int[2];
        // The hidden settings row's window position; offsetting by 5 pixels puts the tap inside
        // it.
        settings.getView().findViewById(R.id.ll_cache).getLocationInWindow(at);
        PlayerTest.tap(main.getWindow().getDecorView(), at[0] + 5, at[1] + 5);
        // The same latest dialog means the covered cache row did not receive the tap.
        assertEquals(before, ShadowDialog.getLatestDialog());
        click(suggest, R.id.back_btn_11);
        waitFor(() -> fragment("PadSuggestFragment") == null);
    }

    @Test
    public void cacheIsClearedAndUserLogsOut() {
        // The account must be signed in so that logout has a token to clear on the server side.
        State.Account a = ServerStandIn.signedIn();
        PadSettingsFragment settings = openSettings();
        click(settings, R.id.ll_cache);
        // Clearing the cache first asks for confirmation in an AlertDialog.
        AlertDialog cache = (AlertDialog) ShadowDialog.getLatestDialog();
        cache.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "清理缓存完成".equals(ShadowToast.getTextOfLatestToast()));
        click(settings, R.id.btn_logout);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "退出登录成功".equals(ShadowToast.getTextOfLatestToast()));
        // Logout must clear the token both on the server account and in the app's HTTP client.
        assertNull(a.token);
        assertFalse(ApiHttpClient.getInstance().isLogin());
        waitFor(() -> fragment("PadLoginFragment") != null && visible(main.findViewById(R.id.loginButton)));
    }

    @Test
    public void newerVersionFoundByHandOpensItsDownload() {
        // Any value above the restored 72 makes the app see a newer client.
        ServerStandIn.get().state.clientVersion = 73;
        try {
            click(openSettings(), R.id.ll_check_new_version);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("检测到当前有新版本,是否更新?", shadowOf(offer).getMessage().toString());
            // Each call pops one recorded intent; draining the intents from start-up leaves the
            // download as the next one.
            while (shadowOf(main).getNextStartedActivity() != null) {
                // the permission requests made at start
            }
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // Accepting the offer opens the download link with ACTION_VIEW.
            android.content.Intent download = shadowOf(main).getNextStartedActivity();
            assertEquals(android.content.Intent.ACTION_VIEW, download.getAction());
            assertTrue(download.getDataString().endsWith("client.apk"));
        } finally {
            ServerStandIn.get().state.clientVersion = 72;
        }
    }
}
