/*
 * Drives the soft keyboard for one EditText through InputMethodManager; showKeyboard is
 * toggleKeyboard with show set to true.
 */
package app.common;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void showKeyboard(Context context, EditText editText) {
        toggleKeyboard(true, context, editText);
    }

    /**
     * show 为 true 时让输入框获取焦点并弹出软键盘，否则收起软键盘。
     */
    public static void toggleKeyboard(boolean show, Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || editText == null) {
            return;
        }
        if (show) {
            // The field is made focusable first because requestFocus has no effect on a view that
            // cannot take focus.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
