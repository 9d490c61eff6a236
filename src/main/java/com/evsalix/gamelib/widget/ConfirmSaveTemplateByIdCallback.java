/*
 * Ensure-button handler of the duplicate-name dialog in an id-based save: calls
 * showLoading(false), then posts a retry of the save with the newly entered name and type, one
 * second later.
 */
package com.evsalix.gamelib.widget;

class ConfirmSaveTemplateByIdCallback implements TemplateEnsureListener {
    final SaveTemplateByIdCallback parent;

    ConfirmSaveTemplateByIdCallback(SaveTemplateByIdCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onEnsure(String name, int defaultType) {
        parent.activity.showLoading(false);
        parent.activity.handler.postDelayed(new SaveTemplateByIdTask(this, name, defaultType), 1000);
    }
}
