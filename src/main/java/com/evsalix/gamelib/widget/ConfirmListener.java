package com.evsalix.gamelib.widget;

/**
 * Description 确认按钮的点击事件
 */
public interface ConfirmListener {
    /**
     * Called by ConfirmDialog's ensure button just before the dialog closes.
     */
    void onConfirm();
}
