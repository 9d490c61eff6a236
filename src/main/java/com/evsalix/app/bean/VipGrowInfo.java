/*
 * Holds four values: code, name and value as Strings, and complete as an int. The value field is a
 * String, so any numeric use needs parsing by the caller. Nothing here validates or derives
 * anything.
 */
package com.evsalix.app.bean;

public class VipGrowInfo {
    private String code;
    private String name;
    private String value;
    /**
     * An int rather than a boolean, so any value set is returned unchanged.
     */
    private int complete;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }
}
