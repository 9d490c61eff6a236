/*
 * Holds a reply in two layers: outer values tokenStatus, code, apiCode and message, and a nested
 * DataBean with the details of one running instance. Those details include app name and id, frame
 * and region ids, instance key, connection endpoints and timestamps. Every member is a stored
 * value with a getter and setter and no logic. code and message appear at both layers as separate
 * fields, so getCode() on this object and getData().getCode() can differ.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

public class CheckRunningInfo extends BaseBean {
    /**
     * tokenStatus, code and apiCode are primitive ints, so a value never set reads as 0, the same
     * as an explicit zero.
     */
    private int tokenStatus;

    private int code;
    private int apiCode;
    /**
     * data stays null until setData is called, so reading through getData() needs a null check
     * first.
     */
    private DataBean data;
    private String message;

    public int getTokenStatus() {
        return tokenStatus;
    }

    public void setTokenStatus(int tokenStatus) {
        this.tokenStatus = tokenStatus;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getApiCode() {
        return apiCode;
    }

    public void setApiCode(int apiCode) {
        this.apiCode = apiCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, creatable without an outer CheckRunningInfo. Its field list and types
     * match CheckRunningResponse one for one, but the two classes are unrelated in type, so a
     * field added to one does not appear in the other.
     */
    public static class DataBean {

        private String appName;
        private String appUuid;
        private String message;
        /**
         * id, frameId, frameDeductId, regionId, userId and deviceType are primitive ints that read
         * 0 when unset, so a zero id cannot be told from a missing one.
         */
        private int id;
        private int frameId;
        private int frameDeductId;
        private int regionId;
        private String instanceKey;
        private int userId;
        private int deviceType;
        /**
         * iceServerInfo is held as one unparsed string and returned exactly as stored.
         */
        private String iceServerInfo;
        /**
         * janusUrl and janusPort, like serverDomainUrl and serverDomainPort, keep host and port in
         * separate fields; the port fields are ints and read 0 when unset.
         */
        private String janusUrl;
        private int janusPort;
        /**
         * beginTime and createTime are primitive longs that read 0 when unset, while endTime is an
         * Object that starts null and may hold any type, so the three need different handling.
         */
        private long beginTime;
        private Object endTime;
        private long createTime;
        private int status;
        private Object closeStatus;
        /**
         * The turn and stun address and port fields are Object rather than String or int. Whatever
         * value is stored, including a number or null, comes back unconverted and must be
         * type-checked before use.
         */
        private Object turnAddress;
        private Object turnPort;
        private Object stunAddress;
        private Object stunPort;
        private int appAdditionParamId;
        /**
         * runingTime keeps this spelling in getRuningTime and setRuningTime and is a separate
         * field from runningDate.
         */
        private Object runingTime;
        private String serverDomainUrl;
        private int serverDomainPort;
        private String iconSrc;
        private Object runningDate;
        private Object gameAccountId;
        /**
         * isAllow and isGameHandle are ints, not booleans; with getters getIsAllow and
         * getIsGameHandle, bean introspection names the properties isAllow and isGameHandle.
         */
        private int isAllow;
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
}
