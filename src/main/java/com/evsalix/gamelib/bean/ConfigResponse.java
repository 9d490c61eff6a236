/*
 * Extends ResponseBase with one Config payload, which stays null until setData stores it.
 */
package com.evsalix.gamelib.bean;

public class ConfigResponse extends ResponseBase {
    private Config data;

    public Config getData() {
        return data;
    }

    public void setData(Config data) {
        this.data = data;
    }
}
