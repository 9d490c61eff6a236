/*
 * Holds one listing record as a mutable JavaBean: each value sits in a private field, its getter
 * returns it unchanged and its setter overwrites it with no check. Nothing here computes or links
 * fields, so any combination is stored as given, including a page count that disagrees with the
 * other paging values. Object-typed values accept any instance and default to null. The int and
 * long fields default to 0, so an unset number cannot be told from a real zero. Only the implicit
 * no-argument constructor exists, and equality stays identity-based because equals and hashCode
 * are not overridden.
 */
package com.evsalix.app.bean;

import java.io.Serializable;

/**
 * Implementing Serializable puts every non-static, non-transient field into the serialized form.
 * Each Object field must therefore hold a serializable value or null when the object is written,
 * or writeObject throws NotSerializableException. No serialVersionUID is declared, so the runtime
 * derives one from the class structure. Adding, removing or retyping a field changes that
 * identifier, and bytes written under the old shape then fail to read back with
 * InvalidClassException.
 */
public class FindListInfo implements Serializable {

    /**
     * These fourteen fields, from searchName to schEndTime, are declared with the same names and
     * types in GameDetailInfo and GameLabelInfo, so a change to one copy does not reach the
     * others.
     */
    private Object searchName;
    private Object pageStart;
    private Object pageSize;
    private Object pageNo;
    /**
     * pageCount is the only paging value held as a primitive int, so it reads 0 when never set,
     * whereas pageNo, pageSize and the other paging fields read null.
     */
    private int pageCount;
    private Object totalCount;
    private Object pageEnd;
    /**
     * cTime, uTime, sTime and eTime start with one lower-case letter followed by an upper-case
     * one. Under JavaBeans naming their accessors, such as getCTime and setCTime, expose a
     * property called CTime rather than cTime, and introspection-based mapping sees that name.
     */
    private Object cTime;
    private Object uTime;
    private Object deadLine;
    private Object sTime;
    private Object eTime;
    private Object schBeginTime;
    private Object schEndTime;
    /**
     * id defaults to 0 like the other int fields, so a freshly built instance has id 0 until setId
     * is called.
     */
    private int id;
    private String name;
    private Object appPath;
    private Object appName;
    private String param;
    private String iconSrc;
    private int type;
    private int gpuServerType;
    private int platformId;
    private int status;
    /**
     * The is-prefixed flags isHot, isGameHandle, isMultipleWindow, isMultipleFolder and isSinglePC
     * are int, not boolean. Their accessors are therefore getIsHot and so on, and the JavaBeans
     * property names keep the is prefix, for example isHot. Any int is accepted, not just 0 or 1.
     */
    private int isHot;
    private int isGameHandle;
    private int isMultipleWindow;
    private int isMultipleFolder;
    private int isSinglePC;
    private Object multipleFolderKey;
    private Object description;
    private String uuid;
    /**
     * The three long timestamps default to 0, and this class does not fix their unit; it stores
     * whatever number the setter receives.
     */
    private long modifyTime;
    private long enabledTime;
    private long createdTime;
    private int startupCount;
    private int startupTime;
    private Object typeName;
    private Object typeKey;
    private Object frameId;
    private Object frameWidth;
    private Object frameHeight;
    /**
     * osTypeList and appFrameList are typed Object, so callers must cast what the getters return,
     * and it may be null. Because the getter hands back the stored reference itself, mutating a
     * returned collection changes this object's state.
     */
    private Object osTypeList;
    private Object appFrameList;
    private Object gpuServerTypeName;
    private Object runningTimes;
    private Object keyword;
    private Object lableId;
    private Object key;
    private String mainImg;
    private String content;
    private String subtitle;
    private int accountType;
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

    /**
     * Like every accessor pair here, this returns the stored reference directly, and setPageSize
     * replaces it with no conversion. An Integer 10 and a String "10" are both stored as given, so
     * a caller reading the value must handle either.
     */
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

    public Object getAppPath() {
        return appPath;
    }

    public void setAppPath(Object appPath) {
        this.appPath = appPath;
    }

    public Object getAppName() {
        return appName;
    }

    public void setAppName(Object appName) {
        this.appName = appName;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getIconSrc() {
        return iconSrc;
    }

    public void setIconSrc(String iconSrc) {
        this.iconSrc = iconSrc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGpuServerType() {
        return gpuServerType;
    }

    public void setGpuServerType(int gpuServerType) {
        this.gpuServerType = gpuServerType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public int getIsGameHandle() {
        return isGameHandle;
    }

    public void setIsGameHandle(int isGameHandle) {
        this.isGameHandle = isGameHandle;
    }

    public int getIsMultipleWindow() {
        return isMultipleWindow;
    }

    public void setIsMultipleWindow(int isMultipleWindow) {
        this.isMultipleWindow = isMultipleWindow;
    }

    public int getIsMultipleFolder() {
        return isMultipleFolder;
    }

    public void setIsMultipleFolder(int isMultipleFolder) {
        this.isMultipleFolder = isMultipleFolder;
    }

    public int getIsSinglePC() {
        return isSinglePC;
    }

    public void setIsSinglePC(int isSinglePC) {
        this.isSinglePC = isSinglePC;
    }

    public Object getMultipleFolderKey() {
        return multipleFolderKey;
    }

    public void setMultipleFolderKey(Object multipleFolderKey) {
        this.multipleFolderKey = multipleFolderKey;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public long getEnabledTime() {
        return enabledTime;
    }

    public void setEnabledTime(long enabledTime) {
        this.enabledTime = enabledTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * startupTime and startupCount are independent ints, and neither setter updates the other.
     */
    public int getStartupTime() {
        return startupTime;
    }

    public void setStartupTime(int startupTime) {
        this.startupTime = startupTime;
    }

    public Object getTypeName() {
        return typeName;
    }

    public void setTypeName(Object typeName) {
        this.typeName = typeName;
    }

    public Object getTypeKey() {
        return typeKey;
    }

    public void setTypeKey(Object typeKey) {
        this.typeKey = typeKey;
    }

    public Object getFrameId() {
        return frameId;
    }

    public void setFrameId(Object frameId) {
        this.frameId = frameId;
    }

    public Object getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(Object frameWidth) {
        this.frameWidth = frameWidth;
    }

    public Object getFrameHeight() {
        return frameHeight;
    }

    public void setFrameHeight(Object frameHeight) {
        this.frameHeight = frameHeight;
    }

    public Object getOsTypeList() {
        return osTypeList;
    }

    public void setOsTypeList(Object osTypeList) {
        this.osTypeList = osTypeList;
    }

    public Object getAppFrameList() {
        return appFrameList;
    }

    public void setAppFrameList(Object appFrameList) {
        this.appFrameList = appFrameList;
    }

    public Object getGpuServerTypeName() {
        return gpuServerTypeName;
    }

    public void setGpuServerTypeName(Object gpuServerTypeName) {
        this.gpuServerTypeName = gpuServerTypeName;
    }

    public Object getRunningTimes() {
        return runningTimes;
    }

    public void setRunningTimes(Object runningTimes) {
        this.runningTimes = runningTimes;
    }

    public Object getKeyword() {
        return keyword;
    }

    public void setKeyword(Object keyword) {
        this.keyword = keyword;
    }

    public Object getLableId() {
        return lableId;
    }

    public void setLableId(Object lableId) {
        this.lableId = lableId;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public int getStartupCount() {
        return startupCount;
    }

    public void setStartupCount(int startupCount) {
        this.startupCount = startupCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public Object getRegionId() {
        return regionId;
    }

    public void setRegionId(Object regionId) {
        this.regionId = regionId;
    }

    /**
     * userId is an Object while id is an int, so the two identifiers default differently: userId
     * to null and id to 0.
     */
    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }
}
