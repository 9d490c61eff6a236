/*
 * Holds two string values, qutTradeNo and body, each read and written through a plain getter and
 * setter, and each null until set.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

public class AliPayInfo extends BaseBean {
    private String qutTradeNo;

    public String getQutTradeNo() {
        return qutTradeNo;
    }

    public void setQutTradeNo(String qutTradeNo) {
        this.qutTradeNo = qutTradeNo;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    private String body;
}
