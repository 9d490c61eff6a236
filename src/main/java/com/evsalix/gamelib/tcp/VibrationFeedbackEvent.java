/*
 * Holds left and right trigger vibration strengths and formats them as one comma-separated line,
 * left value first.
 */
package com.evsalix.gamelib.tcp;

import java.util.Locale;

public class VibrationFeedbackEvent {
    private int leftTrigger;
    private int rightTrigger;

    public VibrationFeedbackEvent(int leftTrigger, int rightTrigger) {
        this.leftTrigger = leftTrigger;
        this.rightTrigger = rightTrigger;
    }

    public String message() {
        // Values of 30 and 200 give "30,200".
        return String.format(Locale.getDefault(), ("%d,%d"), leftTrigger, rightTrigger);
    }

}
