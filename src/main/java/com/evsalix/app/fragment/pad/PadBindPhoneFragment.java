/*
 * Lets a user who signed in through WeChat or QQ bind a phone number: the fragment arguments say
 * which login started the flow and carry that provider's profile, and the user asks for a
 * verification code, then submits phone and code. Clicks go to ThirdPartyLoginPresenter, and its
 * answers come back through the WeChatBindListener callbacks, which hide the loading overlay each
 * request shows. A successful bind stores the returned token and uuid and requests the user info.
 * onUserLoggedIn then reports client details, closes this screen and broadcasts the login.
 */
package com.evsalix.app.fragment.pad;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.evsalix.app.R;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.QQUnionIdInfo;
import com.evsalix.app.bean.QQUserInfo;
import com.evsalix.app.bean.WXToUsInfo;
import com.evsalix.app.bean.WXUserInfo;
import com.evsalix.app.presenter.ThirdPartyLoginPresenter;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.util.FragmentSwitcher;
import com.evsalix.app.view.WeChatBindListener;
import com.evsalix.app.widget.CountDownButton;
import com.evsalix.gamelib.bean.RunClientInfo;
import com.evsalix.gamelib.bean.UserInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;

import app.common.AppConfig;
import app.common.SpUtil;
import app.common.StorageUtils;
import app.common.TimeUtils;
import app.common.ToastUtil;
import app.api.ApiClient2;

import java.util.Objects;

public class PadBindPhoneFragment extends BaseFragment<ThirdPartyLoginPresenter> implements WeChatBindListener, View.OnClickListener {
    /**
     * Back-stack name handed to closeFragment together with POP_BACK_STACK_INCLUSIVE whenever this
     * screen closes.
     */
    private static final String TAG = PadBindPhoneFragment.class.getSimpleName();
    private ImageButton backButton2;
    private EditText phoneEdit;
    private EditText codeEdit;
    private CountDownButton codeButton;
    private CheckBox agreeCheck;
    private TextView userProtocolText;
    private TextView privacyText;
    private Button bindButton;

    //是否在微信登录界面登陆
    private int loginType;
    /**
     * Set only when loginType is 1; while it is null the bind click sends no WeChat request.
     */
    private WXUserInfo wxUserInfo;
    /**
     * Set only when loginType is 2, together with qqUnionInfo. The QQ bind takes the nickname and
     * avatar URL from here and the union id from qqUnionInfo.
     */
    private QQUserInfo qqUserInfo;
    private QQUnionIdInfo qqUnionInfo;

    /**
     * One instance serves both the user-agreement link and the privacy link; only the protocolType
     * argument passed to it differs.
     */
    private UserProtocolFragment protocolFragment;

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // disposeRequests must run before loadUserInfo because it assigns the views that
        // loadUserInfo attaches listeners to. Swapped, those calls would hit null fields.
        rootView = inflater.inflate(R.layout.pad_fragment_bind_phone, container, false);
        disposeRequests();
        loadUserInfo();
        return rootView;
    }

    protected void disposeRequests() {
        backButton2 = rootView.findViewById(R.id.back_button2);
        phoneEdit = rootView.findViewById(R.id.bind_phone_edit);
        codeEdit = rootView.findViewById(R.id.bind_code_edit);
        codeButton = rootView.findViewById(R.id.send_code_button_pad);
        agreeCheck = rootView.findViewById(R.id.agree_check3);
        userProtocolText = rootView.findViewById(R.id.user_protocl);
        privacyText = rootView.findViewById(R.id.privacy_text);
        bindButton = rootView.findViewById(R.id.bind_button);
        // The send-code button starts unclickable; the phone field's watcher enables it once
        // non-blank text is typed.
        codeButton.setClickable(false);
        // Falls back to the host context when the base class has not set one. Toasts, broadcasts
        // and the SDK call below all use this field.
        if (context == null) {
            context = getContext();
        }

        // loginType is read from key "isFromWx": 1 is WeChat and 2 is QQ. It stays 0 when the key
        // or the whole bundle is missing, and then no profile is read.
        Bundle bundle = getArguments();
        if (bundle != null){
            loginType = bundle.getInt("isFromWx", 0);
            //如果是从qq登录页面进入
            if (loginType == 2){
                qqUserInfo =  (QQUserInfo)bundle.getSerializable("qqUserInfo");
                qqUnionInfo = (QQUnionIdInfo)bundle.getSerializable("qqUnionId");
            }
            //如果wx登陆
            if (loginType == 1) {
                wxUserInfo = (WXUserInfo) bundle.getSerializable("wxUserInfo");
            }
        }


        protocolFragment = new UserProtocolFragment();
    }

    private void loadUserInfo(){
        // The agreement box starts checked, so the agreement check on bind only stops users who
        // untick it.
        agreeCheck.setChecked(true);

        backButton2.setOnClickListener(this);
        userProtocolText.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text trims to empty and leaves the button as it was. Nothing
                // here makes the button unclickable again when the field is cleared, which is why
                // the click handler repeats the empty-phone check.
                if (!s.toString().trim().equals("")){
                    codeButton.setClickable(true);
                }
            }
        });
    }

    @Override
    protected ThirdPartyLoginPresenter onDestroy2() {
        return new ThirdPartyLoginPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button2:
                // Pops this fragment by TAG, inclusive. requireNonNull throws if the fragment is
                // no longer attached to an activity.
                FragmentSwitcher.closeFragment(Objects.requireNonNull(getActivity()), TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            // The empty test is exact, so a phone made only of spaces passes it and is left to
            // PHONE_REGEX. String.matches needs the whole string to fit that pattern.
            case R.id.send_code_button_pad:
                //获取验证码
                if ("".equals(phoneEdit.getText().toString())) {
                    ToastUtil.show(context, "请输入手机号");
                    return;
                }
                if (!phoneEdit.getText().toString().matches(AppConfig.PHONE_REGEX)){
                    ToastUtil.show(context, "请输入正确格式的手机号码！");
                    return;
                }
                // The request goes out with two empty extra arguments. showLoading follows the
                // call, and a listener callback below hides it.
                presenter.sendVerifyCode(phoneEdit.getText().toString(),"","");
                showLoading(false);
                break;
            // Checks run in a fixed order: empty phone, empty code, phone format, then agreement.
            // The first failure shows a toast and returns before any loading is shown.
            case R.id.bind_button:
                //绑定手机号
                if ("".equals(phoneEdit.getText().toString())) {
                    ToastUtil.show(context, "请输入手机号");
                    return;
                }
                if ("".equals(codeEdit.getText().toString())) {
                    ToastUtil.show(context, "请输入验证码");
                    return;
                }
                if (!phoneEdit.getText().toString().matches(AppConfig.PHONE_REGEX)){
                    ToastUtil.show(context, "请输入正确格式的手机号码！");
                    return;
                }
                if (!agreeCheck.isChecked()) {
                    ToastUtil.show(context, "请先同意《用户服务协议》及《隐私权政策》");
                    return;
                }
                //微信登录
                if (loginType == 1) {
                    // Each provider sends the entered phone and code with its profile, plus fixed
                    // client fields: app version, device kind, OS name, OS release and the shared
                    // ApiHttpClient.UUID. A null profile skips the request.
                    if (wxUserInfo != null) {
                        presenter.loginWithWechat(phoneEdit.getText().toString(), codeEdit.getText().toString(), wxUserInfo.getUnionid(),
                                wxUserInfo.getNickname(), wxUserInfo.getHeadimgurl(),
                                "4.3.7.3", "Android Pad", "Android", Build.VERSION.RELEASE, ApiHttpClient.UUID);
                    }
                } else if (loginType == 2) {
                    if (qqUserInfo != null) {
                        // The avatar sent is figureurl_qq_2 when it is non-null, else
                        // figureurl_qq_1. The union id comes from qqUnionInfo, not qqUserInfo.
                        if (qqUserInfo.getFigureurl_qq_2() != null){
                            presenter.loginWithQq(phoneEdit.getText().toString(), codeEdit.getText().toString(), qqUnionInfo.getUnionid(),
                                    qqUserInfo.getNickname(), qqUserInfo.getFigureurl_qq_2(),
                                    "4.3.7.3", "Android Pad", "Android", Build.VERSION.RELEASE, ApiHttpClient.UUID);
                        }else {
                            presenter.loginWithQq(phoneEdit.getText().toString(), codeEdit.getText().toString(), qqUnionInfo.getUnionid(),
                                    qqUserInfo.getNickname(), qqUserInfo.getFigureurl_qq_1(),
                                    "4.3.7.3", "Android Pad", "Android", Build.VERSION.RELEASE, ApiHttpClient.UUID);
                        }
                    }
                }
                showLoading(false);
                break;
            case R.id.user_protocl:
                // protocolType 2 goes with the user-agreement text and 3 with the privacy text.
                // Both show the same UserProtocolFragment in the registfrag container.
                Bundle args = new Bundle();
                args.putInt("protocolType", 2);
                FragmentSwitcher.showFragment(getActivity(), protocolFragment, R.id.registfrag, args);
                break;
            case R.id.privacy_text:
                args = new Bundle();
                args.putInt("protocolType", 3);
                FragmentSwitcher.showFragment(getActivity(), protocolFragment, R.id.registfrag, args);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the loading and shows msg whatever the code. Only code 0 starts the send-code
     * countdown, and result is not read.
     */
    @Override
    public void onWeChatResult(int code, String msg, String result) {
        hideLoading();
        ToastUtil.show(context, msg);
        if (code == 0) {
            codeButton.startCountDown();
        }
    }

    @Override
    public void onWeChatBound(WXToUsInfo wxToUsInfo) {
        // On success the loading is left showing; onUserLoggedIn hides it and closes this screen
        // (closed here, it would drop the user info's answer). Token and uuid go to both
        // ApiHttpClient and ApiClient2 before presenter.loadUserInfo, which is called last.
        if (wxToUsInfo.getCode() == 0) {
            ApiHttpClient.getInstance().setToken(wxToUsInfo.getData().getToken());
            ApiHttpClient.getInstance().setUuid(wxToUsInfo.getData().getUuid());
            ApiClient2.getInstance().setToken(wxToUsInfo.getData().getToken());
            ApiClient2.getInstance().setUuid(wxToUsInfo.getData().getUuid());
            AppPrefs.saveWxUser(wxToUsInfo);
            presenter.loadUserInfo();
        } else {
            hideLoading();
            ToastUtil.show(context, wxToUsInfo.getMessage());
        }
    }

    /**
     * Hides the loading, shows the success text, closes this screen and sends both broadcasts for
     * any code. Only the run-client report requires code 0 and a non-null user.
     */
    @Override
    public void onUserLoggedIn(int code, String message, UserInfo pyUserInfo) {
        hideLoading();
        ToastUtil.show(context, "登录成功");
        if (code == 0 && pyUserInfo != null) {
            // Keeps the user code under "anyGameUserCode", then reports this device to the game
            // SDK. For example, RELEASE "11" gives OS name "Android 11", SDK_INT 30 gives version
            // "30", and the model string joins board and model with one space.
            SpUtil.put("anyGameUserCode", pyUserInfo.getUserCode());
            RunClientInfo runClientInfo = new RunClientInfo();
            RunClientInfo.SystemInfoBean systemInfoBean = new RunClientInfo.SystemInfoBean();
            runClientInfo.setTime(TimeUtils.getCurrentTime());
            runClientInfo.setUserAccount(pyUserInfo.getUserCode());
            systemInfoBean.setMemInfo(StorageUtils.getStorageInfo());
            systemInfoBean.setOsName("Android " + Build.VERSION.RELEASE);
            systemInfoBean.setOsVersion("" + Build.VERSION.SDK_INT);
            systemInfoBean.setAppVersion("4.3.7.3");
            systemInfoBean.setDeviceModel(Build.BOARD + " " + Build.MODEL);
            runClientInfo.setSystemInfo(systemInfoBean);
            PYGameSDK.getInstance(context).reportRunClient(runClientInfo);
        }
        // The two broadcasts go out after the close, through the context field cached at view
        // creation rather than through getActivity.
        FragmentSwitcher.closeFragment(Objects.requireNonNull(getActivity()), TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Intent intent = new Intent("PAD_THIRD_LOGIN_SUCCESS");
        context.sendBroadcast(intent);
        Intent intent2 = new Intent("LOGIN_SUCCESS");
        context.sendBroadcast(intent2);
    }
}
