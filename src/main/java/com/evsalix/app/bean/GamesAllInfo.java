/*
 * Describes one game entry with strings for id, titles, icon, resolution and frame rate, plus four
 * int markers for coupon, free, new and recommended; all are stored and returned unchanged.
 */
package com.evsalix.app.bean;

public class GamesAllInfo {
    private String uuid;
    private String name;
    private String subTitle;
    private String iconSrc;
    /**
     * resolution and frameRate are strings, so a value such as 60 is held as text and must be
     * parsed before any arithmetic.
     */
    private String resolution;
    private String frameRate;
    /**
     * coupon, freeGame, newGame and recommendation are ints that default to 0 when never set; the
     * class gives them no fixed set of values.
     */
    private int coupon;
    private int freeGame;
    private int newGame;
    private int recommendation;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getIconSrc() {
        return iconSrc;
    }

    public void setIconSrc(String iconSrc) {
        this.iconSrc = iconSrc;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(String frameRate) {
        this.frameRate = frameRate;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public int getFreeGame() {
        return freeGame;
    }

    public void setFreeGame(int freeGame) {
        this.freeGame = freeGame;
    }

    public int getNewGame() {
        return newGame;
    }

    public void setNewGame(int newGame) {
        this.newGame = newGame;
    }

    public int getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(int recommendation) {
        this.recommendation = recommendation;
    }
}
