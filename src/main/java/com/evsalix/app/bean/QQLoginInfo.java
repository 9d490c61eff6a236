/*
 * Holds a login result as an access token, a long expiry value and an openid; the underscore names
 * are kept as written in the accessors, e.g. getAccess_token.
 */
package com.evsalix.app.bean;

public class QQLoginInfo {
    private String access_token;
    /**
     * Stored as given; no unit or expiry check is applied here.
     */
    private long expires_in;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
