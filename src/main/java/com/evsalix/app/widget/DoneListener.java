/*
 * Single-method callback interface whose onDone takes no arguments and returns nothing.
 */
package com.evsalix.app.widget;

public interface DoneListener {
    void onDone();
}
