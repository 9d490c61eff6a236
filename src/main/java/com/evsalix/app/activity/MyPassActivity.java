/*
 * Redeems a code that the user types in. The button sends the text to
 * ExchangePresenter.redeemCode, and onSimpleDone shows the server's message as a toast for success
 * and failure alike.
 */
package com.evsalix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.presenter.ExchangePresenter;
import com.evsalix.app.view.SimpleActionListener;

import app.common.ToastUtil;

public class MyPassActivity extends BaseActivity<ExchangePresenter> implements SimpleActionListener {

    private EditText passwordInput;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pass);
        initData();
        setListener();
        initTitleRes(R.string.str_my_pass, 1);
    }

    protected void initData() {
        passwordInput = findViewById(R.id.password_input);
        confirmButton = findViewById(R.id.confirm_button);
    }

    private void setListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is refused with a toast before any request is made. Text made only
                // of spaces is not empty, so it is sent.
                if (passwordInput.getText().toString().equals("")) {
                    ToastUtil.showToast(MyPassActivity.this, "请输入口令");
                    return;
                }
                presenter.redeemCode(passwordInput.getText().toString());
                // Loading stays visible until onSimpleDone hides it.
                showLoadingCancelable(false, false);
            }
        });
    }

    @Override
    protected ExchangePresenter createPresenter() {
        return new ExchangePresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onSimpleDone(int code, String msg) {
        hideLoading();
        // The server message is shown for any code, and the input is left as entered.
        ToastUtil.showToast(this, msg);
    }


    @Override
    public void onTokenInvalid() {
        super.onTokenInvalid();
        // Closes the screen after the base class has handled the invalid token.
        finish();
    }
}
