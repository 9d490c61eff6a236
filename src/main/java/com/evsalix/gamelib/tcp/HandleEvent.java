/*
 * Packs one controller state into one eight-field comma-separated message under input type 14: a
 * button, a direction and two stick points, with the last field fixed at 0. toMessages wraps the
 * same string that toMessage returns.
 */
package com.evsalix.gamelib.tcp;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HandleEvent extends InputEvent {
    private static final String TAG = "HandleEvent";

    private int button;
    private int direction;
    private int leftX;
    private int leftY;
    private int rightX;
    private int rightY;

    public HandleEvent(int button, int direction, PointF pointF1, PointF pointF2) {
        super(14);
        // Casting truncates toward zero, so a point at (12.9, -3.7) is sent as 12 and -3.
        this.leftX = (int) pointF1.x;
        this.leftY = (int) pointF1.y;
        this.rightX = (int) pointF2.x;
        this.rightY = (int) pointF2.y;
        this.button = button;
        this.direction = direction;
    }

    @Override
    public List<String> toMessages() {
        // 格式： "type,btn,direction,lx,ly,rx,ry,0"
        int trigger = 0;
        String msg = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d,%d,%d,%d",
                inputType, button, direction, leftX, leftY, rightX, rightY, trigger);
        List<String> messageList = new ArrayList<>();
        messageList.add(msg);
        return messageList;
    }

    @Override
    public String toMessage() {
        int trigger = 0;
        return String.format(Locale.getDefault(), "%d,%d,%d,%d,%d,%d,%d,%d",
                inputType, button, direction, leftX, leftY, rightX, rightY, trigger);
    }
}
