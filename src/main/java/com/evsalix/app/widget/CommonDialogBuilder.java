/*
 * Builds a centered, title-less dialog from a fixed layout with a title, an optional message,
 * cancel and confirm buttons, and a close icon. The setters store values and listeners and return
 * the builder so calls can be chained. create() reads them once to fill the views and wire the
 * clicks, and keeps the dialog in a field that the click handlers and dismiss() share. A null
 * context leaves the builder inert, so create() returns null. Any dismissal, whether from the
 * close icon, the back key or dismiss(), reaches the registered OnDialogDismissListener.
 */
package com.evsalix.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.analysys.AnalysysAgent;
import com.evsalix.app.R;

public class CommonDialogBuilder {

    private Context context;
    private String title;
    private String message;
    private String ensureText;
    private String cancelText;
    private DialogInterface.OnClickListener ensureListener;
    private DialogInterface.OnClickListener cancelListener;
    /**
     * Only the value 1 turns on analytics; the default 0 records nothing.
     */
    private int trackingType;
    private OnDialogDismissListener dismissListener;
    /**
     * Each create() call sets this field. The click handlers and dismiss() read it when they run,
     * so after a second create() they act on the newest dialog.
     */
    private Dialog dialog;

    public CommonDialogBuilder(Context context) {
        if(context == null){
            return;
        }
        this.context = context;
    }

    public CommonDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialogBuilder setMessage(String msg) {
        this.message = msg;
        return this;
    }

    public CommonDialogBuilder setTrackingType(int type){
       this.trackingType = type;
        return this;
    }

    /**
     * 设置取消按钮的显示内容和监听
     */
    public CommonDialogBuilder setCancelButton(String cancelTxt, DialogInterface.OnClickListener listener) {
        this.cancelText = cancelTxt;
        this.cancelListener = listener;
        return this;
    }

    /**
     * 设置确定按钮的显示内容和监听
     */
    public CommonDialogBuilder setEnsureButton(String ensureTxt,
                                               DialogInterface.OnClickListener listener) {
        this.ensureText = ensureTxt;
        this.ensureListener = listener;
        return this;
    }

    public CommonDialogBuilder setOnDismissListener(OnDialogDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public Dialog create() {
        if(context== null){
           return null;
        }
        dialog = new Dialog(context);

        View contentView = LayoutInflater.from(context).inflate(R.layout.selected_dialog, null);

        ImageView iv_selected_dialog_close = contentView.findViewById(R.id.iv_selected_dialog_close);
        TextView tv_selected_dialog_title = contentView.findViewById(R.id.tv_selected_dialog_title);
        TextView tv_selected_dialog_msg = contentView.findViewById(R.id.tv_selected_dialog_msg);
        Button bt_selected_dialog_cancel = contentView.findViewById(R.id.bt_selected_dialog_cancel);
        Button bt_selected_dialog_ensure = contentView.findViewById(R.id.bt_selected_dialog_ensure);

        if(title != null){
            // Tracking fires on every create() that has a title and trackingType 1, before the
            // dialog is shown. It logs a page view whose name wraps the title.
            if(trackingType == 1){
                AnalysysAgent.pageView(context,"关闭游戏"+title+"弹框");
            }
            tv_selected_dialog_title.setText(title);
        }

        // The message view is made visible only here, so with no message it keeps the layout's own
        // visibility.
        if (message != null) {
            tv_selected_dialog_msg.setVisibility(View.VISIBLE);
            tv_selected_dialog_msg.setText(message);
        }

        // Null button texts keep the layout's default labels.
        if (cancelText != null) {
            bt_selected_dialog_cancel.setText(cancelText);
        }
        if (ensureText != null) {
            bt_selected_dialog_ensure.setText(ensureText);
        }

        //取消按钮的点击事件
        bt_selected_dialog_cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelListener != null) {
                            // Cancel passes which = 1 and confirm passes 2. Neither button
                            // dismisses the dialog, so the listener must call dismiss() to close
                            // it.
                            cancelListener.onClick(dialog, 1);
                        }
                    }
                }
        );
        //确定按钮的点击事件
        bt_selected_dialog_ensure.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ensureListener != null) {
                            ensureListener.onClick(dialog, 2);
                        }
                    }
                }
        );

        iv_selected_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // This runs on every dismissal path, including the back key, because the dialog stays
        // cancelable; only outside touches are turned off below.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });

        //设置dialog布局
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature was requested before any content was set, which Android requires;
        // requesting it after setContentView throws.
        Window window = dialog.getWindow(); // 得到对话框的窗口．

        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER); // 设置对话框显示在中央位置．
        window.setContentView(contentView);
        // Width wraps the content and the window background is transparent, so the layout's own
        // shape and size decide the look. setAttributes applies the changed width.
        WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();

        windowparams.width = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(windowparams);


        return dialog;
    }

    /**
     * 弹窗消失
     */
    public void dismiss(){
        // Does nothing before create() or while the dialog is not showing.
        if(dialog!= null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

}
