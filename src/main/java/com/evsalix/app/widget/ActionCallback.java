/*
 * Single-method callback a caller implements to react when an action fires.
 */
package com.evsalix.app.widget;

/**
 * 回调接口
 *
 */

public interface ActionCallback {
    void onAction();
}
