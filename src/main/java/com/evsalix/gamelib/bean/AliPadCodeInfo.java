/*
 * Response wrapper whose data holds two strings, a qrCode and an outTradeNo, alongside whatever
 * ResponseBase carries.
 */
package com.evsalix.gamelib.bean;

public class AliPadCodeInfo extends ResponseBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder with no checks; both strings stay null until set.
     */
    public static class DataBean {
        private String qrCode;
        private String outTradeNo;

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }
    }
}
