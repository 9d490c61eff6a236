/*
 * Fragment counterpart of the activity base: a loading dialog created on first use and a helper
 * that maps error messages to toasts. Both act only while the fragment is attached. context is
 * captured from the host activity once the view exists. The dialog is kept after hiding and is
 * reused by later calls.
 */
package com.evsalix.gamelib.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evsalix.gamelib.widget.LoadingDialogBuilder;

import app.common.NetworkUtil;
import app.common.ToastUtil;

public abstract class BaseFragment extends Fragment {

    //加载Dialog
    protected Dialog loadingDialog;

    protected Context context;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context stays null until this runs, and both showLoading and checkNetWorkInfo use it.
        context = getActivity();
    }

    /**
     * 显示加载提示框
     *
     * @param canceledOnTouchOutside 是否点击外部Dialog取消
     */
    public void showLoading(boolean canceledOnTouchOutside) {
        // isAdded guards against building or showing a dialog when the fragment has no host
        // activity.
        if (isAdded()) {
            if (loadingDialog == null) {
                //初始化
                LoadingDialogBuilder builder = new LoadingDialogBuilder(context);
                //能否点击外部取消Dialog
                builder.setCanceledOnTouchOutside(canceledOnTouchOutside);
                loadingDialog = builder.createDialog();
            }
            if (loadingDialog != null) {
                // The isShowing check and the show call run while holding a lock on the dialog
                // object itself.
                synchronized (loadingDialog) {
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }
            }
        }
    }

    /**
     * 隐藏加载提示框
     */
    public void hideLoading() {
        if (isAdded()) {
            if (loadingDialog != null) {
                // Unlike the activity version, the reference is kept, so later calls reuse this
                // dialog together with the canceledOnTouchOutside value it was created with.
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Same order and matching rules as the activity helper, but toasts go through showInActivity
     * with the host activity, and the network check uses the context captured in onViewCreated.
     */
    public void checkNetWorkInfo(String message) {
        if (message.contains("java.net.SocketTimeoutException")) {//连接超时
            ToastUtil.showInActivity(getActivity(), "连接超时");
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showInActivity(getActivity(), "网络连接不可用,请检查网络");
            return;
        }
        if (message.contains("HTTP 500 Internal Server Error")) {
            ToastUtil.showInActivity(getActivity(), "服务器内部错误");
            return;
        }
        if (message.startsWith("9998")) {
            message = message.replace("9998", "");
            ToastUtil.showInActivity(getActivity(), message);
            return;
        }


    }
}
