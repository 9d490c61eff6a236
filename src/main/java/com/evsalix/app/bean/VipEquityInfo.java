/*
 * Pairs a typeName String with an int have value. The int is stored as given, with no range or
 * boolean check.
 */
package com.evsalix.app.bean;

public class VipEquityInfo {
    private String typeName;
    private int have;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getHave() {
        return have;
    }

    public void setHave(int have) {
        this.have = have;
    }
}
