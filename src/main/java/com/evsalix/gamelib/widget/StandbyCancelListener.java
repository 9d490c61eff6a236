/*
 * Callback run when the standby dialog's cancel button is tapped, before dismissal.
 */
package com.evsalix.gamelib.widget;

public interface StandbyCancelListener {
    void cancel();
}
