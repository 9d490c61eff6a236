/*
 * Checks the pad main screen: its bottom tabs, the login button, the signed-in header and the
 * update offer on start. The server State behind these is reached through ServerStandIn.
 */
package com.evsalix.app.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.app.fragment.pad.PadGameLibFragment;
import com.evsalix.app.fragment.pad.PadHomeFragment;
import com.evsalix.app.fragment.pad.PadLoginFragment;
import com.evsalix.app.fragment.pad.PadPersonFragment;
import com.evsalix.app.fragment.pad.PadSearchFragment;
import com.evsalix.app.fragment.pad.PadStoreFragment;

import app.common.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PadMainActivityTest extends PadTestBase {

    @Test
    public void tabsSwitchFragmentsAndLoginButtonOpensLogin() {
        open();
        assertTrue(fragment("PadHomeFragment").isVisible());
        // Tabs and expected fragments are paired by index. The last tap returns to home, so the
        // person page is hidden afterwards.
        int[] tabs = {R.id.home_tab_game, R.id.home_tab_search, R.id.home_tab_store, R.id.home_tab_person, R.id.home_tab_home};
        Class<?>[] shown = {PadGameLibFragment.class, PadSearchFragment.class, PadStoreFragment.class,
                PadPersonFragment.class, PadHomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle();
            Fragment f = fragment(shown[i].getSimpleName());
            assertTrue(shown[i].getSimpleName(), f != null && f.isVisible());
        }
        assertFalse(fragment("PadPersonFragment").isVisible());
        assertTrue(visible(main.findViewById(R.id.loginButton)));
        main.findViewById(R.id.loginButton).performClick();
        PadLoginFragment login = shown(PadLoginFragment.class);
        // The login page's parent view must be the loginFrameLayout container.
        assertEquals(R.id.loginFrameLayout, ((android.view.View) login.getView().getParent()).getId());
    }

    @Test
    public void signedInShowsAvatarAndChecksQueue() {
        ServerStandIn.signedIn();
        open();
        // A signed-in start requests the user record and the queue, then shows the avatar in place
        // of the login button.
        waitFor(() -> logged("getUserNew") && logged("getQueue"));
        assertTrue(visible(main.findViewById(R.id.avatarImageView)));
        assertFalse(visible(main.findViewById(R.id.loginButton)));
    }

    @Test
    public void newerClientVersionIsOfferedOncePerStart() {
        // The server reports a version above the one restored in finally, so later tests get no
        // update dialog.
        ServerStandIn.get().state.clientVersion = 73;
        try {
            // The update flag must be true for the offer to appear, and showing the dialog sets it
            // to false, which the last check confirms.
            SpUtil.putBoolean("update", true);
            open();
            waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.bt_update_now) != null);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(SpUtil.getBoolean("update", true));
        } finally {
            ServerStandIn.get().state.clientVersion = 72;
        }
    }
}
