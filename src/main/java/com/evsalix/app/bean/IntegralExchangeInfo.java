/*
 * Carries three double amounts read from a points exchange response; a key missing from the
 * payload leaves its field at 0.0, matching the zero values in the sample above.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

public class IntegralExchangeInfo extends BaseBean {

    /**
     * userPoints : 0.0
     * quota : 0.05
     * userCoupons : 0.0
     */

    private double userPoints;
    private double quota;
    private double userCoupons;

    public double getUserPoints() {
        return userPoints;
    }

    public void setUserPoints(double userPoints) {
        this.userPoints = userPoints;
    }

    public double getQuota() {
        return quota;
    }

    public void setQuota(double quota) {
        this.quota = quota;
    }

    public double getUserCoupons() {
        return userCoupons;
    }

    public void setUserCoupons(double userCoupons) {
        this.userCoupons = userCoupons;
    }
}
