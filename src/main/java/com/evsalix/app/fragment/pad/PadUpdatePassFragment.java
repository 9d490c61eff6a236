/*
 * Lets the user change the account password from two text fields, with a back button and a link to
 * a forgot-password page. onCreateView inflates the layout, looks up the views and then binds this
 * fragment as the one click listener for all three controls, so every click is routed through
 * onClick by view id. A valid submit shows the loading indicator and hands both passwords to the
 * presenter; the result comes back through onOptionSet, which hides the indicator, shows the
 * message and closes the page when the code is 0.
 */
package com.evsalix.app.fragment.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.evsalix.app.R;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.presenter.ChangePasswordPresenter;
import com.evsalix.app.util.FragmentSwitcher;
import com.evsalix.app.view.OptionListener;

import app.common.ToastUtil;

import java.util.Objects;

/**
 * 修改密码
 */
public class PadUpdatePassFragment extends BaseFragment<ChangePasswordPresenter> implements OptionListener, View.OnClickListener {

    private static final String logTag = PadUpdatePassFragment.class.getSimpleName();

    private ImageButton backButton12;
    private EditText oldPassInput; //旧密码
    private EditText newPassInput; //新密码
    private TextView forgetPassText; //忘记密码

    private Button submitButton; //修改

    /**
     * Created once each time initViews runs and reused by every forgot-password click, so repeated
     * taps show the same instance.
     */
    private PadForgetPassFragment forgetPassFragment; //忘记密码

    public PadUpdatePassFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pad_update_pass, container, false);
        initViews();
        bindListeners();
        return rootView;
    }

    protected void initViews() {
        backButton12 = rootView.findViewById(R.id.back_btn_12);
        oldPassInput = rootView.findViewById(R.id.et_pass_old);
        newPassInput = rootView.findViewById(R.id.et_pass_new);
        forgetPassText = rootView.findViewById(R.id.tv_forget_pass);

        submitButton = rootView.findViewById(R.id.login_btn_submit);

        FrameLayout frameLayout = rootView.findViewById(R.id.padFragment_container);

        forgetPassFragment = new PadForgetPassFragment(); //忘记密码
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        backButton12.setOnClickListener(this);
        forgetPassText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Supplies a new ChangePasswordPresenter, the type this fragment declares as its presenter.
     */
    @Override
    protected ChangePasswordPresenter onDestroy2() {
        return new ChangePasswordPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn_12:
                FragmentSwitcher.closeFragment(Objects.requireNonNull(getActivity()), logTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case R.id.tv_forget_pass:
                // Places the forgot-password fragment in the padFragment_container view inside
                // this layout.
                FragmentSwitcher.showFragment(getActivity(), forgetPassFragment, R.id.padFragment_container);
                break;
            case R.id.login_btn_submit:
                // Only an exactly empty field is rejected, and the check returns before
                // showLoading, so no indicator is left showing; the old password is checked first,
                // so with both fields empty only its message appears.
                if (oldPassInput.getText().toString().equals("")) {
                    ToastUtil.showToast(getContext(),"请输入当前密码");
                    return;
                }
                if (newPassInput.getText().toString().equals("")) {
                    ToastUtil.showToast(getContext(),"请输入新密码");
                    return;
                }
                showLoading(false);
                presenter.changePassword(oldPassInput.getText().toString(),newPassInput.getText().toString());
                break;
        }
    }

    @Override
    public void onOptionSet(int code, String success) {
        // Any code other than 0 only shows the returned message and leaves the page open for
        // another try.
        hideLoading();
        ToastUtil.showToast(getContext(),success);
        if (code == 0) {
            FragmentSwitcher.closeFragment(Objects.requireNonNull(getActivity()), logTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
