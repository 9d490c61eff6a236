/*
 * Records a run event: typeStr defaults to "RunClient" and clientType to 2, while time,
 * userAccount, sessionId and systemInfo start null. Unlike ExitClientInfo and StartGameInfo, it
 * does not read the account or session from SpUtil, so the caller must set both. SystemInfoBean
 * bundles the device and app strings into one nested object.
 */
package com.evsalix.gamelib.bean;

public class RunClientInfo extends BaseBean {
    private String typeStr = "RunClient";
    private String time;
    /**
     * These have no initializer, so they stay null unless the caller sets them after construction.
     */
    private String userAccount;
    private String sessionId;
    private int clientType = 2;
    /**
     * Null until setSystemInfo, and stored by reference, so later edits to the passed bean show up
     * here.
     */
    private SystemInfoBean systemInfo;

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public SystemInfoBean getSystemInfo() {
        return systemInfo;
    }

    public void setSystemInfo(SystemInfoBean systemInfo) {
        this.systemInfo = systemInfo;
    }

    public static class SystemInfoBean {
        private String osName;
        private String osVersion;
        private String deviceModel;
        private String appVersion;
        /**
         * A String, not a number, so any memory figure arrives already formatted by whoever sets
         * it.
         */
        private String memInfo;

        public String getOsName() {
            return osName;
        }

        public void setOsName(String osName) {
            this.osName = osName;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getMemInfo() {
            return memInfo;
        }

        public void setMemInfo(String memInfo) {
            this.memInfo = memInfo;
        }
    }
}
