/*
 * Extends ResponseBase with a DataBean holding two status strings, status and tradeStatus.
 */
package com.evsalix.gamelib.bean;

public class QueryPayInfo extends ResponseBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both are Strings, not numbers, so callers must compare them with string equality;
         * neither is parsed or checked here.
         */
        private String status;
        private String tradeStatus;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTradeStatus() {
            return tradeStatus;
        }

        public void setTradeStatus(String tradeStatus) {
            this.tradeStatus = tradeStatus;
        }
    }
}
