/*
 * Describes one news item on top of BaseBean: an id, title and body, a creation time in two forms,
 * a sign flag and three link fields.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

public class NewsListInfo extends BaseBean {
    private int id;
    private String title;
    private String content;
    /**
     * createTime and createTimeStr are set independently; nothing keeps the string in step with
     * the long, so updating one leaves the other as it was.
     */
    private long createTime;
    private String createTimeStr;
    private int isSign;
    /**
     * appLinkType, appLinkModule and appLinkUrl together describe where the item leads; they are
     * stored without checking that a URL is present for any type.
     */
    private int appLinkType;
    private int appLinkModule;
    private String appLinkUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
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
