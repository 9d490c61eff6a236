/*
 * Builds mouse messages "5,x,y,modifiers,button,absolute" from factories that each pick a button
 * type: 0 for a move, 1, 2 and 4 for the left, right and middle presses, and 3, 6 and 9 for the
 * matching releases. Points are either normalized, scaled by the static screen size, or raw
 * relative values. The absolute flag is static, so each factory call changes it for every existing
 * instance. toMessages reads that shared flag when it runs, not the value given when the event was
 * made.
 */
package com.evsalix.gamelib.tcp;

import android.graphics.PointF;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MouseEvent extends InputEvent {
    /**
     * Screen size in pixels used to scale normalized points in absolute mode; while both are 0,
     * every absolute coordinate comes out as 0.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    private int buttonType = 0;
    private int modifiers = 0;
    /**
     * Shared by all instances: the last factory call before toMessages decides whether coordinates
     * are scaled and whether presses get a leading move.
     */
    private static boolean absolute = false;
    private float pointX = 0;
    private float pointY = 0;

    /**
     * Every mouse event carries input type 5; buttonType alone selects the message shape in
     * toMessages.
     */
    protected MouseEvent(int buttonType) {
        super(5);
        this.buttonType = buttonType;
    }

    public static MouseEvent move(PointF point, boolean absolute) {
        Log.v("MouseEvent", "mouseMove:\t" + absolute);
        MouseEvent mouseEvent = new MouseEvent(0);
        mouseEvent.pointX = point.x;
        mouseEvent.pointY = point.y;
        MouseEvent.absolute = absolute;
        return mouseEvent;
    }

    public static MouseEvent moveWithButton(PointF point, int btntype, boolean absolute) {
        Log.v("MouseEvent", "mouseMove:\t" + absolute);
        MouseEvent mouseEvent = new MouseEvent(0);
        mouseEvent.pointX = point.x;
        mouseEvent.pointY = point.y;
        MouseEvent.absolute = absolute;
        return mouseEvent;
    }

    public static MouseEvent leftPress(PointF point, boolean absolute) {
        Log.v("MouseEvent", "mouseLeftPress");
        MouseEvent mouseEvent = new MouseEvent(1);
        mouseEvent.pointX = point.x;
        mouseEvent.pointY = point.y;
        MouseEvent.absolute = absolute;
        return mouseEvent;
    }

    public static MouseEvent leftRelease(PointF point, boolean absolute) {
        Log.v("MouseEvent", "mouseLeftRelease");
        MouseEvent mouseEvent = new MouseEvent(3);
        mouseEvent.pointX = point.x;
        mouseEvent.pointY = point.y;
        MouseEvent.absolute = absolute;
        return mouseEvent;
    }

    public static MouseEvent middlePress(PointF point, boolean absolute) {
        MouseEvent mouseEvent = new MouseEvent(4);
        mouseEvent.pointX = point.x;
        mouseEvent.pointY = point.y;
        MouseEvent.absolute = absolute;
        return mouseEvent;
    }

    public static MouseEvent middleRelease(PointF point, boolean absolute) {
        Log.v("MouseEvent", "mouseMiddleRelease");
        MouseEvent mouseEvent = new MouseEvent(9);
        mouseEvent.pointX = point.x;
        mouseEvent.pointY = point.y;
        MouseEvent.absolute = absolute;
        return mouseEvent;
    }

    public static MouseEvent rightPress(PointF point, boolean absolute) {
        Log.v("MouseEvent", "mouseRihtPress");
        MouseEvent mouseEvent = new MouseEvent(2);
        mouseEvent.pointX = point.x;
        mouseEvent.pointY = point.y;
        MouseEvent.absolute = absolute;
        return mouseEvent;
    }

    public static MouseEvent rightRelease(PointF point, boolean absolute) {
        Log.v("MouseEvent", "mouseRightRelease");
        MouseEvent mouseEvent = new MouseEvent(6);
        mouseEvent.pointX = point.x;
        mouseEvent.pointY = point.y;
        MouseEvent.absolute = absolute;
        return mouseEvent;
    }

    /**
     * BACK from a mouse or keyboard is the right button coming up.
     */
    public static MouseEvent forBackKey(PointF point, boolean relative) {
        // The flag is negated because the factories take an absolute flag, so passing relative
        // true stores absolute false.
        return rightRelease(point, !relative);
    }

    /**
     * MENU from a mouse or keyboard is the middle button coming up.
     */
    public static MouseEvent forMenuKey(PointF point, boolean relative) {
        return middleRelease(point, !relative);
    }

    /**
     * Only a move (button type 0) keeps the caller's absolute flag; any other button type forces
     * the shared flag to false, so a press built here never gets the leading move message.
     */
    public static MouseEvent create(PointF pointF, int buttonType, boolean absolute) {
        MouseEvent mouseEvent = new MouseEvent(buttonType);
        mouseEvent.pointX = pointF.x;
        mouseEvent.pointY = pointF.y;
        if (buttonType == 0) {
            MouseEvent.absolute = absolute;
        } else {
            MouseEvent.absolute = false;
        }
        return mouseEvent;
    }

    /**
     * Absolute mode multiplies normalized coordinates by the screen size, e.g. (0.5, 0.25) on
     * 1920x1080 gives 960,270; relative mode truncates the raw values toward zero, so (12.7, -3.2)
     * gives 12,-3.
     */
    public List<String> toMessages() {
        int coordinatesX = (int) (pointX * screenWidth);
        int coordinatesY = (int) (pointY * screenHeight);
        String move = null;
        String msg = null;
        ArrayList<String> ret = new ArrayList<>();

        if (absolute) {
            move = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d,%s", type, coordinatesX, coordinatesY, modifiers, 0, absolute);
        } else {
            move = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d,%s", type, (int) pointX, (int) pointY, modifiers, 0, absolute);
        }
        // Any button type outside the cases below returns an empty list. A move sends only the
        // coordinate message, which ends in the shared absolute flag.
        switch (buttonType) {
            case 0:
                ret.add(move);
                break;
            case 1:
            case 2:
            case 4:
                msg = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d,%s", type, 0, 0, modifiers, buttonType, false);//mouse down , up not absolute;
                // In absolute mode a press is preceded by a move to its position, giving two
                // messages; in relative mode only the button message is sent, with zero
                // coordinates.
                if (absolute) {
                    ret.add(move);
                }
                ret.add(msg);
                break;

            // Releases never include a move, whatever the shared flag is, and their button message
            // always ends in false.
            case 3:
            case 6:
                msg = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d,%s", type, 0, 0, modifiers, buttonType, false);//mouse down , up not absolute;
                ret.add(msg);
                break;
            case 9:
                msg = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d,%s", type, 0, 0, modifiers, buttonType, false);//mouse down , up not absolute;
                ret.add(msg);
                break;
        }
        return ret;
    }
}
