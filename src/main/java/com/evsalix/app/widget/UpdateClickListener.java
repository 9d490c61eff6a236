/*
 * Callback invoked when the update dialog's update-now button is tapped.
 */
package com.evsalix.app.widget;

public interface UpdateClickListener {
    void onUpdateNow();
}
