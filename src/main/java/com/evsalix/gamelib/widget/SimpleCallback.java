/*
 * Declares onAction(), a no-argument callback.
 */
package com.evsalix.gamelib.widget;

/**
 * Description 简单的回调
 */
public interface SimpleCallback {
    void onAction();
}
