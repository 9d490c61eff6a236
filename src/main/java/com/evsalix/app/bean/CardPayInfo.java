/*
 * Holds two lists side by side: purchasable card entries in CardsBean and selectable channel
 * entries in ChannellistBean, each with plain get/set pairs and no logic. Nothing here links a
 * card to a channel, so any pairing happens in code that reads both lists. ChannellistBean is also
 * the element type of PayListInfo's channel list, so a change to its fields affects both holders.
 */
package com.evsalix.app.bean;

import java.util.List;

public class CardPayInfo {
    /**
     * Null until setCards is called; getCards hands back the same list reference, so edits made
     * through it show up in this object.
     */
    private List<CardsBean> cards;
    /**
     * Kept apart from cards with no index correspondence between the two lists; stays null if
     * never set.
     */
    private List<ChannellistBean> channellist;

    public List<CardsBean> getCards() {
        return cards;
    }

    public void setCards(List<CardsBean> cards) {
        this.cards = cards;
    }

    public List<ChannellistBean> getChannellist() {
        return channellist;
    }

    public void setChannellist(List<ChannellistBean> channellist) {
        this.channellist = channellist;
    }

    /**
     * Static nested, so it can be created without an outer CardPayInfo instance; every field
     * defaults to 0 or null until its setter runs.
     */
    public static class CardsBean {
        private int id;
        private String name;
        private String description;
        private String titleUrl;
        private String sellOutUrl;
        /**
         * price and totalPrice are double while discount and equityDiscountMoney are int, so only
         * the two prices can carry a fraction, e.g. 19.9, while a discount is always a whole
         * number.
         */
        private double price;
        private double totalPrice;
        private int discount;
        /**
         * limit, stock, buyLimit and buyLimitCount are four separate counters; none is checked
         * against another here, so a stock of 0 beside a limit of 5 is stored exactly as given.
         */
        private int limit;
        private int stock;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getSellOutUrl() {
            return sellOutUrl;
        }

        public void setSellOutUrl(String sellOutUrl) {
            this.sellOutUrl = sellOutUrl;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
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

    /**
     * Reused by PayListInfo as its channel element type; holds only an int id and a display name.
     */
    public static class ChannellistBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
