/*
 * Callback interface reporting a changed int value, passed as result.
 */
package com.evsalix.gamelib.widget;

public interface IntValueListener {
    void onValueChanged(int result);
}
