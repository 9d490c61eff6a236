/*
 * Receives the chosen option index; GenderDialogBuilder passes 0, 1 or 2.
 */
package com.evsalix.app.widget;

public interface OnGenderSelectListener {
    void onGenderSelected(int pos);
}
