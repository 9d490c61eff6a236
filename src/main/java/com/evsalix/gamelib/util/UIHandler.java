/*
 * Gives WeakHandler's behaviour this package's name; the constructor only passes the owner up.
 */
package com.evsalix.gamelib.util;

import app.common.WeakHandler;

/**
 * app.common.WeakHandler under another name.
 */
public class UIHandler<T> extends WeakHandler<T> {

    public UIHandler(T owner) {
        super(owner);
    }
}
