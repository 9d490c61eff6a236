/*
 * Encodes one touch pointer as "15,index,x,y", scaling normalized coordinates to the range
 * 0..32767 by truncation, so index 2 at (0.5, 1.0) gives "15,2,16383,32767".
 */
package com.evsalix.gamelib.tcp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PointerEvent extends InputEvent {

    public int index;
    public float normX, normY;

    public PointerEvent(int index, float x, float y) {
        super(15);
        this.index = index;
        this.normX = x;
        this.normY = y;
    }

    public List<String> toMessages() {
        int coordinatesX = (int) (normX * 32767);
        int coordinatesY = (int) (normY * 32767);
        String msg = String.format(Locale.getDefault(), "%d,%d,%d,%d", type, index, coordinatesX, coordinatesY);
        List<String> msgList = new ArrayList<>();
        msgList.add(msg);
        return msgList;
    }

    /**
     * Formats the message directly instead of building a list; the result equals the single entry
     * of toMessages.
     */
    public String toMessage() {
        int coordinatesX = (int) (normX * 32767);
        int coordinatesY = (int) (normY * 32767);
        return String.format(Locale.getDefault(), "%d,%d,%d,%d", type, index, coordinatesX, coordinatesY);
    }
}
