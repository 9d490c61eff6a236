/*
 * Extends ResponseBase with one DataBean payload, whose fields all come from the app-side
 * PayListInfo it extends.
 */
package com.evsalix.gamelib.bean;

public class PayListInfo extends ResponseBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 与 app 端 PayListInfo 同一结构（channellist、giveLlist、num）
     */
    public static class DataBean extends com.evsalix.app.bean.PayListInfo {
    }
}
