/*
 * Variant of the presenter-driven activity base built on FragmentActivity. onCreate tints the
 * status bar with pad_title_bg, may request sensor landscape and creates the presenter; onStart
 * attaches it as the view, and onDestroy runs onDestroy2 then detachView. It also writes a fixed
 * font scale in getResources and handles token expiry and network messages much like BaseActivity,
 * with differences in token handling.
 */
package com.evsalix.app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.evsalix.app.R;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.util.DeviceUtils;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.NetworkUtil;
import app.common.ToastUtil;

public abstract class PadBaseActivity<T extends BasePresenter> extends FragmentActivity implements BaseView {
    protected Activity activity;
    protected T presenter;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The conditional always yields null, so no saved state reaches the superclass.
        super.onCreate(savedInstanceState != null ? null : savedInstanceState);
        applyStatusBarColor(this, R.color.pad_title_bg);
        // Sensor landscape is requested only on API 26 and only when
        // DeviceUtils.isTranslucentOrFloating returns false; other versions leave orientation
        // unchanged here.
        if (Build.VERSION.SDK_INT == 26) {
            if (!DeviceUtils.isTranslucentOrFloating(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
        activity = this;
        presenter = createPresenter();
    }

    protected abstract T createPresenter();

    /**
     * 适配 statusBarColor
     */
    public void applyStatusBarColor(Activity activity, int color) {
        // color is a resource id; failures such as an unknown id are printed and swallowed, and
        // below API 23 nothing changes.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean isLogin() {
        return ApiHttpClient.getInstance().isLogin();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public Resources getResources() {
        // Every call writes fontScale 1.0 into the configuration object of the Resources before
        // returning them.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = 1.0f;
        resources.updateConfiguration(null,null);
        return resources;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy2();
            presenter.detachView();
        }
        super.onDestroy();
        hideLoading();
    }

    @Override
    public void onTokenInvalid() {
        Intent intent = new Intent("HIDE_FLOAT");
        this.sendBroadcast(intent);

        hideLoading();
        // isLogin is read before the token is overwritten, so the toast shows only when it was
        // true at that point; unlike BaseActivity, no TOKEN_INVALID broadcast or exit report is
        // sent.
        if (isLogin()) {
            ToastUtil.showToast(this, "账号已失效，请重新登录");
        }
        //如果在这里出现token失效，就要直接跳登录页
        ApiHttpClient.getInstance().setToken("");
        ActivityNavigator.startActivity(this, LoginActivity.class);
    }

    @Override
    public void checkNetWorkInfo(String message) {
        // The first matching check wins; with a 9998 prefix every 9998 is removed before display,
        // and unmatched messages show nothing.
        if (message.contains("java.net.SocketTimeoutException")) {
            ToastUtil.showToast(this, "连接超时");
        } else if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "网络连接不可用,请检查网络");
        } else if (message.contains("HTTP 500 Internal Server Error")) {
            ToastUtil.showToast(this, "服务器内部错误");
        } else if (message.startsWith("9998")) {
            ToastUtil.showToast(this, message.replace("9998", ""));
        }
    }

}
