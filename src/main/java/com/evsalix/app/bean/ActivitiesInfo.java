/*
 * Holds one activity entry: a title, a picture URL and link fields, with plain getters and
 * setters. No value is checked. Fields that are never set stay null or 0.
 */
package com.evsalix.app.bean;

public class ActivitiesInfo {
    private String title;
    private String appPictureUrl;
    /**
     * appLinkType and appLinkModule are raw ints. This class gives them no meaning.
     */
    private int appLinkType;
    private int appLinkModule;
    private String appLinkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAppPictureUrl() {
        return appPictureUrl;
    }

    public void setAppPictureUrl(String appPictureUrl) {
        this.appPictureUrl = appPictureUrl;
    }

    public int getAppLinkType() {
        return appLinkType;
    }

    public void setAppLinkType(int appLinkType) {
        this.appLinkType = appLinkType;
    }

    public int getAppLinkModule() {
        return appLinkModule;
    }

    public void setAppLinkModule(int appLinkModule) {
        this.appLinkModule = appLinkModule;
    }

    public String getAppLinkUrl() {
        return appLinkUrl;
    }

    public void setAppLinkUrl(String appLinkUrl) {
        this.appLinkUrl = appLinkUrl;
    }
}
