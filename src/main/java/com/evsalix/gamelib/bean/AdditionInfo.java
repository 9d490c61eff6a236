/*
 * Carries a client type, content, instance key, session id and platform id for one record.
 * clientType starts at 1, and the session id is read through SpUtil when the object is built.
 */
package com.evsalix.gamelib.bean;

import app.common.SpUtil;

public class AdditionInfo extends BaseBean{

    private int clientType = 1;
    private String content;
    private String instanceKey;
    /**
     * Runs once per instance at construction, so a later change under statisticsSessionId does not
     * reach an existing object unless setSessionId is called. Java deserialization skips this
     * initializer and restores the serialized value instead.
     */
    private String sessionId = SpUtil.getString("statisticsSessionId","");
    private int platformId;

    public int getClientType(){
        return clientType;
    }

    public void setClientType(int clientType){
        this.clientType = clientType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInstanceKey() {
        return instanceKey;
    }

    public void setInstanceKey(String instanceKey) {
        this.instanceKey = instanceKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }
}
