/*
 * TemplateSaveDialog's cancel button passes the entered name and the switch state (1 on, 0 off).
 */
package com.evsalix.gamelib.widget;

/**
 * Class 取消按钮的点击事件
 */
public interface TemplateSaveListener {
    void onSave(String edittext, int type);
}
