/*
 * Holds an int status and an int count of remaining days; both default to 0 and neither is checked
 * against the other.
 */
package com.evsalix.app.bean;

public class NewcomerInfo {
    private int status;
    private int surplusDays;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSurplusDays() {
        return surplusDays;
    }

    public void setSurplusDays(int surplusDays) {
        this.surplusDays = surplusDays;
    }
}
