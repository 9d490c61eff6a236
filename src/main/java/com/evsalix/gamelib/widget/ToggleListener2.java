/*
 * Single-method callback that receives the new on or off state as a boolean.
 */
package com.evsalix.gamelib.widget;

public interface ToggleListener2 {
    void onToggled(boolean on);
}
