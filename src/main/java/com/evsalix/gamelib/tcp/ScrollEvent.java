/*
 * Builds a single wheel message "5,0,0,delta,0" that shares input type 5 with mouse events but has
 * no trailing absolute field; the factories give deltas of +5 and -5 for full scrolls and +1 and
 * -1 for single steps.
 */
package com.evsalix.gamelib.tcp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScrollEvent extends InputEvent {
    private int scrollDelta;

    public ScrollEvent(int delta) {
        super(5);
        this.scrollDelta = delta;
    }

    public static ScrollEvent scrollUp() {
        return new ScrollEvent(5);
    }

    public static ScrollEvent scrollDown() {
        return new ScrollEvent(-5);
    }

    public static ScrollEvent scrollUpStep() {
        return new ScrollEvent(1);
    }

    public static ScrollEvent scrollDownStep() {
        return new ScrollEvent(-1);
    }

    public List<String> toMessages() {
        List<String> ret = new ArrayList<>();
        // The delta sits in the fourth field, where mouse messages carry modifiers.
        String msg = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d", type, 0, 0, scrollDelta, 0);
        ret.add(msg);
        return ret;
    }
}
