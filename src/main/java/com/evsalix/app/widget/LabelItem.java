/*
 * Holds one fixed string and returns it as its LabelProvider label.
 */
package com.evsalix.app.widget;

public class LabelItem implements LabelProvider {

    String label;

    public LabelItem(String label) {
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
