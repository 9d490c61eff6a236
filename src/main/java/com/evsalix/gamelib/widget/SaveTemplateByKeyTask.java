/*
 * Delayed retry posted by the ensure handler: saves again with the dialog's name and type, passing
 * 0 as the third argument and reusing the parent's use flag and string id.
 */
package com.evsalix.gamelib.widget;

class SaveTemplateByKeyTask implements Runnable {
    final ConfirmSaveTemplateByKeyCallback owner;
    final String name;
    final int defaultType;

    SaveTemplateByKeyTask(ConfirmSaveTemplateByKeyCallback owner, String name, int defaultType) {
        this.owner = owner;
        this.name = name;
        this.defaultType = defaultType;
    }

    @Override
    public void run() {
        owner.parent.activity.saveTemplate(name, defaultType, 0, owner.parent.use, owner.parent.id);
    }
}
