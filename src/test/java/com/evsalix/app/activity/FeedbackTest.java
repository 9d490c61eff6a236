/*
 * Tests the feedback, suggestion and feedback-record screens against the running server. Each test
 * signs in a new account through ServerStandIn and opens the screen with MessageHelpTest.open. It
 * then uses waitFor until the server's answers reach the main looper, and checks the toasts and
 * what the server's State recorded. Picker results go in through callOnActivityResult with the
 * intent from picked, and text is entered with type.
 */
package com.evsalix.app.activity;

import static com.evsalix.app.activity.MessageHelpTest.open;
import static com.evsalix.app.activity.MessageHelpTest.row;
import static com.evsalix.app.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.server.MessageRoutes;
import com.evsalix.server.State;
import com.google.gson.JsonArray;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Report a problem, suggestions with the public reply, my feedback and its replies (phone J47–J49, pad J29). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /** What the picker hands back: files the user chose. */
    static Intent picked(Activity a, String... names) throws IOException {
        // Each name becomes a real file in the activity's cache directory, holding the name's own
        // bytes, so the screen finds a non-empty file at the path.
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String name : names) {
            File f = new File(a.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(name.getBytes());
            }
            LocalMedia m = new LocalMedia();
            // The path and the real path are both set to the same file.
            m.setPath(f.getPath());
            m.setRealPath(f.getPath());
            media.add(m);
        }
        // The intent carries only the selection list, under the picker library's result key.
        return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, media);
    }

    /** Types as a keyboard does, one character at a time; "" clears the field. */
    static void type(Activity a, int id, String text) {
        EditText edit = a.findViewById(id);
        // Clearing first replaces any old text; appending one character at a time fires text
        // watchers after each character, as typing does.
        edit.setText("");
        for (char c : text.toCharArray()) {
            edit.append(String.valueOf(c));
        }
    }

    @Test
    public void reportProblemWithScreenshotAndVideo() throws IOException {
        State.Account a = ServerStandIn.signedIn();
        FeedbackActivity f = open(FeedbackActivity.class, new Intent());
        ViewGroup tags = f.findViewById(R.id.feedback_tag_view);
        // The five tags come from the server, so the test must wait until they are added before
        // clicking.
        waitFor(() -> tags.getChildCount() == 5);
        tags.getChildAt(0).performClick();
        // The check below expects the stored content without the angle brackets typed here.
        type(f, R.id.feedback_content, "进入游戏后<画面>卡住");
        type(f, R.id.feedback_contact, "13800000000");
        // Results go straight to onActivityResult with codes 17 and 34, skipping the picker
        // screen.
        shadowOf(f).callOnActivityResult(17, Activity.RESULT_OK, picked(f, "shot.png"));
        shadowOf(f).callOnActivityResult(34, Activity.RESULT_OK, picked(f, "clip.mp4"));
        f.findViewById(R.id.feedback_submit).performClick();

        // The test waits until the screen finishes after the submit.
        waitFor(() -> f.isFinishing());
        assertEquals("已收到您的反馈，我们会在1-3个工作日内给您回复！", ShadowToast.getTextOfLatestToast());
        // The account is new, so its first feedback entry is this submission.
        Map<String, Object> saved = a.feedback.get(0);
        assertEquals("游戏卡顿", saved.get("messageTypeName"));
        assertEquals("进入游戏后画面卡住", saved.get("content"));
        JsonArray files = (JsonArray) saved.get("enclosures");
        assertEquals(2, files.size());
        for (int i = 0; i < 2; i++) {
            String url = files.get(i).getAsJsonObject().get("url").getAsString();
            int kind = files.get(i).getAsJsonObject().get("type").getAsInt();
            assertTrue(url, url.startsWith("/feedback/"));
            // Each enclosure is stored under /feedback/, with type 2 for the .mp4 and 1 for the
            // image.
            assertEquals(url.endsWith(".mp4") ? 2 : 1, kind);
        }
    }

    @Test
    public void problemReportChecks() throws IOException {
        ServerStandIn.signedIn();
        FeedbackActivity f = open(FeedbackActivity.class, new Intent());
        ViewGroup tags = f.findViewById(R.id.feedback_tag_view);
        waitFor(() -> tags.getChildCount() == 5);
        // Submitting with nothing filled in gives the toast that asks for a description.
        f.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请描述您遇到的问题", ShadowToast.getTextOfLatestToast());

        tags.getChildAt(4).performClick();
        type(f, R.id.feedback_contact, "13800000000");
        // performClick still calls the listener of a button that is not clickable, so the toast
        // below shows which check stops the submit.
        assertFalse(f.findViewById(R.id.feedback_submit).isClickable());
        f.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请描述您遇到的问题", ShadowToast.getTextOfLatestToast());

        tags.getChildAt(1).performClick();
        // With tag 1 chosen and the contact filled in, the button becomes clickable.
        assertTrue(f.findViewById(R.id.feedback_submit).isClickable());
        type(f, R.id.feedback_contact, "");
        // Clearing the contact makes the button unclickable again, and a submit then asks for
        // contact details.
        assertFalse(f.findViewById(R.id.feedback_submit).isClickable());
        f.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请填写您的联系方式", ShadowToast.getTextOfLatestToast());

        shadowOf(f).callOnActivityResult(34, Activity.RESULT_OK, picked(f, "v.mp4"));
        // One video plus six images is over the limit, and the toast reports it.
        shadowOf(f).callOnActivityResult(17, Activity.RESULT_OK, picked(f, "1.png", "2.png", "3.png", "4.png", "5.png", "6.png"));
        assertEquals("最多上传五张照片和一个视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void suggestionIsSentAndPublicReplyOpens() throws IOException, InterruptedException {
        ServerStandIn.signedIn();
        // The public reply is published before the screen opens, so its first load already
        // includes it.
        MessageRoutes.publishReply(ServerStandIn.get().state, "第二期", "http://127.0.0.1/opinion/2");
        SuggestCollectActivity s = open(SuggestCollectActivity.class, new Intent());
        TextView reply = s.findViewById(R.id.tv_reply_expand_suggest_collect);
        waitFor(() -> reply.getText().toString().startsWith("第二期"));

        s.findViewById(R.id.btn_submit_suggest_collect).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        type(s, R.id.et_feedback_suggest_collect, "希望增加更多独立游戏");
        shadowOf(s).callOnActivityResult(17, Activity.RESULT_OK, picked(s, "idea.png"));
        type(s, R.id.et_contact_info_suggest_collect, "10001");
        // The new opinion is expected at this index, which is the list size before submitting.
        int before = ServerStandIn.get().state.opinions.size();
        // typing takes the user longer than the 500 ms in which the button drops a repeated tap
        Thread.sleep(600);
        s.findViewById(R.id.btn_submit_suggest_collect).performClick();
        waitFor(() -> s.isFinishing());
        assertEquals("已收到您的建议，我们会认真阅读并定期在此公开回复，敬请留意", ShadowToast.getTextOfLatestToast());
        Map<String, Object> saved = ServerStandIn.get().state.opinions.get(before);
        assertEquals("希望增加更多独立游戏", saved.get("content"));
        assertEquals(1, ((JsonArray) saved.get("enclosures")).size());
    }

    @Test
    public void feedbackRecordShowsTheReply() {
        State.Account a = ServerStandIn.signedIn();
        Map<String, Object> sent = new HashMap<>();
        sent.put("messageTypeName", "充值问题");
        sent.put("content", "充值后金币没有到账");
        // The record is put straight into the account's feedback list and answered there, without
        // going through the submit screen.
        a.feedback.add(sent);
        MessageRoutes.answerFeedback(sent, "已为您补发金币", "", "");
        FeedbackRecordActivity records = open(FeedbackRecordActivity.class, new Intent());
        RecyclerView list = records.findViewById(R.id.feedback_record_rv);
        // The list loads from the server; its one row is the record added above.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // row lays out the list so that child 0 exists before it is clicked.
        row(list, 0).performClick();
        // The detail screen is built from the intent that the row click started.
        FeedbackDetailActivity detail = open(FeedbackDetailActivity.class, shadowOf(records).getNextStartedActivity());
        assertEquals("已为您补发金币", ((TextView) detail.findViewById(R.id.answer_content_tv)).getText().toString());
    }
}
