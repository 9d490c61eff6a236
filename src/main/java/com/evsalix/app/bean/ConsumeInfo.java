/*
 * Carries one spending record as four strings: an app name, a begin and end time, and the amount
 * spent, with no parsing, so every value stays in the text form it was set with.
 */
package com.evsalix.app.bean;

public class ConsumeInfo {
    private String appName;
    private String beginTimes;
    private String endTimes;
    /**
     * A String rather than a number, so sums or comparisons need parsing first.
     */
    private String spending;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getBeginTimes() {
        return beginTimes;
    }

    public void setBeginTimes(String beginTimes) {
        this.beginTimes = beginTimes;
    }

    public String getEndTimes() {
        return endTimes;
    }

    public void setEndTimes(String endTimes) {
        this.endTimes = endTimes;
    }

    public String getSpending() {
        return spending;
    }

    public void setSpending(String spending) {
        this.spending = spending;
    }
}
