/*
 * A single Robolectric test of the phone main screen. It signs in an account that has one message
 * and clears the server log. After building MainActivity it checks that the games fragment is
 * attached at once, that the unread badge shows 1, and that the three start-up requests reach the
 * server. Finally the person tab is expected to bring in PersonalFragment.
 */
package com.evsalix.app.widget;

import static com.evsalix.app.ServerStandIn.waitFor;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.app.fragment.GamesFragment;
import com.evsalix.app.fragment.PersonalFragment;
import com.evsalix.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainScreenLoadsItsStartUpDataAndSwitchesTabs() {
        State.Account user = ServerStandIn.signedIn();
        Map<String, Object> message = new HashMap<>();
        message.put("title", "欢迎");
        user.messages.add(message);
        List<String> log = ServerStandIn.get().state.log;
        // The log is emptied so that only requests made by this activity can satisfy the checks
        // below.
        log.clear();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The games fragment is expected as soon as setup returns, without waiting.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(GamesFragment.class.getSimpleName()));
        TextView unread = main.findViewById(R.id.tv_main_unread);
        // One stored message should give an unread count of "1".
        waitFor(() -> unread.getVisibility() == View.VISIBLE && "1".contentEquals(unread.getText()));
        waitFor(() -> log.stream().anyMatch(l -> l.contains("getClientVersionForMobile"))
                && log.stream().anyMatch(l -> l.contains("getAllValidateRegionDomainList"))
                && log.stream().anyMatch(l -> l.contains("getQueue")));

        main.findViewById(R.id.home_tab_person).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(PersonalFragment.class.getSimpleName()) != null);
    }
}
