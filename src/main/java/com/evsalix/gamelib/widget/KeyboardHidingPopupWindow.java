/*
 * PopupWindow that hides the soft keyboard at once on dismiss and closes itself 200 ms later.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

/**
 * @Description: 关闭时隐藏软键盘,延迟消失
 */

public class KeyboardHidingPopupWindow extends PopupWindow {

    private Context context;

    public KeyboardHidingPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void dismiss() {
        // new Handler() binds to the calling thread's Looper, so dismiss() must be called from a
        // thread that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardHidingPopupWindow.super.dismiss();
            }
        }, 200);
        // 软键盘的隐藏
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                .INPUT_METHOD_SERVICE);

        if (imm != null) {
            // This runs before the delayed close, while the content view is still attached, so its
            // window token is still valid for hiding the keyboard.
            imm.hideSoftInputFromWindow(getContentView().getWindowToken(), 0);
        }

    }
}
