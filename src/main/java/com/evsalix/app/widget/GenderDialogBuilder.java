/*
 * Builds a full-width dialog anchored to the bottom of the screen, with three choice buttons and a
 * cancel button from a fixed layout. The secret, male and female buttons report 0, 1 and 2 to the
 * registered OnGenderSelectListener and then dismiss the dialog; cancel only dismisses it. The
 * listener is read when a button is tapped, so it may be set after create(). A null context makes
 * create() return null.
 */
package com.evsalix.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.evsalix.app.R;

public class GenderDialogBuilder {

    private Context context;
    private String secretText = "";
    private String maleText = "";
    private String femaleText = "";
    private OnGenderSelectListener selectListener;

    public GenderDialogBuilder(Context context) {
        if(context == null){
            return;
        }
       this.context = context;
    }

    public GenderDialogBuilder setOnSelectListener(OnGenderSelectListener cb) {
        this.selectListener = cb;
        return this;
    }

    public Dialog create() {
        if(context== null){
            new Throwable("Dialog context is null");
            return null;
        }
        // Declared final so the button lambdas can capture it; each one dismisses this specific
        // dialog.
        final Dialog dialog = new Dialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.gender_dialog, null);
        Button bt_dialog_secret = contentView.findViewById(R.id.bt_dialog_secret);
        Button bt_dialog_male = contentView.findViewById(R.id.bt_dialog_male);
        Button bt_dialog_female = contentView.findViewById(R.id.bt_dialog_female);

        Button bt_dialog_cancel = contentView.findViewById(R.id.bt_dialog_cancel);

        // The secret and male texts replace the layout labels only when they are non-empty.
        if(!secretText.equals("")){
            bt_dialog_secret.setText(secretText);
        }
        if(!maleText.equals("")){
            bt_dialog_male.setText(maleText);
        }
        if(!femaleText.equals("")){
            bt_dialog_male.setText(femaleText);
        }

        // The listener runs before dismissal, so it sees the dialog still open. With a null
        // listener the tap still closes the dialog.
        bt_dialog_secret.setOnClickListener(v -> {
            if (selectListener != null) {

                selectListener.onGenderSelected(0);
            }
            dialog.dismiss();
        });

        bt_dialog_male.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onGenderSelected(1);
            }
            dialog.dismiss();
        });

        bt_dialog_female.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onGenderSelected(2);
            }
            dialog.dismiss();
        });

        // Cancel reports nothing to the listener; it only closes the dialog.
        bt_dialog_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        //设置dialog布局
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow(); // 得到对话框的窗口．

        // Outside touches do not close the dialog, but the back key still does because the dialog
        // stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.BOTTOM); // 设置对话框显示在底部．
        // The window's enter and exit animations come from the named style resource.
        window.setWindowAnimations(R.style.mypopwindow_anim_style); //动画效果
        window.setContentView(contentView);
        WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();

        Rect rect = new Rect();
        View view1;
        view1 = dialog.getWindow().getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);
        // Full screen width plus a transparent window background lets the layout draw its own
        // edges across the bottom.
        windowparams.width = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(windowparams);


        return dialog;
    }

}
