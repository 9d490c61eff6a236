/*
 * Callback that receives a float value each time it changes.
 */
package com.evsalix.gamelib.widget;

/**
 * Description  浮点型监听
 */
public interface FloatChangeListener {
    void onValueChanged(float value);

}
