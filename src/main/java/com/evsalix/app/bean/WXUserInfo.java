/*
 * Holds three Strings, nickname, headimgurl and unionid, on top of BaseBean from the gamelib
 * package. Getters and setters keep the lower-case field names unchanged, so renaming a field
 * changes its accessor names too.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

public class WXUserInfo extends BaseBean {
    private String nickname;
    private String headimgurl;
    private String unionid;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
