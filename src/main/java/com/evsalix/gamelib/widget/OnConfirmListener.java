/*
 * Single-method callback with no arguments or result, for a confirm.
 */
package com.evsalix.gamelib.widget;

public interface OnConfirmListener {
    public void onConfirm();
}
