/*
 * Builds a centered, title-less Dialog from the dialog_standby layout. The dialog has a message,
 * cancel and ensure buttons, and a tappable notice row that holds a checkbox. Setters only store
 * the message and listeners. build() inflates the view, wires the clicks and keeps the new dialog
 * in a field that the button handlers dismiss. Each button runs its listener, if one is set, and
 * then dismisses. However the dialog closes, a checked box is saved through AppPrefs.
 */
package com.evsalix.gamelib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.analysys.AnalysysAgent;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.common.AppPrefs;

import java.util.HashMap;
import java.util.Map;

public class StandbyDialogBuilder {
    private Context context;
    /**
     * Set by build and read by the button handlers, so those handlers dismiss whichever dialog
     * build created last.
     */
    private Dialog dialog;
    private String message;
    private StandbyCancelListener cancelListener;
    private StandbyEnsureListener ensureListener;

    /**
     * A null context leaves the field null, which makes build() return null.
     */
    public StandbyDialogBuilder(Context context) {
        if (context == null) return;
        this.context = context;
    }

    public StandbyDialogBuilder setMessage(String msg) {
        this.message = msg;
        return this;
    }

    public StandbyDialogBuilder setCancelListener(StandbyCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public StandbyDialogBuilder setEnsureListener(StandbyEnsureListener listener) {
        this.ensureListener = listener;
        return this;
    }


    public Dialog build() {
        if (context == null) return null;
        dialog = new Dialog(context);
        View contentView = LayoutInflater.from(context).inflate(LayoutIds.dialog_standby, null);
        TextView tv_standby_msg = contentView.findViewById(ViewIds.tv_standby_msg);
        ConstraintLayout cl_standby_notice = contentView.findViewById(ViewIds.cl_standby_notice);
        CheckBox cb_standby_notice = contentView.findViewById(ViewIds.cb_standby_notice);
        Button bt_standby_cancel = contentView.findViewById(ViewIds.bt_standby_cancel);
        Button bt_standby_ensure = contentView.findViewById(ViewIds.bt_standby_ensure);
        if (message != null)
            tv_standby_msg.setText(message);
        // The whole row toggles the checkbox. Every tap, whether it checks or unchecks the box,
        // sends a btn_click analytics event carrying the page and button names.
        cl_standby_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_standby_notice.setChecked(!cb_standby_notice.isChecked());
                Map<String, Object> prop = new HashMap<>();
                prop.put("page_name", "游戏内返回弹窗");
                prop.put("btn_name", "不再提醒");
                AnalysysAgent.track(context, "btn_click", prop);
            }
        });
        bt_standby_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) cancelListener.cancel();
                dialog.dismiss();
            }
        });
        bt_standby_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ensureListener != null) ensureListener.onEnsure();
                dialog.dismiss();
            }
        });
        // Only a checked box writes anything, and an unchecked box leaves the stored setting as it
        // was.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // store the checkbox choice when the dialog closes
                if (cb_standby_notice.isChecked())
                    AppPrefs.setShowStandbyNotice(true);
            }
        });
        // requestWindowFeature must run before setContentView, because Android refuses feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // Outside taps do not close the dialog, so it closes through the buttons or the back key,
        // and either path runs the dismiss listener.
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        window.setContentView(contentView);
        // Wraps the content over a transparent window background, so only the layout's own shape
        // shows.
        WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();
        windowparams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(windowparams);
        return dialog;
    }
}
