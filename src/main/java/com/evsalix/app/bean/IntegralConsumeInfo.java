/*
 * Records one points spend as an int type, an int point count, a double coupons amount and a long
 * payTime.
 */
package com.evsalix.app.bean;

public class IntegralConsumeInfo {
    private int type;
    private int point;
    /**
     * The only double in the class, so it alone can hold a fractional amount.
     */
    private double coupons;
    private long payTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public double getCoupons() {
        return coupons;
    }

    public void setCoupons(double coupons) {
        this.coupons = coupons;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }
}
