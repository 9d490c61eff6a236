/*
 * Holds a payment result: a trade status string, a coin charge method and count, a coin price, and
 * a fund bill list typed as Object because its structure is not fixed here. All members are plain
 * accessors with no checks or derived values.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

public class PayResultInfo extends BaseBean {

    /**
     * tradeStatus : N
     * fundBillList : null
     * coinChargeMethod : 1
     * coinPrice : 0.1
     * coinCount : 1
     */

    private String tradeStatus;
    /**
     * Typed as Object, so it holds whatever a mapper builds, null in the sample; callers must test
     * its runtime type before casting.
     */
    private Object fundBillList;
    private int coinChargeMethod;
    /**
     * A double, so a sample price of 0.1 is not exact in binary: summing it three times gives
     * 0.30000000000000004, not 0.3.
     */
    private double coinPrice;
    private int coinCount;

    public double getCoinPrice() {
        return coinPrice;
    }

    public void setCoinPrice(double coinPrice) {
        this.coinPrice = coinPrice;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public int getCoinChargeMethod() {
        return coinChargeMethod;
    }

    public void setCoinChargeMethod(int coinChargeMethod) {
        this.coinChargeMethod = coinChargeMethod;
    }

    public Object getFundBillList() {
        return fundBillList;
    }

    public void setFundBillList(Object fundBillList) {
        this.fundBillList = fundBillList;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }
}
