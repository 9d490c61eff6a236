/*
 * Single-method callback that receives the new goldenFingerCount as an int.
 */
package com.evsalix.gamelib.widget;

public interface CountChangeListener {
    void onCountChanged(int goldenFingerCount);
}
