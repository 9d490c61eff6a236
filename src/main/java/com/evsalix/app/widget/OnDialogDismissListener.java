/*
 * No-argument callback that CommonDialogBuilder invokes whenever its dialog is dismissed.
 */
package com.evsalix.app.widget;

public interface OnDialogDismissListener {
    void onDismiss();
}
