/*
 * Carries the fields of one game or app entry as a plain bean: each field has a matching getter
 * and setter, and no method checks, converts or derives anything. Because the class implements
 * Serializable, an instance can go through Java serialization only if every value placed in its
 * Object-typed fields is itself serializable; a value that is not makes writing fail with
 * NotSerializableException. No serialVersionUID is declared, so the runtime derives one from the
 * class shape. Adding, removing or retyping a field changes it, and data written before the change
 * no longer reads back.
 */
package com.evsalix.app.bean;

import java.io.Serializable;

public class RunGameInfo implements Serializable {

    private String appName;
    /**
     * beginTime and endTime are primitive longs, so a value never set reads as 0 rather than null,
     * and callers cannot tell an absent time from a time of 0.
     */
    private long beginTime;
    private boolean collections;
    /**
     * This and the other Object-typed fields store whatever value is assigned and return that same
     * reference, so the reader must know the real type before casting; a wrong assumption surfaces
     * only as a ClassCastException where the cast happens, not here.
     */
    private Object closeStatus;
    private Object cTime;
    private Object createTime;
    private Object deadLine;
    private Object deviceType;
    private Object eTime;
    private long endTime;
    private Object flag;
    private Object frameId;
    private String iconSrc;
    private int id;
    private Object instanceKey;
    private Object janusPort;
    private Object janusUrl;
    private String mainImg;
    /**
     * pageCount is the one paging value kept as an int: pageNo, pageSize, pageStart, pageEnd and
     * totalCount are Object and read null when unset, while pageCount reads 0.
     */
    private int pageCount;
    private Object pageEnd;
    private Object pageNo;
    private Object pageSize;
    private Object pageStart;
    private Object regionId;
    private Object schBeginTime;
    private Object schEndTime;
    private Object searchName;
    private Object status;
    private Object stunAddress;
    private Object stunPort;
    private String subtitle;
    private Object totalCount;
    private Object turnAddress;
    private Object turnPort;
    private Object uTime;
    private Object userId;
    private Object uuid;
    private Object sTime;
    private String appUuid;
    /**
     * runningId, isGameHandle and appStatus are ints defaulting to 0, so 0 is both the unset value
     * and a possible real value.
     */
    private int runningId;
    private int isGameHandle;
    private int appStatus;// 游戏状态
    /**
     * serverGroup is the only field with an explicit start value: it stays -1 until setServerGroup
     * runs, which lets a reader tell an unset group from group 0.
     */
    private int serverGroup = -1;// 分服组

    /**
     * Returns -1 when no group has been assigned.
     */
    public int getServerGroup() {
        return serverGroup;
    }

    public void setServerGroup(int serverGroup) {
        this.serverGroup = serverGroup;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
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
     * The time accessors capitalize the letter after get, as in getCTime, getUTime, getSTime and
     * getETime, so tools that derive property names from getters see CTime rather than cTime;
     * renaming these methods changes the property name such tools read or write.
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

    public String getAppUuid() {
        return appUuid;
    }

    public void setAppUuid(String appUuid) {
        this.appUuid = appUuid;
    }

    public Object getFrameId() {
        return frameId;
    }

    public void setFrameId(Object frameId) {
        this.frameId = frameId;
    }

    public Object getRegionId() {
        return regionId;
    }

    public void setRegionId(Object regionId) {
        this.regionId = regionId;
    }

    public Object getInstanceKey() {
        return instanceKey;
    }

    public void setInstanceKey(Object instanceKey) {
        this.instanceKey = instanceKey;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Object deviceType) {
        this.deviceType = deviceType;
    }

    public Object getJanusUrl() {
        return janusUrl;
    }

    public void setJanusUrl(Object janusUrl) {
        this.janusUrl = janusUrl;
    }

    public Object getJanusPort() {
        return janusPort;
    }

    public void setJanusPort(Object janusPort) {
        this.janusPort = janusPort;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(Object closeStatus) {
        this.closeStatus = closeStatus;
    }

    public Object getTurnAddress() {
        return turnAddress;
    }

    public void setTurnAddress(Object turnAddress) {
        this.turnAddress = turnAddress;
    }

    public Object getTurnPort() {
        return turnPort;
    }

    public void setTurnPort(Object turnPort) {
        this.turnPort = turnPort;
    }

    public Object getStunAddress() {
        return stunAddress;
    }

    public void setStunAddress(Object stunAddress) {
        this.stunAddress = stunAddress;
    }

    public Object getStunPort() {
        return stunPort;
    }

    public void setStunPort(Object stunPort) {
        this.stunPort = stunPort;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIconSrc() {
        return iconSrc;
    }

    public void setIconSrc(String iconSrc) {
        this.iconSrc = iconSrc;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Object getUuid() {
        return uuid;
    }

    public void setUuid(Object uuid) {
        this.uuid = uuid;
    }

    /**
     * The boolean uses the is prefix, so getter-based tools read it as the property collections;
     * when unset it reads false.
     */
    public boolean isCollections() {
        return this.collections;
    }

    public void setCollections(boolean collections) {
        this.collections = collections;
    }

    public Object getFlag() {
        return flag;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    public int getRunningId() {
        return runningId;
    }

    public void setRunningId(int runningId) {
        this.runningId = runningId;
    }

    /**
     * isGameHandle is an int, not a boolean, and its getter keeps the Is in its name, so
     * getter-based tools see the property isGameHandle; any int is accepted, with no range
     * enforced.
     */
    public int getIsGameHandle() {
        return isGameHandle;
    }

    public void setIsGameHandle(int isGameHandle) {
        this.isGameHandle = isGameHandle;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
