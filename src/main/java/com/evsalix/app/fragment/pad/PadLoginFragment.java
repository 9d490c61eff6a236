/*
 * Runs the tablet login screen: password login, a three-step account registration, and third-party
 * login through QQ and through WeChat, using either the installed WeChat app or a scanned QR code.
 * Button clicks check the input and pass requests to the LoginPresenter. Results return through
 * the LoginView callbacks, which set the token and uuid on both API clients and then ask the
 * presenter for the user profile. The profile callback reports device details, broadcasts
 * LOGIN_SUCCESS and posts message 3 to LoginHandler, which refreshes the sibling tab fragments and
 * pops this fragment. The WeChat and QQ steps run as chained HTTP callbacks that share state
 * through fields such as wxUserInfo, qqUnionIdInfo, waitingWxLogin and wxLoggedIn.
 */
package com.evsalix.app.fragment.pad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.R;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.QQLoginInfo;
import com.evsalix.app.bean.QQUnionIdInfo;
import com.evsalix.app.bean.QQUserInfo;
import com.evsalix.app.bean.TokenResponse;
import com.evsalix.app.bean.WXToUsInfo;
import com.evsalix.app.bean.WXUserInfo;
import com.evsalix.app.bean.WeChatTokenInfo;
import com.evsalix.app.bean.WxAccessTokenInfo;
import com.evsalix.app.bean.WxTicketInfo;
import com.evsalix.app.presenter.LoginPresenter;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.util.BaseUiListener;
import com.evsalix.app.util.FragmentSwitcher;
import com.evsalix.app.util.SignUtil;
import com.evsalix.app.view.LoginView;
import com.evsalix.app.widget.CountDownButton;
import com.evsalix.app.widget.QrCodeDialogBuilder;
import com.evsalix.gamelib.bean.RunClientInfo;
import com.evsalix.gamelib.bean.UserInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.api.ApiClient2;

import app.common.AppConfig;
import app.common.SpUtil;
import app.common.StorageUtils;
import app.common.TimeUtils;
import app.common.ToastUtil;
import app.common.WeakHandler;


import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's LoginView, as the click listener for every button, and as the
 * OAuthListener for WeChat QR authorization, so all of these callbacks arrive on this one
 * instance.
 */
public class PadLoginFragment extends BaseFragment<LoginPresenter> implements LoginView, View.OnClickListener, OAuthListener {

    private static final String TAG = PadLoginFragment.class.getSimpleName();
    /**
     * Network callbacks and the broadcast receiver post what codes 1, 2 and 3 here. handleMessage
     * reaches the fragment only through reference and drops the message once the fragment is gone.
     */
    private LoginHandler handler = new LoginHandler(this);
    private ImageButton backButton5;
    private TextView titleText4;
    private ImageButton qqLoginButton;
    private ImageButton wxLoginButton;
    private LinearLayout loginLayout;
    private EditText accountEdit;
    private EditText passwordEdit;
    private TextView forgetPassText;
    private LinearLayout registerLayout;
    private EditText registerAccountEdit;
    private EditText registerPasswordEdit;
    private CheckBox showPasswordCheck;
    private LinearLayout verifyLayout;
    private EditText phoneEdit;
    private EditText codeEdit;
    private CountDownButton getCodeButton;
    private TextView protocolText;
    private Button registerButton;
    private Button loginTabButton;
    private PadForgetPassFragment forgetPassFragment;
    private UserProtocolFragment protocolFragment;
    private PadBindPhoneFragment bindPhoneFragment;
    /**
     * The QR dialog's listener in onAuthGotQrcode sets this, so onAuthFinish can dismiss the
     * dialog. It stays null until a QR code has been shown.
     */
    private DialogInterface qrDialog;
    /**
     * Scan-to-login client, used only when the WeChat app is not installed. This fragment is
     * passed to it as the listener for the QR image and the final result.
     */
    private IDiffDevOAuth wxOAuth;
    private BroadcastReceiver loginReceiver;
    private IWXAPI wxApi;
    /**
     * Static, so the first initViews creates one Tencent instance and every later instance of this
     * fragment reuses it. qqListener stores the access token and openid on it before requesting
     * the profile.
     */
    private static Tencent mTencent;
    private IUiListener qqListener;
    /**
     * The QQ flow fills these in order: login info in qqListener.onSuccess, user info in its
     * getUserInfo callback, and the union id in loginByQq. onWXToUsResult needs the last two to
     * open the bind-phone screen.
     */
    private QQLoginInfo qqLoginInfo;
    private QQUserInfo qqUserInfo;
    private QQUnionIdInfo qqUnionIdInfo;
    /**
     * Set from AppPrefs in onResume after an app-based WeChat login, or from the profile response
     * in loadWxUserInfo. onWXToUsInfo passes it to the bind-phone screen on code 2.
     */
    private WXUserInfo wxUserInfo;
    /**
     * Set when a SendAuth request goes to the WeChat app. The next onResume clears it and reads
     * the authorised user from AppPrefs.
     */
    private boolean waitingWxLogin = false;
    /**
     * Set when the WeChat login returns code 0, and cleared on every onResume. While it is true,
     * onAuthFinish does not start another code exchange.
     */
    private boolean wxLoggedIn = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run first, because registerLoginReceiver uses the context it fills in and
        // setListeners needs the views it looks up.
        this.rootView = inflater.inflate(R.layout.fragment_login_layout, container, false);
        this.initViews();
        this.registerLoginReceiver();
        this.setListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to the screen lets a new QR authorization go on to the code exchange.
        this.wxLoggedIn = false;

        // 清空输入框
        this.passwordEdit.setText("");
        // accountEdit is not cleared, so the account restored from the phoneNumber preference in
        // initViews stays filled in.
        this.phoneEdit.setText("");
        this.codeEdit.setText("");
        this.registerAccountEdit.setText("");
        this.registerPasswordEdit.setText("");

        // Runs when the user comes back from the WeChat app after sendReq. If AppPrefs holds no
        // WeChat user, no request is sent.
        if (this.waitingWxLogin) {
            this.waitingWxLogin = false;

            this.wxUserInfo = AppPrefs.getWxUserInfo();
            if (this.wxUserInfo != null) {
                Log.i(TAG, "unionid:" + this.wxUserInfo.getUnionid()
                        + "\tname:" + this.wxUserInfo.getNickname()
                        + "\tphotoUrl:" + this.wxUserInfo.getHeadimgurl());

                this.showLoading(false);
                // The version string is the same one reported as appVersion in onLoginUserInfo.
                // The presenter's answer is handled by onWXToUsInfo, where code 2 uses the
                // wxUserInfo set just above.
                this.presenter.loginWithWechat("4.3.7.3", "Android Pad", "Android",
                        Build.VERSION.RELEASE, ApiHttpClient.UUID, this.wxUserInfo.getUnionid(),
                        this.wxUserInfo.getNickname(), this.wxUserInfo.getHeadimgurl());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.i(TAG, "onpause");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.i(TAG, "ondestroy");
        // Paired with registerLoginReceiver in onCreateView. The null check covers a fragment that
        // is destroyed before its view was ever created.
        if (loginReceiver != null) {
            context.unregisterReceiver(loginReceiver);
        }
    }


    protected void initViews() {
        this.backButton5 = rootView.findViewById(R.id.back_button5);
        this.titleText4 = rootView.findViewById(R.id.title_text4);
        this.qqLoginButton = rootView.findViewById(R.id.qq_login_button);
        this.wxLoginButton = rootView.findViewById(R.id.wx_login_button);
        this.loginLayout = rootView.findViewById(R.id.login_layout);
        this.accountEdit = rootView.findViewById(R.id.account_edit);
        this.passwordEdit = rootView.findViewById(R.id.password_edit);
        this.forgetPassText = rootView.findViewById(R.id.forget_password_text);
        this.registerLayout = rootView.findViewById(R.id.register_layout);
        this.registerAccountEdit = rootView.findViewById(R.id.register_account_edit);
        this.registerPasswordEdit = rootView.findViewById(R.id.register_password_edit);
        this.showPasswordCheck = rootView.findViewById(R.id.show_password_check);
        this.verifyLayout = rootView.findViewById(R.id.verify_layout);
        this.phoneEdit = rootView.findViewById(R.id.phone_edit);
        this.codeEdit = rootView.findViewById(R.id.code_edit);
        this.getCodeButton = rootView.findViewById(R.id.get_code_button);
        this.protocolText = rootView.findViewById(R.id.protocol_text);
        this.registerButton = rootView.findViewById(R.id.register_button);
        this.loginTabButton = rootView.findViewById(R.id.login_button);
        FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container2);

        // Falls back to getContext() when the base class has not set context.
        // registerLoginReceiver, the toasts and the SDK setup below all depend on it.
        if (this.context == null) {
            this.context = getContext();
        }

        // The login tab starts selected, so the first press of the login button submits the form
        // instead of only switching tabs.
        this.loginTabButton.setSelected(true);

        // Child screens are created once per view and reused for every navigation to them while
        // this view lives.
        this.forgetPassFragment = new PadForgetPassFragment();
        this.protocolFragment = new UserProtocolFragment();
        this.bindPhoneFragment = new PadBindPhoneFragment();

        this.wxOAuth = DiffDevOAuthFactory.getDiffDevOAuth();
        if (mTencent == null) {
            mTencent = Tencent.createInstance(AppConfig.TENCENT_APP_ID, context);
        }
        // The WeChat API is registered with the app id here, before onClick calls isWXAppInstalled
        // and sendReq on it.
        this.wxApi = WXAPIFactory.createWXAPI(this.context, AppConfig.WX_APP_ID, true);
        this.wxApi.registerApp(AppConfig.WX_APP_ID);

        // Prefills the account that an earlier login (onTokenRefreshed) or registration
        // (onLoginError code 0) stored under phoneNumber.
        this.accountEdit.setText(SpUtil.getString("phoneNumber", ""));
    }


    private void registerLoginReceiver() {
        this.loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action is checked again inside onReceive. A match closes this screen through
                // message 3, the same path a completed login takes.
                if (Objects.equals(intent.getAction(), "PAD_THIRD_LOGIN_SUCCESS")) {
                    handler.sendEmptyMessage(3);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("PAD_THIRD_LOGIN_SUCCESS");
        // From Android 13 a runtime receiver must say whether it is exported.
        // RECEIVER_NOT_EXPORTED lets it receive only broadcasts sent from within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(this.loginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(this.loginReceiver, filter);
        }
    }


    private void setListeners() {
        this.backButton5.setOnClickListener(this);
        this.qqLoginButton.setOnClickListener(this);
        this.wxLoginButton.setOnClickListener(this);
        this.forgetPassText.setOnClickListener(this);
        this.getCodeButton.setOnClickListener(this);
        this.registerButton.setOnClickListener(this);
        this.loginTabButton.setOnClickListener(this);
        this.protocolText.setOnClickListener(this);

        // Toggles only the registration password field between plain and masked text. The keyboard
        // is hidden first, so the change is visible at once.
        this.showPasswordCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hideKeyboard(showPasswordCheck);

            if (isChecked) {
                //如果选中，显示密码
                registerPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod. getInstance());
            } else {
                //否则隐藏密码
                registerPasswordEdit.setTransformationMethod(PasswordTransformationMethod. getInstance());
            }
        });

        // Handles the QQ login answer. The JSON is mapped to QQLoginInfo, the token and openid are
        // set on the shared Tencent instance, and that token is used to fetch the QQ profile
        // before loginByQq runs.
        this.qqListener = new BaseUiListener() {
            @Override
            protected void onSuccess(Object obj) {
                super.onSuccess(obj);

                JSONObject response = (JSONObject) obj;
                Gson parser = new Gson();
                qqLoginInfo = parser.fromJson(response.toString(), new TypeToken<QQLoginInfo>() {
                }.getType());

                // setAccessToken takes the expiry as a string, so the numeric expires_in is
                // converted with String.valueOf.
                mTencent.setAccessToken(qqLoginInfo.getAccess_token(), String.valueOf(qqLoginInfo.getExpires_in()));
                mTencent.setOpenId(qqLoginInfo.getOpenid());
                QQToken qqToken = mTencent.getQQToken();

                com.tencent.connect.UserInfo info = new com.tencent.connect.UserInfo(context.getApplicationContext(), qqToken);
                info.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(o.toString());
                            qqUserInfo = parser.fromJson(json.toString(), new TypeToken<QQUserInfo>() {
                            }.getType());
                            // Uses figureurl_qq_2 as the avatar URL and falls back to
                            // figureurl_qq_1 only when it is null.
                            if (qqUserInfo.getFigureurl_qq_2() != null) {
                                loginByQq(qqLoginInfo.getAccess_token(), qqUserInfo.getNickname(), qqUserInfo.getFigureurl_qq_2());
                            } else {
                                loginByQq(qqLoginInfo.getAccess_token(), qqUserInfo.getNickname(), qqUserInfo.getFigureurl_qq_1());
                            }
                        } catch (JSONException e) {
                            // A JSONException only prints the trace. No login is sent and no
                            // message is shown.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(UiError qqUiError) {
                        // A profile error shows the SDK's message. A cancel, below, does nothing.
                        ToastUtil.show(context, qqUiError.errorMessage);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            @Override
            protected void onError(String msg) {
                super.onError(msg);
                ToastUtil.show(context, msg);
            }
        };
    }


    private void hideKeyboard(View view) {
        // requireNonNull throws if the fragment is no longer attached to an activity when the
        // checkbox changes.
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    private void startQqLogin() {
        // The answer comes back through PadMainActivity.onActivityResult (request 11101) to qqListener.
        mTencent.login(getActivity(), "all", this.qqListener);
    }

    /**
     * Trades the QQ access token for a union id, then asks the presenter to log in with that id,
     * the nickname and the avatar URL.
     */
    private void loginByQq(String token, String nickName, String imgUrl) {
        ApiHttpClient httpClient = ApiHttpClient.getInstance();
        httpClient.getQQUnionId(token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.show(context, "请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.i(TAG, result);
                // The body is expected to wrap JSON in parentheses, as in "callback( {...} );",
                // and only the text between the first "(" and the first ")" is parsed. If only "("
                // is missing, parsing starts at index 0. Without a ")" after it, or when the text
                // does not parse, a toast is shown and no login is sent.
                int open = result.indexOf("(");
                int close = result.indexOf(")");
                QQUnionIdInfo info = null;
                // For example, with result callback( {"unionid":"u"} ); open is 8 and close is 26,
                // so substring(9, 26) parses " {"unionid":"u"} ".
                if (close > open) {
                    try {
                        info = JSON.parseObject(result.substring(open + 1, close), QQUnionIdInfo.class);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                if (info == null) {
                    ToastUtil.showInActivity(getActivity(), "请求失败");
                    return;
                }
                qqUnionIdInfo = info;

                // The presenter call and showLoading are posted to the UI thread because this code
                // runs inside the HTTP callback. requireNonNull throws if the fragment has been
                // detached in the meantime.
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                    presenter.loginWithQq("4.3.7.3", "Android Pad", "Android", Build.VERSION.RELEASE,
                            ApiHttpClient.UUID, qqUnionIdInfo.getUnionid(), nickName, imgUrl);
                    showLoading(false);
                });
            }
        });
    }


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }


    @Override
    public void onPageLoaded() {

    }


    @Override
    public void onClick(View v) {
        // The login and register buttons each act as a tab selector and also as a submit button,
        // depending on their current state.
        boolean isSwitch;

        switch (v.getId()) {
            case R.id.login_button:
                // isSwitch is true when the login tab was not yet selected. The click then only
                // shows the login form and returns. A click on the tab that is already selected
                // checks the fields and submits.
                isSwitch = !loginTabButton.isSelected();
                loginTabButton.setSelected(true);
                titleText4.setText("登录");
                registerButton.setSelected(false);
                registerButton.setText("注册");
                loginLayout.setVisibility(View.VISIBLE);
                registerLayout.setVisibility(View.GONE);
                verifyLayout.setVisibility(View.GONE);

                if (isSwitch) {
                    return;
                }

                if ("".equals(this.accountEdit.getText().toString())) {
                    ToastUtil.show(this.context, "请输入账户/手机号码！");
                    return;
                }
                if ("".equals(this.passwordEdit.getText().toString())) {
                    ToastUtil.show(this.context, "请输入密码！");
                    return;
                }

                // The account text must match AppConfig.PASSWORD_LENGTH_REGEX. The toast asks for
                // a 6 to 12 character account of letters and digits.
                if (!accountEdit.getText().toString().matches(AppConfig.PASSWORD_LENGTH_REGEX)) {
                    ToastUtil.show(this.context, "请输入6-12位字母+数字的账号！");
                    return;
                }

                // 请求登录
                this.presenter.loginByPassword(this.accountEdit.getText().toString(),
                        this.passwordEdit.getText().toString(),
                        "4.3.7.3", "Android Pad",
                        "Android", Build.VERSION.RELEASE, ApiHttpClient.UUID);
                // The loading indicator stays up until a presenter callback such as
                // onTokenRefreshed, onLoginError or onLoginUserInfo hides it.
                this.showLoading(false);
                break;

            // The button label holds the step. 注册 opens the account form; 下一步 checks that form and
            // shows the phone form; 完成 checks the phone form and submits. A failed check returns
            // before the label changes, so the user stays on the same step.
            case R.id.register_button:
                this.registerButton.setSelected(true);
                this.titleText4.setText("注册");
                String regTitle = this.registerButton.getText().toString();
                if (regTitle.equals("注册")) {
                    this.loginTabButton.setSelected(false);
                    this.registerButton.setText("下一步");
                    this.loginLayout.setVisibility(View.GONE);
                    this.registerLayout.setVisibility(View.VISIBLE);
                    this.verifyLayout.setVisibility(View.GONE);
                } else if (regTitle.equals("下一步")) {
                    if ((this.registerAccountEdit.getText().toString()).equals("")) {
                        ToastUtil.show(this.context, "请输入账号");
                        return;
                    }
                    if ((this.registerPasswordEdit.getText().toString()).equals("")) {
                        ToastUtil.show(this.context, "请输入密码");
                        return;
                    }

                    // The registration account must match AppConfig.PASSWORD_REGEX before the
                    // phone step is shown.
                    if (!this.registerAccountEdit.getText().toString().matches(AppConfig.PASSWORD_REGEX)) {
                        ToastUtil.show(this.context, "请输入6-12位的账号");
                        return;
                    }

                    this.registerButton.setText("完成");
                    this.loginLayout.setVisibility(View.GONE);
                    this.registerLayout.setVisibility(View.GONE);
                    this.verifyLayout.setVisibility(View.VISIBLE);
                } else if (regTitle.equals("完成")) {
                    if ((this.phoneEdit.getText().toString()).equals("")) {
                        ToastUtil.show(this.context, "请输入手机号");
                        return;
                    }
                    if ((this.codeEdit.getText().toString()).equals("")) {
                        ToastUtil.show(this.context, "请输入验证码");
                        return;
                    }

                    // The phone must match AppConfig.PHONE_REGEX. The same check guards the
                    // get-code button.
                    if (!this.phoneEdit.getText().toString().matches(AppConfig.PHONE_REGEX)) {
                        ToastUtil.show(this.context, "请输入正确格式的手机号码");
                        return;
                    }

                    // 请求注册
                    this.presenter.register(this.registerAccountEdit.getText().toString(),
                            this.phoneEdit.getText().toString(), this.registerPasswordEdit.getText().toString(),
                            this.codeEdit.getText().toString(), "");
                    this.showLoading(false);
                }
                break;

            case R.id.get_code_button:
                if ((this.phoneEdit.getText().toString()).equals("")) {
                    ToastUtil.show(this.context, "请输入手机号");
                    return;
                }

                if (!this.phoneEdit.getText().toString().matches(AppConfig.PHONE_REGEX)) {
                    ToastUtil.show(this.context, "请输入正确格式的手机号");
                    return;
                }

                // 请求短信验证码
                this.presenter.sendSmsCode(this.phoneEdit.getText().toString(), "", "");
                // No countdown starts here. onWxLoginError starts it on code 0, so a rejected
                // request leaves the button usable.
                this.showLoading(false);
                break;

            case R.id.back_button5:
                // Pops back-stack entries up to and including the one tagged with TAG, the same
                // close that message 3 does after a login.
                FragmentSwitcher.closeFragment(Objects.requireNonNull(getActivity()), TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;

            case R.id.forget_password_text:
                FragmentSwitcher.showFragment(getActivity(), this.forgetPassFragment, R.id.fragment_container2);
                break;

            case R.id.protocol_text:
                //用户协议
                Bundle extras = new Bundle();
                extras.putInt("protocolType", 1);
                // The protocol screen opens in fragment_container2 with protocolType set to 1 in
                // its arguments.
                FragmentSwitcher.showFragmentWithArgs(getActivity(), this.protocolFragment, R.id.fragment_container2, extras);
                break;

            case R.id.wx_login_button:
                // Without the WeChat app, login falls back to the QR flow. Any earlier scan
                // session is stopped, then the app access token and SDK ticket are fetched to sign
                // the auth request. With the app, a SendAuth request is sent and onResume picks up
                // the result.
                if (!this.wxApi.isWXAppInstalled()) {
                    this.wxOAuth.stopAuth();
                    this.requestWxAccessToken();
                    this.showLoading(false);
                } else {
                    this.waitingWxLogin = true;
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_微信登录";
                    this.wxApi.sendReq(req);
                }
                break;

            case R.id.qq_login_button:
                startQqLogin();
                break;
        }
    }


    /**
     * First step of the QR flow. A network failure or a response without access_token posts
     * message 1, which hides loading and shows a toast.
     */
    private void requestWxAccessToken() {
        ApiHttpClient client = ApiHttpClient.getInstance();
        client.getAccessToken(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.has("access_token")) {
                        Gson parser = new Gson();
                        WxAccessTokenInfo tokenInfo = parser.fromJson(json.toString(),
                                new TypeToken<WxAccessTokenInfo>() {
                                }.getType());

                        // Chains straight into the ticket request from inside this HTTP callback.
                        requestWxSdkTicket(tokenInfo.getAccess_token());

                    } else {
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    // A malformed body posts message 1, which hides loading and shows a toast.
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }


    /**
     * Second step of the QR flow: fetches the SDK ticket, builds the signature and starts
     * wxOAuth.auth, which later calls onAuthGotQrcode and onAuthFinish. Every failure here posts
     * message 2.
     */
    private void requestWxSdkTicket(final String accessToken) {
        ApiHttpClient client = ApiHttpClient.getInstance();
        client.getSdkTicket(accessToken, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();

                try {
                    JSONObject json = new JSONObject(result);
                    if (json.has("ticket")) {
                        Gson parser = new Gson();
                        WxTicketInfo ticketInfo = parser.fromJson(json.toString(),
                                new TypeToken<WxTicketInfo>() {
                                }.getType());

                        final String nonceStr = createNonceStr();
                        final String timestamp = createTimestamp();
                        // Keys are joined in alphabetical order as key=value pairs, for example
                        // appid=A&noncestr=N&sdk_ticket=T&timestamp=S. The same nonce and
                        // timestamp must also go to auth next to the signature.
                        final String signString = "appid=" + AppConfig.WX_APP_ID
                                + "&noncestr=" + nonceStr
                                + "&sdk_ticket=" + ticketInfo.getTicket()
                                + "&timestamp=" + timestamp;
                        String signatrue = SignUtil.sign(signString);
                        wxOAuth.auth(AppConfig.WX_APP_ID, "snsapi_userinfo", nonceStr, timestamp, signatrue, PadLoginFragment.this);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException | NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }


    @Override
    public void onTokenRefreshed(int code, String message, TokenResponse result) {
        // On code 0 with a result, stores the token and uuid, wrapped in WXToUsInfo, as bind info,
        // sets them on both API clients, remembers the typed account and asks for the profile. A
        // nonzero code shows the message, hides loading and clears both clients' tokens. Code 0
        // with a null result runs no branch.
        if (code == 0) {
            if (result != null) {
                WXToUsInfo info = new WXToUsInfo();
                WXToUsInfo.DataBean wxToUsInfo = new WXToUsInfo.DataBean();
                wxToUsInfo.setToken(result.getToken());
                wxToUsInfo.setUuid(result.getUuid());
                info.setData(wxToUsInfo);

                AppPrefs.saveWxBindInfo(info);

                ApiHttpClient.getInstance().setToken(result.getToken());
                ApiHttpClient.getInstance().setUuid(result.getUuid());
                ApiClient2.getInstance().setToken(result.getToken());
                ApiClient2.getInstance().setUuid(result.getUuid());


                // Only a non-empty account replaces the remembered phoneNumber, so an empty field
                // keeps the previous value.
                if (!this.accountEdit.getText().toString().equals("")) {
                    SpUtil.putString("phoneNumber", this.accountEdit.getText().toString());
                }

                this.presenter.fetchUserInfo();
            }
        } else {
            ToastUtil.show(this.context, message);
            this.hideLoading();
            ApiHttpClient.getInstance().setToken("");
            ApiClient2.getInstance().setToken("");
        }
    }


    @Override
    public void onWXToUsInfo(int code, WXToUsInfo info) {
        // Code 0 adopts the returned token and uuid on both clients and asks for the profile. Code
        // 2 opens PadBindPhoneFragment with isFromWx 1 and the WeChat profile, but only when
        // wxUserInfo is set. Any other code shows the server message.
        if (code == 0) {
            // Marks the WeChat login as done, so a later successful onAuthFinish does not exchange
            // a code again before the next onResume.
            this.wxLoggedIn = true;
            ApiHttpClient.getInstance().setToken(info.getData().getToken());
            ApiHttpClient.getInstance().setUuid(info.getData().getUuid());
            ApiClient2.getInstance().setToken(info.getData().getToken());
            ApiClient2.getInstance().setUuid(info.getData().getUuid());
            AppPrefs.saveWxUser(info);
            this.presenter.fetchUserInfo();
        } else if (code == 2) {
            this.hideLoading();

            if (this.wxUserInfo != null) {
                Bundle extras = new Bundle();
                extras.putInt("isFromWx", 1);
                extras.putSerializable("wxUserInfo", this.wxUserInfo);
                FragmentSwitcher.showFragmentWithArgs(getActivity(), this.bindPhoneFragment, R.id.fragment_container2, extras);
            }

        } else {
            ToastUtil.show(this.context, info.getMessage());
            this.hideLoading();
        }
    }


    @Override
    public void onWXToUsResult(int code, WXToUsInfo info) {
        // Same token handling as onWXToUsInfo, but wxLoggedIn is not changed. Code 2 opens the
        // bind screen with isFromWx 2, the QQ profile and the union id, but only when both of
        // those fields are set.
        if (code == 0) {
            ApiHttpClient.getInstance().setToken(info.getData().getToken());
            ApiHttpClient.getInstance().setUuid(info.getData().getUuid());
            ApiClient2.getInstance().setToken(info.getData().getToken());
            ApiClient2.getInstance().setUuid(info.getData().getUuid());
            AppPrefs.saveWxUser(info);
            this.presenter.fetchUserInfo();
        } else if (code == 2) {
            this.hideLoading();

            if (this.qqUserInfo != null && this.qqUnionIdInfo != null) {
                Bundle extras = new Bundle();
                extras.putInt("isFromWx", 2);
                extras.putSerializable("qqUserInfo", this.qqUserInfo);
                extras.putSerializable("qqUnionId", this.qqUnionIdInfo);
                FragmentSwitcher.showFragmentWithArgs(getActivity(), this.bindPhoneFragment, R.id.fragment_container2, extras);
            }

        } else {
            ToastUtil.show(this.context, info.getMessage());
            this.hideLoading();
        }
    }


    @Override
    public void onLoginError(int code, String message) {
        // The message is shown for every code. Code 0 stores the registration phone number as the
        // account to prefill, returns the UI to the login tab and clears the registration fields.
        this.hideLoading();
        ToastUtil.show(this.context, message);
        if (code == 0) {
            SpUtil.putString("phoneNumber", this.phoneEdit.getText().toString());
            this.loginTabButton.setSelected(true);
            this.titleText4.setText("登录");
            this.registerButton.setSelected(false);
            this.registerButton.setText("注册");
            this.loginLayout.setVisibility(View.VISIBLE);
            this.registerLayout.setVisibility(View.GONE);
            this.verifyLayout.setVisibility(View.GONE);

            this.phoneEdit.setText("");
            this.registerPasswordEdit.setText("");
            this.codeEdit.setText("");
            this.registerAccountEdit.setText("");
        }
    }


    @Override
    public void onWxLoginError(int code, String msg) {
        // Hides loading and shows the message for any code. Only code 0 starts the countdown on
        // the get-code button.
        this.hideLoading();
        ToastUtil.show(this.context, msg);
        if (code == 0) {
            this.getCodeButton.startCountDown();
        }
    }


    @Override
    public void onLoginUserInfo(int code, String message, UserInfo info) {
        // The success toast, the broadcast and the close run for any code. Only code 0 with a
        // non-null user saves the user code and sends the device report.
        this.hideLoading();

        ToastUtil.show(this.context, "登录成功");

        if (code == 0 && info != null) {
            // 保存用户code
            SpUtil.putString("anyGameUserCode", info.getUserCode());

            //上报用户行为
            RunClientInfo runClientInfo = new RunClientInfo();
            RunClientInfo.SystemInfoBean systemInfoBean = new RunClientInfo.SystemInfoBean();

            runClientInfo.setTime(TimeUtils.getCurrentTime());
            runClientInfo.setUserAccount(info.getUserCode());

            systemInfoBean.setMemInfo(StorageUtils.getMemInfo());
            systemInfoBean.setOsName("Android " + Build.VERSION.RELEASE);//系统名字
            systemInfoBean.setOsVersion(Build.VERSION.SDK_INT + "");//系统版本号
            systemInfoBean.setAppVersion("4.3.7.3");
            systemInfoBean.setDeviceModel(Build.BOARD + " " + Build.MODEL);     //手机型号
            runClientInfo.setSystemInfo(systemInfoBean);
            // Every login stores a fresh session id under statisticsSessionId and attaches it to
            // the report.
            String sessionId = UUID.randomUUID().toString();
            SpUtil.putString("statisticsSessionId", sessionId);
            runClientInfo.setSessionId(sessionId);
            PYGameSDK.getInstance(context).reportRunClient(runClientInfo);
        }

        // LOGIN_SUCCESS is broadcast to other receivers, then message 3 refreshes the tab
        // fragments and closes this screen.
        Intent intent = new Intent("LOGIN_SUCCESS");
        this.context.sendBroadcast(intent);
        this.handler.sendEmptyMessage(3);
    }


    @Override
    public void onAuthGotQrcode(String s, byte[] bytes) {
        // bytes holds the QR image from the WeChat SDK. If it cannot be decoded the method returns
        // early, without showing a dialog or hiding loading.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            Log.e(TAG, "onAuthGotQrcode, decode bitmap is null");
            return;
        }
        hideLoading();

        QrCodeDialogBuilder builder = new QrCodeDialogBuilder(this.context);
        builder.setTitle("微信扫码登录");
        builder.setQrBitmap(bitmap);
        // The dialog hands itself back through the listener, so qrDialog can be dismissed in
        // onAuthFinish.
        builder.setListener(dialog -> PadLoginFragment.this.qrDialog = dialog);
        builder.create().show();
    }

    @Override
    public void onQrcodeScanned() {

    }

    @Override
    public void onAuthFinish(OAuthErrCode errCode, String authCode) {
        String errmsg = null;

        // The QR dialog is closed for every outcome, success or failure.
        if (this.qrDialog != null) {
            this.qrDialog.dismiss();
        }

        switch (errCode) {
            case WechatAuth_Err_OK:
                errmsg = "登录成功";
                //后续流程
                if (!this.wxLoggedIn) {
                    showLoading(false);
                    this.getWxAccessToken(authCode);
                }

                break;
            case WechatAuth_Err_NormalErr:
                errmsg = "登录出错";
                break;
            case WechatAuth_Err_NetworkErr:
                errmsg = "网络错误";
                break;
            case WechatAuth_Err_JsonDecodeErr:
                errmsg = "解析出错";
                break;
            case WechatAuth_Err_Cancel:
                errmsg = "用户取消";
                break;
            case WechatAuth_Err_Timeout:
                errmsg = "登录超时";
                break;
        }

        // Success shows no toast here, because the later steps report their own results.
        if (errCode != OAuthErrCode.WechatAuth_Err_OK) {
            ToastUtil.show(this.context, errmsg);
        }
    }


    /**
     * Trades the auth code from the QR scan for a WeChat access token and openid, then loads the
     * profile. A network failure or an unparsed body shows a toast and hides loading.
     */
    private void getWxAccessToken(String code) {
        ApiHttpClient httpClient = ApiHttpClient.getInstance();
        httpClient.getAccessToken(code, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.show(context, "获取token值失败");
                hideLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                WeChatTokenInfo wxTokenInfo = JSON.parseObject(result, WeChatTokenInfo.class);
                if (wxTokenInfo == null) {
                    ToastUtil.show(context, "获取token值失败");
                    hideLoading();
                    return;
                }
                loadWxUserInfo(wxTokenInfo.getAccess_token(), wxTokenInfo.getOpenid());
            }
        });
    }

    /**
     * Loads the WeChat profile and sends its union id, nickname and avatar to the presenter.
     * Unlike loginByQq, it does not switch to the UI thread first. A network failure also clears
     * the stored WeChat user info.
     */
    private void loadWxUserInfo(String token, String openId) {
        ApiHttpClient httpClient = ApiHttpClient.getInstance();
        httpClient.getWxUserInfo(token, openId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.show(context, "获取个人信息失败");
                // 清空微信授权信息
                AppPrefs.clearWxUserInfo();
                hideLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.i(TAG, result);

                // Kept in the field so onWXToUsInfo can pass it to the bind-phone screen on code
                // 2.
                wxUserInfo = JSON.parseObject(result, WXUserInfo.class);

                presenter.loginWithWechat("4.3.7.3", "Android Pad", "Android", Build.VERSION.RELEASE,
                        ApiHttpClient.UUID, wxUserInfo.getUnionid(), wxUserInfo.getNickname(), wxUserInfo.getHeadimgurl());
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login request code
        if (requestCode == 11101) {
            // Tencent.onActivityResultData parses the QQ result and delivers it to qqListener.
            // Other request codes go only to the superclass.
            Tencent.onActivityResultData(requestCode, resultCode, data, this.qqListener);
        }
        super.onActivityResult(requestCode, resultCode, data);

        Log.i(TAG, "come in");
    }


    private String createNonceStr() {
        // A random UUID without its four hyphens, so 36 characters become 32 hex digits, for
        // example 123e4567-e89b-... becomes 123e4567e89b....
        return UUID.randomUUID().toString().replace("-", "");
    }

    private String createTimestamp() {
        // Milliseconds since the epoch as a decimal string. It is used in the signed text and
        // passed again to auth.
        return "" + System.currentTimeMillis();
    }


    /**
     * Runs the UI steps that background callbacks and the broadcast receiver post as message
     * codes.
     */
    private static class LoginHandler extends WeakHandler<PadLoginFragment>{

        LoginHandler(PadLoginFragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A null reference means the fragment has been collected, and the message is then
            // dropped.
            PadLoginFragment fragment = reference.get();
            if (fragment != null) {
                switch (msg.what) {
                    // Codes 1 and 2 end the QR flow's token and ticket steps by hiding loading and
                    // showing a toast.
                    case 1:
                        fragment.hideLoading();
                        ToastUtil.show(fragment.context, "获取access token失败");
                        break;

                    case 2:
                        fragment.hideLoading();
                        ToastUtil.show(fragment.context, "获取sdk ticket失败");
                        break;

                    // Code 3 is the shared finish for a completed login and for the
                    // PAD_THIRD_LOGIN_SUCCESS broadcast. Each tab fragment found by tag gets
                    // onResume called directly so its resume logic runs again, then this fragment
                    // is popped. Without an activity nothing happens.
                    case 3: {
                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();

                            Fragment personFragment = fragmentManager.findFragmentByTag("PadPersonFragment");
                            Fragment storeFragment = fragmentManager.findFragmentByTag("PadStoreFragment");
                            Fragment searchFragment = fragmentManager.findFragmentByTag("PadSearchFragment");
                            Fragment settingsFragment = fragmentManager.findFragmentByTag("PadSettingsFragment");

                            if (personFragment != null) {
                                personFragment.onResume();
                            }

                            if (storeFragment != null) {
                                storeFragment.onResume();
                            }

                            if (searchFragment != null) {
                                searchFragment.onResume();
                            }

                            if (settingsFragment != null) {
                                settingsFragment.onResume();
                            }

                            FragmentSwitcher.closeFragment(activity, TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        break;
                    }
                }
            }
        }
    }
}
