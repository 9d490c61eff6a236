/*
 * Holds a single title string that subclasses inherit and callers read through getTitle.
 */
package com.evsalix.app.model;

public class BaseBean2 {
    private String title;

    public String getTitle() {
        return title;
    }
}
