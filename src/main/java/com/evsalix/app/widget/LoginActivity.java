/*
 * Runs a login screen that offers password login, registration with a slider captcha and SMS code,
 * and WeChat or QQ sign-in. Clicks go through one onClick switch. Each login path ends in a
 * presenter call, and the results come back through the LoginView callbacks, which either finish
 * the login or open the bind-phone page. WeChat results arrive as a local broadcast. QQ goes
 * through three steps: the Tencent SDK login, a user-info request, then an HTTP unionid lookup.
 * Fields such as wxUserInfo, qqUserInfo and qqUnionIdInfo carry third-party data between these
 * asynchronous steps. On success, the token and uuid are set on both API clients before
 * onLoginSuccess reports a session and closes the screen.
 */
package com.evsalix.app.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.analysys.AnalysysAgent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.activity.BindPhoneActivity;
import com.evsalix.app.activity.ForgetPasswordActivity;
import com.evsalix.app.activity.ProtocolActivity;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.QQLoginInfo;
import com.evsalix.app.bean.QQUnionIdInfo;
import com.evsalix.app.bean.QQUserInfo;
import com.evsalix.app.bean.TokenResponse;
import com.evsalix.app.bean.WXToUsInfo;
import com.evsalix.app.bean.WXUserInfo;
import com.evsalix.app.presenter.LoginPresenter;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.util.BaseUiListener;
import com.evsalix.app.util.DeviceUtil;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.view.LoginView;
import com.evsalix.gamelib.bean.RunClientInfo;
import com.evsalix.gamelib.bean.UserInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.tencent.connect.auth.QQToken;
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter comes from createPresenter. The class acts both as the click listener for every
 * button and as the LoginView whose callbacks receive login, registration and SMS results.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, View.OnClickListener {

    private static final String TAG = LoginActivity.class.getSimpleName();
    private TextView loginHintFrom;
    private TextView registerHintFrom;
    private ScrollView loginFrom;
    private ScrollView registerFrom;
    private EditText username;
    private EditText password;
    private CheckBox showPassword;
    private EditText phoneNumber;
    private EditText captcha;
    /**
     * Starts unclickable and is enabled by the phone-number watcher or the username focus check;
     * onWxLoginError starts its countdown when code is 0.
     */
    private CountDownButton countDownButton;
    private Button sureRegister;
    private CheckBox checkProtocol;
    private TextView protocolText;
    private TextView forgetPassword;
    //微信登录按钮
    private ImageView wechatLoginButton;
    //qq登录按钮
    private ImageView qqLoginButton;
    //微信授权
    private IWXAPI api;
    //qq官方
    private Tencent mTencent;
    //实体信息
    private WXUserInfo wxUserInfo;
    //qq第一步
    private QQLoginInfo qqLoginInfo;
    //qq第三步
    private QQUnionIdInfo qqUnionIdInfo;
    //qq第二步
    private QQUserInfo qqUserInfo;
    //qq第一步监听
    private IUiListener qq_listener;
    /**
     * Created and registered in registerLoginReceiver, and unregistered in onDestroy only when
     * non-null.
     */
    private BroadcastReceiver loginBroadcast;

    //是否已从绑定手机页返回
    private boolean isWXReturnUser=false;
    //是否已发起微信授权
    private boolean isWXReturn=false;


    /**
     * Fields of the password-login form; username and password belong to the registration form
     * instead.
     */
    private EditText etPhone, etPwd;
    private Button btnLogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initTitleText("", 1);
        // These views must be found before initData, because initData writes the saved phone
        // number into etPhone.
        etPhone = findViewById(R.id.et_phone);
        etPwd = findViewById(R.id.etPwd);
        btnLogin = findViewById(R.id.btn_login);
        findViewById(R.id.tv_forget_pwd);
        // Must run before setListener, which attaches listeners to the views that initData
        // assigns.
        initData();
        //注册广播
        registerLoginReceiver();
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The null check skips unregistering when onCreate never reached registerLoginReceiver, since
     * unregistering a receiver that was never registered throws.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginBroadcast != null) {
            unregisterReceiver(loginBroadcast);
        }
    }

    /**
     * Clears the flag that onClick sets just before sending the WeChat auth request.
     */
    @Override
    protected void onResume(){
        super.onResume();
        Log.i(TAG,"onresume");
        if (isWXReturn ){
            isWXReturn=false;
        }
    }

    /**
     * 初始化视图
     */
    protected void initData() {
        AnalysysAgent.pageView(this, "登录页");
        AnalysysAgent.reset(this);

        loginHintFrom = findViewById(R.id.login_hint_from);
        registerHintFrom = findViewById(R.id.register_hint_from);
        loginFrom = findViewById(R.id.login_from);
        registerFrom = findViewById(R.id.register_from);
        CheckBox box = findViewById(R.id.checkbox_login);
        forgetPassword = findViewById(R.id.forget_password);
        wechatLoginButton = findViewById(R.id.button_wechat_login);
        qqLoginButton = findViewById(R.id.button_qq_login);

        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        showPassword = findViewById(R.id.show_password);
        checkProtocol = findViewById(R.id.check_protocol);
        phoneNumber = findViewById(R.id.phone_number);
        captcha = findViewById(R.id.captcha);
        countDownButton = findViewById(R.id.count_down_button);
        sureRegister = findViewById(R.id.sure_register);
        protocolText = findViewById(R.id.protocol_text);

        // Prefills the login field with the number saved under "phoneNumber" by onTokenRefreshed
        // or onLoginError; when nothing is saved, the default is an empty string.
        etPhone.setText(SpUtil.getString("phoneNumber",""));

        //微信登陆
        api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, true);
        // 将应用的appId注册到微信
        api.registerApp(AppConfig.WX_APP_ID);

        //qq登陆
        mTencent = Tencent.createInstance(AppConfig.TENCENT_APP_ID, getApplicationContext());

    }

    //注册广播
    private void registerLoginReceiver() {
        // Handles two actions. THIRD_LOGIN_SUCCESS closes the screen, and WECHAT_LOGIN_RETURN
        // reads a WXUserInfo from the extra "wxLoginUserInfo" and starts the WeChat login.
        loginBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Objects.equals(intent.getAction(), "THIRD_LOGIN_SUCCESS")) {
                    finish();

                } else if (Objects.equals(intent.getAction(), "WECHAT_LOGIN_RETURN")) {
                    //微信登录返回
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        // Kept in a field so onWXToUsInfo can pass the same user data to the
                        // bind-phone page later.
                        wxUserInfo = (WXUserInfo) bundle.getSerializable("wxLoginUserInfo");
                    }
                    if (wxUserInfo != null) {

                        Log.i(TAG,"uuid:"+ApiHttpClient.UUID+"\tunionid:"+wxUserInfo.getUnionid()+"\tname:"+wxUserInfo.getNickname()+"\tphotoUrl:"+wxUserInfo.getHeadimgurl());
                        showLoading(false);
                        // Passes a fixed app-version literal and fixed device strings. The same
                        // literal appears in every login call and as appVersion in onLoginSuccess,
                        // so all copies must change together.
                        presenter.loginWithWechat( "4.3.7.3","Android Phone", "Android", android.os.Build.VERSION.RELEASE, ApiHttpClient.UUID, wxUserInfo.getUnionid(), wxUserInfo.getNickname(), wxUserInfo.getHeadimgurl());
                    }


                }
            }
        };
        //过滤广播 拿到指定广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("THIRD_LOGIN_SUCCESS");
        //微信登录
        intentFilter.addAction("WECHAT_LOGIN_RETURN");
        //注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above, the receiver is registered as not exported, so broadcasts from
            // other apps cannot reach it; older versions use the plain overload.
            registerReceiver(loginBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(loginBroadcast, intentFilter);
        }
    }

    /**
     * 初始化事件
     */
    private void setListener() {
        // Every registered view sends its click to this activity's onClick, which switches on the
        // view id.
        loginHintFrom.setOnClickListener(this);
        registerHintFrom.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);
        wechatLoginButton.setOnClickListener(this);
        qqLoginButton.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        countDownButton.setOnClickListener(this);
        sureRegister.setOnClickListener(this);


        // Keeps the send-code button disabled until a phone number is typed or a valid username
        // loses focus.
        countDownButton.setClickable(false);
        // Swaps the transformation method on the registration password field, showing plain text
        // while checked and masked text otherwise.
        showPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the button, and clearing the field does not disable
                // it again; onClick still checks PHONE_REGEX before opening the captcha.
                if (!s.toString().equals("")) {
                    countDownButton.setClickable(true);
                }
            }
        });

        username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validates only when the field loses focus. The toast and the disable step run
                // only while the registration form is visible, but a match enables the button in
                // either form.
                if (!hasFocus) {
                    if (username.getText().toString().matches(AppConfig.PASSWORD_REGEX)) {
                        countDownButton.setClickable(true);
                    } else {
                        if (registerFrom.getVisibility() == View.VISIBLE) {
                            ToastUtil.showMessage(LoginActivity.this, "账号应包含6-12位字母及数字！");
                            countDownButton.setClickable(false);
                        }
                    }
                }
            }
        });


        // Two clickable spans are laid over fixed character offsets of the layout text: 6 to 14
        // opens protocolType 1, and 15 to the end opens protocolType 2, with each end exclusive.
        // For a 24-character string, indices 6–13 and 15–23 are clickable and index 14 is not. The
        // offsets must follow any edit to that text, and setSpan throws when the text is shorter
        // than these bounds.
        SpannableString spannableString = new SpannableString(protocolText.getText().toString());
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putInt("protocolType",1);
                ActivityNavigator.startActivity(LoginActivity.this, ProtocolActivity.class,bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.selected_text));
                // Replaces the default link look with the selected_text colour and no underline.
                ds.setUnderlineText(false);
            }
        }, 6, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putInt("protocolType",2);
                ActivityNavigator.startActivity(LoginActivity.this, ProtocolActivity.class,bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.selected_text));
                ds.setUnderlineText(false);
            }
        }, 15, protocolText.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(spannableString);
        // ClickableSpan clicks are only delivered when the TextView uses LinkMovementMethod.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * qq第三方登陆
     */
    private void loginWithQq() {
        // The listener is kept in a field because onActivityResult hands it back to the Tencent
        // SDK, which calls onSuccess or onError with the login response.
        qq_listener = new BaseUiListener() {
            @Override
            protected void onSuccess(Object values) {
                super.onSuccess(values);
                Log.i(TAG, "qq login complete");
                try {
                    // The response is turned into QQLoginInfo. Its access token and openid are set
                    // on mTencent so that the user-info request below is authorised. A
                    // JSONException is only logged, and the login then stops with no message.
                    JSONObject object = new JSONObject(values.toString());
                    qqLoginInfo = new Gson().fromJson(object.toString(), new TypeToken<QQLoginInfo>() {
                    }.getType());
                    // The SDK setter takes the expiry as a string, so the numeric expires_in is
                    // converted.
                    mTencent.setAccessToken(qqLoginInfo.getAccess_token(), String.valueOf(qqLoginInfo.getExpires_in()));
                    mTencent.setOpenId(qqLoginInfo.getOpenid());
                    QQToken qqToken = mTencent.getQQToken();
                    com.tencent.connect.UserInfo qqUserInfoRequest = new com.tencent.connect.UserInfo(getApplicationContext(), qqToken);
                    qqUserInfoRequest.getUserInfo(new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            try {
                                JSONObject object = new JSONObject(o.toString());
                                qqUserInfo = new Gson().fromJson(object.toString(), new TypeToken<QQUserInfo>() {
                                }.getType());
                                // Uses figureurl_qq_2 for the avatar and falls back to
                                // figureurl_qq_1 when it is null. The nickname and the access
                                // token from the first step go into the unionid lookup.
                                if (qqUserInfo.getFigureurl_qq_2()!=null){
                                    loginWithQqToken(qqLoginInfo.getAccess_token(),qqUserInfo.getNickname(),qqUserInfo.getFigureurl_qq_2());

                                }
                                else {
                                    loginWithQqToken(qqLoginInfo.getAccess_token(),qqUserInfo.getNickname(),qqUserInfo.getFigureurl_qq_1());

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(UiError uiError) {
                            ToastUtil.showToast(LoginActivity.this,uiError.errorMessage);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onError(String error) {
                super.onError(error);
                ToastUtil.showToast(LoginActivity.this, error);
            }
        };
        // Starts the SDK login with scope "all"; the result comes back through onActivityResult.
        mTencent.login(LoginActivity.this, "all", qq_listener);
    }
    /**
     * 获取QQ unionid后登录
     */
    private void loginWithQqToken(String token,String name,String photoUrl){
        ApiHttpClient api = ApiHttpClient.getInstance();
        api.getQQUnionId(token, new Callback() {
            @Override
            public void onFailure(Call call, IOException error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(LoginActivity.this,"服务器开小差了");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the string is kept and then reused for
                // logging and parsing.
                String result = response.body().string();
                Log.i(TAG,"uuid:"+ApiHttpClient.UUID+result);
                // The body is wrapped in parentheses, so this keeps only the text between the
                // first '(' and the first ')'. For example, callback( {"unionid":"u1"} ); becomes
                // {"unionid":"u1"} with its spaces; without a '(' parsing starts at index 0. Without a
                // ')' after it, or when the text does not parse, a toast is shown and no login is
                // sent. A ')' inside the JSON cuts the object short.
                int start = result.indexOf("(");
                int end = result.indexOf(")");
                QQUnionIdInfo info = null;
                if (end > start) {
                    result = result.substring(start+1, end);
                    try {
                        info = JSON.parseObject(result,QQUnionIdInfo.class );
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                if (info == null) {
                    runOnUiThread(() -> ToastUtil.showToast(LoginActivity.this,"服务器开小差了"));
                    return;
                }
                // Stored in a field so onWXToUsResult can hand the unionid to the bind-phone page.
                qqUnionIdInfo = info;
                runOnUiThread(() -> {
                    presenter.loginWithQq( "4.3.7.3","Android Phone", "Android", android.os.Build.VERSION.RELEASE, ApiHttpClient.UUID, qqUnionIdInfo.getUnionid(), name, photoUrl);
                    showLoading(false);
                });
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching tabs swaps the two title colours and the visible form, then hides the
            // keyboard so it does not stay over the newly shown form.
            case R.id.login_hint_from:
                AnalysysAgent.pageView(this, "登录页");
                registerHintFrom.setTextColor(getResources().getColor(R.color.theme_background_start));
                loginHintFrom.setTextColor(getResources().getColor(R.color.TValue_0F0F66));
                loginFrom.setVisibility(View.VISIBLE);
                registerFrom.setVisibility(View.GONE);
                hideKeyboard();
                break;
            case R.id.register_hint_from:
                AnalysysAgent.pageView(this, "注册页");
                loginHintFrom.setTextColor(getResources().getColor(R.color.theme_background_start));
                registerHintFrom.setTextColor(getResources().getColor(R.color.TValue_0F0F66));
                loginFrom.setVisibility(View.GONE);
                registerFrom.setVisibility(View.VISIBLE);
                hideKeyboard();
                break;
            case R.id.forget_password:
                ActivityNavigator.startActivity(LoginActivity.this, ForgetPasswordActivity.class);
                break;
            case R.id.button_wechat_login:
                if (!api.isWXAppInstalled()) {
                    ToastUtil.showToast(LoginActivity.this, "您还未安装微信客户端！");
                } else {
                    // The reply to this request is handled by the WECHAT_LOGIN_RETURN branch of
                    // the receiver, not here.
                    isWXReturn=true;
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_微信登录";
                    api.sendReq(req);
                }
                break;
            case R.id.button_qq_login:
                loginWithQq();
                break;
            case R.id.btn_login:
                // Checks run in order and only the first failure is toasted: empty phone, then
                // empty password, then the PASSWORD_LENGTH_REGEX format.
                if ("".equals(etPhone.getText().toString())) {
                    ToastUtil.showToast(this, "请输入手机号！");
                } else if ("".equals(etPwd.getText().toString())) {
                    ToastUtil.showToast(this, "请输入密码！");
                } else if (!etPhone.getText().toString().matches(AppConfig.PASSWORD_LENGTH_REGEX)) {
                    ToastUtil.showToast(this, "请输入6-12位字母+数字的账号！");
                } else {
                    presenter.loginByPassword(etPhone.getText().toString(), etPwd.getText().toString(), "4.3.7.3", "Android Phone",
                            "Android", android.os.Build.VERSION.RELEASE, ApiHttpClient.UUID);
                    showLoading(false);
                }
                break;
            case R.id.count_down_button:
                // Order matters: the format check runs first, then FastClickGuard, keyed by the
                // button id, drops quick repeat taps so only one captcha dialog opens. On success
                // the dialog calls captchaCallback.
                if (!phoneNumber.getText().toString().matches(AppConfig.PHONE_REGEX)) {
                    ToastUtil.showToast(LoginActivity.this, "请输入正确格式的手机号码");
                } else {
                    if (FastClickGuard.isFastDoubleClick(R.id.count_down_button)) {
                        return;
                    }
                    TCaptchaDialog dialog = new TCaptchaDialog(this, AppConfig.QQ_APP_ID, captchaCallback, null);
                    dialog.show();
                }
                break;
            case R.id.sure_register:
                // Checks run in order and only the first failure is shown. For example, an empty
                // username with the protocol box unchecked only toasts "请输入账号". The regex checks
                // on username and phone run only after all fields are filled and the protocol is
                // accepted.
                if (username.getText().toString().equals("")) {
                    ToastUtil.showToast(LoginActivity.this, "请输入账号");
                } else if (password.getText().toString().equals("")) {
                    ToastUtil.showToast(LoginActivity.this, "请输入密码");
                } else if (phoneNumber.getText().toString().equals("")) {
                    ToastUtil.showToast(LoginActivity.this, "请输入手机号");
                } else if (!checkProtocol.isChecked()) {
                    ToastUtil.showToast(LoginActivity.this, "请先阅读同意《用户注册协议》《隐私权政策》");
                } else if (captcha.getText().toString().equals("")) {
                    ToastUtil.showToast(LoginActivity.this, "请输入验证码");
                } else {
                    if (!username.getText().toString().matches(AppConfig.PASSWORD_REGEX)) {
                        ToastUtil.showToast(LoginActivity.this, "请输入6-12位的账号");
                    } else {
                        if (!phoneNumber.getText().toString().matches(AppConfig.PHONE_REGEX)) {
                            ToastUtil.showToast(LoginActivity.this, "请输入正确格式的手机号码");
                        } else {
                            // The device id is sent with the registration; onLoginError receives
                            // the result.
                            String deviceId = DeviceUtil.getDeviceId(this);
                            presenter.register(username.getText().toString(), phoneNumber.getText().toString(), password.getText().toString(), captcha.getText().toString(), deviceId);
                            showLoading(false);
                        }
                    }
                }
                break;
            case R.id.protocol_text: {
                Bundle bundle = new Bundle();
                bundle.putInt("protocolType",1);
                ActivityNavigator.startActivity(this, ProtocolActivity.class,bundle);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 滑动验证码回调
     */
    TCaptchaVerifyListener captchaCallback = new TCaptchaVerifyListener() {
        @Override
        public void onVerifyCallback(JSONObject jsonObject) {
            try {
                // A ret of 0 sends the SMS request with the captcha's ticket and randstr. A ret of
                // -1001 shows the response's own info text, and any other value shows a generic
                // failure. A missing key throws JSONException, which is only logged.
                int iRett = jsonObject.getInt("ret");
                if (iRett == 0) {
                    presenter.sendSmsCode(phoneNumber.getText().toString(), jsonObject.getString("ticket"), jsonObject.getString("randstr"));
                    showLoading(false);
                } else if (iRett == -1001) {
                    ToastUtil.showMessage(LoginActivity.this, jsonObject.getString("info"));
                } else {
                    ToastUtil.showToast(LoginActivity.this, "验证失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Uses the decor view's window token, so the keyboard hides whichever field has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onTokenRefreshed(int code, String msg, TokenResponse data) {
        // The server message is always toasted. With code 0 and non-null data, the token and uuid
        // are saved, set on both API clients, and login completes. With code 0 but null data,
        // nothing is stored and the tracked event has no is_success.
        ToastUtil.showMessage(this, msg);
        Map<String, Object> attr = new HashMap<>();
        if (code == 0) {
            if (data != null) {
                //存储 WXToUs的信息
                WXToUsInfo wxToUsInfo2 = new WXToUsInfo();
                WXToUsInfo.DataBean dataBean1 = new WXToUsInfo.DataBean();
                dataBean1.setToken(data.getToken());
                dataBean1.setUuid(data.getUuid());
                wxToUsInfo2.setData(dataBean1);
                // The password-login token is saved wrapped in a WXToUsInfo so it shares the
                // format of the third-party logins.
                AppPrefs.saveWxBindInfo(wxToUsInfo2);
                ApiHttpClient.getInstance().setToken(data.getToken());
                ApiHttpClient.getInstance().setUuid(data.getUuid());
                ApiClient2.getInstance().setToken(data.getToken());
                ApiClient2.getInstance().setUuid(data.getUuid());
                // The phone number is remembered only when non-empty, which gives the prefill in
                // initData its value next time.
                if (!etPhone.getText().toString().equals("")) {
                    SpUtil.putString("phoneNumber", etPhone.getText().toString());
                }
                onLoginSuccess(data.getUserCode());
                // finish inside onLoginSuccess only schedules the close, so this request is still
                // sent after it.
                presenter.fetchUserInfo();
                attr.put("is_success", true);
            }
        } else {
            attr.put("is_success", false);
            // Clearing the token on both clients means no earlier token stays set after a failed
            // login; the uuid is left unchanged.
            ApiHttpClient.getInstance().setToken("");
            ApiClient2.getInstance().setToken("");
            hideLoading();
        }
        attr.put("login_method", "账号");
        AnalysysAgent.track(this, "login_in", attr);
    }

    @Override
    public void onWXToUsInfo(int code, WXToUsInfo data) {
        // Because the flag is cleared on entry, the !isWXReturnUser check below always passes
        // within this call.
        isWXReturnUser=false;
        Map<String, Object> attr = new HashMap<>();
        if (code == 0) {

            // Code 0 with no account data, or code 2 with a known unionid, opens the bind-phone
            // page with isFromWx 1 and the WeChat profile under request code 8738. Code 0 with
            // data logs in directly.
            if (data.getData() == null) {
                hideLoading();
                if (!isWXReturnUser){
                    Bundle bundle = new Bundle();
                    bundle.putInt("isFromWx",1);
                    bundle.putSerializable("wxUserInfo", wxUserInfo);

                    ActivityNavigator.startActivityForResult(LoginActivity.this, BindPhoneActivity.class,8738,bundle);
                }
            } else {
                ApiHttpClient.getInstance().setToken(data.getData().getToken());
                ApiHttpClient.getInstance().setUuid(data.getData().getUuid());
                ApiClient2.getInstance().setToken(data.getData().getToken());
                ApiClient2.getInstance().setUuid(data.getData().getUuid());
                //存储wxToUsInfo信息
                AppPrefs.saveWxUser(data);
                onLoginSuccess(data.getData().getUserCode());
                presenter.fetchUserInfo();
            }
            attr.put("is_success", true);
        }
        else if (code == 2){
            hideLoading();
            if (wxUserInfo!=null && wxUserInfo.getUnionid()!=null){
                Log.i(TAG,wxUserInfo.getUnionid());
                Bundle bundle = new Bundle();
                bundle.putInt("isFromWx",1);
                bundle.putSerializable("wxUserInfo", wxUserInfo);

                ActivityNavigator.startActivityForResult(LoginActivity.this, BindPhoneActivity.class,8738,bundle);
            }
        }
        else {
            // Any code other than 0 or 2 counts as a failed WeChat login; code 2 records no
            // is_success value.
            attr.put("is_success", false);
            hideLoading();
        }
        attr.put("login_method", "微信");
        AnalysysAgent.track(this, "login_in", attr);
    }

    @Override
    public void onWXToUsResult(int code, WXToUsInfo data) {
        // Mirrors onWXToUsInfo for QQ, but the bind-phone page gets isFromWx 2 with qqUserInfo and
        // qqUnionId, and opens only when both QQ objects were filled by the earlier steps.
        isWXReturnUser=false;
        Map<String, Object> attr = new HashMap<>();
        if (code == 0) {

            if (data.getData() == null) {

                hideLoading();
                if (!isWXReturnUser && qqUserInfo!=null && qqUnionIdInfo!=null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("isFromWx",2);
                    bundle.putSerializable("qqUserInfo", qqUserInfo);
                    bundle.putSerializable("qqUnionId", qqUnionIdInfo);

                    ActivityNavigator.startActivityForResult(LoginActivity.this, BindPhoneActivity.class,8738,bundle);
                }
            } else {


                ApiHttpClient.getInstance().setToken(data.getData().getToken());
                ApiHttpClient.getInstance().setUuid(data.getData().getUuid());
                ApiClient2.getInstance().setToken(data.getData().getToken());
                ApiClient2.getInstance().setUuid(data.getData().getUuid());
                //存储wxToUsInfo信息
                AppPrefs.saveWxUser(data);
                onLoginSuccess(data.getData().getUserCode());
                presenter.fetchUserInfo();
            }
            attr.put("is_success", true);
        }
        else if (code == 2){
            hideLoading();
            if (qqUserInfo!=null && qqUnionIdInfo!=null){
                Bundle bundle = new Bundle();
                bundle.putInt("isFromWx",2);
                bundle.putSerializable("qqUserInfo", qqUserInfo);
                bundle.putSerializable("qqUnionId", qqUnionIdInfo);

                ActivityNavigator.startActivityForResult(LoginActivity.this, BindPhoneActivity.class,8738,bundle);
            }
        }
        else {
            attr.put("is_success", false);
            hideLoading();
        }
        // Tracked under the same "login_in" event as the other methods, told apart by
        // login_method.
        attr.put("login_method", "QQ");
        AnalysysAgent.track(this, "login_in", attr);
    }

    @Override
    public void onLoginError(int code, String msg) {
        hideLoading();
        Map<String, Object> attr = new HashMap<>();
        ToastUtil.showMessage(this, msg);
        // A code of 0 counts as a successful registration, tracked as "register". It saves the
        // phone number and logs in at once, using the registration form's phone number as the
        // account and its password.
        if (code == 0) {
            attr.put("is_success", true);
            //记录手机号
            SpUtil.putString("phoneNumber",phoneNumber.getText().toString());
            presenter.loginByPassword(phoneNumber.getText().toString(), password.getText().toString(), "4.3.7.3", "Android Phone",
                    "Android", android.os.Build.VERSION.RELEASE, ApiHttpClient.UUID);
        } else {
            attr.put("is_success", false);
        }
        AnalysysAgent.track(this, "register", attr);
    }

    @Override
    public void onWxLoginError(int code, String msg) {
        hideLoading();
        ToastUtil.showMessage(this, msg);
        // The message is always toasted, and the send-code countdown starts only for code 0.
        if (code == 0) {
            countDownButton.startCountDown();
        }
    }

    @Override
    public void onLoginUserInfo(int code,String msg, UserInfo userInfo) {
        hideLoading();
        if (code == 0){
            // Sets the member name and growth value, converted to a string, as profile properties
            // only for code 0 with a non-null user.
            if (userInfo != null){
                AnalysysAgent.profileSet(LoginActivity.this, "member_name", userInfo.getMemberName());
                AnalysysAgent.profileSet(LoginActivity.this, "member_growth_value", String.valueOf(userInfo.getCurGrowthValue()));
            }
        }
    }


    private void onLoginSuccess(String userCode) {
        // Sets the two global flags. When the launching intent carries sign_login equal to 1, it
        // broadcasts SIGN_LOGIN; the default is -1 when the key is absent. It then records the
        // user code and reports a new run session.
        hideLoading();
        ToastUtil.showMessage(this, "登录成功");
        GWEApplication.isRecall = true;
        GWEApplication.isRestartTimer = true;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            int sign = bundle.getInt("sign_login",-1);
            if (sign==1){
                Intent intent = new Intent("SIGN_LOGIN");
                sendBroadcast(intent);
            }
        }
        AnalysysAgent.alias(this,userCode,"") ;
        SpUtil.putString("anyGameUserCode", userCode);
        RunClientInfo runClientInfo = new RunClientInfo();
        RunClientInfo.SystemInfoBean systemInfoBean = new RunClientInfo.SystemInfoBean();
        runClientInfo.setTime(TimeUtils.getCurrentTime());
        runClientInfo.setUserAccount(userCode);
        systemInfoBean.setMemInfo(StorageUtils.getStorageInfo());
        // For example, RELEASE "13" gives the OS name "Android 13", and SDK_INT 33 gives the
        // version "33"; the model is BOARD and MODEL joined by one space.
        systemInfoBean.setOsName("Android " + Build.VERSION.RELEASE);
        systemInfoBean.setOsVersion(Build.VERSION.SDK_INT + "");
        systemInfoBean.setAppVersion("4.3.7.3");
        //获取Android手机型号
        String phoneModel = Build.BOARD + " " + Build.MODEL;
        systemInfoBean.setDeviceModel(phoneModel);
        runClientInfo.setSystemInfo(systemInfoBean);
        // A fresh random session id is made on each login and saved under "statisticsSessionId"
        // before it is reported.
        String s = UUID.randomUUID().toString();
        SpUtil.putString("statisticsSessionId", s);
        runClientInfo.setSessionId(s);
        PYGameSDK.getInstance(this)
                .reportRunClient(runClientInfo);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The QQ login result, under request code 11101, is handed back to the SDK with
        // qq_listener. Without this, onSuccess never runs.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qq_listener);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the bind-phone page, opened with 8738, sets the flag whatever the result
        // code, and it is cleared again on entry to the third-party login callbacks.
        if (requestCode == 8738) {
            isWXReturnUser = true;
        }
    }

}
