/*
 * Callback receiving the name confirmed in CopyDialogBuilder's dialog, never empty.
 */
package com.evsalix.gamelib.widget;

public interface NameEnteredListener {
    void onNameEntered(String name);
}
