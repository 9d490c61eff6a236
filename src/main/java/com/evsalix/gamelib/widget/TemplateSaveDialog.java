/*
 * Builds a dialog for saving a named template, with a name field limited to 20 bytes, an on/off
 * switch and cancel and ensure buttons. Callers chain the setters and then call create(), which
 * stores the new Dialog so that dismiss() can close it later. Both buttons refuse an empty name
 * with a toast; otherwise they report the name and the switch state (1 or 0) to their listener,
 * dismiss the dialog and hide the keyboard. The cancel button adds one rule: when its text is "替换"
 * and the name differs from the default, it shows a toast and stays open.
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
import android.widget.Switch;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.common.KeyboardUtils;
import app.common.ToastUtil;

/**
 * Class Edittext模板保存弹窗
 */
public class TemplateSaveDialog {

    /**
     * Holds the most recent dialog from create(), which dismiss() closes; each create() call
     * replaces it.
     */
    private Dialog dialog;
    private Context context;

    private TemplateSaveListener cancelListener;    //取消按钮的监听事件
    private TemplateEnsureListener ensureListener;  //确定按钮的监听事件

    private String title;       //标题
    private String cancelText;  //取消按钮的文字
    private String ensureText;  //确定按钮的文字
    private String defaultName; //输入框的默认文字

    //0:开关关闭、1:开关打开
    private int type = 0;

    /**
     * With a null context the fields stay null and create() returns null.
     */
    public TemplateSaveDialog(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
    }

    public TemplateSaveDialog setTitle(String name) {
        this.title = name;
        return this;
    }

    public TemplateSaveDialog setDefaultName(String name) {
        this.defaultName = name;
        return this;
    }

    public TemplateSaveDialog setType(int type) {
        this.type = type;
        return this;
    }

    public TemplateSaveDialog setCancelButton(String name, TemplateSaveListener listener) {
        this.cancelListener = listener;
        this.cancelText = name;
        return this;
    }

    public TemplateSaveDialog setEnsureButton(String name, TemplateEnsureListener listener) {
        this.ensureListener = listener;
        this.ensureText = name;
        return this;
    }

    /**
     * Builds a new dialog each time from the current field values; the caller shows it.
     */
    public Dialog create() {
        if (context == null) {
            return null;
        }
        dialog = new Dialog(context);
        final View view = LayoutInflater.from(context).inflate(LayoutIds.dialog_template_save, null);
        TextView tv_template_save_title = view.findViewById(ViewIds.tv_template_save_title);
        ImageView iv_template_save_close = view.findViewById(ViewIds.iv_template_save_close);
        MaxByteLengthEditText et_template_save = view.findViewById(ViewIds.et_template_save);
        Switch switch_template_save = view.findViewById(ViewIds.switch_template_save);
        Button bt_template_save_cancel = view.findViewById(ViewIds.bt_template_save_cancel);
        Button bt_template_save_ensure = view.findViewById(ViewIds.bt_template_save_ensure);

        //默认让输入框获得焦点
        et_template_save.requestFocus();

        //限制输入框的文字长度
        et_template_save.setMaxByteLength(20);

        // Null texts keep the layout's default button and title texts.
        if (cancelText != null) {
            bt_template_save_cancel.setText(cancelText);
        }
        if (ensureText != null) {
            bt_template_save_ensure.setText(ensureText);
        }
        if (title != null) {
            tv_template_save_title.setText(title);
        }
        // A null or empty default name leaves the field as the layout left it.
        if (defaultName != null && !defaultName.equals("")) {
            et_template_save.setText(defaultName);
        }
        if (et_template_save.getText() != null) {
            //光标设置到文字最后
            et_template_save.setSelection(et_template_save.getText().length());
        }
        // Any type other than 0 or 1 leaves the switch in its layout default state.
        if (type == 0) {
            switch_template_save.setChecked(false);
        } else if (type == 1) {
            switch_template_save.setChecked(true);
        }

        //关闭弹窗点击事件
        iv_template_save_close.setOnClickListener(new View.OnClickListener() {
            // The close icon only hides the keyboard and dismisses; neither listener is called.
            @Override
            public void onClick(View view) {
                KeyboardUtils.toggleKeyboard(false, context, et_template_save);
                dialog.dismiss();
            }
        });

        //限制首字符不可输入空格
        et_template_save.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading space clears the whole field, not just the space: pasting " abc"
                // leaves it empty. The setText("") call runs this watcher again with length 0,
                // which stops there.
                String str = s.toString();
                if (str.length() > 0) {
                    if (str.substring(0, 1).equals(" ")) {
                        et_template_save.setText("");
                    }
                }
            }
        });

        //取消点击事件
        bt_template_save_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: cancelText "替换" and defaultName "Map1". Editing the name to "Map2"
                // shows a toast and keeps the dialog open, while leaving "Map1" calls
                // onSave("Map1", 1 or 0) and closes it.
                if (!et_template_save.getText().toString().equals("")) {
                    if ("替换".equals(cancelText) && !et_template_save.getText().toString().equals(defaultName)){
                        ToastUtil.show(context,"名称已修改，点击确认保存哦");
                        return;
                    }
                    if (cancelListener != null) {
                        cancelListener.onSave(et_template_save.getText().toString(), switch_template_save.isChecked() ? 1 : 0);
                    }
                    dialog.dismiss();
                    KeyboardUtils.toggleKeyboard(false, context, et_template_save);
                } else {
                    ToastUtil.show(context, "请输入模板名称");
                }
            }
        });

        //确定点击事件
        bt_template_save_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike cancel, ensure has no rename check; any non-empty name is accepted.
                if (!et_template_save.getText().toString().equals("")) {
                    if (ensureListener != null) {
                        ensureListener.onEnsure(et_template_save.getText().toString(), switch_template_save.isChecked() ? 1 : 0);
                    }
                    dialog.dismiss();
                    KeyboardUtils.toggleKeyboard(false, context, et_template_save);
                } else {
                    ToastUtil.show(context, "请输入模板名称");
                }
            }
        });

        //监听dialog消失
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Runs on every dismissal, including the back key, so the keyboard is hidden even
                // when no button was used.
                KeyboardUtils.toggleKeyboard(false, context, et_template_save);
            }
        });

        // Must come before the window gets its content view, because feature requests fail once
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);  //点击弹窗外部,弹窗不消失
        window.setGravity(Gravity.CENTER);
        // Only when no title was set, it clears the flags that block the input method and asks for
        // the keyboard to appear with the dialog.
        if(title == null){
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            //设置软键盘模式：显示
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        window.setContentView(view);

        WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();
        windowparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(windowparams);

        return dialog;
    }

    /**
     * Does nothing before create(); afterwards it closes only the most recently created dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
