/*
 * Shared base for the pad tests. It runs Robolectric on an extra-large landscape configuration and
 * starts every test signed out. The helpers pump the main looper while ServerStandIn answers on
 * other threads. open() must run first, since fragment, shown and firstLibraryGame all go through
 * main. Fragments are found by tags equal to their simple class names. The log check only looks at
 * lines written after the mark taken at setup.
 */
package com.evsalix.app.pad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.app.activity.PadMainActivity;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.fragment.pad.PadDetailFragment;

import app.api.ApiClient2;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/** Drives the pad's main screen on a large landscape screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public abstract class PadTestBase {
    /**
     * Set by open(); null until then.
     */
    protected PadMainActivity main;
    /**
     * Size of the server log when the test began, so logged() ignores earlier tests' requests.
     */
    private int logMark;

    @Before
    public void signOut() {
        // An RxJava error with no handler is printed and rethrown as an AssertionError, so it
        // fails the test instead of passing unnoticed.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> { e.printStackTrace(); throw new AssertionError(e); });
        logMark = ServerStandIn.get().state.log.size();
        // An empty token on both API clients puts the app in its signed-out state.
        ApiHttpClient.getInstance().setToken("");
        ApiClient2.getInstance().setToken("");
    }

    protected PadMainActivity open() {
        main = Robolectric.buildActivity(PadMainActivity.class).setup().get();
        // Runs the work posted during create and resume so the first screen is in place before the
        // test continues.
        idle();
        return main;
    }

    /** Opens the first hot game of the library tab and waits for its details. */
    protected PadDetailFragment firstLibraryGame() {
        main.findViewById(R.id.home_tab_game).performClick();
        idle();
        RecyclerView hot = fragment("PadGameLibFragment").getView().findViewById(R.id.tab_content_hot_recycler);
        // The hot list is filled by a server answer, so it is polled until at least one row
        // exists.
        waitFor(() -> hot.getChildCount() > 0);
        hot.getChildAt(0).performClick();
        PadDetailFragment detail = shown(PadDetailFragment.class);
        // A non-empty game name is taken as the sign that the details have loaded.
        waitFor(() -> !text(detail, R.id.game_name).isEmpty());
        return detail;
    }

    protected static void idle() {
        // Runs only the tasks already due on the main looper; it does not wait for other threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the stand-in answers, until cond holds (at most 10 s). */
    protected static void waitFor(BooleanSupplier cond) {
        // After polling, the condition is checked once more so a timeout fails as an assertion.
        settle(cond);
        assertTrue(cond.getAsBoolean());
    }

    protected static void settle(BooleanSupplier cond) {
        // Up to 500 passes of 20 ms, about 10 s; a condition that already holds returns at once
        // without idling.
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Whether this test sent a request whose log line contains text. */
    protected boolean logged(String text) {
        // The log is read under the state's lock, the same lock the tests take when touching
        // server state.
        synchronized (ServerStandIn.get().state) {
            java.util.List<String> log = ServerStandIn.get().state.log;
            return log.subList(logMark, log.size()).stream().anyMatch(l -> l.contains(text));
        }
    }

    /** The fragment shown under tag, or null (a fragment taken out stays findable in its back-stack entry). */
    protected Fragment fragment(String tag) {
        // Without this, a fragment committed a moment ago would not be findable by tag yet.
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isAdded() ? f : null;
    }

    protected <T extends Fragment> T shown(Class<T> type) {
        // Waits for the view too, so callers can use getView() on the result straight away.
        waitFor(() -> fragment(type.getSimpleName()) != null && fragment(type.getSimpleName()).getView() != null);
        return type.cast(fragment(type.getSimpleName()));
    }

    protected static void click(Fragment f, int id) {
        // Throws if the id is not in the fragment's view; the idle lets the click's posted work
        // run.
        f.getView().findViewById(id).performClick();
        idle();
    }

    protected static void type(Fragment f, int id, String text) {
        ((TextView) f.getView().findViewById(id)).setText(text);
    }

    protected static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    protected static boolean visible(View v) {
        // Only VISIBLE counts; INVISIBLE and GONE both give false, and parents' visibility is not
        // checked.
        return v.getVisibility() == View.VISIBLE;
    }
}
