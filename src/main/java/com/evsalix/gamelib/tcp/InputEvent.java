package com.evsalix.gamelib.tcp;

import java.util.List;

/**
 * Base type for input messages. type is always the first comma-separated field.
 */
public abstract class InputEvent {

    protected int type = 0;

    public InputEvent(int type) {
        this.type = type;
    }

    public abstract List<String> toMessages();
}
