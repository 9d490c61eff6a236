/*
 * No-argument callback that PayGuidePopup calls when its highlighted link text is tapped.
 */
package com.evsalix.gamelib.widget;

public interface PayGuideClickListener {
    void onClick();
}
