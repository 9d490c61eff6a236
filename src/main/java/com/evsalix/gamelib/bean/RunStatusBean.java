/*
 * Extends ResponseBase with an extra int apiCode and a DataBean holding an instance key, an app
 * name and an int waitMinutes.
 */
package com.evsalix.gamelib.bean;

public class RunStatusBean extends ResponseBase {
    /**
     * Kept apart from the inherited code field; both are ints, and this class never relates one to
     * the other.
     */
    private int apiCode;
    private DataBean data;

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

    public static class DataBean {
        private String instanceKey;
        private String appName;
        /**
         * An int, so it cannot hold fractions; it is 0 if never set.
         */
        private int waitMinutes;

        public String getInstanceKey() {
            return instanceKey;
        }

        public void setInstanceKey(String instanceKey) {
            this.instanceKey = instanceKey;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public int getWaitMinutes() {
            return waitMinutes;
        }

        public void setWaitMinutes(int waitMinutes) {
            this.waitMinutes = waitMinutes;
        }
    }
}
