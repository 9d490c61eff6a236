/*
 * Single-method callback that receives a selected index as an int.
 */
package com.evsalix.gamelib.widget;

public interface IndexSelectListener {
    void onSelected(int index);
}
