/*
 * Callback interface that delivers a single int result.
 */
package com.evsalix.gamelib.widget;

public interface IntResultListener {
    void onResult(int result);
}
