/*
 * Holds three Strings: token, uuid and userCode. These are the same three fields as
 * WXToUsInfo.DataBean, and no conversion between the two types exists here.
 */
package com.evsalix.app.bean;

public class TokenResponse {
    private String token;
    private String uuid;
    private String userCode;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
