/*
 * Extends the app's ResponseBase and adds a data list of RunningInfo entries, null until set.
 */
package com.evsalix.app.bean;

import java.util.List;

public class InstanceResponse extends ResponseBase {
    private List<RunningInfo> data;

    public List<RunningInfo> getData() {
        return data;
    }

    public void setData(List<RunningInfo> data) {
        this.data = data;
    }
}
