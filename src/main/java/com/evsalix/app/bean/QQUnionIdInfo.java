/*
 * Extends BaseBean with one unionid string, null until setUnionid is called.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

public class QQUnionIdInfo extends BaseBean {
    private String unionid;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
