/*
 * Single-method callback with no arguments or result, for an action.
 */
package com.evsalix.gamelib.widget;

public interface OnActionListener {
    public void onAction();
}
