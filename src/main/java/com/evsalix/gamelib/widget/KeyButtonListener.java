/*
 * Callback that receives a chosen key from AddViewPopup as a (keyType, subKeyType) pair.
 */
package com.evsalix.gamelib.widget;

public interface KeyButtonListener {
    void onKeyChosen(int keyType, int subKeyType);
}
