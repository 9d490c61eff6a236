/*
 * Holds six Strings: appid, partnerid, prepay_id, nonce_str, timestamp and sign. Every value is
 * stored and returned as given; nothing here builds, checks or signs them. Underscored names are
 * kept in both fields and accessors.
 */
package com.evsalix.app.bean;

public class WeiXinPayInfo {
    private String appid;
    private String partnerid;
    private String prepay_id;
    private String nonce_str;
    /**
     * Held as a String rather than a number, so no parsing or range check happens here.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
