/*
 * ConfirmDialog calls cancel() when its cancel button is clicked, just before dismissing.
 */
package com.evsalix.gamelib.widget;

/**
 * Description 取消按钮的点击事件
 */
public interface CancelListener {
    void cancel();
}
