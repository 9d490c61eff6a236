/*
 * Records a stop event: typeStr defaults to "StopClient" and clientType to 2, and the user account
 * and session id come from SpUtil when the object is built; time starts null for the caller to
 * set.
 */
package com.evsalix.gamelib.bean;

import app.common.SpUtil;

public class ExitClientInfo extends BaseBean {
    private String typeStr = "StopClient";
    private String time;
    /**
     * Read once per construction with an empty-string default, so an existing instance does not
     * see a later change to the stored value.
     */
    private String userAccount = SpUtil.getString("anyGameUserCode", "");
    private String sessionId = SpUtil.getString("statisticsSessionId", "");
    private int clientType = 2;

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
}
