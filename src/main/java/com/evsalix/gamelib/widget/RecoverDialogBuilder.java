/*
 * Builds a centered recovery dialog that offers refresh and restart actions. Refresh calls
 * RefreshListener and swaps the option panel for a refreshing panel while the dialog stays open.
 * Restart calls RestartListener and closes the dialog. Every dismissal restores the option panel,
 * so a reshown dialog starts at its options again. Setting connectType to 1 before create() swaps
 * the restart icon and disables that button.
 */
package com.evsalix.gamelib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

public class RecoverDialogBuilder {
    private Context context;
    private Dialog dialog;
    /**
     * Only value 1 changes anything; any other value, including the default 0, keeps restart
     * enabled.
     */
    private int connectType;
    private RefreshListener refreshListener;
    private RestartListener restartListener;

    public RecoverDialogBuilder(Context context) {
        if (context == null) return;
        this.context = context;
    }

    public RecoverDialogBuilder setConnectType(int connectType) {
        this.connectType = connectType;
        return this;
    }

    public RecoverDialogBuilder setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public RecoverDialogBuilder setRestartListener(RestartListener listener) {
        this.restartListener = listener;
        return this;
    }

    public Dialog create() {
        if (context == null) return null;
        dialog = new Dialog(context);
        View v = LayoutInflater.from(context).inflate(LayoutIds.dialog_recover, null);
        ImageView iv_recover_close = v.findViewById(ViewIds.iv_recover_close);
        LinearLayout ll_recover_refresh = v.findViewById(ViewIds.ll_recover_refresh);
        LinearLayout ll_recover_restart = v.findViewById(ViewIds.ll_recover_restart);
        ImageView iv_recover_restart = v.findViewById(ViewIds.iv_recover_restart);
        RelativeLayout rl_recover_option = v.findViewById(ViewIds.rl_recover_option);
        RelativeLayout rl_recover_refreshing = v.findViewById(ViewIds.rl_recover_refreshing);
        iv_recover_close.setOnClickListener(v1 -> {
            dialog.dismiss();
        });
        ll_recover_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no refresh listener set, taps do nothing and the panels do not switch.
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                    rl_recover_option.setVisibility(View.GONE);
                    rl_recover_refreshing.setVisibility(View.VISIBLE);
                }
            }
        });
        ll_recover_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likewise, without a restart listener the dialog stays open.
                if (restartListener != null) {
                    restartListener.onRestart();
                    dialog.dismiss();
                }
            }
        });
        // Runs for the close icon, restart and dismiss() alike.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                rl_recover_option.setVisibility(View.VISIBLE);
                rl_recover_refreshing.setVisibility(View.GONE);
            }
        });
        if (connectType == 1) {
            iv_recover_restart.setImageResource(ResourceIds.cannot_restart);
            // Comes after setOnClickListener, which makes the view clickable again; in the reverse
            // order restart would stay tappable.
            ll_recover_restart.setClickable(false);
        }
        // Called before the content view is set, as window features require.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = dialog.getWindow();
        // 设置点击外是否取消
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        // 将自定义布局添加到弹窗中
        window.setContentView(v);
        WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();
        windowparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(windowparams);
        return dialog;
    }

    /**
     * Skips the call when the dialog was never created or is already hidden.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Null until create() has run with a non-null context.
     */
    public Dialog getDialog() {
        if (dialog != null) {
            return dialog;
        }
        return null;
    }
}
