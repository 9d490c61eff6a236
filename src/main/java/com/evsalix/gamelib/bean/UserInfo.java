/*
 * Plain data holder for a user's profile and membership figures, where each private field has one
 * getter and one setter that read or write it with no check or conversion. Unset fields keep
 * Java's defaults: null for the strings and zero for the numbers. The account test builds one,
 * fills in only the name and photo URL, and passes it to EditInfoActivity as the "personInfo"
 * Intent extra. Intent accepts that only for a Serializable or Parcelable object, so BaseBean must
 * supply one of those.
 */
package com.evsalix.gamelib.bean;

public class UserInfo extends BaseBean {
    private String userCode;
    private String name;
    private String photoUrl;
    private int sex;
    private String wxUnionId;
    private String qqUnionId;
    /**
     * Coupons and points are doubles, so fractional amounts are kept, but sums of them can pick up
     * binary rounding error.
     */
    private double coupons;
    private double points;
    private int freeTime;
    /**
     * Stored as a long rather than an int. Nothing in this class fixes its unit or compares it
     * with memberValidTime.
     */
    private long cardValidTime;
    private String memberName;
    private String memberImageUrl;
    private long memberValidTime;
    /**
     * Both period bounds are kept as unparsed strings, so nothing here makes the start come before
     * the end.
     */
    private String memberPeriodStart;
    private String memberPeriodEnd;
    /**
     * Neither growth value is checked against the other, so a current value above the needed value
     * is stored as given.
     */
    private int curGrowthValue;
    private int memberNeedGrowthValue;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getWxUnionId() {
        return wxUnionId;
    }

    public void setWxUnionId(String wxUnionId) {
        this.wxUnionId = wxUnionId;
    }

    public String getQqUnionId() {
        return qqUnionId;
    }

    public void setQqUnionId(String qqUnionId) {
        this.qqUnionId = qqUnionId;
    }

    public double getCoupons() {
        return coupons;
    }

    public void setCoupons(double coupons) {
        this.coupons = coupons;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public long getCardValidTime() {
        return cardValidTime;
    }

    public void setCardValidTime(long cardValidTime) {
        this.cardValidTime = cardValidTime;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberImageUrl() {
        return memberImageUrl;
    }

    public void setMemberImageUrl(String memberImageUrl) {
        this.memberImageUrl = memberImageUrl;
    }

    public long getMemberValidTime() {
        return memberValidTime;
    }

    public void setMemberValidTime(long memberValidTime) {
        this.memberValidTime = memberValidTime;
    }

    public String getMemberPeriodStart() {
        return memberPeriodStart;
    }

    public void setMemberPeriodStart(String memberPeriodStart) {
        this.memberPeriodStart = memberPeriodStart;
    }

    public String getMemberPeriodEnd() {
        return memberPeriodEnd;
    }

    public void setMemberPeriodEnd(String memberPeriodEnd) {
        this.memberPeriodEnd = memberPeriodEnd;
    }

    public int getCurGrowthValue() {
        return curGrowthValue;
    }

    public void setCurGrowthValue(int curGrowthValue) {
        this.curGrowthValue = curGrowthValue;
    }

    public int getMemberNeedGrowthValue() {
        return memberNeedGrowthValue;
    }

    public void setMemberNeedGrowthValue(int memberNeedGrowthValue) {
        this.memberNeedGrowthValue = memberNeedGrowthValue;
    }
}
