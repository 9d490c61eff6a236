/*
 * Builds a centered, title-less Dialog from the dialog_custom layout. The dialog has a message, a
 * cancel button, an ensure button and an optional close icon. Setters only store values and
 * listeners on the builder, and nothing is inflated until build(). build() reads the stored state,
 * wires the clicks and returns a new Dialog on each call. Each button runs its listener, if one is
 * set, and then dismisses the dialog, while the close icon only dismisses.
 */
package com.evsalix.gamelib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class CustomDialogBuilder {
    private Context context;
    private String message;
    private int messageRes;
    private String cancelText;
    private int cancelTextRes;
    private String ensureText;
    private int ensureTextRes;
    private int textSize;
    private CancelListener2 cancelListener;
    private EnsureListener ensureListener;
    private boolean showClose = false;

    /**
     * A null context leaves the field null, so build() later returns null instead of a dialog.
     */
    public CustomDialogBuilder(Context context) {
        if (context == null) return;
        this.context = context;
    }

    public CustomDialogBuilder setMessage(String msg) {
        this.message = msg;
        return this;
    }

    public CustomDialogBuilder setTextSize(int size) {
        this.textSize = size;
        return this;
    }

    public CustomDialogBuilder setShowClose(boolean isShowClose) {
        this.showClose = isShowClose;
        return this;
    }

    public CustomDialogBuilder setCancelListener(CancelListener2 listener) {
        this.cancelListener = listener;
        return this;
    }

    /**
     * Sets the label and the listener together, while setCancelListener alone changes only the
     * listener and leaves the label as it was.
     */
    public CustomDialogBuilder setCancelButton(String name, CancelListener2 listener) {
        this.cancelText = name;
        this.cancelListener = listener;
        return this;
    }

    public CustomDialogBuilder setEnsureListener(EnsureListener listener) {
        this.ensureListener = listener;
        return this;
    }

    /**
     * Same pairing as setCancelButton: the label and the ensure listener are stored together.
     */
    public CustomDialogBuilder setEnsureButton(String name, EnsureListener listener) {
        this.ensureText = name;
        this.ensureListener = listener;
        return this;
    }


    /**
     * Returns null when the builder was made with a null context. For each text, a String value
     * wins over its resource id, and with neither set the view keeps the text from the layout.
     */
    public Dialog build() {
        if (context == null) return null;
        Dialog dialog = new Dialog(context);
        View contentView = LayoutInflater.from(context).inflate(LayoutIds.dialog_custom, null);
        ImageView iv_custom_close = contentView.findViewById(ViewIds.iv_custom_close);
        TextView tv_custom_msg = contentView.findViewById(ViewIds.tv_custom_msg);
        TextView tv_custom_msg_little = contentView.findViewById(ViewIds.tv_custom_msg_little);
        Button bt_custom_cancel = contentView.findViewById(ViewIds.bt_custom_cancel);
        Button bt_custom_ensure = contentView.findViewById(ViewIds.bt_custom_ensure);
        // a set text size selects the smaller message view
        if (textSize != 0) {
            if (message != null)
                tv_custom_msg_little.setText(message);
            else if (messageRes != 0) tv_custom_msg_little.setText(messageRes);
        } else {
            if (message != null)
                tv_custom_msg.setText(message);
            else if (messageRes != 0) tv_custom_msg.setText(messageRes);
        }
        if (cancelText != null)
            bt_custom_cancel.setText(cancelText);
        else if (cancelTextRes != 0) bt_custom_cancel.setText(cancelTextRes);
        if (ensureText != null)
            bt_custom_ensure.setText(ensureText);
        else if (ensureTextRes != 0) bt_custom_cancel.setText(ensureTextRes);
        // The close icon is only ever made visible here, so its starting visibility comes from the
        // layout.
        if (showClose) {
            iv_custom_close.setVisibility(View.VISIBLE);
        }
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        bt_custom_cancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.cancel();
            dialog.dismiss();
        });
        bt_custom_ensure.setOnClickListener(v -> {
            if (ensureListener != null) ensureListener.onEnsure();
            dialog.dismiss();
        });
        iv_custom_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // requestWindowFeature must come before content is set on the window, because Android
        // rejects feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // Touches outside the dialog do not close it, while the back key keeps the Dialog default.
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        window.setContentView(contentView);
        // The window wraps its content over a transparent background, so the layout's own shape
        // and size are what show.
        WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();
        windowparams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(windowparams);
        return dialog;
    }
}
