/*
 * Callback that takes a single int argument through accept.
 */
package com.evsalix.gamelib.widget;

public interface IntCallback {
    void accept(int arg);
}
