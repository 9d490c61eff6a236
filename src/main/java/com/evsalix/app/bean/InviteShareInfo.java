/*
 * Bundles the four strings used to share an invitation: title, body text, image path and target
 * URL, each returned as set or null if never set.
 */
package com.evsalix.app.bean;

public class InviteShareInfo {
    private String title;
    private String content;
    private String imagePath;
    private String gotoUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }
}
