/*
 * Builds a centered, untitled dialog showing an optional title and QR bitmap, closed by its close
 * button. The optional QrCodeDialogListener receives the dialog inside create, after the content
 * is filled but before the window is configured or shown. With a null context create returns null,
 * which callers must check.
 */
package com.evsalix.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsalix.app.R;

public class QrCodeDialogBuilder {

    private Context context;
    private String title;
    private Bitmap qrBitmap;
    private QrCodeDialogListener listener;

    /**
     * A null context leaves the field null, so create later returns null.
     */
    public QrCodeDialogBuilder(Context context) {

        if (context == null) {
            return;
        }

        this.context = context;
    }

    public QrCodeDialogBuilder setQrBitmap(Bitmap bitmap) {
        this.qrBitmap = bitmap;
        return this;
    }

    public QrCodeDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public QrCodeDialogBuilder setListener(QrCodeDialogListener l) {
        this.listener = l;
        return this;
    }

    public Dialog create() {

        // Returns null to the caller when no context was given.
        if (context == null) {
            new Throwable("Dialog context is null");
            return null;
        }

        final Dialog dialog = new Dialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_qr_code, null);

        ImageButton ib_qrcode_close = contentView.findViewById(R.id.ib_qrcode_close);
        TextView tv_qrcode_title = contentView.findViewById(R.id.tv_qrcode_title);
        ImageView iv_qrcode_pic = contentView.findViewById(R.id.iv_qrcode_pic);

        ib_qrcode_close.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // An unset title or bitmap leaves the layout's own text or image in place.
        if (title != null) {
            tv_qrcode_title.setText(title);
        }

        if (qrBitmap != null) {
            iv_qrcode_pic.setImageBitmap(qrBitmap);
        }

        // Runs during create, before the caller can show the dialog.
        if (listener != null) {
            listener.onDialogShown(dialog);
        }

        // The title feature must be requested before the content view is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        window.setContentView(contentView);
        WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();
        // Only the width is changed, and no transparent background is set, so the window keeps its
        // default dialog background.
        windowparams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(windowparams);

        return dialog;
    }

}
