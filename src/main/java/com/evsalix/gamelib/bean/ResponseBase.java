/*
 * Common base for the response classes here: a tokenStatus, a code and a message, which subclasses
 * such as ConfigResponse and PayListInfo extend with a data field.
 */
package com.evsalix.gamelib.bean;

public class ResponseBase extends BaseBean {
    private int tokenStatus;
    private int code;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
