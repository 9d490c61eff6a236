/*
 * Builds a full-width, title-less dialog anchored to the bottom of the screen, with three choice
 * buttons and a cancel button. The setters only store label text and a callback. create() inflates
 * the layout, replaces any label whose stored text is non-empty, and wires each choice button to
 * report its index through ChooseCallbackListener and then dismiss. Each create() call makes a new
 * Dialog, so one Builder can produce several dialogs that share the same labels and listener.
 */
package com.evsalix.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.evsalix.app.R;

/**
 * <p>
 * Function：修改性别等
 */
public class BottomDialog {


    /**
     * Collects the labels and the listener; every setter returns the builder so calls can be
     * chained before create().
     */
    public static class Builder {
        // 上下文
        private Context mContext;
        /**
         * An empty string means "keep the label from the layout". create() calls equals on these
         * fields, so the setters must not be given null.
         */
        private String firstTxt = "";
        private String secondTxt = "";
        private String thirdTxt = "";
        private ChooseCallbackListener CallbackListener;


        /**
         * A null context leaves mContext null, and create() then returns null instead of a dialog.
         */
        public Builder(Context context) {
            if (context == null) {
                return;
            }
            this.mContext = context;
        }

        public Builder setFirstText(String txt) {
            this.firstTxt = txt;
            return this;
        }

        public Builder setSecondText(String txt) {
            this.secondTxt = txt;
            return this;
        }

        public Builder setThirdText(String txt) {
            this.thirdTxt = txt;
            return this;
        }

        public Builder setChooseListener(ChooseCallbackListener callbackListener) {
            CallbackListener = callbackListener;
            return this;
        }

        /**
         * The lambdas below read CallbackListener from the builder when a button is clicked, not
         * when create() runs, so a listener set after create() is still called.
         */
        public Dialog create() {
            if (mContext == null) {
                Throwable throwable = new Throwable("Dialog context is null");
                return null;
            }
            final Dialog dialog = new Dialog(mContext);

            LayoutInflater inflater = LayoutInflater.from(mContext);
            View layout = inflater.inflate(R.layout.dialog_show_in_bottom, null);


            Button mBtnSecret = layout.findViewById(R.id.bt_dialog_secret);
            Button mBtnMale = layout.findViewById(R.id.bt_dialog_male);
            Button mBtnFemale = layout.findViewById(R.id.bt_dialog_female);
            Button mBtnCancel = layout.findViewById(R.id.bt_dialog_cancel);
            // Example: with firstTxt "" and secondTxt "A", the first button keeps its layout text
            // and the second button shows "A".
            if (!firstTxt.equals("")) {
                mBtnSecret.setText(firstTxt);
            }
            if (!secondTxt.equals("")) {
                mBtnMale.setText(secondTxt);
            }
            if (!thirdTxt.equals("")) {
                mBtnFemale.setText(thirdTxt);
            }
            // The index is fixed by the button: the first reports 0, the second 1 and the third 2.
            // The dialog dismisses whether or not a listener is set.
            mBtnSecret.setOnClickListener(v -> {
                if (CallbackListener != null) {
                    CallbackListener.itemChoosed(0);
                }
                dialog.dismiss();
            });
            mBtnMale.setOnClickListener(v -> {
                if (CallbackListener != null) {
                    CallbackListener.itemChoosed(1);
                }
                dialog.dismiss();
            });
            mBtnFemale.setOnClickListener(v -> {
                if (CallbackListener != null) {
                    CallbackListener.itemChoosed(2);
                }
                dialog.dismiss();
            });
            // Cancel only dismisses; the listener is never called, so callers receive no index for
            // it.
            mBtnCancel.setOnClickListener(v -> {
                dialog.dismiss();
            });
            // The window feature must be requested before content is added, which is why this call
            // comes before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window dialogWindow = dialog.getWindow();
            dialog.setCanceledOnTouchOutside(false);//设置不允许点击空白区域结束对话框
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.mystyle);//设置动画样式
            dialogWindow.setContentView(layout);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            //获取窗口可见区域
            Rect rect = new Rect();
            View view = dialog.getWindow().getDecorView();
            view.getWindowVisibleDisplayFrame(rect);
            // MATCH_PARENT width together with the transparent background set below lets the
            // layout span the full screen width without the default dialog frame.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setAttributes(lp);

            return dialog;
        }
    }

    /**
     * Receives the zero-based index of the chosen button: 0, 1 or 2.
     */
    public interface ChooseCallbackListener {
        void itemChoosed(int index);
    }
}
