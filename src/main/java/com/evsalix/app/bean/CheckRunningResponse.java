/*
 * Holds the details of one running instance as a flat bean: app name and uuid, instance key, user,
 * frame and region ids, connection endpoints, timestamps, status values and a message. Its fields,
 * their types and their order match CheckRunningInfo.DataBean one for one. However, this class
 * extends BaseBean while DataBean extends nothing, so the two are unrelated types and one cannot
 * be passed where the other is expected. Each getter simply returns what its setter stored.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

public class CheckRunningResponse extends BaseBean {

    /**
     * String and Object fields start null, so appName, appUuid, message and instanceKey can be
     * read as null before their setters run.
     */
    private String appName;
    private String appUuid;
    private String message;
    /**
     * The int and long fields are primitives, so any of them never set reads as 0, and a zero id,
     * port or time looks the same as a missing one.
     */
    private int id;
    private int frameId;
    private int frameDeductId;
    private int regionId;
    private String instanceKey;
    private int userId;
    private int deviceType;
    /**
     * iceServerInfo is a single string, stored and returned unchanged; no parsing happens here.
     */
    private String iceServerInfo;
    private String janusUrl;
    private int janusPort;
    /**
     * beginTime and createTime are longs while endTime is an Object. An end time can therefore be
     * null or any type and needs a type check before it is compared with the other two.
     */
    private long beginTime;
    private Object endTime;
    private long createTime;
    private int status;
    private Object closeStatus;
    /**
     * turnAddress, turnPort, stunAddress and stunPort are typed Object, so a port stored as a
     * number or as a string comes back as whatever was stored.
     */
    private Object turnAddress;
    private Object turnPort;
    private Object stunAddress;
    private Object stunPort;
    private int appAdditionParamId;
    /**
     * runingTime and runningDate are separate Object fields, and runingTime keeps its spelling in
     * its getter and setter names.
     */
    private Object runingTime;
    private String serverDomainUrl;
    private int serverDomainPort;
    private String iconSrc;
    private Object runningDate;
    private Object gameAccountId;
    /**
     * isAllow and isGameHandle are ints rather than booleans; each getter returns the raw number,
     * and the meaning of each value is left to the caller.
     */
    private int isAllow;
    /**
     * code and message sit only on this one object, whereas CheckRunningInfo carries a second pair
     * at its outer level.
     */
    private int code;
    private int isGameHandle;

    public String getAppUuid() {
        return appUuid;
    }

    public void setAppUuid(String appUuid) {
        this.appUuid = appUuid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFrameId() {
        return frameId;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public int getFrameDeductId() {
        return frameDeductId;
    }

    public void setFrameDeductId(int frameDeductId) {
        this.frameDeductId = frameDeductId;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getInstanceKey() {
        return instanceKey;
    }

    public void setInstanceKey(String instanceKey) {
        this.instanceKey = instanceKey;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getJanusUrl() {
        return janusUrl;
    }

    public void setJanusUrl(String janusUrl) {
        this.janusUrl = janusUrl;
    }

    public int getJanusPort() {
        return janusPort;
    }

    public void setJanusPort(int janusPort) {
        this.janusPort = janusPort;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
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

    public String getIceServerInfo() {
        return iceServerInfo;
    }

    public void setIceServerInfo(String iceServerInfo) {
        this.iceServerInfo = iceServerInfo;
    }

    public int getAppAdditionParamId() {
        return appAdditionParamId;
    }

    public void setAppAdditionParamId(int appAdditionParamId) {
        this.appAdditionParamId = appAdditionParamId;
    }

    public Object getRuningTime() {
        return runingTime;
    }

    public void setRuningTime(Object runingTime) {
        this.runingTime = runingTime;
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

    public Object getRunningDate() {
        return runningDate;
    }

    public void setRunningDate(Object runningDate) {
        this.runningDate = runningDate;
    }

    public Object getGameAccountId() {
        return gameAccountId;
    }

    public void setGameAccountId(Object gameAccountId) {
        this.gameAccountId = gameAccountId;
    }

    public String getServerDomainUrl() {
        return serverDomainUrl;
    }

    public void setServerDomainUrl(String serverDomainUrl) {
        this.serverDomainUrl = serverDomainUrl;
    }

    public int getServerDomainPort() {
        return serverDomainPort;
    }

    public void setServerDomainPort(int serverDomainPort) {
        this.serverDomainPort = serverDomainPort;
    }

    public int getIsAllow() {
        return isAllow;
    }

    public void setIsAllow(int isAllow) {
        this.isAllow = isAllow;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsGameHandle() {
        return isGameHandle;
    }

    public void setIsGameHandle(int isGameHandle) {
        this.isGameHandle = isGameHandle;
    }
}
