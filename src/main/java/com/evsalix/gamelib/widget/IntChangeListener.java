/*
 * Callback interface that receives one int progress value.
 */
package com.evsalix.gamelib.widget;

public interface IntChangeListener {
    void onProgress(int progress);
}
