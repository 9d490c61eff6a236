/*
 * Single-method callback a caller implements to react when a refresh is requested.
 */
package com.evsalix.app.widget;

/**
 * 回调接口
 *
 */

public interface RefreshCallback {
    void onRefresh();
}
