/*
 * Drives each account screen in Robolectric against the shared State: password and SMS login,
 * registration, WeChat and QQ sign-in with phone binding, password reset and change, logout, token
 * expiry, third-party binding, profile editing, and saved game accounts. Tests seed accounts and
 * read SMS codes straight from State, then fill fields with type and press buttons with click.
 * Because network answers arrive on other threads, results are awaited with waitFor or
 * waitForToast rather than asserted at once. Each test checks both the screen (toasts, started
 * activities, finishing) and the effects elsewhere: server-side account fields, the client's token
 * and SpUtil values.
 */
package com.evsalix.app;

import static com.evsalix.app.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evsalix.app.activity.AccountAideActivity;
import com.evsalix.app.activity.AccountChooseActivity;
import com.evsalix.app.activity.AccountCreateActivity;
import com.evsalix.app.activity.AccountManageActivity;
import com.evsalix.app.activity.AccountProtocolActivity;
import com.evsalix.app.activity.BindPhoneActivity;
import com.evsalix.app.activity.BindThirdActivity;
import com.evsalix.app.activity.EditInfoActivity;
import com.evsalix.app.activity.ForgetPasswordActivity;
import com.evsalix.app.activity.RegisterActivity;
import com.evsalix.app.activity.SettingsActivity;
import com.evsalix.app.activity.UpdatePasswordActivity;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.app.widget.MainActivity;
import com.evsalix.app.wxapi.WXEntryActivity;
import com.evsalix.gamelib.bean.AccountsInfo;
import com.evsalix.gamelib.bean.UserAccountInfo;
import com.evsalix.gamelib.bean.UserInfo;
import com.evsalix.server.State;
import com.luck.picture.lib.config.PictureConfig;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.AccountPrefs;
import app.common.CryptoUtil;
import app.common.SpUtil;

/** The account jobs (phone.md J04–J16), driven through their screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Seeded from the clock so that numbers differ between runs made against the same server
     * state; the remainder keeps the counter small enough for the eight-digit field below.
     */
    private static long phones = System.nanoTime() % 10000000L;

    /**
     * Taken from ServerStandIn.get(). Tests write this state to set up accounts and third-party
     * users, and read it to see the server's side of each job.
     */
    private final State state = ServerStandIn.get().state;

    static String newPhone() {
        // Pre-increment, so each call in a run gives a new number: a counter at 1234 yields
        // "13900001235". Tests that build names from phones % 100000 read the value this call just
        // set.
        return "139" + String.format("%08d", ++phones);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    static void waitForToast(String text) {
        // Only the latest toast counts. Because click resets the toast record first, a toast from
        // an earlier step cannot satisfy the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * setText runs the field's input filters and text watchers the way typing would, which the
     * game-account test relies on when Chinese characters are stripped.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks a view; the toasts shown before are forgotten. */
    static void click(Activity a, int id) {
        ShadowToast.reset();
        // Fails the test when the view has no click listener. Idling the main looper then runs
        // work the click posted, but not answers still on their way from the network.
        assertTrue(a.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LoginActivity login() {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // views exist and listeners are attached before anything is typed.
        return Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
    }

    @Test
    public void logInWithAccountAndPassword() {
        // Puts the account straight into server state. The name is built from the counter that
        // newPhone just advanced, and a.account is what goes into the login field.
        State.Account a = state.addAccount(newPhone(), "tester" + phones % 100000, "abc12345");
        LoginActivity screen = login();
        type(screen, R.id.et_phone, a.account);
        type(screen, R.id.etPwd, "abc12345");
        click(screen, R.id.btn_login);
        // The login answer arrives off the main thread, so the test waits for the screen to close
        // instead of asserting right after the click.
        waitFor(screen::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Success shows in three places: the client's token equals the one the server holds for
        // the account, and both the login name and the user code are saved in SpUtil.
        assertEquals(a.token, ApiHttpClient.getInstance().getToken());
        assertEquals(a.account, SpUtil.getString("phoneNumber", ""));
        assertEquals(a.userCode, SpUtil.getString("anyGameUserCode", ""));
    }

    @Test
    public void loginChecksFieldsAndPassword() {
        State.Account a = state.addAccount(newPhone(), "tester" + phones % 100000, "abc12345");
        LoginActivity screen = login();
        // These toasts are read straight after each click with no waiting: an empty phone, then an
        // empty password, then an account in the wrong format.
        click(screen, R.id.btn_login);
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        // Eight digits fill the field but fail the account format check.
        type(screen, R.id.et_phone, "12345678");
        click(screen, R.id.btn_login);
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.etPwd, "abc12345");
        click(screen, R.id.btn_login);
        assertEquals("请输入6-12位字母+数字的账号！", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_phone, a.account);
        // With the right account and a wrong password, the server answer produces the error toast,
        // and the screen stays open.
        type(screen, R.id.etPwd, "wrong123");
        click(screen, R.id.btn_login);
        waitForToast("账号或密码错误");
        assertFalse(screen.isFinishing());
        // The account's server-side token is still null, so the failed attempt issued none.
        assertNull(a.token);
    }

    @Test
    public void registerWithSmsCode() {
        String phone = newPhone();
        LoginActivity screen = login();
        // The register form lives on the login screen and becomes visible through this link.
        click(screen, R.id.register_hint_from);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.register_from).getVisibility());
        type(screen, R.id.username, "newuser" + phones % 1000);
        type(screen, R.id.password, "pass1234");
        type(screen, R.id.phone_number, phone);
        ((CheckBox) screen.findViewById(R.id.check_protocol)).setChecked(true);
        click(screen, R.id.count_down_button);
        waitForToast("验证码已发送");
        // SMS codes are keyed by a numeric prefix and the phone. This file reads 0 for
        // registering, 1 for resetting a password and 2 for binding a phone.
        String code = state.smsCodes.get("0:" + phone);
        assertNotNull(code);
        type(screen, R.id.captcha, code);
        click(screen, R.id.sure_register);
        waitFor(screen::isFinishing);
        // The new account is looked up by phone in server state, and it must hold the typed
        // password and the token the client now has.
        State.Account a = state.accountsByPhone.get(phone);
        assertEquals("pass1234", a.password);
        assertEquals(a.token, ApiHttpClient.getInstance().getToken());
    }

    @Test
    public void registerChecksFieldsAndCode() {
        String phone = newPhone();
        LoginActivity screen = login();
        click(screen, R.id.register_hint_from);
        // Each click fills one more field, so the toasts trace the validation order: account,
        // password, phone, agreement, code, then account length and phone format.
        click(screen, R.id.sure_register);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // "ab" passes the empty check, but its 6 to 12 length check only runs once every field and
        // the agreement are in place.
        type(screen, R.id.username, "ab");
        click(screen, R.id.sure_register);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.password, "pass1234");
        click(screen, R.id.sure_register);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.phone_number, "1390000");
        click(screen, R.id.sure_register);
        assertEquals("请先阅读同意《用户注册协议》《隐私权政策》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) screen.findViewById(R.id.check_protocol)).setChecked(true);
        click(screen, R.id.sure_register);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Any code gets past the empty check; its value is judged only by the server at the end.
        type(screen, R.id.captcha, "000000");
        click(screen, R.id.sure_register);
        assertEquals("请输入6-12位的账号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.username, "newuser" + phones % 1000);
        click(screen, R.id.sure_register);
        assertEquals("请输入正确格式的手机号码", ShadowToast.getTextOfLatestToast());
        // The send-code button checks the phone format as well, so no code is requested for a
        // malformed number.
        click(screen, R.id.count_down_button);
        assertEquals("请输入正确格式的手机号码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.phone_number, phone);
        click(screen, R.id.sure_register);
        // The well-formed phone reaches the server, which rejects the made-up code, and no account
        // exists for that phone afterwards.
        waitForToast("验证码错误");
        assertFalse(state.accountsByPhone.containsKey(phone));
    }

    /** Opens the screen an activity started, as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so the next follow
        // sees the activity started after this one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The captured intent, extras included, is used to build a real activity just as the
        // system would.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Binds a phone number on BindPhoneActivity, with the SMS code the stand-in sent. */
    private void bindPhone(BindPhoneActivity bind, String phone) {
        type(bind, R.id.et_phone, phone);
        click(bind, R.id.btn_send_code);
        waitForToast("验证码已发送");
        // The binding flow reads the code stored under prefix 2.
        type(bind, R.id.et_code, state.smsCodes.get("2:" + phone));
        ((CheckBox) bind.findViewById(R.id.cb_agree)).setChecked(true);
        click(bind, R.id.btn_submit);
        // The binding screen closing marks success; callers then wait for the screen that opened
        // it.
        waitFor(bind::isFinishing);
    }

    @Test
    public void logInWithWechatBindingPhoneFirst() {
        // The WeChat identity the server will report is set before the flow, and the phone counter
        // makes it unique.
        state.wechatUser = "wx" + newPhone();
        String phone = newPhone();
        // Kept as a controller so this screen can be destroyed before the second login.
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity screen = first.get();
        click(screen, R.id.button_wechat_login);
        // The login button starts WXEntryActivity, and the test builds that screen from the very
        // intent it sent.
        WXEntryActivity entry = follow(screen, WXEntryActivity.class);
        waitFor(entry::isFinishing);
        // a first WeChat login has no account yet: bind a phone number
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        bindPhone(follow(screen, BindPhoneActivity.class), phone);
        // The login screen closes only after the binding has finished.
        waitFor(screen::isFinishing);
        State.Account a = state.accountsByPhone.get(phone);
        // Binding stores the WeChat union id on the new account and names it after the WeChat
        // user.
        assertNotNull(a.wxUnionId);
        assertEquals("微信用户" + state.wechatUser, a.name);
        assertEquals(a.token, ApiHttpClient.getInstance().getToken());

        // the next WeChat login signs in at once
        first.destroy();
        // With the first screen destroyed and the token emptied, the second login starts from a
        // signed-out client.
        ApiHttpClient.getInstance().setToken("");
        LoginActivity again = login();
        click(again, R.id.button_wechat_login);
        // This time no binding screen appears; the login screen closing with the success toast is
        // the proof.
        follow(again, WXEntryActivity.class);
        waitFor(again::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(a.token, ApiHttpClient.getInstance().getToken());
    }

    /** WeChat answers that the user cancelled: the entry screen says so and closes. */
    @Test
    public void wechatCancelClosesTheEntryScreen() {
        // The WeChat response is built by hand and packed into extras in the form the WeChat SDK
        // delivers it, so no WeChat app is involved.
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle extras = new Bundle();
        cancel.toBundle(extras);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup().get();
        // The toast is checked with no waiting, because the cancel is handled while the activity
        // is set up.
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void logInWithQqBindingPhoneFirst() {
        state.qqUser = "qq" + newPhone();
        String phone = newPhone();
        LoginActivity screen = login();
        // QQ opens no entry screen; the test waits directly for the binding screen to be queued.
        click(screen, R.id.button_qq_login);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        bindPhone(follow(screen, BindPhoneActivity.class), phone);
        waitFor(screen::isFinishing);
        State.Account a = state.accountsByPhone.get(phone);
        // The QQ union id is stored on the account that was bound by phone.
        assertNotNull(a.qqUnionId);
        assertEquals(a.token, ApiHttpClient.getInstance().getToken());
    }

    @Test
    public void bindPhoneChecksFieldsAndCode() {
        Intent intent = new Intent().putExtra("isFromWx", 1);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        // Validation order: phone, code, phone format (which the send button also checks), then
        // agreement.
        click(bind, R.id.btn_submit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_phone, "1390000");
        click(bind, R.id.btn_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_code, "123456");
        click(bind, R.id.btn_submit);
        assertEquals("请输入正确格式的手机号码！", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.btn_send_code);
        assertEquals("请输入正确格式的手机号码！", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_phone, newPhone());
        click(bind, R.id.btn_submit);
        assertEquals("请先同意《用户服务协议》及《隐私权政策》", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetForgottenPassword() {
        // Created with no name, only a phone and a password.
        State.Account a = state.addAccount(newPhone(), null, "old12345");
        LoginActivity screen = login();
        click(screen, R.id.forget_password);
        ForgetPasswordActivity forget = follow(screen, ForgetPasswordActivity.class);
        type(forget, R.id.phone_edt, a.phone);
        click(forget, R.id.send_code_btn);
        waitForToast("验证码已发送");
        // The reset flow reads the code stored under prefix 1.
        type(forget, R.id.code_edt, state.smsCodes.get("1:" + a.phone));
        type(forget, R.id.password_edt, "new12345");
        click(forget, R.id.submit_btn);
        waitFor(forget::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new12345", a.password);
        // After the reset, the phone is saved as the last login number.
        assertEquals(a.phone, SpUtil.getString("phoneNumber", ""));
    }

    @Test
    public void resetPasswordChecksFieldsAndPhone() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        click(forget, R.id.submit_btn);
        // Order of checks: phone, code, password, then phone format, which the send button also
        // checks.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.phone_edt, "1390000");
        click(forget, R.id.submit_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.code_edt, "123456");
        click(forget, R.id.submit_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.password_edt, "new12345");
        click(forget, R.id.submit_btn);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        click(forget, R.id.send_code_btn);
        assertEquals("请输入正确格式的手机号码", ShadowToast.getTextOfLatestToast());
        // no account has this number
        type(forget, R.id.phone_edt, newPhone());
        click(forget, R.id.send_code_btn);
        waitForToast("该手机号未注册");
        click(forget, R.id.submit_btn);
        waitForToast("验证码错误");
        assertFalse(forget.isFinishing());
    }

    @Test
    public void changePasswordFromSettings() {
        // Gives an account the client is already signed into; its current password, as the later
        // step shows, is abc12345.
        State.Account a = ServerStandIn.signedIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The change-password row appears only after the user's data loads, so the test waits for
        // it before clicking.
        waitFor(() -> settings.findViewById(R.id.settings_update_pwd).getVisibility() == View.VISIBLE);
        click(settings, R.id.settings_update_pwd);
        UpdatePasswordActivity update = follow(settings, UpdatePasswordActivity.class);
        // An empty current password and then an empty new password are caught at once; a wrong
        // current password is caught by the server.
        click(update, R.id.btn_update_psw);
        assertEquals("请输入当前密码", ShadowToast.getTextOfLatestToast());
        type(update, R.id.et_current_psw_update_psw, "wrong123");
        click(update, R.id.btn_update_psw);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(update, R.id.et_new_psw_update_psw, "new12345");
        click(update, R.id.btn_update_psw);
        waitForToast("当前密码错误");
        type(update, R.id.et_current_psw_update_psw, "abc12345");
        click(update, R.id.btn_update_psw);
        waitFor(update::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new12345", a.password);
    }

    @Test
    public void logOutFromSettings() {
        State.Account a = ServerStandIn.signedIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.logout_btn);
        // Logging out asks first, and the positive button confirms.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出登录？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(settings::isFinishing);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        // After logout the app opens LoginActivity, the client token becomes empty and the
        // server-side token is cleared.
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", ApiHttpClient.getInstance().getToken());
        assertNull(a.token);
    }

    @Test
    public void expiredTokenSendsToLogin() {
        // The server does not know this token, so loading the settings screen is refused, and the
        // app clears the token and opens login.
        ApiHttpClient.getInstance().setToken("expired-token");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", ApiHttpClient.getInstance().getToken());
    }

    @Test
    public void bindAndUnbindWechatAndQq() {
        State.Account a = ServerStandIn.signedIn();
        state.wechatUser = "wx" + newPhone();
        state.qqUser = "qq" + newPhone();
        ActivityController<BindThirdActivity> c = Robolectric.buildActivity(BindThirdActivity.class).setup();
        BindThirdActivity bind = c.get();
        TextView wx = bind.findViewById(R.id.tv_bind_wx);
        // the rows show "绑定" in yellow once the user's bindings are loaded
        waitFor(() -> wx.getCurrentTextColor() == bind.getColor(R.color.yellow));
        // WeChat: authorise in WeChat, then back on this screen the union id is bound
        click(bind, R.id.tv_bind_wx);
        WXEntryActivity entry = follow(bind, WXEntryActivity.class);
        waitFor(entry::isFinishing);
        // Cycling pause and resume is how the screen is brought back after WeChat, and the binding
        // toast follows only after that.
        c.pause().resume();
        waitForToast("绑定成功");
        assertNotNull(a.wxUnionId);
        // QQ
        BindThirdActivity bindQq = Robolectric.buildActivity(BindThirdActivity.class).setup().get();
        TextView qq = bindQq.findViewById(R.id.tv_bind_qq);
        waitFor(() -> qq.getCurrentTextColor() == bindQq.getColor(R.color.yellow));
        click(bindQq, R.id.tv_bind_qq);
        // QQ binds from the tap alone, with no entry screen and no lifecycle cycle.
        waitForToast("绑定成功");
        assertNotNull(a.qqUnionId);
        // unbind WeChat
        BindThirdActivity unbind = Robolectric.buildActivity(BindThirdActivity.class).setup().get();
        TextView wx2 = unbind.findViewById(R.id.tv_bind_wx);
        // A bound row reads 解绑; tapping it asks for confirmation before unbinding.
        waitFor(() -> "解绑".equals(wx2.getText().toString()));
        click(unbind, R.id.tv_bind_wx);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(unbind::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // Unbinding WeChat leaves the QQ binding in place.
        assertNull(a.wxUnionId);
        assertNotNull(a.qqUnionId);
    }

    @Test
    public void editProfileNameGenderAndAvatar() throws Exception {
        State.Account a = ServerStandIn.signedIn();
        // Only the name and the photo are filled in; the edit screen starts from this profile.
        UserInfo info = new UserInfo();
        info.setName(a.name);
        info.setPhotoUrl(a.photoUrl);
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class,
                new Intent().putExtra("personInfo", info)).setup().get();
        EditText name = edit.findViewById(R.id.nameEdit);
        name.setText("新昵称");
        // The name is sent when the keyboard's Go action fires, not on each keystroke.
        name.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitForToast("修改成功");
        assertEquals("新昵称", a.name);

        click(edit, R.id.sex_layout);
        // The gender picker is a plain Dialog, so its button is found through ShadowDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_female).performClick();
        waitForToast("修改成功");
        // The female button stores 2 on the server and shows 女 on the screen.
        assertEquals(2, a.sex);
        assertEquals("女", ((TextView) edit.findViewById(R.id.sex_text)).getText().toString());
        // The earlier name survives the gender change.
        assertEquals("新昵称", a.name);

        // the picker hands back a cropped picture, which goes to cloud storage first; a second
        // pick in the same visit goes the same way
        for (int i = 0; i < 2; i++) {
            File picture = new File(edit.getCacheDir(), "avatar" + i + ".jpeg");
            // Any bytes will do; the test only checks that the uploaded file ends up stored under
            // a new path.
            Files.write(picture.toPath(), new byte[]{1, 2, 3});
            LocalMedia media = new LocalMedia();
            media.setCutPath(picture.getPath());
            ArrayList<LocalMedia> chosen = new ArrayList<>();
            chosen.add(media);
            Intent result = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen);
            String before = a.photoUrl;
            ShadowToast.reset();
            // onActivityResult is protected, so it is called by reflection with request code 188
            // and RESULT_OK, as the picker's return would arrive.
            ReflectionHelpers.callInstanceMethod(edit, "onActivityResult", ClassParameter.from(int.class, 188),
                    ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, result));
            // the screen's answer, not only the server's, so no late answer reaches the next test
            waitForToast("修改成功");
            // Each upload gives a new path containing /header/, and that path names a real file.
            assertTrue(a.photoUrl.contains("/header/") && !a.photoUrl.equals(before));
            assertTrue(new File(a.photoUrl).isFile());
        }
        // each edit sends the ones before it: the name and gender still stand
        assertEquals("新昵称", a.name);
        assertEquals(2, a.sex);
    }

    @Test
    public void registerOnOlderScreen() {
        String phone = newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The older register screen checks the phone, then (after a code is sent) the code,
        // password, confirmation, the match between them, and the agreement.
        click(register, R.id.btn_sign_in);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.phone_number_et, phone);
        click(register, R.id.btn_send_code);
        waitForToast("验证码已发送");
        click(register, R.id.btn_sign_in);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.verification_code_et, state.smsCodes.get("0:" + phone));
        click(register, R.id.btn_sign_in);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.password_et, "pass1234");
        click(register, R.id.btn_sign_in);
        assertEquals("请确认密码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.double_pwd_et, "pass9999");
        click(register, R.id.btn_sign_in);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.double_pwd_et, "pass1234");
        click(register, R.id.btn_sign_in);
        assertEquals("请先同意服务协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        click(register, R.id.btn_sign_in);
        waitFor(register::isFinishing);
        State.Account a = state.accountsByPhone.get(phone);
        assertEquals("pass1234", a.password);
        assertEquals(a.token, ApiHttpClient.getInstance().getToken());
        // Unlike the login screen, this one opens MainActivity when it is done.
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    /** The game accounts saved on the device for the signed-in user. */
    static List<UserAccountInfo> savedGameAccounts() {
        // Game accounts are kept on the device as a JSON array of per-user entries; the entry
        // whose user code matches the signed-in user is used, and otherwise the list is empty.
        for (AccountsInfo info : JSON.parseArray(AccountPrefs.getGameAccountInfo(), AccountsInfo.class)) {
            if (info.getUsercode().equals(SpUtil.getString("anyGameUserCode", ""))) {
                return info.getAccountList();
            }
        }
        return new ArrayList<>();
    }

    /** Saves a game account on AccountCreateActivity. */
    public static void createGameAccount(AccountCreateActivity create, String account, String password, String remark) {
        type(create, R.id.account_input, account);
        type(create, R.id.password_input, password);
        type(create, R.id.remark_input, remark);
        // past the guard against a second tap on the same button (its last tap may be an earlier test's,
        // whose clock Robolectric has since reset)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        app.common.ClickGuard.isFastDoubleClick(0);
        click(create, R.id.submit_button);
        // Saving is local, so the screen is already closing right after the click, with no wait.
        assertTrue(create.isFinishing());
    }

    @Test
    public void manageSavedGameAccounts() throws Exception {
        // Saved game accounts are looked up by this user code in SpUtil.
        SpUtil.putString("anyGameUserCode", ServerStandIn.signedIn().userCode);
        ActivityController<AccountAideActivity> c = Robolectric.buildActivity(AccountAideActivity.class).setup();
        AccountAideActivity aide = c.get();
        click(aide, R.id.btn_go_create);
        // the protocol shows the first time only
        AccountProtocolActivity protocol = follow(aide, AccountProtocolActivity.class);
        click(protocol, R.id.agree_button);
        // After agreeing, the flag reads false; chooseGameAccountForAGame sets the same value
        // directly.
        assertFalse(AppPrefs.isAccountProtocolWindowShown());
        AccountCreateActivity create = follow(protocol, AccountCreateActivity.class);
        type(create, R.id.account_input, "游戏game01");
        // The account field drops the Chinese characters and keeps only game01.
        assertEquals("game01", ((EditText) create.findViewById(R.id.account_input)).getText().toString());
        // Submit stays unclickable while the password and remark are still empty.
        assertFalse(create.findViewById(R.id.submit_button).isClickable());
        createGameAccount(create, "game01", "secret1", "大号");
        UserAccountInfo saved = savedGameAccounts().get(0);
        // The password is saved encrypted with its keys beside it; decrypting with the stored
        // private key gives back the typed text.
        assertEquals("secret1", CryptoUtil.decrypt(saved.getGamePassword(), CryptoUtil.getPrivateKey(saved.getKeys())));

        // back on the list, the row opens the account to change or delete it
        c.pause().resume();
        RecyclerView list = aide.findViewById(R.id.rv_account_list);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.view_manage).performClick();
        // peek leaves the intent queued for follow and keeps a copy, so the manage screen can be
        // opened a second time for deletion.
        Intent open = shadowOf(aide).peekNextStartedActivity();
        AccountManageActivity manage = follow(aide, AccountManageActivity.class);
        type(manage, R.id.manage_remark_input, "小号");
        click(manage, R.id.save_button);
        assertTrue(manage.isFinishing());
        assertEquals("小号", savedGameAccounts().get(0).getRemark());
        // A second manage screen built from the same intent deletes the account, leaving the saved
        // list empty.
        AccountManageActivity delete = Robolectric.buildActivity(AccountManageActivity.class, open).setup().get();
        click(delete, R.id.delete_button);
        assertTrue(savedGameAccounts().isEmpty());
    }

    @Test
    public void gameAccountPasswordMayEqualThePlaceholder() throws Exception {
        SpUtil.putString("anyGameUserCode", ServerStandIn.signedIn().userCode);
        createGameAccount(Robolectric.buildActivity(AccountCreateActivity.class).setup().get(), "game02", "secret2", "二号");
        // The manage screen takes the row position and the account itself as extras.
        Intent open = new Intent().putExtra("account_position", 0).putExtra("account_information", savedGameAccounts().get(0));
        AccountManageActivity manage = Robolectric.buildActivity(AccountManageActivity.class, open).setup().get();
        EditText password = manage.findViewById(R.id.manage_password_input);
        // With the field focused, even this value enables the button and is saved, as the
        // assertions below require.
        password.requestFocus();
        password.setText("11111111");
        assertTrue(manage.findViewById(R.id.save_button).isClickable());
        click(manage, R.id.save_button);
        UserAccountInfo saved = savedGameAccounts().get(0);
        assertEquals("11111111", CryptoUtil.decrypt(saved.getGamePassword(), CryptoUtil.getPrivateKey(saved.getKeys())));
    }

    @Test
    public void chooseGameAccountForAGame() {
        SpUtil.putString("anyGameUserCode", ServerStandIn.signedIn().userCode);
        // The same value the protocol screen leaves after agreeing in manageSavedGameAccounts.
        AppPrefs.saveAccountProtocolWindow(false);
        Intent forGame = new Intent().putExtra("useGameUuid", "game-uuid-1");
        AccountChooseActivity choose = Robolectric.buildActivity(AccountChooseActivity.class, forGame).setup().get();
        // With no saved accounts, the empty-state view shows.
        assertEquals(View.VISIBLE, choose.findViewById(R.id.constraint_no_account).getVisibility());
        createGameAccount(Robolectric.buildActivity(AccountCreateActivity.class).setup().get(), "first01", "p1", "一号");
        createGameAccount(Robolectric.buildActivity(AccountCreateActivity.class).setup().get(), "second02", "p2", "二号");

        // A new choose screen reads the two accounts just saved.
        choose = Robolectric.buildActivity(AccountChooseActivity.class, forGame).setup().get();
        RecyclerView list = choose.findViewById(R.id.rv_choose_account_list);
        waitFor(() -> list.getChildCount() == 2);
        // newest first; marking the second row as this game's default moves it to the top
        list.getChildAt(1).findViewById(R.id.set_default).performClick();
        UserAccountInfo first = savedGameAccounts().get(0);
        // Marking a default stores that account first, flagged 1, with this game's uuid in its
        // used games.
        assertEquals(1, first.getDefaultAccount());
        assertEquals("game-uuid-1", first.getUsedGames().get(0));
        // Idling lets the list redraw, so the default badge shows on the top row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.default_account).getVisibility());

        // the account a row stands for goes back to the start sheet
        list.getChildAt(0).performClick();
        assertTrue(choose.isFinishing());
        // A pick closes the screen with result code 1001 and returns the account inside a nested
        // bundle.
        assertEquals(1001, shadowOf(choose).getResultCode());
        UserAccountInfo picked = (UserAccountInfo) shadowOf(choose).getResultIntent()
                .getBundleExtra("choosedAccount").getSerializable("toUseAccount");
        // first01 was saved first, so it was the second row; marking it default moved it to the
        // top, which is the row picked here.
        assertEquals("first01", picked.getGameAccount());
    }
}
