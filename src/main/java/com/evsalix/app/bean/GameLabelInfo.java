/*
 * Holds one label record as a mutable JavaBean whose accessors pass values through unchanged, with
 * no validation and no derived fields. createTime is a long defaulting to 0, and createTimes is a
 * separate Object defaulting to null. Nothing here keeps the two in step, so setting one leaves
 * the other untouched. Equality is identity-based, since equals and hashCode are not overridden.
 */
package com.evsalix.app.bean;

import java.io.Serializable;

/**
 * Serializable covers all fields, so typeName, description and the other Object fields must hold
 * serializable values or null when written. No serialVersionUID is declared, so a changed field
 * list alters the runtime-derived identifier and older serialized data no longer reads back.
 */
public class GameLabelInfo implements Serializable {

    /**
     * The fourteen fields up to schEndTime match those leading FindListInfo and GameDetailInfo
     * exactly, and none of the three classes shares them through a common type.
     */
    private Object searchName;
    private Object pageStart;
    private Object pageSize;
    private Object pageNo;
    private int pageCount;
    private Object totalCount;
    private Object pageEnd;
    /**
     * getCTime, getUTime, getSTime and getETime expose JavaBeans properties named CTime, UTime,
     * STime and ETime. When the first two letters of a derived property name are upper case, that
     * name keeps its case.
     */
    private Object cTime;
    private Object uTime;
    private Object deadLine;
    private Object sTime;
    private Object eTime;
    private Object schBeginTime;
    private Object schEndTime;
    private int id;
    private String name;
    /**
     * type is an int defaulting to 0, and typeName is a separate Object with no link to it, so
     * changing type leaves typeName as it was.
     */
    private int type;
    private Object description;
    private long createTime;
    private int status;
    private Object typeName;
    private Object createTimes;
    private Object regionId;
    private Object userId;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getTypeName() {
        return typeName;
    }

    public void setTypeName(Object typeName) {
        this.typeName = typeName;
    }

    public Object getCreateTimes() {
        return createTimes;
    }

    public void setCreateTimes(Object createTimes) {
        this.createTimes = createTimes;
    }

    public Object getRegionId() {
        return regionId;
    }

    public void setRegionId(Object regionId) {
        this.regionId = regionId;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }
}
