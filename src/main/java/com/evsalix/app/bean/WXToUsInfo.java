/*
 * Response wrapper that adds a single nested DataBean payload on top of ResponseBase. The payload
 * holds token, uuid and userCode as Strings. Callers read the payload through getData, which
 * returns null until setData has run.
 */
package com.evsalix.app.bean;

public class WXToUsInfo extends ResponseBase {
    /**
     * Callers must check for null before dereferencing, since no default DataBean is created.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so the payload can exist on its own after being taken out of the
     * wrapper.
     */
    public static class DataBean {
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
}
