/*
 * Holds one recommendation theme record, with its title, content, images and app references, plus
 * paging, search and time-range fields, as a mutable object extending BaseBean. Each method reads
 * or writes one field; nothing is computed, validated or kept in step between fields. Object-typed
 * fields read null until set and accept any runtime value, so readers must check their type before
 * casting.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

public class RecommendInfo extends BaseBean {

    /**
     * describe is a String while describeContent further down is an Object; they are separate
     * fields, and setting one leaves the other unchanged.
     */
    private String describe;
    private String themeName;
    private String padImg;
    private String padMainImg;
    /**
     * The paging block has the same names and types as in ReChargeHistoryInfo, but the two classes
     * share no type, so a change to one is not reflected in the other.
     */
    private Object searchName;
    private Object pageStart;
    private Object pageSize;
    private Object pageNo;
    /**
     * An int, so it reads 0 when unset, unlike the neighbouring Object paging fields, which read
     * null.
     */
    private int pageCount;
    private Object totalCount;
    private Object pageEnd;
    private Object cTime;
    private Object uTime;
    private Object deadLine;
    private Object sTime;
    private Object eTime;
    private Object schBeginTime;
    private Object schEndTime;
    private int id;
    private String title;
    private String content;
    private String propagandaUrl;
    /**
     * An int with no range check; the class gives no value a special meaning.
     */
    private int status;
    /**
     * A long kept apart from the Object-typed cTime above; neither is derived from the other.
     */
    private long createTime;
    private int creatorId;
    private Object cerateName;
    /**
     * appNames and appIds are separate Objects; the class does not keep them the same length or
     * paired entry by entry.
     */
    private Object appNames;
    private Object appIds;
    private Object describeContent;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getPadImg() {
        return padImg;
    }

    public void setPadImg(String padImg) {
        this.padImg = padImg;
    }

    public String getPadMainImg() {
        return padMainImg;
    }

    public void setPadMainImg(String padMainImg) {
        this.padMainImg = padMainImg;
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

    /**
     * JavaBeans introspection names this property CTime, keeping both capitals, not cTime;
     * getUTime, getSTime and getETime behave the same way.
     */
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

    public String getPropagandaUrl() {
        return propagandaUrl;
    }

    public void setPropagandaUrl(String propagandaUrl) {
        this.propagandaUrl = propagandaUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public Object getCerateName() {
        return cerateName;
    }

    public void setCerateName(Object cerateName) {
        this.cerateName = cerateName;
    }

    public Object getAppNames() {
        return appNames;
    }

    public void setAppNames(Object appNames) {
        this.appNames = appNames;
    }

    public Object getAppIds() {
        return appIds;
    }

    public void setAppIds(Object appIds) {
        this.appIds = appIds;
    }

    public Object getDescribeContent() {
        return describeContent;
    }

    /**
     * Stores the reference as given, with no copy or type check, so any object, or null, is
     * accepted.
     */
    public void setDescribeContent(Object describeContent) {
        this.describeContent = describeContent;
    }
}
