/*
 * Callback run when the standby dialog's ensure button is tapped, before dismissal.
 */
package com.evsalix.gamelib.widget;

public interface StandbyEnsureListener {
    void onEnsure();
}
