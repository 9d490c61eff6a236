/*
 * Holds one client release record. It covers project name, version string, platform type,
 * installer and update names and links, status, update time and content, and a mandatoryUpdate
 * flag, plus paging values and several time fields typed Object. Each getter returns what its
 * setter stored; nothing here compares versions or decides whether to update.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

public class ClientVersionInfo extends BaseBean {

    /**
     * sTime, eTime, cTime and uTime have getters named getSTime, getETime, getCTime and getUTime.
     * java.beans introspection keeps a name whose first two letters are both capitals unchanged,
     * so these properties come out as STime, ETime, CTime and UTime rather than matching the
     * lower-case field names.
     */
    private Object sTime;
    private Object eTime;
    private Object schBeginTime;
    private Object schEndTime;
    private int id;
    private String projectName;
    private String clientVersion;
    private int platformType;
    private String installName;
    /**
     * installationUrl is a String while updateUrl is an Object, so the update link can hold a
     * non-string value or null and needs a type check before use.
     */
    private String installationUrl;
    private String updateName;
    private Object updateUrl;
    private int status;
    /**
     * updateTime is a primitive long, so an unset time reads as 0.
     */
    private long updateTime;
    /**
     * isBrowseDownload is an int, not a boolean, and its getter returns the raw number.
     */
    private int isBrowseDownload;

    /**
     * mandatoryUpdate is the only boolean field and defaults to false, so a record whose setter
     * was never called reads as not mandatory.
     */
    private boolean mandatoryUpdate;

    private Object searchName;
    private Object cTime;
    /**
     * The paging fields are Object and start null, except pageCount, which is an int that reads 0
     * when unset.
     */
    private Object pageStart;
    private Object pageSize;
    private Object pageNo;
    private int pageCount;
    private Object totalCount;
    private Object pageEnd;
    private Object uTime;
    /**
     * deadLine, schBeginTime and schEndTime are Object fields that start null and may hold values
     * of any type.
     */
    private Object deadLine;


    public boolean isMandatoryUpdate() {
        return mandatoryUpdate;
    }

    public void setMandatoryUpdate(boolean mandatoryUpdate) {
        this.mandatoryUpdate = mandatoryUpdate;
    }

    public Object getSearchName() {
        return searchName;
    }

    public void setSearchName(Object searchName) {
        this.searchName = searchName;
    }

    public Object getPageStart() {
        return pageStart;
    }

    public void setPageStart(Object pageStart) {
        this.pageStart = pageStart;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public Object getPageNo() {
        return pageNo;
    }

    public void setPageNo(Object pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public Object getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Object totalCount) {
        this.totalCount = totalCount;
    }

    public Object getPageEnd() {
        return pageEnd;
    }

    public void setPageEnd(Object pageEnd) {
        this.pageEnd = pageEnd;
    }

    public Object getCTime() {
        return cTime;
    }

    public void setCTime(Object cTime) {
        this.cTime = cTime;
    }

    public Object getUTime() {
        return uTime;
    }

    public void setUTime(Object uTime) {
        this.uTime = uTime;
    }

    public Object getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(Object deadLine) {
        this.deadLine = deadLine;
    }

    public Object getSTime() {
        return sTime;
    }

    public void setSTime(Object sTime) {
        this.sTime = sTime;
    }

    public Object getETime() {
        return eTime;
    }

    public void setETime(Object eTime) {
        this.eTime = eTime;
    }

    public Object getSchBeginTime() {
        return schBeginTime;
    }

    public void setSchBeginTime(Object schBeginTime) {
        this.schBeginTime = schBeginTime;
    }

    public Object getSchEndTime() {
        return schEndTime;
    }

    public void setSchEndTime(Object schEndTime) {
        this.schEndTime = schEndTime;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public String getInstallName() {
        return installName;
    }

    public void setInstallName(String installName) {
        this.installName = installName;
    }

    public String getInstallationUrl() {
        return installationUrl;
    }

    public void setInstallationUrl(String installationUrl) {
        this.installationUrl = installationUrl;
    }

    public String getUpdateName() {
        return updateName;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public Object getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(Object updateUrl) {
        this.updateUrl = updateUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsBrowseDownload() {
        return isBrowseDownload;
    }

    public void setIsBrowseDownload(int isBrowseDownload) {
        this.isBrowseDownload = isBrowseDownload;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    /**
     * updateContent is declared after its accessors, which Java allows; like the other strings it
     * starts null.
     */
    private String updateContent;
}
