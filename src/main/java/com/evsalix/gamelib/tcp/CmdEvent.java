/*
 * Turns a display or IME command id into the single comma-separated text "inputType,eventId". The
 * private constructor makes the two static factories the only way to choose the type, and both
 * serialisers produce the same string.
 */
package com.evsalix.gamelib.tcp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CmdEvent extends InputEvent {

    private int eventId;

    private CmdEvent(int inputType, int eventId) {
        super(inputType);
        this.eventId = eventId;
    }

    public static CmdEvent displayEvent(int eventId) {
        return new CmdEvent(INPUT_TYPE_DISPLAY, eventId);
    }

    public static CmdEvent imeEvent(int eventId) {
        return new CmdEvent(INPUT_TYPE_IME, eventId);
    }

    @Override
    public List<String> toMessages() {
        String msg = String.format(Locale.getDefault(), "%d,%d", inputType, eventId);
        List<String> messageList = new ArrayList<>();
        messageList.add(msg);
        return messageList;
    }

    @Override
    public String toMessage() {
        return String.format(Locale.getDefault(), "%d,%d", inputType, eventId);
    }
}
