/*
 * Resets a password by phone number in two steps. The send-code button opens a Tencent captcha,
 * and on success its ticket and randstr go with the phone to presenter.sendSmsCode. The submit
 * button, after its empty and format checks, calls presenter.resetPassword with phone, new
 * password and code. ResetPasswordPresenter answers through onRequestSent and onRequestCanceled;
 * both hide the loading overlay shown before the request and toast the returned message. Code 0
 * starts the resend countdown in the first and, in the second, saves the phone under "phoneNumber"
 * and closes the screen.
 */
package com.evsalix.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.presenter.ResetPasswordPresenter;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.view.RequestListener;
import com.evsalix.app.widget.CountDownButton;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;

import app.common.AppConfig;
import app.common.SpUtil;
import app.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity<ResetPasswordPresenter> implements RequestListener, View.OnClickListener {

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private CheckBox agreeBox;
    private Button submitButton;
    private CountDownButton countDownButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initTitleText("", 1);
        initData();
        setListener();
    }

    protected void initData() {
        phoneEdit = findViewById(R.id.phone_edt);
        codeEdit = findViewById(R.id.code_edt);
        passwordEdit = findViewById(R.id.password_edt);
        agreeBox = findViewById(R.id.agree_nb);
        submitButton = findViewById(R.id.submit_btn);
        countDownButton = findViewById(R.id.send_code_btn);

        // Starts unclickable; the phone watcher switches it on only while the number matches
        // AppConfig.PHONE_REGEX.
        countDownButton.setClickable(false);
    }

    private void setListener() {
        submitButton.setOnClickListener(this);
        countDownButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked after every edit, so deleting digits until the number no longer
                // matches makes the button unclickable again.
                if (s.toString().equals("")) {
                    countDownButton.setClickable(false);
                } else {
                    if (s.toString().matches(AppConfig.PHONE_REGEX)) {
                        countDownButton.setClickable(true);
                    } else {
                        countDownButton.setClickable(false);
                    }
                }
            }
        });
        agreeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, the password shows as plain text; when unchecked, it is masked.
                if (isChecked) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                // Checks run in the order phone, code, password, then phone format, and the first
                // failure shows a toast and stops. Only an exactly empty string counts as missing,
                // so whitespace passes the first three checks.
                if ("".equals(phoneEdit.getText().toString())) {
                    ToastUtil.show(this, "请输入手机号码");
                } else if ("".equals(codeEdit.getText().toString())) {
                    ToastUtil.show(this, "请输入验证码");
                } else if ("".equals(passwordEdit.getText().toString())) {
                    ToastUtil.show(this, "请输入密码");
                } else {
                    if (phoneEdit.getText().toString().matches(AppConfig.PHONE_REGEX)) {
                        presenter.resetPassword(phoneEdit.getText().toString(), passwordEdit.getText().toString(), codeEdit.getText().toString());
                        // Loading is shown after the request starts and is hidden in
                        // onRequestCanceled.
                        showLoading(false);
                    } else {
                        ToastUtil.show(this, "请输入正确的手机号码");
                    }

                }
                break;
            case R.id.send_code_btn:
                // An empty number and a badly formatted number get separate toasts; only a valid
                // number that also passes FastClickGuard opens the captcha.
                if ("".equals(phoneEdit.getText().toString())) {
                    ToastUtil.show(this, "请输入手机号码");
                } else {
                    if (!phoneEdit.getText().toString().matches(AppConfig.PHONE_REGEX)) {
                        ToastUtil.show(this, "请输入正确格式的手机号码");
                    } else {
                        if (!FastClickGuard.isFastClick(v.getId())) {
                            // The captcha result arrives in captchaListener, not here, so no
                            // request is sent until the user completes the dialog.
                            TCaptchaDialog captchaDialog = new TCaptchaDialog(this, AppConfig.QQ_APP_ID, captchaListener, null);
                            captchaDialog.show();
                        }
                    }
                }
                break;
            default:
        }
    }

    @Override
    protected ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onRequestCanceled(int code, String data) {
        hideLoading();
        ToastUtil.show(this,data);
        if (code == 0){
            SpUtil.putString("phoneNumber", phoneEdit.getText().toString());
            finish();
        }
    }

    @Override
    public void onRequestSent(int code, String data) {
        hideLoading();
        ToastUtil.show(this,data);
        if (code == 0){
            countDownButton.startCountDown();
        }
    }

    /**
     * A ret of 0 forwards the current phone text with the ticket and randstr, and shows loading
     * until the send result comes back. A ret of -1001 toasts the response's info text, and any
     * other ret shows a generic failure toast. A missing key ends in the JSONException catch,
     * which only prints the stack trace.
     */
    TCaptchaVerifyListener captchaListener = new TCaptchaVerifyListener() {
        @Override
        public void onVerifyCallback(JSONObject response) {
            try {
                int ret = response.getInt("ret");
                if (ret == 0) {
                    presenter.sendSmsCode(phoneEdit.getText().toString(), response.getString("ticket"), response.getString("randstr"));
                    showLoading(false);
                } else if (ret == -1001) {
                    ToastUtil.show(ForgetPasswordActivity.this, response.getString("info"));
                } else {
                    ToastUtil.show(ForgetPasswordActivity.this, "验证失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    };
}
