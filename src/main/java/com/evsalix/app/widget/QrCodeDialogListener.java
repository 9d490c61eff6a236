/*
 * Callback handed the dialog QrCodeDialogBuilder builds, during create.
 */
package com.evsalix.app.widget;

import android.content.DialogInterface;

public interface QrCodeDialogListener {
    void onDialogShown(DialogInterface dialog);
}
