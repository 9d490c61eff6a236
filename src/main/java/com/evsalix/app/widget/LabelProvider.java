/*
 * Declares a single method for objects that supply display label text.
 */
package com.evsalix.app.widget;

public interface LabelProvider {

    /**
     * 提供标签文字
     */
    String getLabel();
}
