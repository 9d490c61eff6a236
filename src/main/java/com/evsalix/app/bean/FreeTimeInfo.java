/*
 * Carries a single int, defaultFreeGameTime, on top of BaseBean; it defaults to 0 until its setter
 * runs.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

public class FreeTimeInfo extends BaseBean {

    private int defaultFreeGameTime;

    public int getDefaultFreeGameTime() {
        return defaultFreeGameTime;
    }

    public void setDefaultFreeGameTime(int defaultFreeGameTime) {
        this.defaultFreeGameTime = defaultFreeGameTime;
    }
}
