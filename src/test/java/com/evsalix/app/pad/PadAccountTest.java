/*
 * Drives the pad login, registration, password reset, password change and third-party sign-in
 * pages through Robolectric, seeding and reading the server's State through ServerStandIn. Each
 * test opens the main screen and taps through to a page. It types into fields and clicks, then
 * checks toasts, which fragments are still attached and what the server recorded. Checks that the
 * app makes before sending any request are read from the latest toast at once. Answers that depend
 * on a server reply go through toast() or waitFor instead.
 */
package com.evsalix.app.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.fragment.pad.PadBindPhoneFragment;
import com.evsalix.app.fragment.pad.PadForgetPassFragment;
import com.evsalix.app.fragment.pad.PadLoginFragment;
import com.evsalix.app.fragment.pad.PadSettingsFragment;
import com.evsalix.app.fragment.pad.PadUpdatePassFragment;
import com.evsalix.server.State;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PadAccountTest extends PadTestBase {

    /**
     * Server records that tests seed before opening the app and read afterwards to confirm what a
     * request changed.
     */
    private static State state() {
        return ServerStandIn.get().state;
    }

    /**
     * Eleven digits: "139" plus the clock's low eight decimal digits, zero-padded; a remainder of
     * 12345 gives "13900012345".
     */
    private static String newPhone() {
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    /**
     * Opens the main screen signed out, taps its login button and returns the login fragment once
     * it is shown.
     */
    private PadLoginFragment openLogin() {
        open();
        main.findViewById(R.id.loginButton).performClick();
        return shown(PadLoginFragment.class);
    }

    /**
     * The expected text is handed to settle as the condition and then asserted, so a toast that
     * differs or never comes fails here with both texts shown.
     */
    private static void toast(String text) {
        settle(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordLoginSignsIn() {
        // Account created directly on the server with a known password; the client's token must
        // end up equal to the one stored for it.
        State.Account a = state().addAccount(newPhone(), "pad" + System.nanoTime() % 100000, "pw1234");
        PadLoginFragment login = openLogin();
        type(login, R.id.account_edit, a.account);
        type(login, R.id.password_edit, "pw1234");
        click(login, R.id.login_button);
        toast("登录成功");
        // Closing the login page and hiding the main screen's login button both follow the reply,
        // so they are waited for rather than asserted at once.
        waitFor(() -> fragment("PadLoginFragment") == null);
        assertEquals(a.token, ApiHttpClient.getInstance().getToken());
        waitFor(() -> !visible(main.findViewById(R.id.loginButton)));
    }

    @Test
    public void loginChecksInputAndServerAnswer() {
        // Each click supplies one more field, so each toast names the next check in turn: account,
        // then password, then account format, then the server's verdict.
        PadLoginFragment login = openLogin();
        type(login, R.id.account_edit, "");
        click(login, R.id.login_button);
        assertEquals("请输入账户/手机号码！", ShadowToast.getTextOfLatestToast());
        // A phone-like string of digits fails the account format check once a password is present,
        // before any request is sent.
        type(login, R.id.account_edit, "13800000000");
        click(login, R.id.login_button);
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.password_edit, "pw1234");
        click(login, R.id.login_button);
        assertEquals("请输入6-12位字母+数字的账号！", ShadowToast.getTextOfLatestToast());
        // A name that passes the format check but has no account reaches the server, and its
        // refusal leaves the client signed out.
        type(login, R.id.account_edit, "nobody99");
        click(login, R.id.login_button);
        toast("账号或密码错误");
        assertFalse(ApiHttpClient.getInstance().isLogin());
    }

    @Test
    public void registerInThreeSteps() {
        String phone = newPhone();
        String account = "reg" + System.nanoTime() % 100000;
        PadLoginFragment login = openLogin();
        // The first click only switches the page to its register form, and the button's label then
        // changes to the next-step text.
        click(login, R.id.register_button);
        assertEquals("下一步", text(login, R.id.register_button));
        // Too short an account is refused locally. A valid one moves the same button on to its
        // final step, with the phone and code fields.
        type(login, R.id.register_account_edit, "ab");
        type(login, R.id.register_password_edit, "pw5678");
        click(login, R.id.register_button);
        assertEquals("请输入6-12位的账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.register_account_edit, account);
        click(login, R.id.register_button);
        assertEquals("完成", text(login, R.id.register_button));
        type(login, R.id.phone_edit, "1234");
        click(login, R.id.get_code_button);
        assertEquals("请输入正确格式的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone_edit, phone);
        click(login, R.id.get_code_button);
        toast("验证码已发送");
        // A code expected not to match the issued one is refused by the server, so no account is
        // stored for the phone.
        type(login, R.id.code_edit, "000000");
        click(login, R.id.register_button);
        toast("验证码错误");
        assertNull(state().accountsByPhone.get(phone));
        // Issued codes are kept in state().smsCodes under a prefixed key, and registration reads
        // the "0:" entry for this phone.
        type(login, R.id.code_edit, state().smsCodes.get("0:" + phone));
        click(login, R.id.register_button);
        toast("注册成功");
        assertEquals(account, state().accountsByPhone.get(phone).account);
        // After success, the button label and the login layout both return to the login form.
        assertEquals("注册", text(login, R.id.register_button));
        assertTrue(visible(login.getView().findViewById(R.id.login_layout)));
    }

    @Test
    public void forgottenPasswordIsReset() {
        // Reset by SMS for an existing account. The phone format is checked before a code is sent,
        // and on submit the code is asked for before the new password.
        State.Account a = state().addAccount(newPhone(), "fp" + System.nanoTime() % 100000, "old111");
        PadLoginFragment login = openLogin();
        click(login, R.id.forget_password_text);
        PadForgetPassFragment forget = shown(PadForgetPassFragment.class);
        type(forget, R.id.phone_number_et_3, "12345");
        click(forget, R.id.btn_bg_3);
        assertEquals("请输入正确格式的手机号码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.phone_number_et_3, a.phone);
        click(forget, R.id.submit_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(forget, R.id.btn_bg_3);
        toast("验证码已发送");
        // The reset flow reads the "1:" entry, a different key from the one registration uses.
        type(forget, R.id.et_check_3, state().smsCodes.get("1:" + a.phone));
        click(forget, R.id.submit_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_pass_3, "new222");
        click(forget, R.id.submit_btn);
        toast("密码重置成功");
        // Success closes the reset page and stores the new password on the account object itself,
        // with the login page visible again.
        waitFor(() -> fragment("PadForgetPassFragment") == null);
        assertEquals("new222", a.password);
        assertTrue(fragment("PadLoginFragment").isVisible());
    }

    @Test
    public void signedInUserChangesPasswordThenResetsItAndIsSignedOut() {
        // ServerStandIn.signedIn() returns the account that the app starts signed in as.
        State.Account a = ServerStandIn.signedIn();
        open();
        main.findViewById(R.id.home_tab_person).performClick();
        idle();
        click(fragment("PadPersonFragment"), R.id.ib_settings);
        PadSettingsFragment settings = shown(PadSettingsFragment.class);
        click(settings, R.id.rl_account);
        PadUpdatePassFragment update = shown(PadUpdatePassFragment.class);
        // An empty submit asks for the current password, and with only that typed it asks for the
        // new one; a wrong current password is caught by the server.
        click(update, R.id.login_btn_submit);
        assertEquals("请输入当前密码", ShadowToast.getTextOfLatestToast());
        type(update, R.id.et_pass_old, "wrong1");
        click(update, R.id.login_btn_submit);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(update, R.id.et_pass_new, "next333");
        click(update, R.id.login_btn_submit);
        toast("当前密码错误");
        // abc12345 must be the password that signedIn() gave the account, or the success toast
        // never comes.
        type(update, R.id.et_pass_old, "abc12345");
        click(update, R.id.login_btn_submit);
        toast("修改密码成功");
        waitFor(() -> fragment("PadUpdatePassFragment") == null);
        assertEquals("next333", a.password);

        // The settings page stays attached under the closed update page. Its account row reopens
        // that page, whose forget link leads to the same SMS reset as from login.
        click(settings, R.id.rl_account);
        click(shown(PadUpdatePassFragment.class), R.id.tv_forget_pass);
        PadForgetPassFragment forget = shown(PadForgetPassFragment.class);
        type(forget, R.id.phone_number_et_3, a.phone);
        click(forget, R.id.btn_bg_3);
        toast("验证码已发送");
        type(forget, R.id.et_check_3, state().smsCodes.get("1:" + a.phone));
        type(forget, R.id.et_pass_3, "last444");
        click(forget, R.id.submit_btn);
        toast("密码重置成功");
        // A reset while signed in signs the user out: the login page returns, the client reports
        // no login and the main screen shows its login button again.
        waitFor(() -> fragment("PadForgetPassFragment") == null && fragment("PadLoginFragment") != null);
        assertFalse(ApiHttpClient.getInstance().isLogin());
        assertTrue(visible(main.findViewById(R.id.loginButton)));
    }

    @Test
    public void weChatQrLoginOfANewUserBindsAPhone() {
        // A static flag read by WXAPIFactory; with it false, the WeChat button opens a QR-code
        // dialog. The finally block restores it so later tests see it true.
        WXAPIFactory.installed = false;
        try {
            PadLoginFragment login = openLogin();
            click(login, R.id.wx_login_button);
            PadBindPhoneFragment bind = shown(PadBindPhoneFragment.class);
            assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.tv_qrcode_title) != null
                    && ((android.widget.TextView) d.findViewById(R.id.tv_qrcode_title)).getText().toString().equals("微信扫码登录")));
            // The login went through the ticket, user-info and third-party login requests, and the
            // unknown user lands on the bind-phone page.
            assertTrue(logged("cgi-bin/ticket/getticket") && logged("sns/userinfo") && logged("thirdLogin"));
            String phone = newPhone();
            type(bind, R.id.bind_phone_edit, phone);
            click(bind, R.id.send_code_button_pad);
            toast("验证码已发送");
            // Binding reads the "2:" code entry.
            type(bind, R.id.bind_code_edit, state().smsCodes.get("2:" + phone));
            ((android.widget.CheckBox) bind.getView().findViewById(R.id.agree_check3)).setChecked(false);
            // The agreement box is cleared first so the refusal toast can be checked, then ticked
            // for the real attempt.
            click(bind, R.id.bind_button);
            assertEquals("请先同意《用户服务协议》及《隐私权政策》", ShadowToast.getTextOfLatestToast());
            ((android.widget.CheckBox) bind.getView().findViewById(R.id.agree_check3)).setChecked(true);
            click(bind, R.id.bind_button);
            toast("登录成功");
            waitFor(() -> fragment("PadLoginFragment") == null && fragment("PadBindPhoneFragment") == null);
            // The bound phone becomes a new account carrying the WeChat union id, and its token is
            // the one the client now holds.
            State.Account a = state().accountsByPhone.get(phone);
            assertNotNull(a.wxUnionId);
            assertEquals(a.token, ApiHttpClient.getInstance().getToken());
        } finally {
            WXAPIFactory.installed = true;
        }
    }

    @Test
    public void qqLoginOfANewUserAsksToBindAPhone() {
        PadLoginFragment login = openLogin();
        click(login, R.id.qq_login_button);
        shown(PadBindPhoneFragment.class);
        // The QQ sign-in fetched the identity and sent a body with a qqUnionId field; with no
        // account for that id, the bind-phone page opens.
        assertTrue(logged("oauth2.0/me") && logged("\"qqUnionId\":\""));
    }
}
