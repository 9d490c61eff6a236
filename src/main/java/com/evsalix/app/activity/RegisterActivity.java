/*
 * Registers an account from a phone number, an SMS code and a password typed twice. The send-code
 * button becomes clickable once the phone field has text, and it asks the presenter to send a
 * code. The sign-in button checks each field, the phone format, the password match and the
 * agreement box before calling loginWithValidateCode. onTokenReceived stores the returned token
 * and uuid, sets the token on the shared HTTP client and opens MainActivity. onActionFailed with
 * code 0 falls back to loginWithDevice with the same phone and password.
 */
package com.evsalix.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evsalix.app.R;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.TokenResponse;
import com.evsalix.app.bean.WXToUsInfo;
import com.evsalix.app.presenter.PhoneLoginPresenter;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.view.TokenListener;
import com.evsalix.app.widget.CountDownButton;
import com.evsalix.app.widget.MainActivity;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.AppConfig;
import app.common.SpUtil;
import app.common.ToastUtil;

public class RegisterActivity extends BaseActivity<PhoneLoginPresenter> implements TokenListener, View.OnClickListener {
    private EditText phone;
    private EditText code;
    private EditText pwd;
    private EditText double_pwd;
    private CheckBox cb_agree;
    private TextView tv_agreement;
    private Button btn_sign_in;
    private CountDownButton sendCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initTitleRes(R.string.text_register,1);
        setStatusBarColor(0);
        setTitleColor(0xffffffff,true);
        initData();
        setListener();
    }



    protected void initData() {
        phone = findViewById(R.id.phone_number_et);
        code = findViewById(R.id.verification_code_et);
        pwd = findViewById(R.id.password_et);
        double_pwd = findViewById(R.id.double_pwd_et);
        cb_agree = findViewById(R.id.cb_agree);
        tv_agreement = findViewById(R.id.agreement);
        btn_sign_in = findViewById(R.id.btn_sign_in);
        sendCode = findViewById(R.id.btn_send_code);
        // Starts unclickable; setListener repeats this, and the phone watcher turns it on.
        sendCode.setClickable(false);
    }

    private void setListener(){
        btn_sign_in.setOnClickListener(this);
        sendCode.setOnClickListener(this);
        sendCode.setClickable(false);
        tv_agreement.setOnClickListener(this);
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clickability is only ever turned on here, so clearing the field afterwards
                // leaves the button clickable.
                if (!s.toString().equals("")){
                    sendCode.setClickable(true);
                }
            }
        });
    }


    @Override
    protected PhoneLoginPresenter createPresenter() {
        return new PhoneLoginPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.agreement:
                ActivityNavigator.startActivity(this, ProtocolActivity.class);
                break;
            case R.id.btn_sign_in:
                // Checks run in order and stop at the first failure, so empty fields are reported
                // before the phone format or the password mismatch.
                if (phone.getText().toString().equals("")){
                    ToastUtil.show(this,"请输入手机号码");
                    return;
                }

                if (code.getText().toString().equals("")){
                    ToastUtil.show(this,"请输入验证码");
                    return;
                }

                if (pwd.getText().toString().equals("")){
                    ToastUtil.show(this,"请输入密码");
                    return;
                }

                if (double_pwd.getText().toString().equals("")){
                    ToastUtil.show(this,"请确认密码");
                    return;
                }

                if (!phone.getText().toString().matches(AppConfig.PHONE_REGEX)){
                    ToastUtil.show(this, "请输入正确格式的手机号码");
                    return;
                }

                if (!pwd.getText().toString().equals(double_pwd.getText().toString())){
                    ToastUtil.show(this,"两次输入的密码不一致");
                    return;
                }
                if (cb_agree.isChecked()){
                    // double_pwd is sent as the password; it equals pwd after the match check
                    // above.
                    presenter.loginWithValidateCode(phone.getText().toString(),double_pwd.getText().toString(),code.getText().toString());
                    showLoading(false);
                }else {
                    ToastUtil.show(this,"请先同意服务协议");
                }

                break;
            case R.id.btn_send_code:
                // No format check is made here; whatever the phone field holds is sent.
                presenter.sendValidateCode(phone.getText().toString());
                showLoading(false);
                break;
        }
    }

    @Override
    public void onAccountChecked(int requestCode, String message) {
        hideLoading();
        ToastUtil.show(this, message);
    }

    @Override
    public void onTokenReceived(int requestCode, String message, TokenResponse dataBean) {
        hideLoading();
        ToastUtil.show(this,message);
        // A code of 0 with a null dataBean only shows the toast and leaves the screen open.
        if (requestCode == 0){
            if (dataBean != null){
                WXToUsInfo loginInfo = new WXToUsInfo();
                WXToUsInfo.DataBean data = new WXToUsInfo.DataBean();
                data.setToken(dataBean.getToken());
                data.setUuid(dataBean.getUuid());
                loginInfo.setData(data);
                // The token and uuid are wrapped in a WXToUsInfo so that saveWxBindInfo can store
                // them, and the token is then set on the shared ApiHttpClient instance.
                AppPrefs.saveWxBindInfo(loginInfo);
                ApiHttpClient.getInstance().setToken(dataBean.getToken());
                // The number is stored only when the field is non-empty.
                if (!phone.getText().toString().equals("")) {
                    SpUtil.putString("phoneNumber", phone.getText().toString());
                }
                ActivityNavigator.startActivity(RegisterActivity.this,MainActivity.class);
                finish();
            }
        }else {
            // Any nonzero code clears the client token and closes the screen.
            ApiHttpClient.getInstance().setToken("");
            finish();
        }
    }

    @Override
    public void onActionFailed(int requestCode, String message) {
        hideLoading();
        ToastUtil.show(this,message);
        if (requestCode == 0){
            // Code 0 stores the phone number and retries with loginWithDevice, passing fixed
            // client strings, the OS release and the client's UUID.
            SpUtil.putString("phoneNumber", phone.getText().toString());
            presenter.loginWithDevice(phone.getText().toString(), pwd.getText().toString(), "4.3.7.3",
                    "Android Phone", "Android", Build.VERSION.RELEASE, ApiHttpClient.UUID);
        }
    }
}
