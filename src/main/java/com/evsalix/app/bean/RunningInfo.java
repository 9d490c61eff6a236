/*
 * Describes one running instance of a game: id and display strings, an instance key, running time
 * text, a server group number and loading URLs; InstanceResponse carries a list of these.
 */
package com.evsalix.app.bean;

import java.util.List;

public class RunningInfo {
    private String uuid;
    private String name;
    private String subtitle;
    private String iconSrc;
    private String mainImg;
    private String instancekey;
    /**
     * A String, so any duration arithmetic needs parsing first.
     */
    private String runningtimes;
    /**
     * An int defaulting to 0 when never set.
     */
    private int serverGroup;
    /**
     * Reuses RunParamsInfo.AppLoadingListBean, so the list elements are Serializable even though
     * RunningInfo itself does not implement Serializable.
     */
    private List<RunParamsInfo.AppLoadingListBean> appLoadingList;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIconSrc() {
        return iconSrc;
    }

    public void setIconSrc(String iconSrc) {
        this.iconSrc = iconSrc;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getInstancekey() {
        return instancekey;
    }

    public void setInstancekey(String instancekey) {
        this.instancekey = instancekey;
    }

    public String getRunningtimes() {
        return runningtimes;
    }

    public void setRunningtimes(String runningtimes) {
        this.runningtimes = runningtimes;
    }

    public int getServerGroup() {
        return serverGroup;
    }

    public void setServerGroup(int serverGroup) {
        this.serverGroup = serverGroup;
    }

    public List<RunParamsInfo.AppLoadingListBean> getAppLoadingList() {
        return appLoadingList;
    }

    public void setAppLoadingList(List<RunParamsInfo.AppLoadingListBean> appLoadingList) {
        this.appLoadingList = appLoadingList;
    }
}
