/*
 * Single-method callback that receives a changed progress value as an int.
 */
package com.evsalix.gamelib.widget;

public interface LevelChangeListener {
    void onChanged(int progress);
}
