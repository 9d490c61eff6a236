/*
 * Base fragment that pairs a presenter with the fragment lifecycle and offers title, bottom-button
 * and loading-dialog helpers that look views up in rootView. onViewCreated captures the host
 * activity as context, obtains the presenter through onDestroy2, which defaults to
 * createPresenter, and attaches itself as the view. onDestroy disposes requests, detaches and
 * dismisses any showing dialog. Token expiry and network errors become a broadcast, navigation and
 * toasts, using the context set in onViewCreated.
 */
package com.evsalix.app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evsalix.app.R;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.gamelib.bean.ExitClientInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.evsalix.gamelib.widget.LoadingDialogBuilder;

import app.common.NetworkUtil;
import app.common.TimeUtils;
import app.common.ToastUtil;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {
    protected T presenter;
    protected View rootView;
    protected Context context;
    protected Dialog loadingDialog;
    private TextView titleText;
    private ConfirmListener confirmListener;
    private LinearLayout bottomBar;
    private Button actionButton;
    private ImageButton backButton;
    private BackListener backListener;

    /**
     * rootView must be non-null and contain these ids; the click reads backListener at click time,
     * so setBackListener must have supplied one by then.
     */
    protected void initTitleText(String title) {
        titleText = rootView.findViewById(R.id.tv_title_middle);
        backButton = rootView.findViewById(R.id.btn_setting);
        titleText.setText(title);
        backButton.setOnClickListener(v -> backListener.onBack());
    }

    /**
     * Shows the bottom bar from rootView and routes its button to confirmListener, read at click
     * time; with no listener clicks do nothing.
     */
    protected void refresh() {
        bottomBar = rootView.findViewById(R.id.layout_bottom);
        actionButton = rootView.findViewById(R.id.btn_operate);
        bottomBar.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
    }

    /**
     * Hides the bottom bar; does nothing before refresh has cached it.
     */
    protected void detachView() {
        if (bottomBar != null)
            bottomBar.setVisibility(View.GONE);
    }

    protected void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    protected void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Returns the same login check as isLogin.
     */
    protected boolean loadMore() {
        return ApiHttpClient.getInstance().isLogin();
    }

    protected boolean isLogin() {
        return ApiHttpClient.getInstance().isLogin();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface BackListener {
        void onBack();
    }

    /**
     * Returns early when the fragment is not added. Because hideLoading only dismisses, the first
     * dialog built is reused for the fragment's life with its first touch setting.
     */
    public void showLoading(boolean touch) {
        if (!isAdded()) {
            return;
        }
        if (loadingDialog == null) {
            LoadingDialogBuilder builder = new LoadingDialogBuilder(context);
            builder.setCanceledOnTouchOutside(touch);
            loadingDialog = builder.createDialog();
        }
        if (loadingDialog != null) {
            synchronized(loadingDialog) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        if (!isAdded()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();

        // onDestroy2 here returns createPresenter(), which is null by default, so without an
        // override no presenter is attached and onDestroy skips it.
        presenter = onDestroy2();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Requests are disposed before detachView, which disposes them again; the dialog is
            // dismissed only if showing.
            presenter.disposeRequests();
            presenter.detachView();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing rootView from its old parent lets the same view instance be added to a new
        // container later, since Android refuses to add a view that still has a parent.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    protected T onDestroy2() {
        return createPresenter();
    }

    protected T createPresenter() {
        return null;
    }

    @Override
    public void onTokenInvalid() {
        // context is only set in onViewCreated, so this must not run before it. Unlike the
        // activity version, no HIDE_FLOAT broadcast is sent.
        Intent intent = new Intent("TOKEN_INVALID");
        context.sendBroadcast(intent);

        ExitClientInfo exitClientInfo = new ExitClientInfo();
        exitClientInfo.setTime(TimeUtils.getCurrentTime());
        PYGameSDK.getInstance(getActivity()).reportExitClient(exitClientInfo);
        hideLoading();

        //如果在这里出现token失效，就要直接跳登录页
        ApiHttpClient.getInstance().setToken("");
        ActivityNavigator.startActivity(getActivity(), LoginActivity.class);
    }

    @Override
    public void checkNetWorkInfo(String message) {
        // Same ordered checks as the activity version; network availability is tested on context
        // while toasts use getActivity().
        if (message.contains("java.net.SocketTimeoutException")) {
            ToastUtil.showToast(getActivity(), "连接超时");
        } else if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showToast(getActivity(), "网络连接不可用,请检查网络");
        } else if (message.contains("HTTP 500 Internal Server Error")) {
            ToastUtil.showToast(getActivity(), "服务器内部错误");
        } else if (message.startsWith("9998")) {
            ToastUtil.showToast(getActivity(), message.replace("9998", ""));
        }
    }

}
