/*
 * Holds one recharge-history record along with paging, search and time-range fields, as a plain
 * mutable object with one getter and one setter per field. Nothing is computed or checked: each
 * setter stores its argument as given and each getter returns it. The class implements
 * Serializable directly, so every field takes part in Java serialization, and any Object field
 * must hold a serializable value or null at write time or writing throws NotSerializableException.
 */
package com.evsalix.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field can stop older serialized instances from being read back.
 */
public class ReChargeHistoryInfo implements Serializable {

    /**
     * The paging fields mix types: pageCount is an int that reads 0 when unset, while pageStart,
     * pageSize, pageNo, totalCount and pageEnd are Objects that read null and need a type check
     * before use.
     */
    private Object searchName;
    private Object pageStart;
    private Object pageSize;
    private Object pageNo;
    private int pageCount;
    private Object totalCount;
    private Object pageEnd;
    /**
     * These time-related fields are all Object, in contrast to payTime, which is a long; none of
     * them is converted or compared here.
     */
    private Object cTime;
    private Object uTime;
    private Object deadLine;
    private Object sTime;
    private Object eTime;
    private Object schBeginTime;
    private Object schEndTime;
    /**
     * id, userId, convertId, channelId and giveId are ints, so an unset one reads 0 rather than
     * null.
     */
    private int id;
    private int userId;
    private Object userName;
    private Object number;
    private int convertId;
    private int channelId;
    private Object channelName;
    private Object userPayId;
    private Object payTimes;
    private String orderNumber;
    /**
     * amount and coupons are binary doubles, so decimal values are held approximately: 0.1 + 0.2
     * yields 0.30000000000000004, and totals built by adding them can drift from exact decimal
     * sums.
     */
    private double amount;
    private double coupons;
    private Object payType;
    /**
     * A long, so values beyond 2147483647 fit; when unset it reads 0.
     */
    private long payTime;
    private int type;
    private Object phone;
    private String description;
    private String sign;
    private int giveId;
    private Object giveCoupons;
    /**
     * A String like sign and transactionId; the class does not parse or check its contents.
     */
    private String payData;
    private Object typeName;
    private Object excelName;
    private Object payTypeName;
    private String transactionId;
    private int point;

    public Object getSearchName() {
        return searchName;
    }

    public void setSearchName(Object searchName) {
        this.searchName = searchName;
    }

    public Object getPageStart() {
        return pageStart;
    }

    public void setPageStart(Object pageStart) {
        this.pageStart = pageStart;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public Object getPageNo() {
        return pageNo;
    }

    public void setPageNo(Object pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public Object getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Object totalCount) {
        this.totalCount = totalCount;
    }

    public Object getPageEnd() {
        return pageEnd;
    }

    public void setPageEnd(Object pageEnd) {
        this.pageEnd = pageEnd;
    }

    /**
     * JavaBeans introspection turns getCTime into the property name CTime, not cTime, because the
     * first two letters after get are both capitals; the same holds for getUTime, getSTime and
     * getETime below.
     */
    public Object getCTime() {
        return cTime;
    }

    public void setCTime(Object cTime) {
        this.cTime = cTime;
    }

    public Object getUTime() {
        return uTime;
    }

    public void setUTime(Object uTime) {
        this.uTime = uTime;
    }

    public Object getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(Object deadLine) {
        this.deadLine = deadLine;
    }

    public Object getSTime() {
        return sTime;
    }

    public void setSTime(Object sTime) {
        this.sTime = sTime;
    }

    public Object getETime() {
        return eTime;
    }

    public void setETime(Object eTime) {
        this.eTime = eTime;
    }

    public Object getSchBeginTime() {
        return schBeginTime;
    }

    public void setSchBeginTime(Object schBeginTime) {
        this.schBeginTime = schBeginTime;
    }

    public Object getSchEndTime() {
        return schEndTime;
    }

    public void setSchEndTime(Object schEndTime) {
        this.schEndTime = schEndTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getConvertId() {
        return convertId;
    }

    public void setConvertId(int convertId) {
        this.convertId = convertId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public Object getUserPayId() {
        return userPayId;
    }

    public void setUserPayId(Object userPayId) {
        this.userPayId = userPayId;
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

    /**
     * Accepts any double, including negative values, NaN and infinity, and applies no rounding.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getCoupons() {
        return coupons;
    }

    public void setCoupons(double coupons) {
        this.coupons = coupons;
    }

    public Object getPayType() {
        return payType;
    }

    public void setPayType(Object payType) {
        this.payType = payType;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getGiveId() {
        return giveId;
    }

    public void setGiveId(int giveId) {
        this.giveId = giveId;
    }

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public Object getNumber() {
        return number;
    }

    public void setNumber(Object number) {
        this.number = number;
    }

    public Object getChannelName() {
        return channelName;
    }

    public void setChannelName(Object channelName) {
        this.channelName = channelName;
    }

    public Object getPayTimes() {
        return payTimes;
    }

    public void setPayTimes(Object payTimes) {
        this.payTimes = payTimes;
    }

    public Object getPhone() {
        return phone;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public Object getGiveCoupons() {
        return giveCoupons;
    }

    /**
     * Like the other Object setters, stores whatever is passed without copying, so the caller and
     * this object share the same instance.
     */
    public void setGiveCoupons(Object giveCoupons) {
        this.giveCoupons = giveCoupons;
    }

    public String getPayData() {
        return payData;
    }

    public void setPayData(String payData) {
        this.payData = payData;
    }

    public Object getTypeName() {
        return typeName;
    }

    public void setTypeName(Object typeName) {
        this.typeName = typeName;
    }

    public Object getExcelName() {
        return excelName;
    }

    public void setExcelName(Object excelName) {
        this.excelName = excelName;
    }

    public Object getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(Object payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public int getPoint() {
        return point;
    }

    /**
     * Stored as an int with no range check; reads 0 when unset.
     */
    public void setPoint(int point) {
        this.point = point;
    }
}
