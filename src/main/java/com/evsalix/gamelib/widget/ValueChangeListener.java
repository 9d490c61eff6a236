/*
 * Single-method callback that receives an int argument named increase.
 */
package com.evsalix.gamelib.widget;

public interface ValueChangeListener {
    void onValueChanged(int increase);
}
