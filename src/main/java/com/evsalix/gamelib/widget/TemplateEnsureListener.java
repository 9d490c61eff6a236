/*
 * TemplateSaveDialog's ensure button passes the entered name and the switch state (1 on, 0 off).
 */
package com.evsalix.gamelib.widget;

/**
 * Class 确定按钮的点击事件
 */
public interface TemplateEnsureListener {
    void onEnsure(String edittext, int type);
}
