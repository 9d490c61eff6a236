/*
 * Captures one controller snapshot (a button value, two trigger values and two stick positions) as
 * integers, then renders it as a single comma-separated line in a fixed order.
 */
package com.evsalix.gamelib.tcp;

import android.graphics.PointF;

import java.util.Locale;

/**
 * Not an InputEvent: toMessage() returns one string of seven fields, with no input type.
 */
public class XboxHandleEvent {
    private int buttons;
    private int leftTrigger;
    private int rightTrigger;
    private int leftX;
    private int leftY;
    private int rightX;
    private int rightY;

    public XboxHandleEvent(int buttons, int leftTrigger, int rightTrigger, PointF left, PointF right) {
        this.buttons = buttons;
        this.leftTrigger = leftTrigger;
        this.rightTrigger = rightTrigger;
        // The cast truncates toward zero, so 12.9 becomes 12 and -3.7 becomes -3; a null left or
        // right point throws here.
        this.leftX = (int) left.x;
        this.leftY = (int) left.y;
        this.rightX = (int) right.x;
        this.rightY = (int) right.y;
    }

    public String toMessage() {
        // The output order is buttons, left trigger, right trigger, then the left stick's x and y,
        // then the right stick's x and y.
        return String.format(Locale.getDefault(), ("%d,%d,%d,%d,%d,%d,%d"), buttons, leftTrigger, rightTrigger,
                leftX, leftY, rightX, rightY);
    }
}
