/*
 * Tests the key-template page. The tests pick one of the user's own templates, search the shared
 * templates and try a result, and check that a shorter search takes back a pick past its end. The
 * public static helpers are also used by MyTemplatesTest and PlayerTest. newToast resets the app's
 * kept toast, and template seeds ServerStandIn's template store. open builds the activity for a
 * game uuid with instance key "k1", and row waits until a list row is bound. Results travel
 * between the pages with code 111 and extras such as create_type.
 */
package com.evsalix.gamelib.activity;

import static com.evsalix.app.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.ServerStandIn;
import com.evsalix.server.KeymapRoutes;
import com.evsalix.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class CustomTemplateActivityTest {

    /** The app keeps one toast for good; each test's application needs its own. */
    public static void newToast() {
        try {
            // Reflection clears the static toast so the next one is made for the current test's
            // application; a missing field fails with AssertionError.
            java.lang.reflect.Field f = com.evsalix.app.widget.SimplexToast.class.getDeclaredField("mToast");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static KeymapRoutes.Template template(State.Account a, String name, String appUuid) {
        KeymapRoutes.Templates store = ServerStandIn.get().state.templates;
        // Adds to the account's own template list a keymap of 1920x1080 with no items.
        return store.add(store.of(a), name, appUuid, "{\"width\":1920,\"height\":1080,\"items\":[]}");
    }

    public static CustomTemplateActivity open(String uuid) {
        // Run before every build so no toast from an earlier test's application is reused.
        newToast();
        Intent intent = new Intent().putExtra("uuid", uuid).putExtra("instanceKey", "k1");
        return Robolectric.buildActivity(CustomTemplateActivity.class, intent).setup().get();
    }

    public static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Waits both for enough items and for a bound view holder; a row that is never laid out
        // has no holder and times out here.
        waitFor(() -> list.getAdapter().getItemCount() > position && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** J25: pick one of my templates and use it: the player gets it with create_type 3. */
    @Test
    public void pickMyTemplateAndUseIt() {
        State.Account a = ServerStandIn.signedIn();
        KeymapRoutes.Template t = template(a, "我的键位", "g-1001");
        CustomTemplateActivity activity = open("g-1001");
        row(activity, ViewIds.rv_my_create, 0).performClick();
        activity.findViewById(ViewIds.bt_my_create_use).performClick();
        waitFor(activity::isFinishing);
        // The page returns 111; create_type 3 marks one of the user's own templates, and
        // createdNum counts them, here 1.
        assertEquals(111, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals(3, data.getIntExtra("create_type", -1));
        assertEquals(t.keymap, data.getStringExtra("keymap"));
        assertEquals(t.id, data.getIntExtra("templateId", 0));
        assertEquals(1, data.getIntExtra("createdNum", 0));
    }

    /** J25: search the square; trying a result goes back through the template page with the keyword. */
    @Test
    public void searchAndTry() {
        ServerStandIn.signedIn();
        CustomTemplateActivity page = open("g-1001");
        page.findViewById(ViewIds.ll_custom_template_search).performClick();
        // The search page is started for a result; Robolectric only records the request, so it is
        // built from that intent.
        Intent search = shadowOf(page).getNextStartedActivityForResult().intent;
        TemplateSearchActivity found = Robolectric.buildActivity(TemplateSearchActivity.class, search).setup().get();
        EditText field = found.findViewById(ViewIds.et_template_search);
        field.setText("鼠标");
        // The keyboard's search action is what triggers the search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(found, ViewIds.rv_template_search, 0).performClick();
        found.findViewById(ViewIds.bt_template_search_use).performClick();
        waitFor(found::isFinishing);
        Intent tried = shadowOf(found).getResultIntent();
        assertEquals("单手鼠标", tried.getStringExtra("keymapName"));
        assertEquals("鼠标", tried.getStringExtra("keyword"));
        // Feeding the search's result back with 111 makes the template page finish itself with
        // create_type 4 and pageType 5.
        shadowOf(page).receiveResult(search, 111, tried);
        assertTrue(page.isFinishing());
        assertEquals(4, shadowOf(page).getResultIntent().getIntExtra("create_type", -1));
        assertEquals(5, shadowOf(page).getResultIntent().getIntExtra("pageType", -1));
    }

    /** J25: a shorter result list takes back a pick past its end, so 试用 can't reach a missing row. */
    @Test
    public void shorterSearchTakesBackAPickPastItsEnd() {
        ServerStandIn.signedIn();
        CustomTemplateActivity page = open("g-1001");
        page.findViewById(ViewIds.ll_custom_template_search).performClick();
        Intent search = shadowOf(page).getNextStartedActivityForResult().intent;
        TemplateSearchActivity found = Robolectric.buildActivity(TemplateSearchActivity.class, search).setup().get();
        EditText field = found.findViewById(ViewIds.et_template_search);
        // A search with an empty field is expected to list at least two results, since row 1 is
        // picked.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(found, ViewIds.rv_template_search, 1).performClick();
        View use = found.findViewById(ViewIds.bt_template_search_use);
        assertTrue(use.isClickable());
        field.setText("鼠标");
        // The keyword search narrows the list to one result, so the pick at index 1 no longer
        // exists and the use button must stop being clickable.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = found.findViewById(ViewIds.rv_template_search);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(use.isClickable());
    }
}
