/*
 * Holds the data for a top-up list: an int num, payment channels reusing
 * CardPayInfo.ChannellistBean, and purchase options in GiveLlistBean. The option entry repeats the
 * buy-limit, member name, equity discount and growth value fields of CardPayInfo.CardsBean, but
 * the two types are unrelated, so a field added to one does not appear on the other.
 */
package com.evsalix.app.bean;

import java.util.List;

public class PayListInfo {
    private int num;
    /**
     * Same element type as CardPayInfo's channel list, so one channel entry can be placed in
     * either holder.
     */
    private List<CardPayInfo.ChannellistBean> channellist;
    private List<GiveLlistBean> giveLlist;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<CardPayInfo.ChannellistBean> getChannellist() {
        return channellist;
    }

    public void setChannellist(List<CardPayInfo.ChannellistBean> channellist) {
        this.channellist = channellist;
    }

    public List<GiveLlistBean> getGiveLlist() {
        return giveLlist;
    }

    public void setGiveLlist(List<GiveLlistBean> giveLlist) {
        this.giveLlist = giveLlist;
    }

    /**
     * Static nested option entry; numeric fields default to 0 and isFirst to false until set.
     */
    public static class GiveLlistBean {
        private int id;
        /**
         * amount is a double while money, coupons, number and point are ints, so only amount can
         * hold a fraction such as 6.5.
         */
        private double amount;
        private int money;
        private int coupons;
        private int number;
        private int point;
        /**
         * The accessors for this boolean are named isIsFirst and setIsFirst, so callers must use
         * those names rather than isFirst().
         */
        private boolean isFirst;
        private int buyLimit;
        private int buyLimitCount;
        private String memberName;
        private int equityDiscountMoney;
        private int growthValue;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getCoupons() {
            return coupons;
        }

        public void setCoupons(int coupons) {
            this.coupons = coupons;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public boolean isIsFirst() {
            return isFirst;
        }

        public void setIsFirst(boolean isFirst) {
            this.isFirst = isFirst;
        }

        public int getBuyLimit() {
            return buyLimit;
        }

        public void setBuyLimit(int buyLimit) {
            this.buyLimit = buyLimit;
        }

        public int getBuyLimitCount() {
            return buyLimitCount;
        }

        public void setBuyLimitCount(int buyLimitCount) {
            this.buyLimitCount = buyLimitCount;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public int getEquityDiscountMoney() {
            return equityDiscountMoney;
        }

        public void setEquityDiscountMoney(int equityDiscountMoney) {
            this.equityDiscountMoney = equityDiscountMoney;
        }

        public int getGrowthValue() {
            return growthValue;
        }

        public void setGrowthValue(int growthValue) {
            this.growthValue = growthValue;
        }
    }
}
