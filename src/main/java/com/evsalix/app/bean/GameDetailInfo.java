/*
 * Holds the detail record of one entry as a mutable JavaBean: a private field per value, a getter
 * returning it unchanged and a setter overwriting it without checks. Descriptive values such as
 * publishTime, size and type are held as Strings. No parsing or formatting happens here, and
 * callers receive the text exactly as set. Object fields default to null, numbers to 0 and the
 * single boolean to false. Only the implicit no-argument constructor exists, and equals and
 * hashCode are inherited from Object.
 */
package com.evsalix.app.bean;

import java.io.Serializable;

/**
 * Every non-transient field enters the serialized form, so an Object field holding a
 * non-serializable instance makes writeObject throw NotSerializableException. The serialVersionUID
 * is left to the runtime, which derives it from the class structure. Changing the field list or a
 * field's type changes that identifier, and data written before the change cannot be read back.
 */
public class GameDetailInfo implements Serializable {

    /**
     * searchName through schEndTime repeat, name for name and type for type, the fourteen leading
     * fields of FindListInfo and GameLabelInfo, so a change to one copy must be repeated by hand
     * in the others.
     */
    private Object searchName;
    private Object pageStart;
    private Object pageSize;
    private Object pageNo;
    private int pageCount;
    private Object totalCount;
    private Object pageEnd;
    /**
     * The accessors for cTime, uTime, sTime and eTime are getCTime, getUTime, getSTime and
     * getETime. JavaBeans introspection maps these to properties CTime, UTime, STime and ETime
     * rather than to the field names.
     */
    private Object cTime;
    private Object uTime;
    private Object deadLine;
    private Object sTime;
    private Object eTime;
    private Object schBeginTime;
    private Object schEndTime;
    private int id;
    /**
     * appId is an int defaulting to 0, while appUuid is an Object defaulting to null, so an unset
     * record reports appId 0 next to a null appUuid.
     */
    private int appId;
    private String appName;
    private Object appUuid;
    private String content;
    /**
     * type is a String here, unlike the int type in FindListInfo and GameLabelInfo, so values
     * cannot be copied between these classes without conversion.
     */
    private String type;
    private String operationSystem;
    private String operationMode;
    /**
     * publishTime and publishTimes are two separate Strings, and setting one leaves the other as
     * it was.
     */
    private String publishTime;
    private String publishTimes;
    private String size;
    private String company;
    private String mainImg;
    /**
     * The six image fields, imgaUrl to imgfUrl, are separate Strings rather than a list. Each has
     * its own accessor pair, and any of them may be null while later ones are set.
     */
    private String imgaUrl;
    private String imgbUrl;
    private String imgcUrl;
    private String imgdUrl;
    private String imgeUrl;
    private String imgfUrl;
    private int status;
    private Object runningTime;
    private Object beginTime;
    private Object lableId;
    private Object lableName;
    private String uuid;
    private String iconSrc;
    private String subtitle;
    private String language;
    private String ageClassification;
    private Object distinguish;
    /**
     * collections is the only boolean, and its getter follows the JavaBeans boolean form
     * isCollections. The bean property is therefore collections, and it defaults to false.
     */
    private boolean collections;
    /**
     * isGameHandle is an int, so its getter is getIsGameHandle and the bean property keeps the is
     * prefix. Any int is accepted, not only 0 or 1.
     */
    private int isGameHandle;
    private int accountType;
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

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Object getAppUuid() {
        return appUuid;
    }

    public void setAppUuid(Object appUuid) {
        this.appUuid = appUuid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOperationSystem() {
        return operationSystem;
    }

    public void setOperationSystem(String operationSystem) {
        this.operationSystem = operationSystem;
    }

    public String getOperationMode() {
        return operationMode;
    }

    public void setOperationMode(String operationMode) {
        this.operationMode = operationMode;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTimes() {
        return publishTimes;
    }

    public void setPublishTimes(String publishTimes) {
        this.publishTimes = publishTimes;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getImgaUrl() {
        return imgaUrl;
    }

    public void setImgaUrl(String imgaUrl) {
        this.imgaUrl = imgaUrl;
    }

    public String getImgbUrl() {
        return imgbUrl;
    }

    public void setImgbUrl(String imgbUrl) {
        this.imgbUrl = imgbUrl;
    }

    public String getImgcUrl() {
        return imgcUrl;
    }

    public void setImgcUrl(String imgcUrl) {
        this.imgcUrl = imgcUrl;
    }

    public String getImgdUrl() {
        return imgdUrl;
    }

    public void setImgdUrl(String imgdUrl) {
        this.imgdUrl = imgdUrl;
    }

    public String getImgeUrl() {
        return imgeUrl;
    }

    public void setImgeUrl(String imgeUrl) {
        this.imgeUrl = imgeUrl;
    }

    public String getImgfUrl() {
        return imgfUrl;
    }

    public void setImgfUrl(String imgfUrl) {
        this.imgfUrl = imgfUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * runningTime and beginTime are typed Object, so callers must cast what they get back and
     * handle null when the value was never set.
     */
    public Object getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(Object runningTime) {
        this.runningTime = runningTime;
    }

    public Object getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Object beginTime) {
        this.beginTime = beginTime;
    }

    public Object getLableId() {
        return lableId;
    }

    public void setLableId(Object lableId) {
        this.lableId = lableId;
    }

    public Object getLableName() {
        return lableName;
    }

    public void setLableName(Object lableName) {
        this.lableName = lableName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getAgeClassification() {
        return ageClassification;
    }

    public void setAgeClassification(String ageClassification) {
        this.ageClassification = ageClassification;
    }

    public Object getDistinguish() {
        return distinguish;
    }

    public void setDistinguish(Object distinguish) {
        this.distinguish = distinguish;
    }

    public boolean isCollections() {
        return collections;
    }

    public void setCollections(boolean collections) {
        this.collections = collections;
    }

    public int getIsGameHandle() {
        return isGameHandle;
    }

    public void setIsGameHandle(int isGameHandle) {
        this.isGameHandle = isGameHandle;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * userId is an Object while id and appId are int, so an unset userId reads null and the unset
     * int identifiers read 0.
     */
    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }
}
