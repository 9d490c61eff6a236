/*
 * Callback receiving the new checked state whenever a check box changes.
 */
package com.evsalix.app.widget;

public interface NewsCheckListener {
    void onChecked(boolean checked);
}
