/*
 * Callback receiving the list position tapped in CreateTemplatePopup's row.
 */
package com.evsalix.gamelib.widget;

public interface PositionSelectedListener {
    void onPositionSelected(int position);
}
