/*
 * Wraps one key code and a state given by the caller into a single keyboard message
 * "4,state,code,0,0"; unlike KeyboardEvent, the state is passed through unchecked and there is no
 * Shift handling.
 */
package com.evsalix.gamelib.tcp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KeyStateEvent extends InputEvent {
    private int keyCode;
    private int keyState;

    public KeyStateEvent(int kState, int kCode) {
        super(4);
        keyState = kState;
        keyCode = kCode;
    }


    public List<String> toMessages() {
        List<String> msgList = new ArrayList<>();
        String msg = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d", type, keyState, keyCode, 0, 0);
        msgList.add(msg);
        return msgList;
    }
}
