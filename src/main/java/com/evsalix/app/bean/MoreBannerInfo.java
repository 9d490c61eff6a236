/*
 * Wraps a single picture string, null until setPicture is called.
 */
package com.evsalix.app.bean;

public class MoreBannerInfo {
    private String picture;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
