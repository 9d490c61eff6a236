/*
 * Extends ResponseBase with a single String payload, kept exactly as set.
 */
package com.evsalix.gamelib.bean;

public class KeymapResponse extends ResponseBase {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
