/*
 * Drives the reward screens under Robolectric against the server reached through ServerStandIn.
 * The tests both seed the server's account objects (points, coupons) and read them back after the
 * app's requests. Each test signs an account in, builds a screen, clicks its controls, then waits
 * via PaymentJobsTest.waitFor for toasts, button texts or list counts that follow background
 * requests. The static helpers count, inPages and type are visible to other tests, so lists inside
 * fragments can be read and fields filled the same way. Totals are checked on the server's own
 * account objects, not only on screen.
 */
package com.evsalix.app.activity;

import static com.evsalix.app.activity.PaymentJobsTest.item;
import static com.evsalix.app.activity.PaymentJobsTest.toast;
import static com.evsalix.app.activity.PaymentJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.fragment.GamesFragment;
import com.evsalix.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

import app.common.SpUtil;

/** Pass codes, records, points, VIP, sign-in and share tasks, invitations and the newcomer gift. */
@RunWith(RobolectricTestRunner.class)
public class RewardJobsTest {

    /**
     * Returns -1, not 0, when the list is missing or has no adapter yet, so a wait for a count of
     * 0 passes only once the list is actually bound; count(null) == 0 is false.
     */
    public static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** A list on one of a screen's pages (fragments). */
    public static RecyclerView inPages(FragmentManager pages, int id) {
        // Only pages whose view has been created are searched, and the first page holding a view
        // with this id wins; null when none does yet, which count turns into -1.
        for (Fragment page : pages.getFragments()) {
            if (page.getView() != null && page.getView().findViewById(id) != null) {
                return page.getView().findViewById(id);
            }
        }
        return null;
    }

    /**
     * Sets the text directly on the field, which must be an EditText or the cast throws; no key
     * events are sent.
     */
    static void type(FragmentActivity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** As a login leaves the device: the token and the user code. */
    static State.Account signedIn() {
        // The returned account is the same object the server updates, so a test can change its
        // balances and read the effect of the app's requests from it.
        State.Account a = ServerStandIn.signedIn();
        // The user code is stored on the device next to the sign-in, under the key
        // anyGameUserCode.
        SpUtil.putString("anyGameUserCode", a.userCode);
        return a;
    }

    @Test
    public void passCodeAndGoldRecords() {
        State.Account a = signedIn();
        MyPassActivity pass = Robolectric.buildActivity(MyPassActivity.class).setup().get();
        pass.findViewById(R.id.confirm_button).performClick();
        // An empty field is rejected before any request: the toast is already there, with no
        // waiting.
        assertEquals("请输入口令", toast());
        type(pass, R.id.password_input, "NOSUCHCODE");
        pass.findViewById(R.id.confirm_button).performClick();
        waitFor(() -> "口令无效".equals(toast()));
        type(pass, R.id.password_input, "EVSALIX888");
        pass.findViewById(R.id.confirm_button).performClick();
        waitFor(() -> "兑换成功，获得88金币".equals(toast()));
        // The same valid code is refused the second time, and the balance of 88 afterwards shows
        // the gold was credited only once.
        pass.findViewById(R.id.confirm_button).performClick();
        waitFor(() -> "该口令已兑换过".equals(toast()));
        assertEquals(88, a.coupons);

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The wallet's pages are fragments, so the lists are found through its fragment manager;
        // the redemption shows as one recharge record, and the other list must read 0, not -1, so
        // it is bound and empty.
        waitFor(() -> count(inPages(wallet.getSupportFragmentManager(), R.id.rv_recharge_record)) == 1
                && count(inPages(wallet.getSupportFragmentManager(), R.id.rv_xflb)) == 0);
    }

    @Test
    public void exchangePointsForGold() {
        State.Account a = signedIn();
        // Account and intent both start at 1500 points and 0 gold, so the screen and the server
        // agree before any exchange.
        a.points = 1500;
        Intent intent = new Intent().putExtra("goldNum", 0d).putExtra("integralNum", 1500d);
        PersonWalletActivity wallet = Robolectric.buildActivity(PersonWalletActivity.class, intent).setup().get();
        TextView tip = wallet.findViewById(R.id.exchange_tip_text);
        // The loaded allowance of 1000.0 is below the 1500 held, so a case below can exceed the
        // allowance without exceeding the balance.
        waitFor(() -> tip.getText().toString().equals("剩余可兑换积分：1000.0"));
        wallet.findViewById(R.id.exchange_btn).performClick();
        assertEquals("请输入积分数量", toast());
        // Each non-empty amount opens a confirm dialog, and its result toast follows only the
        // positive button. 15 is not a multiple of 10, 1010 is above the 1000 left, and 120
        // exchanges at 10 points per gold for 12 gold.
        for (String[] c : new String[][]{{"15", "兑换积分须为10的整数倍"}, {"1010", "超出今日剩余可兑换积分"},
                {"120", "兑换成功，获得12金币"}}) {
            type(wallet, R.id.exchange_et, c[0]);
            wallet.findViewById(R.id.exchange_btn).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> c[1].equals(toast()));
        }
        // Only the 120 case changed anything: gold 0 + 12 = 12.0, points 1500 − 120 = 1380.0,
        // allowance 1000 − 120 = 880.0.
        assertEquals("12.0", ((TextView) wallet.findViewById(R.id.tv_gold_num)).getText().toString());
        assertEquals("1380.0", ((TextView) wallet.findViewById(R.id.tv_integral_num)).getText().toString());
        assertEquals("剩余可兑换积分：880.0", tip.getText().toString());

        wallet.findViewById(R.id.rl_integral).performClick();
        // The points screen is built from the very intent the wallet started, so it gets the
        // extras the app sets; its record list then holds one entry.
        Intent next = shadowOf(wallet).getNextStartedActivity();
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class, next).setup().get();
        waitFor(() -> count(inPages(points.getSupportFragmentManager(), R.id.record_rv)) == 1);
    }

    @Test
    public void signInAndShareTasks() {
        State.Account a = signedIn();
        // Sets up the app's SDKs before the share screen opens, as RunGameActivityTest.sdkReady
        // also does.
        GWEApplication.initSDK();
        // Opening with home_to_sign = 1 signs in on load without a click, which is why the button
        // text and the 5 points are awaited at once.
        Intent intent = new Intent().putExtra("home_to_sign", 1);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        Button sign = share.findViewById(R.id.btn_sign);
        waitFor(() -> "签到成功".equals(sign.getText().toString()));
        assertEquals(5, a.points);
        // A second sign-in on the same day is refused with a toast.
        sign.performClick();
        waitFor(() -> "今日已签到".equals(toast()));

        RecyclerView tasks = share.findViewById(R.id.rv_standard_task);
        // Task 2 takes two clicks: the first share makes it claimable, the second claims it, and
        // points go from 5 to 15, so it pays 10.
        item(tasks, 2).findViewById(R.id.bt_share_task).performClick();
        waitFor(() -> "领取".equals(((Button) item(tasks, 2).findViewById(R.id.bt_share_task)).getText().toString()));
        item(tasks, 2).findViewById(R.id.bt_share_task).performClick();
        waitFor(() -> "再次分享".equals(((Button) item(tasks, 2).findViewById(R.id.bt_share_task)).getText().toString()));
        assertEquals(15, a.points);
        // WeChat gets the task's picture from the server first, then reports the share done
        item(tasks, 0).findViewById(R.id.bt_share_task).performClick();
        // Task 0 is left at claimable and not claimed, so the points stay at 15 until the streak
        // reward below.
        waitFor(() -> "领取".equals(((Button) item(tasks, 0).findViewById(R.id.bt_share_task)).getText().toString()));

        RecyclerView streak = share.findViewById(R.id.rv_continuous_task);
        // The first streak row shows a claimable reward; clicking its container claims it, 15 + 5
        // = 20, seen on the account, in the row's completed icon and in tv_integral.
        waitFor(() -> item(streak, 0).findViewById(R.id.tv_claimable_reward).getVisibility() == View.VISIBLE);
        item(streak, 0).findViewById(R.id.container).performClick();
        waitFor(() -> a.points == 20 && item(streak, 0).findViewById(R.id.iv_completed).getVisibility() == View.VISIBLE
                && "20".equals(((TextView) share.findViewById(R.id.tv_integral)).getText().toString()));
    }

    @Test
    public void inviteFriends() {
        // The inviter is added straight to the server state with no sign-in, so its code exists
        // while the device stays signed in as a.
        State.Account inviter = ServerStandIn.get().state.addAccount("13900000001", "inviter1", "abc12345");
        State.Account a = signedIn();
        Intent intent = new Intent().putExtra("inviteCode", a.userCode);
        RecruitActivity recruit = Robolectric.buildActivity(RecruitActivity.class, intent).setup().get();
        Button get = recruit.findViewById(R.id.btn_get_coins);
        waitFor(() -> "获取积分".equals(get.getText().toString()));
        get.performClick();
        // An empty code is refused on the device, so the toast needs no wait.
        assertEquals("请输入邀请码", toast());
        // The user's own code and an unknown code are refused; only the inviter's code pays, after
        // which the button switches to its claimed text.
        for (String[] c : new String[][]{{a.userCode, "不能填写自己的邀请码"}, {"999999", "邀请码不存在"},
                {inviter.userCode, "领取成功，获得100积分"}}) {
            type(recruit, R.id.et_invite_code, c[0]);
            get.performClick();
            waitFor(() -> c[1].equals(toast()));
        }
        waitFor(() -> "好友邀请奖励已领取".equals(get.getText().toString()));
        assertEquals(100, a.points);

        // Signing the inviter in and giving its token to the shared ApiHttpClient makes the
        // records screen load the inviter's invitations instead of a's.
        String token = ServerStandIn.get().state.signIn(inviter);
        ApiHttpClient.getInstance().setToken(token);
        InviteRecordActivity records = Robolectric.buildActivity(InviteRecordActivity.class).setup().get();
        waitFor(() -> count(records.findViewById(R.id.invite_list)) == 1);
        // The inviter also received 100 points, the same as the invited account.
        assertEquals(100, inviter.points);
        // a later page that fails keeps the records shown
        records.onInviteRecordPage(1, "加载失败", null, 1);
        // The failing page is fed straight into the page callback on the test thread, with no
        // request; the check is that content_layout stays VISIBLE.
        assertEquals(View.VISIBLE, records.findViewById(R.id.content_layout).getVisibility());
    }

    @Test
    public void newcomerGift() throws Exception {
        State.Account a = signedIn();
        // A bare FragmentActivity hosts the games page, and commitNow attaches it synchronously so
        // getView is non-null on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GamesFragment games = new GamesFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, games).commitNow();
        View gift = games.getView().findViewById(R.id.layout_gift);
        waitFor(() -> gift.getVisibility() == View.VISIBLE);
        // The day count in the expiry text is zero-padded to two digits.
        assertEquals("07天后过期", ((TextView) games.getView().findViewById(R.id.tv_gift_expired_time)).getText().toString());
        games.getView().findViewById(R.id.btn_gift_get).performClick();
        // The gift button starts a web screen; only its url_web extra is read, and that url
        // carries the user code and type=2.
        String url = shadowOf(host).getNextStartedActivity().getStringExtra("url_web");
        assertTrue(url, url.endsWith("gift.html?code=" + a.userCode + "&type=2"));

        // the page's button (a plain link) takes the gift; the banner is gone on the next check
        try (InputStream in = new URL(url + "&take=1").openStream()) {
            // The page is fetched over plain HTTP with take=1 appended, as its link would be; the
            // reply must contain the success text.
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("领取成功"));
        }
        // Taking the gift adds 300 of free time to the account.
        assertEquals(300, a.freeTime);
        // onResume is called by hand so the page checks the gift again; the banner then hides.
        games.onResume();
        waitFor(() -> gift.getVisibility() == View.GONE);
    }
}
