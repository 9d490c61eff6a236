/*
 * Holds the result of a charge query in two groups of fields, one for a card charge (amount,
 * method, type, price, discount) and one for a coin charge (price, method, count), plus two
 * separate status strings, status and tradeStatus. No field is derived from another, so any total
 * or discounted price has to be worked out by the caller. Amounts are doubles and methods and
 * counts are ints, so missing keys read 0.0 or 0 and missing strings read null. coinCount is the
 * only field without a key in the sample above.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

public class QueryChargeInfo extends BaseBean {

    /**
     * cardChargeAmount : 40.0
     * status : I
     * cardChargeMethod : 1
     * tradeStatus : N
     * cardType : COUPONS
     * cardPrice : 48.00
     * cardDiscount : 70.0
     * coinPrice : 0.1
     * coinChargeMethod : 1
     */

    private double cardChargeAmount;
    /**
     * Kept apart from tradeStatus; both are free strings, compared by the caller, with
     * single-letter values in the sample.
     */
    private String status;
    private int cardChargeMethod;
    private String tradeStatus;
    private String cardType;
    private double cardPrice;
    private double cardDiscount;
    private double coinPrice;
    private int coinChargeMethod;
    /**
     * No sample key exists for this field, so in a payload like the one above it stays 0.
     */
    private int coinCount;

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public double getCardChargeAmount() {
        return cardChargeAmount;
    }

    public void setCardChargeAmount(double cardChargeAmount) {
        this.cardChargeAmount = cardChargeAmount;
    }

    public int getCardChargeMethod() {
        return cardChargeMethod;
    }

    public void setCardChargeMethod(int cardChargeMethod) {
        this.cardChargeMethod = cardChargeMethod;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public double getCardPrice() {
        return cardPrice;
    }

    public void setCardPrice(double cardPrice) {
        this.cardPrice = cardPrice;
    }

    public double getCardDiscount() {
        return cardDiscount;
    }

    public void setCardDiscount(double cardDiscount) {
        this.cardDiscount = cardDiscount;
    }

    public double getCoinPrice() {
        return coinPrice;
    }

    public void setCoinPrice(double coinPrice) {
        this.coinPrice = coinPrice;
    }

    public int getCoinChargeMethod() {
        return coinChargeMethod;
    }

    public void setCoinChargeMethod(int coinChargeMethod) {
        this.coinChargeMethod = coinChargeMethod;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }
}
