/*
 * Builds an UpdateDialog showing the version's update content, with a forced and an optional mode.
 * In optional mode, tapping update notifies the listener and dismisses; the close icon also
 * dismisses. In forced mode, the close icon is hidden and the dialog cannot be cancelled, so after
 * the tap the button is replaced by a message and the dialog stays open. Setters should run before
 * create, which reads forceUpdate both when building and later inside the click handler.
 */
package com.evsalix.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsalix.app.R;
import com.evsalix.app.bean.ClientVersionInfo;

public class UpdateDialogBuilder {

    private Context context;
    /**
     * Defaults to false, the optional-update mode.
     */
    private boolean forceUpdate = false;
    private ClientVersionInfo versionInfo;
    private UpdateClickListener listener;

    public UpdateDialogBuilder(Context context) {

        if (context == null) {
            return;
        }

        this.context = context;
    }

    public UpdateDialogBuilder setForceUpdate(boolean isForceUpdate) {
        this.forceUpdate = isForceUpdate;
        return this;
    }

    public UpdateDialogBuilder setVersionInfo(ClientVersionInfo versionInfo) {
        this.versionInfo = versionInfo;
        return this;
    }

    public UpdateDialogBuilder setListener(UpdateClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns null when no context was given; callers must check.
     */
    public UpdateDialog create() {

        if (context == null) {
            new Throwable("Dialog context is null");
            return null;
        }

        final UpdateDialog dialog = new UpdateDialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_app_update2, null);

        Button bt_update_now = contentView.findViewById(R.id.bt_update_now);
        ImageView iv_update_close = contentView.findViewById(R.id.iv_update_close);
        TextView tv_update_msg = contentView.findViewById(R.id.tv_update_msg);
        TextView tv_update_content = contentView.findViewById(R.id.tv_update_content);

        // Forced mode hides the close icon and blocks the back key; outside touches are blocked
        // below in both modes.
        if (forceUpdate) {
            iv_update_close.setVisibility(View.GONE);
            dialog.setCancelable(false);
        } else {
            iv_update_close.setVisibility(View.VISIBLE);
        }

        // A null versionInfo keeps the layout's default content text.
        if (versionInfo != null) {
            tv_update_content.setText(versionInfo.getUpdateContent());
        }

        iv_update_close.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // The listener runs first, then the dialog either closes in optional mode or swaps the
        // button for tv_update_msg in forced mode.
        bt_update_now.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUpdateNow();
            }
            if (!forceUpdate) {
                dialog.dismiss();
            } else {
                bt_update_now.setVisibility(View.GONE);
                tv_update_msg.setVisibility(View.VISIBLE);
            }
        });

        // The title feature must be requested before the content view is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        window.setContentView(contentView);
        WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();
        windowparams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(windowparams);

        return dialog;
    }


    /**
     * The package-private constructor means only code in this package, such as the builder,
     * creates it; it adds nothing to Dialog beyond its own type.
     */
    public static class UpdateDialog extends Dialog {
        UpdateDialog(Context context) {
            super(context);
        }
    }
}
