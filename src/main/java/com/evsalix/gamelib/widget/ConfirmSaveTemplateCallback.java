/*
 * Ensure-button handler of the duplicate-name dialog in a plain save: calls showLoading(false),
 * then posts a retry of the save with the newly entered name and type, one second later.
 */
package com.evsalix.gamelib.widget;

class ConfirmSaveTemplateCallback implements TemplateEnsureListener {
    final SaveTemplateCallback parent;

    ConfirmSaveTemplateCallback(SaveTemplateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onEnsure(String name, int defaultType) {
        parent.activity.showLoading(false);
        parent.activity.handler.postDelayed(new SaveTemplateTask(this, name, defaultType), 1000);
    }
}
