/*
 * Holds a left and a right trigger value and renders them as "left,right" decimal text, so 10 and
 * 255 give "10,255".
 */
package com.evsalix.gamelib.tcp;

import java.util.Locale;

public class GamepadTriggers {
    private int leftTrigger, rightTrigger;

    public GamepadTriggers(int left, int right) {
        leftTrigger = left;
        rightTrigger = right;
    }

    public String toMessage() {
        return String.format(Locale.getDefault(), "%d,%d", leftTrigger, rightTrigger);
    }
}
