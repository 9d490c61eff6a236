/*
 * Runs the tablet password-reset screen, where the user enters a phone number, requests a code,
 * types a new password and submits. Click handlers check the fields, pass them to a
 * ResetPasswordPresenter and show a loading indicator. The presenter answers through the
 * RequestListener callbacks, which hide the indicator and show the returned message. onRequestSent
 * with code 0 starts the code button's countdown. onRequestCanceled with code 0 stores the phone
 * number, then either pops back at once or clears the token, broadcasts a logout and posts to
 * RefreshHandler, which refreshes tagged fragments and swaps in a login fragment.
 */
package com.evsalix.app.fragment.pad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evsalix.app.R;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.presenter.ResetPasswordPresenter;
import com.evsalix.app.util.FragmentSwitcher;
import com.evsalix.app.view.RequestListener;
import com.evsalix.app.widget.CountDownButton;

import app.common.AppConfig;
import app.common.SpUtil;
import app.common.ToastUtil;
import app.common.WeakHandler;

import java.util.Objects;

public class PadForgetPassFragment extends BaseFragment<ResetPasswordPresenter> implements RequestListener, View.OnClickListener {

    private static final String TAG = PadForgetPassFragment.class.getSimpleName();
    private ImageButton backButton4;
    private EditText phoneEditText;
    private EditText codeEditText;
    private EditText passwordEditText;
    private CountDownButton sendCodeButton;
    private CheckBox showPasswordCheckBox;
    private Button submitButton;

    /**
     * Created with the fragment and reached only through a weak reference. onRequestCanceled posts
     * message 1 to it to run the logout navigation.
     */
    private PadForgetPassFragment.RefreshHandler refreshHandler = new PadForgetPassFragment.RefreshHandler(this);
    /**
     * Built anew on each initViews call, and shown by RefreshHandler in place of this screen.
     */
    private PadLoginFragment loginFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. initViews must run before initListeners, which uses the view fields it
        // fills.
        rootView = inflater.inflate(R.layout.fragment_pad_reset_password, container, false);
        initViews();
        initListeners();
        return rootView;
    }



    protected void initViews() {
        backButton4 = rootView.findViewById(R.id.back_button_4);
        phoneEditText = rootView.findViewById(R.id.phone_number_et_3);
        codeEditText = rootView.findViewById(R.id.et_check_3);
        passwordEditText = rootView.findViewById(R.id.et_pass_3);
        sendCodeButton = rootView.findViewById(R.id.btn_bg_3);
        showPasswordCheckBox = rootView.findViewById(R.id.show_password_3);
        submitButton = rootView.findViewById(R.id.submit_btn);
        // The field initializer already creates the handler, so this guard only recreates it if
        // the field has been set to null.
        if (refreshHandler == null) {
            refreshHandler = new PadForgetPassFragment.RefreshHandler(this);
        }
        loginFragment = new PadLoginFragment();
    }

    private void initListeners() {
        backButton4.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        // Runs when the phone field loses focus. It only shows a toast for an empty or badly
        // formatted number, and never keeps focus or clears the text.
        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if ("".equals(phoneEditText.getText().toString())) {
                        ToastUtil.showToast(getContext(), "请输入手机号码");
                        return;
                    }
                    if (!phoneEditText.getText().toString().matches(AppConfig.PHONE_REGEX)) {
                        ToastUtil.showToast(getContext(), "请输入正确格式的手机号码");
                        return;
                    }
                }
            }
        });

        // Checked shows the password as plain text and unchecked masks it again. The soft keyboard
        // is closed on every toggle before the change.
        showPasswordCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hideKeyboard(showPasswordCheckBox);
            if (isChecked) {
                passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
    }

    private void hideKeyboard(View view) {
        // requireNonNull throws NullPointerException if the fragment is not attached to an
        // activity. A null InputMethodManager is simply skipped.
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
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
    public void onClick(View v) {
        // Each branch that starts a request calls showLoading(false) after the presenter call, and
        // the RequestListener callbacks hide it again.
        switch (v.getId()) {
            case R.id.back_button_4:
                // The literal 1 has the same value as FragmentManager.POP_BACK_STACK_INCLUSIVE,
                // the flag RefreshHandler passes with the same TAG.
                FragmentSwitcher.switchFragment(Objects.requireNonNull(getActivity()),
                        TAG, 1);
                break;
            case R.id.btn_bg_3:
                // These are the same two checks as the focus listener. The empty check runs first,
                // so a blank field gets the missing-number message rather than the format message.
                if ("".equals(phoneEditText.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入手机号码");
                    return;
                }
                if (!phoneEditText.getText().toString().matches(AppConfig.PHONE_REGEX)) {
                    ToastUtil.showToast(getContext(), "请输入正确格式的手机号码");
                    return;
                }
                String phone = phoneEditText.getText().toString();
                this.presenter.sendSmsCode(phone, "", "");
                showLoading(false);
                break;
            case R.id.submit_btn:
                // Empty checks run in the order phone, code, password, and the phone format check
                // comes last, so only the first failing rule is reported. For example, a badly
                // formatted phone with an empty code shows the missing-code message.
                if ("".equals(phoneEditText.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入手机号码");
                    return;
                }
                if ("".equals(codeEditText.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入验证码");
                    return;
                }
                if ("".equals(passwordEditText.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入密码");
                    return;
                }
                if (!phoneEditText.getText().toString().matches(AppConfig.PHONE_REGEX)) {
                    ToastUtil.showToast(getContext(), "请输入正确的手机号码");
                    return;
                }
                // The arguments go in the order phone, new password, code, which differs from the
                // on-screen order of code before password.
                presenter.resetPassword(phoneEditText.getText().toString(),
                        passwordEditText.getText().toString(), codeEditText.getText().toString());
                showLoading(false);
                break;
        }
    }

    @Override
    public void onRequestCanceled(int requestCode, String msg) {
        // Hides the indicator and shows msg for every request code. Only code 0 goes on to store
        // the number and navigate.
        hideLoading();
        ToastUtil.showToast(getContext(), msg);
        if (requestCode == 0) {
            // loadMore() is inherited from BaseFragment and its result picks the path. True clears
            // the token, broadcasts and leaves the switch to RefreshHandler; false switches back
            // at once.
            if (loadMore()) {
                // 缓存手机号
                SpUtil.put("phoneNumber", phoneEditText.getText().toString());
                // Sets the shared client's token to an empty string before broadcasting
                // LOGOUT_SUCCESS to receivers registered for that action.
                ApiHttpClient.getInstance().setToken("");
                Intent intent = new Intent("LOGOUT_SUCCESS");
                Objects.requireNonNull(getContext()).sendBroadcast(intent);
                // The fragment switch happens later, when RefreshHandler handles message 1, not
                // during this call.
                refreshHandler.sendEmptyMessage(1);
            }
            else {
                // Both branches store the same phone number under the phoneNumber key before
                // leaving the screen.
                SpUtil.put("phoneNumber", phoneEditText.getText().toString());
                FragmentSwitcher.switchFragment(Objects.requireNonNull(getActivity()),
                        TAG, 1);
            }

        }
    }


    @Override
    public void onRequestSent(int requestCode, String msg) {
        hideLoading();
        ToastUtil.showToast(getContext(), msg);
        // A code of 0 starts the countdown on the send-code button. Any other code only shows the
        // message.
        if (requestCode == 0) {
            sendCodeButton.startCountDown();
        }
    }

    /**
     * Holds the fragment through WeakHandler's reference, so a message that arrives after the
     * fragment is gone finds null and does nothing.
     */
    private static class RefreshHandler
            extends WeakHandler<PadForgetPassFragment> {

        public RefreshHandler(PadForgetPassFragment context) {
            super(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PadForgetPassFragment context = reference.get();
            if (context != null) {
                // Only what == 1 is acted on. Other messages return after the superclass call.
                if (msg.what == 1) {
                    FragmentActivity activity = context.getActivity();
                    if (activity != null) {
                        FragmentManager manager = activity.getSupportFragmentManager();
                        Fragment fragment = manager
                                .findFragmentByTag("PadPersonFragment");
                        Fragment fragment2 = manager
                                .findFragmentByTag("PadSettingsFragment");
                        Fragment fragment3 = manager
                                .findFragmentByTag("PadStoreFragment");
                        Fragment fragment4 = manager
                                .findFragmentByTag("PadSearchFragment");

                        // Each of the four fragments is looked up by tag and, when present, has
                        // onResume called on it directly; absent ones are skipped. They are called
                        // in the order settings, person, store, search.
                        if (fragment2 != null) {
                            fragment2.onResume();
                        }
                        if (fragment != null) {
                            fragment.onResume();
                        }
                        if (fragment3 != null) {
                            fragment3.onResume();
                        }
                        if (fragment4 != null) {
                            fragment4.onResume();
                        }
                        // Shows the login fragment in pad_main_layout_container first. Then it
                        // passes TAG with POP_BACK_STACK_INCLUSIVE to FragmentSwitcher, the same
                        // pair the back button uses.
                        FragmentSwitcher.switchFragment(activity, context.loginFragment,
                                R.id.pad_main_layout_container);
                        FragmentSwitcher.switchFragment(activity, TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                }
            }
        }
    }
}
