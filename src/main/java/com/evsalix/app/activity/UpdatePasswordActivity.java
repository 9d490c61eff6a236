/*
 * Lets the user change the password with a current and a new password field, each paired with a
 * checkbox that switches its text between masked and plain. update checks that both fields hold
 * text, shows the loading view and asks ChangePasswordPresenter to change the password. The result
 * arrives in onOptionSet, which hides the loading view, shows the message and closes the page on
 * code 0.
 */
package com.evsalix.app.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.presenter.ChangePasswordPresenter;
import com.evsalix.app.view.OptionListener;

import app.common.ToastUtil;

public class UpdatePasswordActivity extends BaseActivity<ChangePasswordPresenter>
        implements OptionListener {
    private EditText currentPassword, newPassword;
    private CheckBox showCurrentCheck, showNewCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        initTitleText("", 1);
        initData();
        setListener();
    }

    protected void initData() {
        currentPassword = findViewById(R.id.et_current_psw_update_psw);
        newPassword = findViewById(R.id.et_new_psw_update_psw);
        Button update = findViewById(R.id.btn_update_psw);
        showCurrentCheck = findViewById(R.id.cb_show_psw_update_psw);
        showNewCheck = findViewById(R.id.cb_show_new_psw_update_psw);
    }

    private void setListener() {
        // A checked box shows the text through HideReturnsTransformationMethod, and an unchecked
        // box masks it again with PasswordTransformationMethod.
        showCurrentCheck.setOnCheckedChangeListener(((compoundButton, isVisible) -> {
            if (isVisible) {
                currentPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                currentPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }));
        showNewCheck.setOnCheckedChangeListener(((compoundButton, isVisible) -> {
            if (isVisible) {
                newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }));
    }

    /**
     * Both values are passed exactly as typed, with no trimming and no comparison between them; an
     * empty field stops the call with a toast.
     */
    public void update(View view) {
        if (currentPassword.getText().toString().equals("")) {
            ToastUtil.show(this, "请输入当前密码");
            return;
        }
        if (newPassword.getText().toString().equals("")) {
            ToastUtil.show(this, "请输入新密码");
            return;
        }
        // The loading view stays up until onOptionSet hides it.
        showLoading(false);
        presenter.changePassword(currentPassword.getText().toString(), newPassword.getText().toString());
    }

    @Override
    protected ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onOptionSet(int code, String message) {
        hideLoading();
        ToastUtil.show(this, message);
        // The message is shown for every code, but only code 0 closes the page.
        if (code == 0) {
            finish();
        }
    }
}
