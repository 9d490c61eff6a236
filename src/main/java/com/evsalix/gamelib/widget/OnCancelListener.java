/*
 * Single-method callback with no arguments or result, for a cancel.
 */
package com.evsalix.gamelib.widget;

public interface OnCancelListener {
    public void onCancel();
}
