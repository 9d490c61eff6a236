/*
 * Callback that receives the changed text as a String.
 */
package com.evsalix.gamelib.widget;

public interface TextListener {
    void onTextChanged(String text);
}
