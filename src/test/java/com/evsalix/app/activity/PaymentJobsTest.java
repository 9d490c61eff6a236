/*
 * Robolectric tests that drive the mall, the older recharge screen, the in-game recharge dialog
 * and a web page through Alipay and WeChat purchases against ServerStandIn, then read the server's
 * orders and account fields to see what was charged and credited. The static helpers work as a
 * small toolkit: waitFor and awaitOrder poll in 20 ms steps up to 300 times, item makes a list row
 * exist, answerWeChat forwards the started WeChat intent to WXPayEntryActivity, and orders reads
 * the shared server state under its lock. Tests flip the static paid flags and the server's pay
 * channel list, so unpaid() puts them back after every test.
 */
package com.evsalix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.gamelib.widget.RechargeDialog;
import com.evsalix.gamelib.wxapi.WXPayEntryActivity;
import com.evsalix.server.State;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.resources.ViewIds;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Buying cards and gold: orders are made on the server stand-in and stay unpaid unless a test pays them. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    /**
     * Each round drains the main looper and then sleeps 20 ms, so main-thread callbacks and
     * replies from other threads both get time. After 300 rounds (about 6 s plus looper work) it
     * fails, and the message carries the latest toast text to show where the flow stopped.
     */
    static void waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertTrue("last toast: " + toast(), cond.getAsBoolean());
    }

    /** The row at pos of a list, scrolled into view as a user would. */
    static View item(RecyclerView list, int pos) {
        // The adapter is filled from a server reply, so at first it may be missing or shorter than
        // pos; the count must exceed pos, e.g. pos 1 needs at least 2 items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > pos);
        // A RecyclerView only binds holders for rows in its layout, so the row is scrolled to and
        // the loop below idles until layout has bound it.
        list.scrollToPosition(pos);
        waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the newest toast of the whole test run, so a check right after a click sees that
     * click's toast only if the click showed one.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static List<State.Order> orders(State.Account a) {
        // Locks the same monitor that the other helpers in these tests take before touching server
        // state. The stream collects into a new list, so callers can count and index it after the
        // lock is released.
        synchronized (ServerStandIn.get().state) {
            return ServerStandIn.get().state.orders.values().stream()
                    .filter(o -> o.userCode.equals(a.userCode)).collect(Collectors.toList());
        }
    }

    /** Waits, without running the app's main looper, until the server holds n orders of the account. */
    static State.Order awaitOrder(State.Account a, int n) {
        // Only sleeps and never idles the main looper, so the app's payment callback cannot run
        // yet; the caller can mark the order paid before the app asks the server about it.
        for (int i = 0; i < 300 && orders(a).size() < n; i++) {
            sleep();
        }
        // Fails unless exactly n orders exist for the account, then returns the element at index
        // n-1 of the filtered list.
        assertEquals(n, orders(a).size());
        return orders(a).get(n - 1);
    }

    /** Hands WeChat's answer (the intent the pay stand-in started) to WXPayEntryActivity, as WeChat does. */
    static void answerWeChat(Activity from) {
        Intent next = null;
        // getNextStartedActivity removes each intent it returns, so intents for other activities
        // are read and dropped until one targets WXPayEntryActivity.
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(from).getNextStartedActivity();
            if (next != null && !WXPayEntryActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = null;
            }
            sleep();
        }
        assertNotNull(next);
        // Building WXPayEntryActivity from that intent hands the pay result to the app the way a
        // return from WeChat does; idling afterwards lets the resulting server query and toast
        // run.
        Robolectric.buildActivity(WXPayEntryActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void unpaid() {
        PayTask.paid = false;
        WXAPIFactory.paid = false;
        ServerStandIn.get().state.payChannels.clear();
        ServerStandIn.get().state.payChannels.addAll(List.of("支付宝", "微信"));
    }

    @Test
    public void mallOrdersStayUnpaid() {
        State.Account a = ServerStandIn.signedIn();
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        RecyclerView gold = mall.findViewById(R.id.gold_recycler);
        // Paying with no item chosen only toasts; the later count of 2 orders shows that this
        // click made none.
        mall.findViewById(R.id.alipay_pay_button).performClick();
        assertEquals("请选择一种类型支付", toast());

        // Gold row 1; with PayTask.paid still false the Alipay flow ends in the "支付取消" toast.
        item(gold, 1).performClick();
        mall.findViewById(R.id.alipay_pay_button).performClick();
        waitFor(() -> "支付取消".equals(toast()));
        mall.findViewById(R.id.wechat_pay_button).performClick();
        answerWeChat(mall);
        assertEquals("支付取消！", toast());
        // One order per attempt, one from Alipay and one from WeChat, both unpaid, and no gold
        // credited.
        assertEquals(2, orders(a).size());
        assertTrue(orders(a).stream().noneMatch(o -> o.paid));
        assertEquals(0, a.coupons);

        // Alipay says paid, but the server's order query says unpaid: the app believes the server
        PayTask.paid = true;
        mall.findViewById(R.id.alipay_pay_button).performClick();
        waitFor(() -> "支付失败！".equals(toast()));
        assertEquals(0, a.coupons);
    }

    @Test
    public void paidOrdersReachTheAccount() {
        State.Account a = ServerStandIn.signedIn();
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        RecyclerView cards = mall.findViewById(R.id.card_recycler);
        // the month card at 8折: the price to pay, and the original price struck through
        View month = item(cards, 1);
        // 8折 of ￥60 is 0.8 × 60 = 48, so the card shows ￥48.0 and the original ￥60.0.
        assertEquals("￥48.0", ((TextView) month.findViewById(R.id.item_mall_card_price)).getText().toString());
        assertEquals("￥60.0", ((TextView) month.findViewById(R.id.item_mall_card_original_price)).getText().toString());
        month.performClick();
        PayTask.paid = true;
        mall.findViewById(R.id.alipay_pay_button).performClick();
        // Alipay reports paid, and since awaitOrder leaves the looper idle, the order is marked
        // paid on the server before the app queries it.
        State.Order card = awaitOrder(a, 1);
        assertEquals(48.0, card.amount, 0);
        card.paid = true;
        waitFor(() -> "支付成功！".equals(toast()));
        // The card now runs more than 29 days past the current time, and growth equals the ￥48
        // paid.
        assertTrue(a.cardValidTime > System.currentTimeMillis() + 29 * 86_400_000L);
        assertEquals(48, a.growthValue);

        RecyclerView gold = mall.findViewById(R.id.gold_recycler);
        item(gold, 1).performClick();
        WXAPIFactory.paid = true;
        mall.findViewById(R.id.wechat_pay_button).performClick();
        // Index 2 because the card order is the first; it is marked paid before answerWeChat lets
        // the app ask the server.
        awaitOrder(a, 2).paid = true;
        answerWeChat(mall);
        // Gold row 1 credits 330 coupons, and the success toast must show as well.
        waitFor(() -> a.coupons == 330 && "支付成功！".equals(toast()));

        MallConsumeActivity cardRecords = Robolectric.buildActivity(MallConsumeActivity.class).setup().get();
        // Each history screen lists one record: the card in the mall consume list, the gold in the
        // recharge history.
        waitFor(() -> count(cardRecords.findViewById(R.id.recycler_view)) == 1);
        RechargeHistoryActivity goldRecords = Robolectric.buildActivity(RechargeHistoryActivity.class).setup().get();
        waitFor(() -> count(goldRecords.findViewById(R.id.rv_concurrent)) == 1);

        // 48 + 30 growth: still below the second level (100); VIP center and growth record show it
        org.robolectric.android.controller.ActivityController<VIPCenterActivity> vipScreen =
                Robolectric.buildActivity(VIPCenterActivity.class).setup();
        VIPCenterActivity vip = vipScreen.get();
        // The growth list must reach 3 rows before its labels are read.
        waitFor(() -> count(vip.findViewById(R.id.growRecycler)) == 3);
        assertEquals("普通会员", ((TextView) vip.findViewById(R.id.memberName)).getText().toString());
        assertEquals("当前成长值 78", ((TextView) vip.findViewById(R.id.growthValueText)).getText().toString());
        TextView level1 = vip.findViewById(R.id.levelName1);
        TextView level2 = vip.findViewById(R.id.levelName2);
        assertEquals("白银会员", level2.getText().toString());
        // a level reached while away: on return only the new level is highlighted
        assertTrue(level1.getTextSize() < level2.getTextSize());
        // Raising growth to 150 passes level 2's 100; pausing and resuming makes the screen load
        // the user again and swap which level name is larger.
        a.growthValue = 150;
        vipScreen.pause().resume();
        waitFor(() -> level2.getTextSize() < level1.getTextSize());
        // a failed user-info load takes the loading indicator down
        VIPCenterActivity failed = Robolectric.buildActivity(VIPCenterActivity.class).create().get();
        Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        failed.onVipUserLoaded(1, "服务器开小差了", null);
        assertFalse(loading.isShowing());
        vip.findViewById(R.id.growthDetailButton).performClick();
        // The detail button starts an intent on the VIP screen; that intent opens VIPGrowActivity,
        // whose list must reach 2 rows.
        VIPGrowActivity grow = Robolectric.buildActivity(VIPGrowActivity.class, shadowOf(vip).getNextStartedActivity()).setup().get();
        waitFor(() -> count(grow.findViewById(R.id.growthRecycler)) == 2);
    }

    static int count(RecyclerView list) {
        // Returns -1 when the list or its adapter is absent, so a waitFor on a count keeps polling
        // before the screen is set up instead of throwing.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void olderRechargeScreen() {
        State.Account a = ServerStandIn.signedIn();
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView options = screen.findViewById(R.id.recycler_view);
        // Paying with no amount chosen only toasts.
        screen.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择充值金额", toast());
        assertEquals("60点", ((TextView) item(options, 0).findViewById(R.id.recharge_point)).getText().toString());
        item(options, 0).performClick();
        screen.findViewById(R.id.btn_pay).performClick();
        // An amount alone still asks for a pay method; checking cb_agree counts as choosing one
        // and leads into the WeChat flow.
        assertEquals("请先选择支付方式", toast());
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        screen.findViewById(R.id.btn_pay).performClick();
        answerWeChat(screen);
        assertEquals("支付取消！", toast());
        assertEquals("请选择充值金额（1元=10点）", ((TextView) screen.findViewById(R.id.tv_tips)).getText().toString());
        // The single cancelled WeChat attempt leaves one unpaid order and no coupons.
        assertEquals(1, orders(a).size());
        assertEquals(0, a.coupons);
    }

    @Test
    public void rechargeInsideTheGame() {
        GWEApplication.initSDK();
        State.Account a = ServerStandIn.signedIn();
        // A plain AppCompatActivity hosts the dialog, so answerWeChat watches this activity for
        // the WeChat intent.
        AppCompatActivity player = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Dialog dialog = new RechargeDialog.RechargeDialogBuilder(player).create();
        dialog.show();
        // The dialog's views are found by ViewIds constants, not R ids.
        RecyclerView options = dialog.findViewById(ViewIds.rv_recharge_d);
        dialog.findViewById(ViewIds.bt_recharge_ali).performClick();
        assertEquals("请选择充值金额", toast());
        item(options, 1).performClick();
        dialog.findViewById(ViewIds.bt_recharge_ali).performClick();
        waitFor(() -> "支付取消".equals(toast()));
        item(options, 0).performClick();
        dialog.findViewById(ViewIds.bt_recharge_wechat).performClick();
        answerWeChat(player);
        assertEquals("支付取消！", toast());
        assertEquals(2, orders(a).size());
        assertEquals(0, a.coupons);
    }

    @Test
    public void noPayChannels() {
        ServerStandIn.signedIn();
        // With only WeChat left, the Alipay button goes GONE once the mall loads; item(gold, 0)
        // first waits for the list.
        ServerStandIn.get().state.payChannels.remove("支付宝");
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        RecyclerView gold = mall.findViewById(R.id.gold_recycler);
        item(gold, 0);
        waitFor(() -> mall.findViewById(R.id.alipay_pay_button).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, mall.findViewById(R.id.wechat_pay_button).getVisibility());

        // A new MallActivity with no channels hides WeChat as well; performClick still runs the
        // hidden button's handler, which toasts that no channel is open.
        ServerStandIn.get().state.payChannels.clear();
        MallActivity closed = Robolectric.buildActivity(MallActivity.class).setup().get();
        RecyclerView gold2 = closed.findViewById(R.id.gold_recycler);
        item(gold2, 0);
        waitFor(() -> closed.findViewById(R.id.wechat_pay_button).getVisibility() == View.GONE);
        item(gold2, 1).performClick();
        closed.findViewById(R.id.wechat_pay_button).performClick();
        assertEquals("暂未开放充值渠道", toast());
    }

    @Test
    public void webPageBuysACard() {
        State.Account a = ServerStandIn.signedIn();
        Intent intent = new Intent().putExtra("url_web", ServerStandIn.get().baseUrl() + "index.html");
        LoadUrlActivity page = Robolectric.buildActivity(LoadUrlActivity.class, intent).setup().get();
        // cardClick takes the JSON a page script would pass, here card id 2 of type 1, and opens a
        // popup with the pay buttons.
        page.cardClick("{\"id\":2,\"type\":1}");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.bt_recharge_pop_wx).performClick();
        answerWeChat(page);
        assertEquals("支付取消！", toast());
        State.Order o = orders(a).get(0);
        assertEquals("card", o.kind);
        assertFalse(o.paid);
        // The server log must hold a weChatPayCard request with source=1, the channel used for
        // purchases from the web page.
        assertTrue(ServerStandIn.get().state.log.stream().anyMatch(l -> l.contains("weChatPayCard?") && l.contains("source=1")));
    }
}
