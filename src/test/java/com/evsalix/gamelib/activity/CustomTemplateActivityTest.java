package com.evsalix.gamelib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.ServerStandIn;
import com.evsalix.server.KeymapRoutes;
import com.evsalix.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class CustomTemplateActivityTest {

    /** The app keeps one toast for good; each test's application needs its own. */
    public static void newToast() {
        try {
            java.lang.reflect.Field f = com.evsalix.app.widget.SimplexToast.class.getDeclaredField("mToast");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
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

    public static KeymapRoutes.Template template(State.Account a, String name, String appUuid) {
        KeymapRoutes.Templates store = ServerStandIn.get().state.templates;
        return store.add(store.of(a), name, appUuid, "{\"width\":1920,\"height\":1080,\"items\":[]}");
    }

    public static CustomTemplateActivity open(String uuid) {
        newToast();
        Intent intent = new Intent().putExtra("uuid", uuid).putExtra("instanceKey", "k1");
        return Robolectric.buildActivity(CustomTemplateActivity.class, intent).setup().get();
    }

    public static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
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
        assertEquals(111, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals(3, data.getIntExtra("create_type", -1));
        assertEquals(t.keymap, data.getStringExtra("keymap"));
        assertEquals(t.id, data.getIntExtra("templateId", 0));
        assertEquals(1, data.getIntExtra("createdNum", 0));
    }
}
