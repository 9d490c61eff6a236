/*
 * Base for activities that run full screen with the navigation bar hidden. They share one lazily
 * created loading dialog and a helper that turns a network error message into at most one toast.
 * Subclasses must supply initData. The window flags and the system UI visibility are applied in
 * onCreate.
 */
package com.evsalix.gamelib.base;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evsalix.gamelib.widget.LoadingDialogBuilder;

import app.common.NetworkUtil;
import app.common.ToastUtil;

public abstract class BaseActivity extends AppCompatActivity {
    //加载Dialog
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideNavigationBar();
    }

    private void hideNavigationBar() {
        //全屏
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        //隐藏导航栏，沉浸式粘性模式
        attrs.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // layoutInDisplayCutoutMode only exists from API 28, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        }
        window.setAttributes(attrs);
    }

    //具体初始化数据操作延迟到子类实现
    protected abstract void initData();

    /**
     * 显示加载提示框
     *
     * @param canceledOnTouchOutside 是否点击外部Dialog取消
     */
    public void showLoading(boolean canceledOnTouchOutside) {

        // The dialog is built once, so canceledOnTouchOutside takes effect only on the call that
        // creates it; later calls reuse that setting until hideLoading drops the dialog.
        if (mLoadingDialog == null) {
            //初始化
            LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
            //能否点击外部取消Dialog
            builder.setCanceledOnTouchOutside(canceledOnTouchOutside);
            mLoadingDialog = builder.createDialog();
        }
        // Skips showing when the dialog is already visible or the activity has been destroyed,
        // because a dialog cannot be shown for a destroyed activity's window.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏加载提示框
     */
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Dropping the reference makes the next showLoading build a fresh dialog, which picks
            // up that call's canceledOnTouchOutside value.
            mLoadingDialog = null;
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: timeout text, then no network, then
     * HTTP 500, then a 9998 prefix. String.replace removes every occurrence, so 9998bad 9998 is
     * shown as bad followed by a space. A message matching none of these shows nothing.
     */
    public void checkNetWorkInfo(String message) {
        if (message.contains("java.net.SocketTimeoutException")) {//连接超时
            ToastUtil.show(this, "连接超时");
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.show(this, "网络连接不可用,请检查网络");
            return;
        }
        if (message.contains("HTTP 500 Internal Server Error")) {
            ToastUtil.show(this, "服务器内部错误");
            return;
        }
        if (message.startsWith("9998")) {
            message = message.replace("9998", "");
            ToastUtil.show(this, message);
            return;
        }
    }
}
