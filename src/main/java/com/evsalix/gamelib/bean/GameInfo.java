/*
 * Pairs a game name with an area string; both are null until set, and nothing here checks or
 * normalises them.
 */
package com.evsalix.gamelib.bean;

public class GameInfo extends BaseBean {
    private String gameName;
    private String area;

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
