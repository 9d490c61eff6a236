/*
 * Holds three area strings named recommendArea, secondArea and thirdArea, plus an int chosen id
 * and a long delay.
 */
package com.evsalix.gamelib.bean;

public class RecommendAreaInfo extends BaseBean {
    private String recommendArea;
    private String secondArea;
    private String thirdArea;
    /**
     * No code here ties this int to any of the three area strings; matching it to an area is up to
     * the caller.
     */
    private int choosedId;
    /**
     * A long that stays 0 until set; this class applies no unit.
     */
    private long delay;

    public String getRecommendArea() {
        return recommendArea;
    }

    public void setRecommendArea(String recommendArea) {
        this.recommendArea = recommendArea;
    }

    public String getSecondArea() {
        return secondArea;
    }

    public void setSecondArea(String secondArea) {
        this.secondArea = secondArea;
    }

    public String getThirdArea() {
        return thirdArea;
    }

    public void setThirdArea(String thirdArea) {
        this.thirdArea = thirdArea;
    }

    public int getChoosedId() {
        return choosedId;
    }

    public void setChoosedId(int choosedId) {
        this.choosedId = choosedId;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
