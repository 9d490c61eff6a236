/*
 * Holds one card purchase record: card and type names, order number, amount and payment time, with
 * plain accessors.
 */
package com.evsalix.app.bean;

public class CardGetInfo {
    private String cardName;
    private String typeName;
    private String orderNumber;
    /**
     * The amount is a double, so decimal amounts can show binary rounding unless they are
     * formatted before display.
     */
    private double amount;
    private long payTime;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }
}
