/*
 * Builds a centered notice dialog reporting uploaded templates that failed review (type 1) or were
 * taken down for low use (type 2), with the template names highlighted in the message. The
 * layout's detail text becomes a tappable link that calls the click listener, and the button
 * dismisses the dialog, which in turn calls the dismiss listener. Configure with the chained
 * setters, then call createDialog; the dialog is returned unshown.
 */
package com.evsalix.gamelib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.sdk.core.ColorIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public class NoticeDialogBuilder {

    private Context context;

    /**
     * Empty by default, so an unset names adds nothing to the message text.
     */
    private String names;
    /**
     * Number of templates shown after the names; defaults to 0.
     */
    private int count;
    /**
     * Selects the message: 1 is a review result, 2 a takedown notice; any other value leaves the
     * layout's own title and message text.
     */
    private int type;

    private NoticeClickListener clickListener;
    private NoticeDismissListener dismissListener;

    {
        names = "";
    }

    public NoticeDialogBuilder(Context context) {
        // A null context leaves the field null, so createDialog later returns null.
        if (context == null) {
            return;
        }
        this.context = context;
    }

    public NoticeDialogBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public NoticeDialogBuilder setNames(String names) {
        this.names = names;
        return this;
    }

    public NoticeDialogBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public NoticeDialogBuilder setClickListener(NoticeClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public NoticeDialogBuilder setDismissListener(NoticeDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public Dialog createDialog() {

        if (context == null) {
            return null;
        }

        //对话框
        Dialog dialog = new Dialog(context);
        //界面View
        View contentView = LayoutInflater.from(context).inflate(LayoutIds.dialog_notice, null);
        TextView tv_notice_dialog_title = contentView.findViewById(ViewIds.tv_notice_dialog_title);
        TextView tv_notice_dialog_msg = contentView.findViewById(ViewIds.tv_notice_dialog_msg);
        TextView tv_notice_dialog_detail = contentView.findViewById(ViewIds.tv_notice_dialog_detail);
        Button bt_notice_dialog = contentView.findViewById(ViewIds.bt_notice_dialog);
        SpannableString ss;
        if (type == 1) {
            tv_notice_dialog_title.setText("审核结果");
            String msg;
            msg = "您上传的" + names + "等" + count + "个模板未通过审核";
            ss = new SpannableString(msg);
            // The message opens with the four-character prefix 您上传的, so indices 4 to 4 +
            // names.length() are exactly the names; with names "AB" the span colors indices 4 and
            // 5.
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(ColorIds.blue_8ed7fd)), 4, 4 + names.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_notice_dialog_msg.setText(ss);
        } else if (type == 2) {
            tv_notice_dialog_title.setText("模板下架通知");
            String msg;
            msg = "您上传的" + names + "等" + count + "个模板因使用人数较低已下架";
            ss = new SpannableString(msg);
            // Same highlight range as type 1, since both messages share the four-character prefix.
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(ColorIds.blue_8ed7fd)), 4, 4 + names.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_notice_dialog_msg.setText(ss);
        }


        // The clickable span covers the detail text from index 0 to its full length, whatever text
        // the layout supplies.
        ss = new SpannableString(tv_notice_dialog_detail.getText().toString());
        ss.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The base call applies the default link style; the color is then replaced by the
                // layout's blue while the underline stays on.
                super.updateDrawState(ds);
                ds.setUnderlineText(true);//设置下划线
                ds.setColor(context.getResources().getColor(ColorIds.blue_00a3f7));// 设置文本颜色
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        }, 0, tv_notice_dialog_detail.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_notice_dialog_detail.setText(ss);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so onClick
        // would never run.
        tv_notice_dialog_detail.setMovementMethod(LinkMovementMethod.getInstance());

        bt_notice_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here also triggers the dismiss listener set below.
                dialog.dismiss();
            }
        });

        // Fires on every kind of close, and the listener field is read at that moment, so a
        // listener set after createDialog still gets called.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });

        // Title removal must be requested before setContentView below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //对话框的界面设置给对话框窗口
        Window window = dialog.getWindow();
        //不当点击对话框之外时对话框消失
        dialog.setCanceledOnTouchOutside(false);
        //设置弹出位置
        window.setGravity(Gravity.CENTER);
        window.setContentView(contentView);

        // The window wraps the layout in both directions, and the transparent background lets the
        // layout's own shape show instead of the default dialog frame.
        WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();
        windowparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//设置窗口背景为透明色
        dialog.getWindow().setAttributes(windowparams);
        return dialog;
    }

}
