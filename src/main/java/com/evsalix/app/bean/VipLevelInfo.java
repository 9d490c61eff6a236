/*
 * Pairs a description with an int needGrowthValue. No method compares or validates the number; it
 * is stored and returned as given.
 */
package com.evsalix.app.bean;

public class VipLevelInfo {
    private String description;
    private int needGrowthValue;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getNeedGrowthValue() {
        return needGrowthValue;
    }

    public void setNeedGrowthValue(int needGrowthValue) {
        this.needGrowthValue = needGrowthValue;
    }
}
