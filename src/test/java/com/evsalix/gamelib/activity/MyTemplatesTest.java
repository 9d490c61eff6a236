/*
 * Tests the user's template tabs: copying, uploading and re-uploading over the overwrite prompt,
 * batch delete and batch upload, the limit of 20, review notices, and withdrawing an upload.
 * Templates are seeded and pages opened with CustomTemplateActivityTest's helpers. Results are
 * checked in ServerStandIn's store, where store.of(a) holds the account's own templates and
 * store.zone holds uploaded ones. Batch actions need the batch button first; after it, tapping
 * rows ticks them instead of picking one.
 */
package com.evsalix.gamelib.activity;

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
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evsalix.app.ServerStandIn;
import com.evsalix.server.KeymapRoutes;
import com.evsalix.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class MyTemplatesTest {

    /** J26: copy a template, upload it (again: the overwrite prompt), then delete both in one batch. */
    @Test
    public void copyUploadAndBatchDelete() {
        State.Account a = ServerStandIn.signedIn();
        KeymapRoutes.Templates store = ServerStandIn.get().state.templates;
        template(a, "冲锋", "g-1001");
        CustomTemplateActivity activity = open("g-1001");

        // The copy icon on a row opens a dialog asking for the new name.
        row(activity, ViewIds.rv_my_create, 0).findViewById(ViewIds.iv_my_create_item_copy).performClick();
        Dialog copy = ShadowDialog.getLatestDialog();
        ((EditText) copy.findViewById(ViewIds.et_copy_dialog)).setText("冲锋2");
        copy.findViewById(ViewIds.bt_copy_dialog_ensure).performClick();
        // Moves the main looper's clock one second ahead so work posted with a delay up to that
        // long runs before waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> !copy.isShowing());
        // The copy is appended after the original, at index 1 of the account's list.
        assertEquals("冲锋2", store.of(a).get(1).name);
        RecyclerView list = activity.findViewById(ViewIds.rv_my_create);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        row(activity, ViewIds.rv_my_create, 1).performClick();
        activity.findViewById(ViewIds.bt_my_create_upload).performClick();
        waitFor(() -> "上传成功，等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // The newest uploaded entry is expected to carry status 2 after an upload awaiting review.
        assertEquals(2, store.zone.get(store.zone.size() - 1).status);
        // Clears the toast so the next wait cannot be satisfied by the first upload's message.
        ShadowToast.reset();
        activity.findViewById(ViewIds.bt_my_create_upload).performClick();
        // Uploading the same template again asks whether to overwrite, through a dialog with its
        // own confirm button.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(ViewIds.bt_upload_recover_dialog_ensure) != null);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.bt_upload_recover_dialog_ensure).performClick();
        waitFor(() -> "上传成功，等待审核".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(ViewIds.bt_my_batch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(activity, ViewIds.rv_my_create, 0).performClick();
        row(activity, ViewIds.rv_my_create, 1).performClick();
        activity.findViewById(ViewIds.bt_my_create_batch_delete).performClick();
        // The server list empties first, then the page's list follows once it reloads.
        waitFor(() -> store.of(a).isEmpty());
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    /** J26: the first row uploads alone; a batch goes on past an unticked row to the next ticked one. */
    @Test
    public void uploadFirstRowAloneThenTickedRowsPastAGap() {
        State.Account a = ServerStandIn.signedIn();
        KeymapRoutes.Templates store = ServerStandIn.get().state.templates;
        // Four templates give rows 0 to 3.
        for (int i = 0; i < 4; i++) {
            template(a, "模板" + i, "g-1001");
        }
        CustomTemplateActivity activity = open("g-1001");
        // Row 0 is uploaded on its own, leaving one uploaded entry for the account.
        row(activity, ViewIds.rv_my_create, 0).performClick();
        activity.findViewById(ViewIds.bt_my_create_upload).performClick();
        waitFor(() -> "上传成功，等待审核".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(ViewIds.bt_my_batch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(activity, ViewIds.rv_my_create, 1).performClick();
        // Rows 1 and 3 are ticked with row 2 left unticked between them; both ticked rows must be
        // uploaded, for 3 in all.
        row(activity, ViewIds.rv_my_create, 3).performClick();
        activity.findViewById(ViewIds.bt_my_create_batch_upload).performClick();
        waitFor(() -> store.zone.stream().filter(t -> t.owner == a).count() == 3);
    }

    /** J26/J25 rule: at 20 templates copying and creating are refused before any request. */
    @Test
    public void capOfTwenty() {
        State.Account a = ServerStandIn.signedIn();
        // Exactly the limit of 20 own templates.
        for (int i = 0; i < 20; i++) {
            template(a, "模板" + i, "g-1001");
        }
        CustomTemplateActivity activity = open("g-1001");
        row(activity, ViewIds.rv_my_create, 0).findViewById(ViewIds.iv_my_create_item_copy).performClick();
        // The toast is read without waiting, since the refusal happens before any request; the
        // count stays 20.
        assertEquals("您的创建模板已达上限20套\n删除现有模板后复制", ShadowToast.getTextOfLatestToast());
        activity.findViewById(ViewIds.bt_my_create).performClick();
        assertEquals("您的创建模板已达上限20套\n删除现有模板后新建", ShadowToast.getTextOfLatestToast());
        assertEquals(20, ServerStandIn.get().state.templates.of(a).size());
    }

    /** J27: a failed review is noticed and listed; then the upload is taken back. */
    @Test
    public void noticesAndUnpublish() {
        State.Account a = ServerStandIn.signedIn();
        KeymapRoutes.Templates store = ServerStandIn.get().state.templates;
        KeymapRoutes.Template mine = template(a, "狙击", "g-1001");
        // An uploaded copy is added straight into the shared zone and linked to the own template
        // by owner and uploadId.
        KeymapRoutes.Template up = store.add(store.zone, mine.name, "g-1001", mine.keymap);
        up.owner = a;
        up.uploadId = mine.id;
        // A failed review with a reason is what produces the notice.
        store.review(up, false, "按键重叠");
        CustomTemplateActivity activity = open("g-1001");
        ((ViewPager) activity.findViewById(ViewIds.vp_mine)).setCurrentItem(1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_notice_dialog_detail) != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("您上传的狙击等1个模板未通过审核",
                ((TextView) notice.findViewById(ViewIds.tv_notice_dialog_msg)).getText().toString());
        TextView detail = notice.findViewById(ViewIds.tv_notice_dialog_detail);
        ((Spanned) detail.getText()).getSpans(0, detail.length(), ClickableSpan.class)[0].onClick(detail);
        Intent started = shadowOf(activity).getNextStartedActivity();
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, started).setup().get();
        TextView name = row(notices, ViewIds.rv_template_notice, 0).findViewById(ViewIds.tv_notice_name_item);
        assertEquals("模板名称：狙击", name.getText().toString());

        RecyclerView uploads = activity.findViewById(ViewIds.rv_my_upload);
        waitFor(() -> uploads.getAdapter().getItemCount() == 1);
        // Withdrawing uses batch mode: tick the upload, then batch delete, which must remove every
        // zone entry the account owns.
        activity.findViewById(ViewIds.bt_my_batch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(activity, ViewIds.rv_my_upload, 0).performClick();
        activity.findViewById(ViewIds.bt_my_upload_batch_delete).performClick();
        waitFor(() -> "取消上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store.zone.stream().noneMatch(t -> t.owner == a));
    }
}
