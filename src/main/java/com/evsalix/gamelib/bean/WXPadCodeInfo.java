/*
 * Response wrapper whose data part carries a code URL and an order number; ResponseBase supplies
 * the shared response fields, and DataBean holds the two strings with no checks.
 */
package com.evsalix.gamelib.bean;

public class WXPadCodeInfo extends ResponseBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String codeUrl;
        private String orderNumber;

        public String getCodeUrl() {
            return codeUrl;
        }

        public void setCodeUrl(String codeUrl) {
            this.codeUrl = codeUrl;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }
    }
}
