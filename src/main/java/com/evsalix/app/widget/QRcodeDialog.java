/*
 * Builds a centered, title-less dialog that shows a title and a QR code bitmap, with a close
 * button that only dismisses it. create() copies whatever the setters stored into the views,
 * skipping a null title or bitmap so the layout's own content remains. Before window setup, it
 * hands the new dialog to OnGetDialogListener, so the listener receives the dialog before create()
 * returns and before it is shown.
 */
package com.evsalix.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsalix.app.R;

/**
 * <p>
 * Function：二维码弹窗
 */
public class QRcodeDialog {


    /**
     * The setters only store values; nothing reaches the views until create() runs.
     */
    public static class Builder {

        // 上下文
        private Context mContext;
        // 标题
        private String title;
        // 二维码bitmap
        private Bitmap bitmap;
        // 监听事件
        private OnGetDialogListener listener;

        /**
         * A null context leaves mContext null, and create() then returns null.
         */
        public Builder(Context context) {
            if (context == null) {
                return;
            }
            this.mContext = context;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnGetDialogListener(OnGetDialogListener listener){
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
            View layout = inflater.inflate(R.layout.dialog_qrcode, null);

            // 控件实例化
            ImageButton close = layout.findViewById(R.id.ib_qrcode_close);
            TextView tv_title = layout.findViewById(R.id.tv_qrcode_title);
            ImageView iv_code = layout.findViewById(R.id.iv_qrcode_pic);

            close.setOnClickListener(v -> {
                dialog.dismiss();
            });

            // A null title leaves the layout's text untouched; an empty string would replace it
            // with blank text.
            if (title != null){
                tv_title.setText(title);
            }
            if (bitmap != null){
                iv_code.setImageBitmap(bitmap);
            }

            // This runs synchronously inside create(), before the window is configured, so the
            // listener receives a dialog that has not been shown yet.
            if (listener != null){
                listener.getDialog(dialog);
            }

            // The window feature must be requested before content is added, so this call comes
            // before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window dialogWindow = dialog.getWindow();
            dialog.setCanceledOnTouchOutside(false);//设置不允许点击空白区域结束对话框
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setContentView(layout);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Unlike the other dialogs here, no transparent background is set, so the window keeps
            // its default background behind the layout.
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);

            return dialog;
        }
    }

    public interface OnGetDialogListener {
        /**
         * Receives the created dialog as a DialogInterface, which the receiver can use to dismiss
         * it later.
         */
        void getDialog(DialogInterface dialog);
    }
}
