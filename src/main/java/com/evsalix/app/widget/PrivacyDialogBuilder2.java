/*
 * Builds a centered privacy dialog that neither the back key nor an outside touch can close. Two
 * fixed character ranges of the layout's message text become blue, non-underlined links that open
 * ProtocolActivity with protocolType 3 or 2. The disagree button calls positiveListener with which
 * = 1, and the agree button calls negativeListener with which = 2. Neither button dismisses the
 * dialog, so closing it is left to those listeners.
 */
package com.evsalix.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evsalix.app.R;
import com.evsalix.app.activity.ProtocolActivity;
import com.evsalix.gamelib.tcp.ActivityNavigator;

public class PrivacyDialogBuilder2 {

    private Context context;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    /**
     * A null context leaves the field null, so create later returns null.
     */
    public PrivacyDialogBuilder2(Context context) {

        if (context == null) {
            return;
        }

        this.context = context;
    }

    public PrivacyDialogBuilder2 setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public PrivacyDialogBuilder2 setNegativeListener(DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    /**
     * Each call builds a new, independent Dialog; with a null context it returns null.
     */
    public Dialog create() {

        if (context == null) {
            return null;
        }

        final Dialog dialog = new Dialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_authority2, null);

        TextView tv_privacy_dialog_msg = contentView.findViewById(R.id.tv_privacy_dialog_msg);
        Button bt_privacy_dialog_disagree = contentView.findViewById(R.id.bt_privacy_dialog_disagree);
        Button bt_privacy_dialog_agree = contentView.findViewById(R.id.bt_privacy_dialog_agree);

        // The span offsets below are fixed indexes into this text, so rewording the string
        // resource shifts which characters become links, and any end past the text length makes
        // setSpan throw IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(tv_privacy_dialog_msg.getText().toString());
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                // protocolType travels in the Bundle to ProtocolActivity; this first link,
                // characters 26 up to but not including 35 (nine characters), sends 3.
                bundle.putInt("protocolType", 3);
                ActivityNavigator.startActivity(context, ProtocolActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super keeps the default link styling; only the color and underline are
                // overridden.
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }
        }, 26, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                // The second link covers characters 36 to 42 (seven characters) and sends
                // protocolType 2; character 35 between the links stays plain.
                bundle.putInt("protocolType", 2);
                ActivityNavigator.startActivity(context, ProtocolActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }
        }, 36, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_privacy_dialog_msg.setText(spannableString);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links would be
        // drawn but not respond.
        tv_privacy_dialog_msg.setMovementMethod(LinkMovementMethod.getInstance());

        // The disagree button goes to positiveListener with which = 1.
        bt_privacy_dialog_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, 1);
                }
            }
        });

        // The agree button goes to negativeListener with which = 2.
        bt_privacy_dialog_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, 2);
                }
            }
        });

        // The title feature must be requested before the content view is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        // Turning off cancel blocks the back key too, so only listener code can close the dialog.
        dialog.setCancelable(false);
        window.setGravity(Gravity.CENTER);
        window.setContentView(contentView);
        WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();
        windowparams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(windowparams);

        return dialog;
    }

}
