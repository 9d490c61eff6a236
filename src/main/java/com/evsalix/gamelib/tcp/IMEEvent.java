/*
 * Turns one key code into keyboard press and release messages of the form
 * "inputType,action,code,0,0". Codes above 1000 carry a Shift flag: the constructor strips the
 * 1000, and toMessages wraps the key's press and release inside a Shift press and release. Only
 * toMessages yields output; toMessage returns null.
 */
package com.evsalix.gamelib.tcp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IMEEvent extends InputEvent {

    private boolean shiftEnable = false;
    private int keyCode;

    public IMEEvent(int keyCode) {
        super(INPUT_TYPE_KEYBOARD);
        // 大于1000的键码表示需要同时按下Shift
        if (keyCode > 1000) {
            shiftEnable = true;
            keyCode -= 1000;
        }
        this.keyCode = keyCode;
    }

    @Override
    public List<String> toMessages() {
        List<String> messageList = new ArrayList<>();
        // Shift goes down first and up last, so the receiver sees the key while Shift is held. For
        // 1030 the four messages are press 42, press 30, release 30, release 42.
        if (shiftEnable) {
            // 42: Shift键
            messageList.add(String.format(Locale.getDefault(), "%d,%d,%d,%d,%d",
                    inputType, INPUT_KEYBOARD_PRESS, 42, 0,
                    0));
            messageList.add(String.format(Locale.getDefault(), "%d,%d,%d,%d,%d",
                    inputType, INPUT_KEYBOARD_PRESS, keyCode, 0,
                    0));
            messageList.add(String.format(Locale.getDefault(), "%d,%d,%d,%d,%d",
                    inputType, INPUT_KEYBOARD_RELEASE, keyCode, 0,
                    0));
            messageList.add(String.format(Locale.getDefault(), "%d,%d,%d,%d,%d",
                    inputType, INPUT_KEYBOARD_RELEASE, 42, 0,
                    0));
        } else {
            messageList.add(String.format(Locale.getDefault(), "%d,%d,%d,%d,%d",
                    inputType, INPUT_KEYBOARD_PRESS, keyCode, 0,
                    0));
            messageList.add(String.format(Locale.getDefault(), "%d,%d,%d,%d,%d",
                    inputType, INPUT_KEYBOARD_RELEASE, keyCode, 0,
                    0));
        }
        return messageList;
    }

    @Override
    public String toMessage() {
        return null;
    }
}
