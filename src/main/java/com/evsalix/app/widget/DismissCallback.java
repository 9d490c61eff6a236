/*
 * Single-method callback a caller implements to react when something is dismissed.
 */
package com.evsalix.app.widget;

/**
 * 回调接口
 *
 */

public interface DismissCallback {
    void onDismiss();
}
