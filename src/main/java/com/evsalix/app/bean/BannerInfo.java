/*
 * Holds one banner: an image URL, an int type and a target URL. The setters store values as given.
 */
package com.evsalix.app.bean;

public class BannerInfo {
    private String imgUrl;
    private int type;
    private String gotoUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }
}
