/*
 * Callback run by the custom dialog's ensure button before the dialog dismisses.
 */
package com.evsalix.gamelib.widget;

public interface EnsureListener {
    void onEnsure();
}
