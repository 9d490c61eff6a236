/*
 * Robolectric tests that drive the game player activity through its keymap template flows:
 * creating, trying, editing and saving templates against ServerStandIn. The helpers build a player
 * for game "g-1001", hand it a result from the template page, and fetch the popup shown most
 * recently. Each test signs in an account, seeds templates, clicks through views and dialogs, and
 * uses waitFor for replies that arrive later. It then checks the server's template list, which
 * views are visible and which activities were started.
 */
package com.evsalix.gamelib.widget;

import static com.evsalix.gamelib.activity.CustomTemplateActivityTest.newToast;
import static com.evsalix.gamelib.activity.CustomTemplateActivityTest.open;
import static com.evsalix.gamelib.activity.CustomTemplateActivityTest.row;
import static com.evsalix.gamelib.activity.CustomTemplateActivityTest.template;
import static com.evsalix.app.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evsalix.app.ServerStandIn;
import com.evsalix.gamelib.activity.CustomTemplateActivity;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.Config;
import com.evsalix.server.KeymapRoutes;
import com.evsalix.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.resources.ViewIds;

/**
 * Robolectric simulates activities, dialogs, popups and the main looper, so work posted after a
 * click runs only when a test idles the looper or waits.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateEditTest {

    /**
     * The uuid "g-1001" must match the game id that the tests seed templates under and the uuid
     * that templateChosen expects on the page intent. setup() takes the activity through create,
     * start and resume, so its views exist on return.
     */
    static TCPClientActivity player() {
        newToast();
        Config config = new Config();
        config.setGpuServerType(3);
        config.setFrameWidth(1920);
        config.setFrameHeight(1080);
        config.setServerDomainUrl("127.0.0.1");
        AppStartParam param = new AppStartParam();
        param.setUuid("g-1001");
        param.setConfig(config);
        Intent intent = new Intent().putExtra("instanceKey", "k1").putExtra("param", param).putExtra("sdkType", 3);
        return Robolectric.buildActivity(TCPClientActivity.class, intent).setup().get();
    }

    /** The keymap row "自定义" opens the template page, which answers with result 111. */
    static void templateChosen(TCPClientActivity player, Intent data) {
        player.toTemplatePage();
        // Reading the for-result start both proves toTemplatePage launched CustomTemplateActivity
        // and gives back the intent that receiveResult must be matched against.
        Intent page = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(CustomTemplateActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("g-1001", page.getStringExtra("uuid"));
        // the start is also queued as a plain one; drop it so a later wait sees only new starts
        shadowOf(player).clearNextStartedActivities();
        // Delivering result code 111 with the given extras stands for the page answering. Idling
        // runs the handler's posted work, so the edit or try views are set when this returns.
        shadowOf(player).receiveResult(page, 111, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View popup() {
        // The isShowing check makes a test fail here, rather than on a later lookup, when the
        // expected popup was dismissed or never shown.
        PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    /** J23: a new template with a mouse key, saved and used under a name that exists: replaced. */
    @Test
    public void createSaveAndReplace() {
        State.Account a = ServerStandIn.signedIn();
        // Seeding "防守" under the same game makes the later save under that name clash.
        KeymapRoutes.Template other = template(a, "防守", "g-1001");
        TCPClientActivity player = player();
        // create_type 1 with createdNum 1 opens the editor for a new template with one template
        // already created.
        templateChosen(player, new Intent().putExtra("create_type", 1).putExtra("createdNum", 1));
        assertEquals(View.VISIBLE, player.findViewById(ViewIds.rl_edit_template).getVisibility());

        player.findViewById(ViewIds.bt_edit_template_add).performClick();
        RecyclerView kinds = popup().findViewById(ViewIds.rv_create_template);
        // The popup's RecyclerView must be laid out before findViewHolderForAdapterPosition can
        // return a holder; without this idle it returns null.
        shadowOf(Looper.getMainLooper()).idle();
        kinds.findViewHolderForAdapterPosition(2).itemView.findViewById(ViewIds.bt_create_template_handle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        popup().findViewById(ViewIds.iv_mouse_buttons1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup keys = player.findViewById(ViewIds.rl_tcp_keyboard);
        // A single child confirms that picking the mouse button added exactly one key view to the
        // keyboard layer.
        assertEquals(1, keys.getChildCount());

        player.findViewById(ViewIds.bt_edit_template_save).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(ViewIds.et_template_save)).setText("防守");
        save.findViewById(ViewIds.bt_template_save_ensure).performClick();
        // The clash dialog appears only after the server answers the name check, so the test waits
        // for the latest dialog to change.
        waitFor(() -> ShadowDialog.getLatestDialog() != save);
        Dialog clash = ShadowDialog.getLatestDialog();
        assertEquals("该名称已存在", ((TextView) clash.findViewById(ViewIds.tv_template_save_title)).getText().toString());
        // In the clash dialog the cancel button is the one that replaces while keeping the name,
        // as this test and nameClashRenamed show.
        clash.findViewById(ViewIds.bt_template_save_cancel).performClick();
        waitFor(() -> player.findViewById(ViewIds.rl_edit_template).getVisibility() == View.GONE);
        // One template means the save replaced the existing template rather than adding a second.
        // The seeded object's keymap now holding a classType 5 entry shows the new key was written
        // into it.
        assertEquals(1, ServerStandIn.get().state.templates.of(a).size());
        assertTrue(other.keymap, other.keymap.contains("\"classType\":5"));
        assertEquals(1, keys.getChildCount());
    }

    /** J24: try a recommended template from the square, then save it as my own and go back to the square. */
    @Test
    public void tryFromSquareAndSave() {
        State.Account a = ServerStandIn.signedIn();
        CustomTemplateActivity page = open("g-1001");
        ((ViewPager) page.findViewById(ViewIds.vp_custom_template)).setCurrentItem(1);
        row(page, ViewIds.rv_recommend_template, 0).performClick();
        page.findViewById(ViewIds.bt_recommend_template_use).performClick();
        waitFor(page::isFinishing);
        Intent tried = shadowOf(page).getResultIntent();
        // create_type 4 is the value the player receives for trying a recommended template.
        assertEquals(4, tried.getIntExtra("create_type", -1));

        TCPClientActivity player = player();
        templateChosen(player, tried);
        assertEquals(View.VISIBLE, player.findViewById(ViewIds.cl_edit_template_try).getVisibility());
        // Two key views come from the recommended template's keymap, shown in try mode.
        assertEquals(2, ((ViewGroup) player.findViewById(ViewIds.rl_tcp_keyboard)).getChildCount());
        player.findViewById(ViewIds.bt_edit_template_try_ensure).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(ViewIds.et_template_save)).setText("我的走位");
        // In the first save dialog the cancel button commits the save, as in editRenameAndSave.
        save.findViewById(ViewIds.bt_template_save_cancel).performClick();
        waitFor(() -> !ServerStandIn.get().state.templates.of(a).isEmpty());
        assertEquals("我的走位", ServerStandIn.get().state.templates.of(a).get(0).name);
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        // After saving, the player starts a page with pageType 3. It is awaited because the start
        // follows the server reply.
        assertEquals(3, shadowOf(player).getNextStartedActivity().getIntExtra("pageType", 0));
    }

    /** J24 rule: with 20 templates of my own a tried one can be neither edited nor saved. */
    @Test
    public void tryCapOfTwenty() {
        TCPClientActivity player = player();
        // createdNum 20 puts the account at the cap, so both actions must refuse before reaching
        // the server.
        templateChosen(player, new Intent().putExtra("create_type", 4).putExtra("createdNum", 20).putExtra("keymap", ""));
        player.findViewById(ViewIds.bt_edit_template_try_ed).performClick();
        assertEquals("您的创建模板已达上限20套\n请在“我的创建”里删除后执行操作", ShadowToast.getTextOfLatestToast());
        // Resetting toasts lets the next assertion prove that the second click raised its own
        // toast.
        ShadowToast.reset();
        player.findViewById(ViewIds.bt_edit_template_try_ensure).performClick();
        assertEquals("您的创建模板已达上限20套\n请在“我的创建”里删除后执行操作", ShadowToast.getTextOfLatestToast());
        // The try layout stays visible, so the refused ensure did not leave try mode.
        assertEquals(View.VISIBLE, player.findViewById(ViewIds.cl_edit_template_try).getVisibility());
    }

    /** J23: edit one of my templates from "我的创建", rename it and save: that template changes, the page reopens. */
    @Test
    public void editRenameAndSave() {
        State.Account a = ServerStandIn.signedIn();
        KeymapRoutes.Template mine = template(a, "旧名", "g-1001");
        CustomTemplateActivity page = open("g-1001");
        // The edit icon on the first "我的创建" row finishes the page with a result; that result is
        // fed straight to the player.
        row(page, ViewIds.rv_my_create, 0).findViewById(ViewIds.iv_my_create_item_edit).performClick();
        waitFor(page::isFinishing);
        TCPClientActivity player = player();
        templateChosen(player, shadowOf(page).getResultIntent());
        assertEquals(View.VISIBLE, player.findViewById(ViewIds.rl_edit_template).getVisibility());
        player.findViewById(ViewIds.bt_edit_template_save).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        EditText name = save.findViewById(ViewIds.et_template_save);
        // The save dialog is prefilled with the edited template's current name.
        assertEquals("旧名", name.getText().toString());
        name.setText("新名");
        save.findViewById(ViewIds.bt_template_save_cancel).performClick();
        // waitFor polls the seeded object itself, so the rename must update that same template,
        // and the size check shows no copy was added.
        waitFor(() -> "新名".equals(mine.name));
        assertEquals(1, ServerStandIn.get().state.templates.of(a).size());
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        assertEquals(CustomTemplateActivity.class.getName(),
                shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    /** J23 rule: on a name clash "替换" keeps the name; "确认" saves under the new name a second later. */
    @Test
    public void nameClashRenamed() {
        State.Account a = ServerStandIn.signedIn();
        template(a, "进攻", "g-1001");
        TCPClientActivity player = player();
        // create_type 2 with a templateUuid and keymapName supplies an existing template's data.
        // Saving it under "进攻" clashes with the seeded one.
        templateChosen(player, new Intent().putExtra("create_type", 2).putExtra("keymap", "").putExtra("keymapName", "别的")
                .putExtra("templateUuid", "g-2002").putExtra("createdNum", 1));
        player.findViewById(ViewIds.bt_edit_template_save).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(ViewIds.et_template_save)).setText("进攻");
        save.findViewById(ViewIds.bt_template_save_ensure).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != save);
        Dialog clash = ShadowDialog.getLatestDialog();
        EditText name = clash.findViewById(ViewIds.et_template_save);
        name.setText("进攻2");
        clash.findViewById(ViewIds.bt_template_save_cancel).performClick();
        // Changing the name and pressing cancel shows a hint instead of replacing the template.
        assertEquals("名称已修改，点击确认保存哦", ShadowToast.getTextOfLatestToast());
        clash.findViewById(ViewIds.bt_template_save_ensure).performClick();
        // Advancing the main looper clock by one second lets the save that "确认" schedules run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitFor(() -> ServerStandIn.get().state.templates.of(a).size() == 2);
        // The renamed template is appended after the seeded "进攻", so it sits at index 1.
        assertEquals("进攻2", ServerStandIn.get().state.templates.of(a).get(1).name);
    }
}
