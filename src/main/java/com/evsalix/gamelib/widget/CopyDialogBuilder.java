/*
 * Builds a centered dialog where the user types a name, capped at 20 bytes, and confirms it. The
 * confirm button passes non-empty text to the NameEnteredListener but leaves the dialog open, so
 * the caller closes it through dismiss(). The close icon dismisses the dialog directly. The soft
 * keyboard is requested when the dialog shows and hidden by the close icon, by dismiss() and by
 * the dismiss listener.
 */
package com.evsalix.gamelib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.common.KeyboardUtils;
import app.common.ToastUtil;

public class CopyDialogBuilder {
    private Context context;
    private Dialog dialog;
    private MaxByteLengthEditText editText;
    private NameEnteredListener listener;

    public CopyDialogBuilder(Context context) {
        // With a null context the builder stays empty and create() returns null.
        if (context == null) return;
        this.context = context;
    }

    public CopyDialogBuilder setListener(NameEnteredListener listener) {
        this.listener = listener;
        return this;
    }

    public Dialog create() {
        if (context == null) return null;
        dialog = new Dialog(context);
        View v = LayoutInflater.from(context).inflate(LayoutIds.dialog_copy, null);
        ImageView iv_copy_dialog_close = v.findViewById(ViewIds.iv_copy_dialog_close);
        editText = v.findViewById(ViewIds.et_copy_dialog);
        Button bt_copy_dialog_ensure = v.findViewById(ViewIds.bt_copy_dialog_ensure);
        editText.requestFocus();
        // The limit is 20 bytes, not 20 characters; how bytes are counted is left to
        // MaxByteLengthEditText.
        editText.setMaxByteLength(20);
        iv_copy_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.toggleKeyboard(false, context, editText);
                dialog.dismiss();
            }
        });
        bt_copy_dialog_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text shows a toast instead of calling the listener; because a leading
                // space clears the field, text reaching the listener never starts with a space.
                if (!editText.getText().toString().equals("")) {
                    if (listener != null) {
                        listener.onNameEntered(editText.getText().toString());
                    }
                } else {
                    ToastUtil.show(context, "请输入模板名称");
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text whose first character is a space is wiped whole, e.g. " abc" becomes
                // ""; that setText reruns this watcher with empty text, which stops at the length
                // check.
                String str = s.toString();
                if (str.length() > 0) {
                    String subString = str.substring(0, 1);
                    if (subString.equals(" ")) {
                        //EditText的内容从开头就为空格
                        editText.setText("");
                    }
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyboardUtils.toggleKeyboard(false, context, editText);
            }
        });
        // Must come before the content view is set, as Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = dialog.getWindow();
        // 设置点击外是否取消
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        // Clearing these flags lets the dialog window take focus and reach the input method, and
        // the soft input mode asks for the keyboard once it gains focus.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // 将自定义布局添加到弹窗中
        window.setContentView(v);
        // Width and height are edited on the attributes object and only take effect once written
        // back by setAttributes.
        WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();
        windowparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(windowparams);
        return dialog;
    }

    /**
     * Hides the keyboard before dismissing; the dismiss listener then hides it again.
     */
    public void dismiss() {
        KeyboardUtils.toggleKeyboard(false, context, editText);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
