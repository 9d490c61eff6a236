/*
 * Extends BaseBean with a nickname and three image URL strings, each returned exactly as set.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

public class QQUserInfo extends BaseBean {
    private String nickname;
    private String figureurl;
    /**
     * The underscore names are used as they stand in both fields and accessors, so callers write
     * getFigureurl_qq_1 and getFigureurl_qq_2.
     */
    private String figureurl_qq_1;
    private String figureurl_qq_2;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public String getFigureurl_qq_1() {
        return figureurl_qq_1;
    }

    public void setFigureurl_qq_1(String figureurl_qq_1) {
        this.figureurl_qq_1 = figureurl_qq_1;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }

    public void setFigureurl_qq_2(String figureurl_qq_2) {
        this.figureurl_qq_2 = figureurl_qq_2;
    }
}
