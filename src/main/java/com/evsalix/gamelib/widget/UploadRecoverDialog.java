/*
 * Builds a dialog that asks whether to upload an item again. The message is the given name,
 * colored, followed by fixed text saying the item was already uploaded and that re-uploading
 * replaces it after review. Callers set the name and two DialogInterface.OnClickListener
 * callbacks, and then call create(), which returns the dialog unshown. Neither button dismisses
 * the dialog itself, so the listeners must close it.
 */
package com.evsalix.gamelib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.core.lib.ColorIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public class UploadRecoverDialog {
    private Context context;

    private String message;       // 文本内容
    /**
     * Called with the dialog and a which value of 1; the ensure listener below gets 2.
     */
    private DialogInterface.OnClickListener cancelListener; // 取消按钮的回调函数
    private DialogInterface.OnClickListener ensureListener; // 确定按钮的回调函数

    public UploadRecoverDialog(Context context) {
        if (context == null) {
            return;
        }

        this.context = context;
    }

    public UploadRecoverDialog setMessage(String name) {
        this.message = name;
        return this;
    }

    public UploadRecoverDialog setCancelListener(DialogInterface.OnClickListener onClickListener) {
        this.cancelListener = onClickListener;
        return this;
    }

    public UploadRecoverDialog setEnsureListener(DialogInterface.OnClickListener onClickListener) {
        this.ensureListener = onClickListener;
        return this;
    }

    /**
     * Builds a new dialog on each call; it returns null when the constructor got a null context.
     */
    public Dialog create() {
        if (context == null) {
            return null;
        }

        final Dialog dialog = new Dialog(context);
        final View contentView = LayoutInflater.from(context).inflate(LayoutIds.dialog_upload_recover, null);
        TextView tv_upload_recover_dialog_msg = contentView.findViewById(ViewIds.tv_upload_recover_dialog_msg);
        Button bt_upload_recover_dialog_cancel = contentView.findViewById(ViewIds.bt_upload_recover_dialog_cancel);
        Button bt_upload_recover_dialog_ensure = contentView.findViewById(ViewIds.bt_upload_recover_dialog_ensure);
        // A null message leaves the layout's own text in place.
        if (message != null) {
            // 部分文字蓝色
            String msg = message + "已上传过，再次上传会重新审核并覆盖\n确定重新上传吗？";
            SpannableString ss = new SpannableString(msg);
            // The span covers only the name: for message "Map1", characters 0 to 3 are colored and
            // the fixed suffix is not.
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(ColorIds.blue_8ed7fd)), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_upload_recover_dialog_msg.setText(ss);
        }

        bt_upload_recover_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 取消按钮点击事件
                if (cancelListener != null) {
                    // 1 and 2 are this class's own codes, not the DialogInterface BUTTON_
                    // constants, and the dialog stays open unless the listener dismisses it.
                    cancelListener.onClick(dialog, 1);
                }
            }
        });

        bt_upload_recover_dialog_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 确定按钮点击事件
                if (ensureListener != null) {
                    ensureListener.onClick(dialog, 2);
                }
            }
        });

        // Must come before the window gets its content view, because feature requests fail once
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);  //点击弹窗外部,弹窗不消失
        window.setGravity(Gravity.CENTER);
        window.setContentView(contentView);

        // WRAP_CONTENT and a transparent background leave the layout to define the visible size
        // and shape.
        WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();
        windowparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(windowparams);

        return dialog;
    }
}
