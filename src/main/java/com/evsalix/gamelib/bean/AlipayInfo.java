/*
 * Wraps an AliPayInfo from the app module as the data of a ResponseBase response.
 */
package com.evsalix.gamelib.bean;

import com.evsalix.app.bean.AliPayInfo;

public class AlipayInfo extends ResponseBase {
    private AliPayInfo data;

    public AliPayInfo getData() {
        return data;
    }

    public void setData(AliPayInfo data) {
        this.data = data;
    }
}
