/*
 * Holds an int type code and a url String, with no validation. Unset fields read 0 and null.
 */
package com.evsalix.app.bean;

public class UploadImgInfo {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
