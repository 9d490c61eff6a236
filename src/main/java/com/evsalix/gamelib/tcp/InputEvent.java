/*
 * Base for the input events in this package: subclasses turn their state into comma-separated
 * messages whose first field is the code passed here, which is 4 for keyboard events, 5 for mouse
 * and scroll events and 15 for pointers.
 */
package com.evsalix.gamelib.tcp;

import java.util.List;

public abstract class InputEvent {

    public static final int INPUT_TYPE_DISPLAY = 1;
    public static final int INPUT_TYPE_IME = 2;
    public static final int INPUT_TYPE_KEYBOARD = 4;
    public static final int INPUT_KEYBOARD_PRESS = 0;
    public static final int INPUT_KEYBOARD_RELEASE = 1;

    /**
     * type can be changed by subclasses, while inputType keeps the constructor value.
     */
    protected int type = 0;
    protected final int inputType;

    public InputEvent(int type) {
        this.type = type;
        this.inputType = type;
    }

    public abstract List<String> toMessages();

    /**
     * The first message, for events that send a single one.
     */
    public String toMessage() {
        List<String> messages = toMessages();
        return messages == null || messages.isEmpty() ? null : messages.get(0);
    }
}
