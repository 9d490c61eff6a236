/*
 * Single-method callback with no arguments or result, for a retry.
 */
package com.evsalix.gamelib.widget;

public interface OnRetryListener {
    public void onRetry();
}
