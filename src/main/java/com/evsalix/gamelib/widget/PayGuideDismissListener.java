/*
 * No-argument callback that PayGuidePopup.dismiss calls after closing the window.
 */
package com.evsalix.gamelib.widget;

public interface PayGuideDismissListener {
    void onDismiss();
}
