/*
 * Dismiss handler of the edit popup: restores the template edit layout at once, then clears
 * isShowEditWindow 200 ms later, so a click in that gap toggles the layout instead of reopening
 * the popup.
 */
package com.evsalix.gamelib.widget;

import com.evsalix.gamelib.widget.EditTextKeyPopup.ShowCallback;

class ShowTemplateEditCallback implements ShowCallback {
    final EditMenuCallback parent;

    ShowTemplateEditCallback(EditMenuCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss2() {
        parent.activity.showTemplateEditLayout();
        parent.activity.handler.postDelayed(new ResetEditWindowTask(this), 200);
    }
}
