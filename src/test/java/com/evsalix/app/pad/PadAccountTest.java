package com.evsalix.app.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evsalix.app.R;
import com.evsalix.app.ServerStandIn;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.fragment.pad.PadLoginFragment;
import com.evsalix.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PadAccountTest extends PadTestBase {

    private static State state() {
        return ServerStandIn.get().state;
    }

    private static String newPhone() {
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    private PadLoginFragment openLogin() {
        open();
        main.findViewById(R.id.loginButton).performClick();
        return shown(PadLoginFragment.class);
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordLoginSignsIn() {
        State.Account a = state().addAccount(newPhone(), "pad" + System.nanoTime() % 100000, "pw1234");
        PadLoginFragment login = openLogin();
        type(login, R.id.account_edit, a.account);
        type(login, R.id.password_edit, "pw1234");
        click(login, R.id.login_button);
        toast("登录成功");
        waitFor(() -> fragment("PadLoginFragment") == null);
        assertEquals(a.token, ApiHttpClient.getInstance().getToken());
        waitFor(() -> !visible(main.findViewById(R.id.loginButton)));
    }

    @Test
    public void loginChecksInputAndServerAnswer() {
        PadLoginFragment login = openLogin();
        type(login, R.id.account_edit, "");
        click(login, R.id.login_button);
        assertEquals("请输入账户/手机号码！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.account_edit, "13800000000");
        click(login, R.id.login_button);
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.password_edit, "pw1234");
        click(login, R.id.login_button);
        assertEquals("请输入6-12位字母+数字的账号！", ShadowToast.getTextOfLatestToast());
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
        click(login, R.id.register_button);
        assertEquals("下一步", text(login, R.id.register_button));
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
        type(login, R.id.code_edit, "000000");
        click(login, R.id.register_button);
        toast("验证码错误");
        assertNull(state().accountsByPhone.get(phone));
        type(login, R.id.code_edit, state().smsCodes.get(phone));
        click(login, R.id.register_button);
        toast("注册成功");
        assertEquals(account, state().accountsByPhone.get(phone).account);
        assertEquals("注册", text(login, R.id.register_button));
        assertTrue(visible(login.getView().findViewById(R.id.login_layout)));
    }
}
