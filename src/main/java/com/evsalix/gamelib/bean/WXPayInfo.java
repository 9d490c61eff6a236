/*
 * Response wrapper whose data is a WeiXinPayInfo, stored and returned as given.
 */
package com.evsalix.gamelib.bean;

import com.evsalix.app.bean.WeiXinPayInfo;

public class WXPayInfo extends ResponseBase {
    private WeiXinPayInfo data;

    public WeiXinPayInfo getData() {
        return data;
    }

    public void setData(WeiXinPayInfo data) {
        this.data = data;
    }
}
