/*
 * Callback that RecoverDialogBuilder calls when the user taps refresh.
 */
package com.evsalix.gamelib.widget;

public interface RefreshListener {
    void onRefresh();
}
