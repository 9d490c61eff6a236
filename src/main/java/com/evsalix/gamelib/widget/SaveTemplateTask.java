/*
 * Delayed retry posted by the ensure handler: saves again with the dialog's name and type, passing
 * 0 as the third argument and the parent's use flag.
 */
package com.evsalix.gamelib.widget;

class SaveTemplateTask implements Runnable {
    final ConfirmSaveTemplateCallback owner;
    final String name;
    final int defaultType;

    SaveTemplateTask(ConfirmSaveTemplateCallback owner, String name, int defaultType) {
        this.owner = owner;
        this.name = name;
        this.defaultType = defaultType;
    }

    @Override
    public void run() {
        owner.parent.activity.saveTemplate(name, defaultType, 0, owner.parent.use);
    }
}
