/*
 * Callback RecoverDialogBuilder calls when an enabled restart button is tapped.
 */
package com.evsalix.gamelib.widget;

public interface RestartListener {
    void onRestart();
}
