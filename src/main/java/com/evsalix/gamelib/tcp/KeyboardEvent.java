/*
 * Converts one key press or release into keyboard messages of the form "4,state,code,0,0", where
 * state 0 is down and 1 is up. The constructor decodes a Shift marker from the incoming code.
 * toMessages then surrounds the key with Shift (code 42) messages when needed. Any state other
 * than 0 or 1 produces an empty list.
 */
package com.evsalix.gamelib.tcp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KeyboardEvent extends InputEvent {
    private int keyCode;
    private int keyState; //0 down 1 up
    private boolean withShift = false;
    private boolean pendingAlt = false;


    //0 down 1 up
    public KeyboardEvent(int kState, int kCode) {
        super(4);
        // For example, 1030 becomes code 30 with withShift set; exactly 1000 is not above the
        // threshold and is kept unchanged.
        if (kCode > 1000) {
            // codes above 1000 are sent together with Shift
            kCode -= 1000;
            withShift = true;
        }
        keyCode = kCode;
        keyState = kState;
    }

    /**
     * Each call builds a fresh list, so calling it twice gives two independent lists of messages.
     */
    public List<String> toMessages() {
        List<String> msgList = new ArrayList<>();
        if (withShift) {
            // Down sends Shift before the key and up sends the key before Shift, so on the
            // receiving side Shift is held for the whole keystroke.
            if (keyState == 0) {

                String shift_press = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d", type, 0, 42, 0, 0);
                msgList.add(shift_press);
                String key_press = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d", type, 0, keyCode, 0, 0);
                msgList.add(key_press);
            } else if (keyState == 1) {
                String key_release = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d", type, 1, keyCode, 0, 0);
                msgList.add(key_release);
                String shift_release = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d", type, 1, 42, 0, 0);
                msgList.add(shift_release);
            }
        } else {
            if (keyState == 0) { //down

                String key_press = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d", type, 0, keyCode, 0, 0);
                msgList.add(key_press);
            } else if (keyState == 1) {  //up
                String key_release = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d", type, 1, keyCode, 0, 0);
                msgList.add(key_release);
            }
        }
        if (pendingAlt) {
            pendingAlt = false;
            if (keyState == 0) { //down
                String alt_press = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d", type, 0, 56, 0, 0);
                msgList.add(alt_press);
                String shift_press = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d", type, 0, 42, 0, 0);
                msgList.add(shift_press);
            } else if (keyState == 1) { //up
                String alt_release = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d", type, 1, 42, 0, 0);
                msgList.add(alt_release);
                String shift_release = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d", type, 1, 56, 0, 0);
                msgList.add(shift_release);
            }
        }
        return msgList;
    }
}
