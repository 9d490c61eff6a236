/*
 * Callback that reports a selected position as an int index.
 */
package com.evsalix.gamelib.widget;

public interface OnIndexSelectedListener {

    void onIndexSelected(int index);
}
