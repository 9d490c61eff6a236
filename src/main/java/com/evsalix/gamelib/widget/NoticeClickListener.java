/*
 * Callback with no arguments, run when the notice's detail text is tapped.
 */
package com.evsalix.gamelib.widget;

public interface NoticeClickListener {
    void onClick();
}
