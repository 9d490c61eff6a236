/*
 * Builds a Dialog that shows a title and a message taken from string resources, with cancel and
 * confirm buttons. Callers chain the setters, each of which returns this, and then call create().
 * create() inflates the layout, fills in the texts and wires each button to call its listener, if
 * one is set, and then dismiss the dialog. Each create() call builds a new Dialog from the stored
 * fields, and that dialog is not shown here.
 */
package com.evsalix.gamelib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Description  带标题的弹窗
 */
public class ConfirmDialog {

    private Context context;

    /**
     * Left null unless setCancelListener is called; the click handlers check for null, so a
     * missing listener only dismisses.
     */
    private CancelListener cancelListener;    //取消按钮的监听事件
    private ConfirmListener ensureListener;  //确定按钮的监听事件

    /**
     * A non-null titleText takes precedence over titleResId in create(); a resource id of 0 counts
     * as unset and leaves the layout's default text.
     */
    private String titleText;   //标题文字
    private int titleResId;   //标题id
    private String messageText;   //消息文字
    private int messageResId;  //消息id

    /**
     * With a null context the fields stay null and create() returns null instead of throwing.
     */
    public ConfirmDialog(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
    }

    public ConfirmDialog setTitle(int resId) {
        this.titleResId = resId;
        return this;
    }

    public ConfirmDialog setMessage(int resId) {
        this.messageResId = resId;
        return this;
    }

    public ConfirmDialog setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public ConfirmDialog setEnsureListener(ConfirmListener listener) {
        this.ensureListener = listener;
        return this;
    }

    public Dialog create() {
        if (context == null) {
            return null;
        }
        final Dialog dialog = new Dialog(context);
        final View contentView = LayoutInflater.from(context).inflate(LayoutIds.dialog_has_title, null);
        TextView tv_has_title_top = contentView.findViewById(ViewIds.tv_has_title_top);
        TextView tv_has_title_msg = contentView.findViewById(ViewIds.tv_has_title_msg);
        Button bt_has_title_cancel = contentView.findViewById(ViewIds.bt_has_title_cancel);
        Button bt_has_title_ensure = contentView.findViewById(ViewIds.bt_has_title_ensure);

        // Example: titleText null and titleResId 0 leaves the text from the layout; titleResId set
        // to a resource id loads that string.
        if (titleText != null) {
            tv_has_title_top.setText(titleText);
        } else if (titleResId != 0) {
            tv_has_title_top.setText(titleResId);
        }

        if (messageText != null) {
            tv_has_title_msg.setText(messageText);
        } else if (messageResId != 0) {
            tv_has_title_msg.setText(messageResId);
        }

        //取消按钮点击事件
        bt_has_title_cancel.setOnClickListener((View v) -> {
            if (cancelListener != null) {
                cancelListener.cancel();
            }
            dialog.dismiss();
        });
        //确定按钮点击事件
        bt_has_title_ensure.setOnClickListener((View v) -> {
            if (ensureListener != null) {
                ensureListener.onConfirm();
            }
            dialog.dismiss();
        });

        // Must come before the window gets its content view, because Android rejects feature
        // requests after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);  //点击弹窗外部,弹窗不消失
        window.setGravity(Gravity.CENTER);
        window.setContentView(contentView);

        // WRAP_CONTENT plus a transparent window background lets the inflated layout define the
        // dialog's visible size and shape.
        WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();
        windowparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(windowparams);

        return dialog;
    }


}
