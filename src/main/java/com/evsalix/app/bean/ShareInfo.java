/*
 * Flat mutable holder for one item: an id, a type code, four text fields (name, title, content,
 * imagePath), a url, a point value and an isFinish flag. Each getter returns exactly what the
 * matching setter stored. Nothing is validated or derived, so ints default to 0 and Strings to
 * null.
 */
package com.evsalix.app.bean;

public class ShareInfo {
    private int id;
    /**
     * An int code with no allowed range enforced here; callers decide what each value means.
     */
    private int type;
    private String name;
    private String title;
    private String content;
    private String imagePath;
    private String url;
    private int rewardPoint;
    /**
     * An int rather than a boolean, so values other than 0 and 1 are stored unchanged.
     */
    private int isFinish;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(int rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }
}
