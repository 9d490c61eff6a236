/*
 * Finishes a WeChat or QQ sign-in by binding it to a phone number. The launching intent's
 * "isFromWx" extra selects the provider and carries its serialized profile. The user requests an
 * SMS code behind a Tencent captcha, then submits phone and code through ThirdPartyLoginPresenter.
 * The presenter answers through the WeChatBindListener callbacks, which hide the loading
 * indicator; on success they store the user code, report a RunClientInfo with a fresh session id
 * to PYGameSDK, close the screen and broadcast THIRD_LOGIN_SUCCESS.
 */
package com.evsalix.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analysys.AnalysysAgent;
import com.evsalix.app.R;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.QQUnionIdInfo;
import com.evsalix.app.bean.QQUserInfo;
import com.evsalix.app.bean.WXToUsInfo;
import com.evsalix.app.bean.WXUserInfo;
import com.evsalix.app.presenter.ThirdPartyLoginPresenter;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.util.DeviceUtil;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.view.WeChatBindListener;
import com.evsalix.app.widget.CountDownButton;
import com.evsalix.gamelib.bean.RunClientInfo;
import com.evsalix.gamelib.bean.UserInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;

import app.api.ApiClient2;
import app.common.AppConfig;
import app.common.SpUtil;
import app.common.StorageUtils;
import app.common.TimeUtils;
import app.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity<ThirdPartyLoginPresenter> implements WeChatBindListener, View.OnClickListener {
    private static final String TAG = BindPhoneActivity.class.getSimpleName();
    /**
     * Provider selector read from the "isFromWx" extra: 1 is WeChat and 2 is QQ. It stays 0 when
     * the extra is absent, and then submit sends no login request.
     */
    private int fromType;
    /**
     * Set only when fromType is 1; onClick checks it for null before the WeChat login call.
     */
    private WXUserInfo wxUserInfo;

    private EditText phoneEditText;
    private EditText codeEditText;
    private Button submitButton;
    private CountDownButton sendCodeButton;
    private CheckBox agreeCheckBox;
    private TextView userProtocolView;
    private TextView privacyPolicyView;

    /**
     * Both QQ fields are set only when fromType is 2: the QQ login call reads the union id from
     * qqUnionIdInfo and the nickname and avatar from qqUserInfo.
     */
    private QQUserInfo qqUserInfo;
    private QQUnionIdInfo qqUnionIdInfo;

    private boolean captchaPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        initTitleRes(R.string.bind_phone, 1);
        // initData must run before setListener, because setListener attaches listeners to the view
        // fields that initData looks up.
        initData();
        setListener();
    }

    protected void initData() {
        // Records a page view with the Analysys agent under the page name given here.
        AnalysysAgent.pageView(this, "绑定手机页");
        phoneEditText = findViewById(R.id.et_phone);
        codeEditText = findViewById(R.id.et_code);
        EditText inviteCodeEditText = findViewById(R.id.et_invite);
        submitButton = findViewById(R.id.btn_submit);
        sendCodeButton = findViewById(R.id.btn_send_code);
        agreeCheckBox = findViewById(R.id.cb_agree);
        userProtocolView = findViewById(R.id.tv_user_protocol);
        privacyPolicyView = findViewById(R.id.tv_privacy_policy);
        RelativeLayout clearInviteCodeLayout = findViewById(R.id.rl_invite);
        // The send-code button starts unclickable and becomes clickable once the phone field holds
        // non-blank text.
        sendCodeButton.setClickable(false);

        // getExtras returns null when the intent has no extras, which leaves fromType at 0 and
        // both profiles null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to 0 when the key is missing, which matches neither provider branch below.
            fromType =  bundle.getInt("isFromWx",0);
            if(fromType == 2) {
                qqUserInfo = (QQUserInfo) bundle.getSerializable("qqUserInfo");
                qqUnionIdInfo = (QQUnionIdInfo) bundle.getSerializable("qqUnionId");

            }else if(fromType == 1) {
                wxUserInfo = (WXUserInfo) bundle.getSerializable("wxUserInfo");

            }
        }
    }

    private void setListener() {
        submitButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        userProtocolView.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only ever enables the button: clearing the field afterwards leaves it
                // clickable, so the send-code handler checks the number again itself. The trim
                // keeps a field of spaces from enabling it.
                if(!s.toString().trim().equals("")) {
                    sendCodeButton.setClickable(true);
                }
            }
        });
    }

    @Override
    protected ThirdPartyLoginPresenter createPresenter() {
        return new ThirdPartyLoginPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Checks run in this order and stop at the first failure with a toast: empty
                // phone, empty code, phone not matching AppConfig.PHONE_REGEX, agreement box
                // unchecked.
                if ("".equals(phoneEditText.getText().toString())) {
                    ToastUtil.showToast(this, "请输入手机号");
                    return;
                }
                if ("".equals(codeEditText.getText().toString())) {
                    ToastUtil.showToast(this, "请输入验证码");
                    return;
                }
                if(!phoneEditText.getText().toString().matches(AppConfig.PHONE_REGEX)) {
                    ToastUtil.showToast(this, "请输入正确格式的手机号码！");
                    return;
                }
                if (!agreeCheckBox.isChecked()) {
                    ToastUtil.showToast(this, "请先同意《用户服务协议》及《隐私权政策》");
                    return;
                }
                // The device identifier is passed to whichever login call is made, together with
                // the fixed app version, client type, OS name and OS release strings.
                String deviceNum = DeviceUtil.getDeviceNum(this);
                if(fromType == 1){
                    // 使用手机号绑定微信
                    if (wxUserInfo != null) {
                        Log.i(TAG, "=============unionId:" + wxUserInfo.getUnionid());
                        // Sends phone, SMS code, WeChat union id, nickname and avatar URL; the
                        // outcome comes back through the WeChatBindListener callbacks.
                        presenter.loginWithWechat(phoneEditText.getText().toString(),codeEditText.getText().toString(),
                                wxUserInfo.getUnionid(),
                                wxUserInfo.getNickname(), wxUserInfo.getHeadimgurl(),
                                "4.3.7.3", "Android Phone", "Android", Build.VERSION.RELEASE, deviceNum);
                    }
                }else if(fromType == 2) {
                    if (qqUserInfo != null){
                        // QQ
                        if (qqUserInfo.getFigureurl_qq_2() != null) {
                            // Uses figureurl_qq_2 as the avatar when it is non-null and falls back
                            // to figureurl_qq_1 below; the two calls otherwise pass the same
                            // arguments.
                            presenter.loginWithQq(phoneEditText.getText().toString(),codeEditText.getText().toString(),
                                    qqUnionIdInfo.getUnionid(),
                                    qqUserInfo.getNickname(), qqUserInfo.getFigureurl_qq_2(),
                                    "4.3.7.3","Android Phone","Android", Build.VERSION.RELEASE, deviceNum);
                        } else {
                            presenter.loginWithQq(phoneEditText.getText().toString(),codeEditText.getText().toString(),
                                    qqUnionIdInfo.getUnionid(),
                                    qqUserInfo.getNickname(), qqUserInfo.getFigureurl_qq_1(),
                                    "4.3.7.3","Android Phone","Android", Build.VERSION.RELEASE, deviceNum);
                        }
                    }
                }
                // The loading indicator shown here is hidden again by the listener callbacks that
                // receive the presenter's answer.
                showLoading(false);
                break;
            case R.id.btn_send_code:
                // Same phone checks as submit; they are needed because the button stays clickable
                // once it has been enabled.
                if ("".equals(phoneEditText.getText().toString())) {
                    ToastUtil.showToast(this, "请输入手机号");
                    return;
                }
                if(!phoneEditText.getText().toString().matches(AppConfig.PHONE_REGEX)) {
                    ToastUtil.showToast(this, "请输入正确格式的手机号码！");
                    return;
                }
                // Repeated taps within FastClickGuard's default window for this view id are
                // ignored, so only one captcha dialog opens. The SMS code is requested from
                // captchaCallback only after the captcha passes.
                if(!FastClickGuard.isFastDoubleClick(R.id.btn_send_code)){
                    TCaptchaDialog captchaDialog = new TCaptchaDialog(this, AppConfig.QQ_APP_ID, captchaCallback, null);
                    captchaDialog.show();
                }

                break;
            case R.id.tv_user_protocol:
                // A 3000 ms guard keeps a double tap from opening two ProtocolActivity screens;
                // protocolType 3 is sent for the user-protocol view and 2 for the privacy-policy
                // view below.
                if(!FastClickGuard.isFastDoubleClick(R.id.tv_user_protocol, 3000L)) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("protocolType", 3);
                    ActivityNavigator.startActivity(this, ProtocolActivity.class, bundle1);
                }
                break;
            case R.id.tv_privacy_policy:
                if(!FastClickGuard.isFastDoubleClick(R.id.tv_privacy_policy, 3000L)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("protocolType", 2);
                    ActivityNavigator.startActivity(this, ProtocolActivity.class, bundle2);
                }
                break;
        }
    }

    /**
     * Hides loading and shows codeStr as a toast; the send-code button's countdown starts only
     * when code is 0.
     */
    @Override
    public void onWeChatResult(int code, String codeStr, String desc) {
        hideLoading();
        ToastUtil.showToast(this, codeStr);
        if (code == 0) {
            sendCodeButton.startCountDown();
        }
    }

    @Override
    public void onWeChatBound(WXToUsInfo wxToUsInfo) {
        // The tracked register event gets is_success true when code is 0 and data is present, and
        // false when code is non-zero. It gets no key at all when code is 0 but data is null.
        // Loading is hidden here on both non-success paths and inside completeLogin on success.
        ToastUtil.showToast(this, wxToUsInfo.getMessage());
        Map<String, Object> map = new HashMap<>();
        if (wxToUsInfo.getCode() == 0) {
            if (wxToUsInfo.getData() != null) {
                map.put("is_success", true);
                // The token and uuid go to both ApiHttpClient and ApiClient2 so requests from
                // either client carry the new session, and the whole response is saved through
                // AppPrefs before the login completes.
                ApiHttpClient.getInstance().setToken(wxToUsInfo.getData().getToken());
                ApiHttpClient.getInstance().setUuid(wxToUsInfo.getData().getUuid());
                ApiClient2.getInstance().setToken(wxToUsInfo.getData().getToken());
                ApiClient2.getInstance().setUuid(wxToUsInfo.getData().getUuid());
                AppPrefs.saveWxUser(wxToUsInfo);
                // 完成登录，绑定成功
                completeLogin(wxToUsInfo.getData().getUserCode());
            } else {
                hideLoading();
            }
        } else {
            map.put("is_success", false);
            hideLoading();
        }
        AnalysysAgent.track(this, "register", map);
    }

    /**
     * The toast, finish and broadcast run whatever code and userInfo are; only storing the user
     * code and the PYGameSDK report need code 0 and a non-null userInfo.
     */
    @Override
    public void onUserLoggedIn(int code, String message, UserInfo userInfo) {
        hideLoading();
        ToastUtil.showToast(this, "登录成功");
        if (code == 0 && userInfo != null) {
            // The user code is kept under anyGameUserCode so it can be read back through SpUtil.
            SpUtil.putString("anyGameUserCode", userInfo.getUserCode());
            RunClientInfo runClientInfo = new RunClientInfo();
            RunClientInfo.SystemInfoBean systemInfoBean = new RunClientInfo.SystemInfoBean();

            runClientInfo.setTime(TimeUtils.getCurrentTime());
            runClientInfo.setUserAccount(userInfo.getUserCode());
            systemInfoBean.setMemInfo(StorageUtils.getMemInfo());
            // For example, a release string of 13 gives osName "Android 13"; osVersion holds the
            // SDK level as text, and deviceModel joins board and model with a space.
            systemInfoBean.setOsName("Android " + Build.VERSION.RELEASE);
            systemInfoBean.setOsVersion(Build.VERSION.SDK_INT + "");
            systemInfoBean.setAppVersion("4.3.7.3");
            systemInfoBean.setDeviceModel(Build.BOARD + " " + Build.MODEL);
            runClientInfo.setSystemInfo(systemInfoBean);
            // Each login gets a new random session id, which is written to statisticsSessionId and
            // attached to the report, so the stored and reported ids match.
            String completeLoginSessionId = UUID.randomUUID().toString();
            SpUtil.putString("statisticsSessionId", completeLoginSessionId);
            runClientInfo.setSessionId(completeLoginSessionId);
            PYGameSDK.getInstance(this).reportRunClient(runClientInfo);
        }

        // The THIRD_LOGIN_SUCCESS broadcast is sent on every path through this method, after
        // finish has been requested.
        finish();
        Intent loginIntent = new Intent("THIRD_LOGIN_SUCCESS");
        sendBroadcast(loginIntent);
    }


    /**
     * Builds the same PYGameSDK report as onUserLoggedIn from a bare user code and also calls an
     * Analysys alias that links the analytics identity to that code. It is called only from
     * onWeChatBound, after the tokens are stored.
     */
    private void completeLogin(String userCode) {
        hideLoading();
        ToastUtil.showToast(this, "登录成功");
        AnalysysAgent.alias(this, userCode, "");
        SpUtil.putString("anyGameUserCode", userCode);
        RunClientInfo runClientInfo = new RunClientInfo();
        RunClientInfo.SystemInfoBean systemInfoBean = new RunClientInfo.SystemInfoBean();

        runClientInfo.setTime(TimeUtils.getCurrentTime());
        runClientInfo.setUserAccount(userCode);
        systemInfoBean.setMemInfo(StorageUtils.getMemInfo());
        systemInfoBean.setOsName("Android " + Build.VERSION.RELEASE);
        systemInfoBean.setOsVersion(Build.VERSION.SDK_INT + "");
        systemInfoBean.setAppVersion("4.3.7.3");
        systemInfoBean.setDeviceModel(Build.BOARD + " " + Build.MODEL);
        runClientInfo.setSystemInfo(systemInfoBean);
        String completeLoginSessionId = UUID.randomUUID().toString();
        SpUtil.putString("statisticsSessionId", completeLoginSessionId);
        runClientInfo.setSessionId(completeLoginSessionId);
        PYGameSDK.getInstance(this).reportRunClient(runClientInfo);

        finish();
        Intent loginIntent = new Intent("THIRD_LOGIN_SUCCESS");
        sendBroadcast(loginIntent);
    }

    /**
     * Receives the captcha result. A ret of 0 carries ticket and randstr, which are sent with the
     * current phone text to request the SMS code. A ret of -1001 shows the result's info text, and
     * any other ret shows a generic failure toast. A missing key throws JSONException, which is
     * only logged, so no request is made.
     */
    TCaptchaVerifyListener captchaCallback = new TCaptchaVerifyListener() {
        @Override
        public void onVerifyCallback(JSONObject jsonObject) {
            try {
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    String ticket = jsonObject.getString("ticket");
                    String randstr = jsonObject.getString("randstr");
                    presenter.sendVerifyCode(phoneEditText.getText().toString(), ticket,randstr);
                    showLoading(false);
                } else if (ret == -1001) {
                    ToastUtil.showToast(BindPhoneActivity.this, jsonObject.getString("info"));
                } else {
                    ToastUtil.showToast(BindPhoneActivity.this, "验证失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
