/*
 * Builds the free-time notice dialog. setFreeTime may be called before create; when it was, the
 * message shows the minute count and ends in a tappable link that opens ProtocolActivity.
 * Otherwise the layout's own text stays. The confirm button writes the inverse of the checkbox
 * state to AppPrefs and closes the dialog. A null context makes create return null, so callers
 * must check the result.
 */
package com.evsalix.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evsalix.app.R;
import com.evsalix.app.activity.ProtocolActivity;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.gamelib.tcp.ActivityNavigator;

/**
 * 免费时长说明dialog
 */

public class FreeTimeDialogBuilder {
    /**
     * Left null when the constructor is given null, which makes create return null.
     */
    private Context context;
    /**
     * -1 marks "not set": create then leaves the text view untouched, so a real value of -1 cannot
     * be shown.
     */
    private int freeTime = -1;

    public FreeTimeDialogBuilder(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
    }

    public FreeTimeDialogBuilder setFreeTime(int freeTime) {
        this.freeTime = freeTime;
        return this;
    }

    public Dialog create() {
        if (context == null) {
            return null;
        }
        Dialog dialog = new Dialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_free_time, null);
        TextView tv_freetime_dialog = contentView.findViewById(R.id.tv_freetime_dialog);
        LinearLayout ll_free_time_check_item = contentView.findViewById(R.id.ll_free_time_check_item);
        CheckBox cb_freetime_dialog = contentView.findViewById(R.id.cb_freetime_dialog);
        Button bt_freetime_dialog = contentView.findViewById(R.id.bt_freetime_dialog);

        if (freeTime != -1) {
            String msg = "玩家必看:每人每天仅可免费玩" + freeTime + "分钟,点击查看具体规则";
            //创建一个 SpannableString对象
            SpannableString spannableString = new SpannableString(msg);
            //设置点击字体颜色
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Colours and underlines only the span's text so the link stands out from the
                    // rest of the message.
                    ds.setColor(context.getResources().getColor(R.color.baseColor));
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    Bundle bundle = new Bundle();
                    // Opens the protocol screen with protocolType 8 using the builder's context.
                    bundle.putInt("protocolType", 8);
                    ActivityNavigator.startActivity(context, ProtocolActivity.class, bundle);
                }
            }, msg.length() - 4, msg.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_freetime_dialog.setText(spannableString);
            // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
            tv_freetime_dialog.setMovementMethod(LinkMovementMethod.getInstance());
        }

        //监听复选框点击
        ll_free_time_check_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lets a tap anywhere on the row toggle the checkbox, not just on the box itself.
                cb_freetime_dialog.setChecked(!cb_freetime_dialog.isChecked());
            }
        });

        //监听确认按钮点击
        bt_freetime_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves false when the box is checked and true when it is not, so the stored flag
                // is the opposite of the checkbox.
                if (cb_freetime_dialog.isChecked()) {
                    AppPrefs.saveFreeTimeDialog(false);
                } else {
                    AppPrefs.saveFreeTimeDialog(true);
                }
                dialog.dismiss();
            }
        });

        //去掉dialog默认的title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // Blocks only taps outside the dialog; the back key can still cancel it without saving
        // anything.
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        // The no-title feature is requested before content is set, since Android rejects feature
        // requests once content has been added.
        window.setContentView(contentView);

        WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();
        windowparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(windowparams);
        return dialog;
    }
}
