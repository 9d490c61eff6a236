/*
 * Replace-button handler of the duplicate-name dialog for plain saves: calls showLoading(false)
 * and saves again at once, passing 1 as the third saveTemplate argument along with the parent's
 * use flag.
 */
package com.evsalix.gamelib.widget;

class ReplaceTemplateCallback implements TemplateSaveListener {
    final SaveTemplateCallback parent;

    ReplaceTemplateCallback(SaveTemplateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSave(String name, int defaultType) {
        parent.activity.showLoading(false);
        parent.activity.saveTemplate(name, defaultType, 1, parent.use);
    }
}
