/*
 * Callback run once the notice dialog closes, however it was closed.
 */
package com.evsalix.gamelib.widget;

public interface NoticeDismissListener {
    void onDismiss();
}
