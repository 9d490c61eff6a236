/*
 * Delete handler for the edit popup: removes the rocker view from rl_tcp_keyboard, calls
 * Client.UninitDirection and nulls the view's slot in the shared views array.
 */
package com.evsalix.gamelib.widget;

import com.evsalix.gamelib.tcp.Client;

import com.evsalix.gamelib.widget.EditTextKeyPopup.RemoveCallback;

class RemoveViewCallback implements RemoveCallback {
    final EditMenuCallback parent;

    RemoveViewCallback(EditMenuCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDelete() {
        parent.activity.rl_tcp_keyboard.removeView(parent.view);
        Client.UninitDirection();
        parent.views[parent.position] = null;
    }
}
