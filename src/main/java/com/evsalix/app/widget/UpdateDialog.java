/*
 * Builds a centered update prompt with an update button, a close icon and a hidden message view,
 * in either normal or forced mode. In normal mode, tapping update calls OnUpdateListener and then
 * dismisses the dialog, and the close icon also dismisses it. In forced mode, the close icon is
 * hidden and the dialog is not cancelable. After update is tapped, the dialog stays open and the
 * button is swapped for the message view.
 */
package com.evsalix.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsalix.app.R;

/**
 * <p>
 * Function：App更新弹窗
 */
public class UpdateDialog {


    public static class Builder {

        // 上下文
        private Context mContext;
        // 监听事件
        private OnUpdateListener listener;

        // 是否强制更新
        private boolean isForceUpdate = false;

        /**
         * A null context leaves mContext null, and create() then returns null.
         */
        public Builder(Context context) {
            if (context == null) {
                return;
            }
            this.mContext = context;
        }

        public Builder setForceUpdate(boolean isForce){
            this.isForceUpdate = isForce;
            return this;
        }

        public Builder setOnUpdateListener(OnUpdateListener listener){
            this.listener = listener;
            return this;
        }

        public Dialog create() {
            if (mContext == null) {
                Throwable throwable = new Throwable("Dialog context is null");
                return null;
            }
            final Dialog dialog = new Dialog(mContext);

            LayoutInflater inflater = LayoutInflater.from(mContext);
            View layout = inflater.inflate(R.layout.dialog_update, null);

            Button updateNow = layout.findViewById(R.id.bt_update_now);
            ImageView close = layout.findViewById(R.id.iv_update_close);
            TextView tv_msg = layout.findViewById(R.id.tv_update_msg);

            if (isForceUpdate){
                close.setVisibility(View.GONE);
                // Blocks the back key; outside touches are disabled below for both modes, so in
                // forced mode the user has no way to close the dialog.
                dialog.setCancelable(false);
            }else {
                close.setVisibility(View.VISIBLE);
            }

            close.setOnClickListener(v -> {
                dialog.dismiss();
            });

            // The listener runs before the dismiss or swap below, so it is notified even in normal
            // mode, where the dialog closes right after.
            updateNow.setOnClickListener(v -> {
                if (listener != null){
                    listener.update();
                }
                if (!isForceUpdate){
                    dialog.dismiss();
                }else {
                    // Hiding the button means forced mode can call update() only once per dialog;
                    // the message view takes its place.
                    updateNow.setVisibility(View.GONE);
                    tv_msg.setVisibility(View.VISIBLE);
                }
            });

            // The window feature must be requested before content is added, so this call comes
            // before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window dialogWindow = dialog.getWindow();
            dialog.setCanceledOnTouchOutside(false);//设置不允许点击空白区域结束对话框
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setContentView(layout);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // WRAP_CONTENT width with a transparent background lets the layout's own shape show,
            // centered on screen.
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setAttributes(lp);

            return dialog;
        }
    }

    public interface OnUpdateListener {
        /**
         * Called each time the update button is tapped, before the dialog reacts.
         */
        void update();
    }
}
