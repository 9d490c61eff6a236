/*
 * Reads an event's relative X and Y axes, which under pointer capture hold movement since the
 * previous event.
 */
package lib.core.input.util;

import android.view.MotionEvent;

/**
 * Relative motion of a captured mouse pointer.
 */
public class RelativePointer {

    public float getRelativeX(MotionEvent event) {
        return event.getAxisValue(MotionEvent.AXIS_RELATIVE_X);
    }

    public float getRelativeY(MotionEvent event) {
        return event.getAxisValue(MotionEvent.AXIS_RELATIVE_Y);
    }
}
