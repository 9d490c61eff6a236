/*
 * Tests the message list and detail screens, the help pages and FAQs, the contact details and the
 * agreement pages. Screens are opened with open and rows are reached with row; FeedbackTest uses
 * both as well. Row views exist only after row has measured and laid out the list. Screens backed
 * by the server are read after waitFor sees their data, and the agreement tests find each page's
 * WebView and check the asset URL it loaded.
 */
package com.evsalix.app.activity;

import static com.evsalix.app.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.server.MessageRoutes;
import com.evsalix.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** Messages, help FAQs, feedback, suggestions, customer service and the agreements (phone J45–J51). */
@RunWith(RobolectricTestRunner.class)
public class MessageHelpTest {

    /** Row i of a list, laid out as the screen would. */
    static View row(RecyclerView list, int i) {
        // A RecyclerView creates row views only when laid out, so the list is first measured
        // exactly at 1080 by 1920 px and laid out at that size. getChildAt counts only the rows
        // that were bound, so i must be among the rows that fit; otherwise the result is null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so it is ready for clicks.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void readMessageMarksItReadAndFollowsItsLink() {
        State.Account a = ServerStandIn.signedIn();
        // The returned map is the server's stored message; the test later watches its read flag.
        Map<String, Object> sent = MessageRoutes.sendMessage(a, "新游上线", "<p>快来试玩</p>", 1, 3, "g-001");
        NewsListActivity list = open(NewsListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.news_list_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();

        NewsDetailsActivity details = open(NewsDetailsActivity.class, detail);
        // Opening the detail marks the message read on the server, so the test waits for the flag.
        waitFor(() -> Boolean.TRUE.equals(sent.get("read")));
        assertEquals("新游上线", ((TextView) details.findViewById(R.id.details_title)).getText().toString());
        details.findViewById(R.id.add_to_play).performClick();
        Intent game = shadowOf(details).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
        // The message's target g-001 is passed on to the game screen as its uuid extra.
        assertEquals("g-001", game.getStringExtra("uuid"));
    }

    @Test
    public void expiredSessionsAndGuestsAreSentToLogin() {
        State.Account a = ServerStandIn.signedIn();
        // The server ends the session while the device keeps its token, so the next request
        // carries a session the server no longer knows.
        ServerStandIn.get().state.signOut(a);
        NewsListActivity list = open(NewsListActivity.class, new Intent());
        // The list screen finishes itself and starts the login screen.
        waitFor(list::isFinishing);
        assertTrue(shadowOf(list).getNextStartedActivity().getComponent().getClassName().endsWith(".LoginActivity"));

        HelpActivity help = open(HelpActivity.class, new Intent());
        // The click is made right away, without waiting for any server reply, and it still leads
        // to login.
        help.findViewById(R.id.relativeLayout_feedback).performClick();
        assertTrue(shadowOf(help).getNextStartedActivity().getComponent().getClassName().endsWith(".LoginActivity"));
    }

    @Test
    public void browseFaqsByTypeToAnAnswer() {
        ServerStandIn.signedIn();
        HelpActivity help = open(HelpActivity.class, new Intent());
        RecyclerView types = help.findViewById(R.id.help_list);
        // Four FAQ types are loaded; row 1 is checked below as the account type.
        waitFor(() -> types.getAdapter().getItemCount() == 4);
        View account = row(types, 1);
        assertEquals("账号问题", ((TextView) account.findViewById(R.id.tv_type_name)).getText().toString());
        // The nested list in this row holds 3 questions, while the question screen for the same
        // type below lists 4.
        assertEquals(3, ((RecyclerView) account.findViewById(R.id.rv_questions)).getAdapter().getItemCount());
        account.findViewById(R.id.cl_class_header).performClick();
        Intent more = shadowOf(help).getNextStartedActivity();
        // The default of -1 makes a missing extra fail the check.
        assertEquals(1, more.getIntExtra("typeId", -1));

        QuestionActivity question = open(QuestionActivity.class, more);
        RecyclerView questions = question.findViewById(R.id.question_recyclerview);
        waitFor(() -> questions.getAdapter().getItemCount() == 4);
        // Row 3 is the last of the four questions.
        row(questions, 3).performClick();
        QuestionDetailActivity detail = open(QuestionDetailActivity.class, shadowOf(question).getNextStartedActivity());
        assertEquals("在“设置”页面底部点击“退出登录”。", ((TextView) detail.findViewById(R.id.answer_text)).getText().toString());
        detail.findViewById(R.id.ask_layout).performClick();
        // Asking for help starts an intent whose data has the expected prefix, not a screen of
        // this app.
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr"));

        CommonQuestionActivity common = open(CommonQuestionActivity.class, new Intent());
        // There is no wait here: the 40 groups are in the adapter as soon as setup returns.
        assertEquals(40, ((ExpandableListView) common.findViewById(R.id.expand_list)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void contactUsJoinsQqGroupAndCopiesNumbers() {
        // No account is signed in, and this screen works without one.
        ContactUsActivity contact = open(ContactUsActivity.class, new Intent());
        contact.findViewById(R.id.qzone1_layout).performClick();
        assertTrue(shadowOf(contact).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr"));
        contact.findViewById(R.id.server_phone_layout).performLongClick();
        // Runs the work the long click posted, so the clipboard and toast are set before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clip = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) contact.findViewById(R.id.server_phone_text)).getText().toString(),
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementsLoadTheirPagesFromTheAssets() throws IOException {
        // Each protocol type from 1 to 9 must load an asset page in the same WebView.
        for (int type = 1; type <= 9; type++) {
            Intent intent = new Intent().putExtra("protocolType", type);
            assertAsset(open(ProtocolActivity.class, intent), R.id.wv_register_protocol);
        }
        for (Class<? extends Activity> page : Arrays.asList(PrivacyPolicyActivity.class, UserServeActivity.class,
                RegisterProtocalActivity.class)) {
            Activity a = open(page, new Intent());
            // These pages are checked through the first WebView found in their view tree.
            assertAsset(a, webViewOf(a.getWindow().getDecorView()).getId());
        }
    }

    /**
     * A depth-first search that returns the first WebView in child order, or null if the tree has
     * none.
     */
    static WebView webViewOf(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webViewOf(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    static void assertAsset(Activity a, int webViewId) throws IOException {
        String url = shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/"));
        // Stripping the prefix leaves the asset path; read returns -1 for an empty file, so the
        // asset must hold at least one byte.
        try (InputStream in = a.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(url, in.read() >= 0);
        }
    }
}
