/*
 * Tests the pad person tab: the account summary, messages, recent games, and recharge by QR code
 * with its payment records. Each test seeds the signed-in account on the server State through
 * ServerStandIn, opens the tab and follows taps to the page under test. Recharge tests mark an
 * order paid on the server. They then advance the main looper in 200 ms steps until the app's
 * polling closes the dialog; orders() comes from PaymentJobsTest.
 */
package com.evsalix.app.pad;

import static com.evsalix.app.activity.PaymentJobsTest.orders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.app.fragment.pad.PadDetailFragment;
import com.evsalix.app.fragment.pad.PadMsgFragment;
import com.evsalix.app.fragment.pad.PadRecordFragment;
import com.evsalix.server.State;

import app.resources.ViewIds;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

public class PadPersonTest extends PadTestBase {

    /**
     * Message record as the server holds it. The id sets both times: id 2 gives the day 02 that
     * the subtitle later shows, and ids above 9 would give three digits. The content wraps the
     * title in a paragraph tag.
     */
    private static Map<String, Object> message(int id, String title, boolean read) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", title);
        m.put("content", "<p>" + title + "的内容</p>");
        m.put("createTime", 1760000000000L + id);
        m.put("createTimeStr", "2026-12-0" + id + " 10:00");
        m.put("read", read);
        return m;
    }

    @Test
    public void messageIsOpenedAndMarkedRead() {
        State.Account a = ServerStandIn.signedIn();
        // One read and one unread message, so the badge must read 1; 25 coupons are shown as 25.0
        // with the coin suffix.
        a.messages.add(message(1, "维护通知", true));
        a.messages.add(message(2, "新游上线", false));
        a.coupons = 25;
        open();
        main.findViewById(R.id.home_tab_person).performClick();
        idle();
        // the summary: ID, balance and the unread count beside the message button
        androidx.fragment.app.Fragment person = fragment("PadPersonFragment");
        View point = person.getView().findViewById(R.id.tv_pad_person_point);
        // The badge is the second child of the point view's parent, so this lookup depends on that
        // layout order.
        TextView badge = (TextView) ((android.view.ViewGroup) point.getParent()).getChildAt(1);
        waitFor(() -> "1".equals(badge.getText().toString()) && ("ID:" + a.userCode).equals(text(person, R.id.tv_user_id)));
        assertEquals("25.0金币", text(person, R.id.tv_pad_person_remains));
        click(person, R.id.ib_msg);
        PadMsgFragment msg = shown(PadMsgFragment.class);
        RecyclerView all = msg.getView().findViewById(R.id.rv_msg1);
        waitFor(() -> all.getChildCount() == 2);
        // The first row is the message with id 2, so opening it must mark a.messages.get(1) read
        // on the server.
        all.getChildAt(0).performClick();
        View detail = msg.getView().findViewById(R.id.ll_msg_detail);
        waitFor(() -> visible(detail) && Boolean.TRUE.equals(a.messages.get(1).get("read")));
        assertEquals("新游上线", text(msg, R.id.tv_content_title5));
        assertEquals("发布时间：2026-12-02 10:00", text(msg, R.id.tv_pad_msg_subtitle));
        // The content is checked with contains rather than equality, since it arrived wrapped in a
        // paragraph tag.
        assertTrue(text(msg, R.id.tv_content).contains("新游上线的内容"));
    }

    @Test
    public void recentGameOpensItsDetails() {
        State.Account a = ServerStandIn.signedIn();
        com.google.gson.JsonObject game = ServerStandIn.get().state.catalogue.getAsJsonArray("games").get(1).getAsJsonObject();
        // Play record for catalogue game 1; begin and end are 3600000 ms apart, which is one hour.
        Map<String, Object> played = new LinkedHashMap<>();
        played.put("appUuid", game.get("uuid").getAsString());
        played.put("appName", game.get("name").getAsString());
        played.put("mainImg", "");
        played.put("beginTime", 1765000000000L);
        played.put("endTime", 1765003600000L);
        played.put("isGameHandle", 1);
        a.history.add(played);
        open();
        main.findViewById(R.id.home_tab_person).performClick();
        idle();
        RecyclerView recent = fragment("PadPersonFragment").getView().findViewById(R.id.rv_recent);
        // Exactly one recent row appears, and tapping it opens that game's detail page.
        waitFor(() -> recent.getChildCount() == 1);
        recent.getChildAt(0).performClick();
        PadDetailFragment detail = shown(PadDetailFragment.class);
        waitFor(() -> game.get("name").getAsString().equals(text(detail, R.id.game_name)));
    }

    @Test
    public void rechargeByQrCodeShowsInTheRecords() {
        State.Account a = ServerStandIn.signedIn();
        Dialog dialog = openRecharge();
        ImageView wxCode = dialog.findViewById(ViewIds.iv_pad_recharge_wxpay);
        ImageView aliCode = dialog.findViewById(ViewIds.iv_pad_recharge_alipay);
        // the first option is chosen by itself: both QR codes show and their orders are polled, unpaid
        waitFor(() -> wxCode.getDrawable() != null && aliCode.getDrawable() != null);
        // Each shown code has an order on the server, and none is paid until the test marks the
        // one with channelId 2.
        assertTrue(orders(a).stream().noneMatch(o -> o.paid));
        orders(a).stream().filter(o -> o.channelId == 2).findFirst().get().paid = true;
        // Each check advances the main looper by 200 ms so delayed poll callbacks run. The loop
        // ends once the paid poll closes the dialog.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !dialog.isShowing();
        });
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertEquals(60, a.coupons);

        // After the payment the balance reads 60; the record page then lists one payment and no
        // consumption.
        click(fragment("PadPersonFragment"), R.id.btn_record);
        PadRecordFragment records = shown(PadRecordFragment.class);
        waitFor(() -> count(records, R.id.recycler_view_pay_history) == 1 && count(records, R.id.rv_consume) == 0);
    }

    /** Another amount picked after the codes show: paying its order succeeds once, not once for each poll started. */
    @Test
    public void anotherAmountPaidSucceedsOnce() {
        State.Account a = ServerStandIn.signedIn();
        Dialog dialog = openRecharge();
        // Opening creates two orders, one per code, and picking amount 1 creates two more.
        waitFor(() -> orders(a).size() == 2);
        RecyclerView amounts = dialog.findViewById(ViewIds.rv_pad_recharge);
        amounts.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> orders(a).size() == 4);
        // The last order with channelId 2 belongs to the new amount; the earlier pair stays
        // unpaid.
        State.Order second = orders(a).stream().filter(o -> o.channelId == 2).reduce((x, y) -> y).get();
        second.paid = true;
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !dialog.isShowing();
        });
        // Exactly one PAD_PAY_SUCCESS broadcast is expected, though polls were started for both
        // amounts.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "PAD_PAY_SUCCESS".equals(i.getAction())).count());
    }

    /** The person tab's recharge dialog, opened by a signed-in user once the SDK is up. */
    private Dialog openRecharge() {
        // The SDK is set up before the screen opens. The person page's btn_login then opens the
        // recharge dialog, recognised by its iv_pad_recharge_wxpay image.
        GWEApplication.initSDK();
        open();
        main.findViewById(R.id.home_tab_person).performClick();
        idle();
        click(fragment("PadPersonFragment"), R.id.btn_login);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(ViewIds.iv_pad_recharge_wxpay) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Items in the list with this id on one of the record page's tabs. */
    static int count(PadRecordFragment records, int id) {
        // Tab pages whose view is not created yet are skipped, and the first list found with an
        // adapter gives the count.
        for (androidx.fragment.app.Fragment page : records.getChildFragmentManager().getFragments()) {
            RecyclerView list = page.getView() == null ? null : page.getView().findViewById(id);
            if (list != null && list.getAdapter() != null) {
                return list.getAdapter().getItemCount();
            }
        }
        // -1 means no such list exists yet. It equals neither 0 nor 1, so the callers' waits keep
        // going.
        return -1;
    }
}
