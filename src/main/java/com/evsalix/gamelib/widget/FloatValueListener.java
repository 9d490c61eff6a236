/*
 * Callback interface that receives one float value through onValueChanged.
 */
package com.evsalix.gamelib.widget;

public interface FloatValueListener {
    void onValueChanged(float value);
}
