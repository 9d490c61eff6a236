/*
 * Pairs an int id with an int type; both default to 0 when unset.
 */
package com.evsalix.app.bean;

public class GetIdInfo {
    private int id;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
