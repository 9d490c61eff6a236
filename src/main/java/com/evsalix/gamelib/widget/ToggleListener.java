/*
 * Callback that receives an index and its new boolean state.
 */
package com.evsalix.gamelib.widget;

public interface ToggleListener {
    void onToggle(int idx, boolean state);
}
