/*
 * Pairs an image URL with a target URL as two strings, both null until set and neither checked for
 * form.
 */
package com.evsalix.app.bean;

public class RecallInfo {
    private String imageUrl;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
