/*
 * Builds a privacy-terms dialog with cancel and confirm buttons that hand control to listeners set
 * beforehand. create returns null if the builder got a null context. The dialog cannot be closed
 * by the back key or an outside tap, and neither button dismisses it on its own, so the listeners
 * must call dismiss on the dialog they receive.
 */
package com.evsalix.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.evsalix.app.R;

/**
 * 隐私条款确认dialog
 *
 */

public class PrivacyDialogBuilder {
    private Context context;

    /**
     * Both optional; when one is null its button does nothing and the dialog stays open.
     */
    private DialogInterface.OnClickListener cancelListener, ensureListener;

    public PrivacyDialogBuilder(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
    }

    public PrivacyDialogBuilder setCancelListener(DialogInterface.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public PrivacyDialogBuilder setEnsureListener(DialogInterface.OnClickListener listener) {
        ensureListener = listener;
        return this;
    }

    public Dialog create() {
        if (context == null) {
            return null;
        }
        Dialog dialog = new Dialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_ensure_app_privacy, null);
        Button bt_ensure_privacy_dialog_cancel = contentView.findViewById(R.id.bt_ensure_privacy_dialog_cancel);
        Button bt_ensure_privacy_dialog_ensure = contentView.findViewById(R.id.bt_ensure_privacy_dialog_ensure);
        bt_ensure_privacy_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    // Passes 1 as the which argument for cancel and 2 for confirm, so one listener
                    // set on both buttons can tell them apart.
                    cancelListener.onClick(dialog, 1);
                }
            }
        });
        bt_ensure_privacy_dialog_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ensureListener != null) {
                    ensureListener.onClick(dialog, 2);
                }
            }
        });
        //去掉dialog默认的title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        // With both cancel routes off, only a listener can close the dialog.
        dialog.setCancelable(false);
        window.setGravity(Gravity.CENTER);
        window.setContentView(contentView);

        WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();
        // Only width is changed to wrap content; height keeps the window's existing value.
        windowparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(windowparams);
        return dialog;
    }
}
