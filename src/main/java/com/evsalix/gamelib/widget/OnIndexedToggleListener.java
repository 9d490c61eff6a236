/*
 * Callback reporting an on or off change at an index within a group.
 */
package com.evsalix.gamelib.widget;

public interface OnIndexedToggleListener {
    void onIndexedToggled(int group, int index, boolean isOn);
}
