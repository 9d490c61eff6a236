/*
 * ConfirmDialog calls onConfirm() when its confirm button is clicked, just before dismissing.
 */
package com.evsalix.gamelib.widget;

/**
 * Declares onDismiss(), a no-argument callback for a dismissal event.
 */
public interface DismissListener {
    void onDismiss();
}
