/*
 * Clears the activity's isShowEditWindow flag. It is posted with a 200 ms delay after the edit
 * popup is dismissed.
 */
package com.evsalix.gamelib.widget;

class ResetEditWindowTask implements Runnable {
    final ShowTemplateEditCallback owner;

    ResetEditWindowTask(ShowTemplateEditCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.parent.activity.isShowEditWindow = false;
    }
}
