/*
 * Callback run when the custom dialog's cancel button is pressed, before dismissal.
 */
package com.evsalix.gamelib.widget;

public interface CancelListener2 {
    void cancel();
}
