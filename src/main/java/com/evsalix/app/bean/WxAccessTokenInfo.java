package com.evsalix.app.bean;

/**
 * Holds one access_token String, which stays null until set.
 */
public class WxAccessTokenInfo {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
