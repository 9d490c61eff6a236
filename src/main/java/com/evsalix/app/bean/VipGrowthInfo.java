/*
 * Holds one growth-value record that links a growth configuration to a member configuration, as a
 * BaseBean subclass with one plain getter and setter per field and no validation or derived
 * values.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

/**
 * All numeric fields are primitives, so an unset id, value, time or type reads 0, and the two name
 * strings read null.
 */
public class VipGrowthInfo extends BaseBean {
    /**
     * 成长值配置id
     */
    private int growthConfigId;
    /**
     * 成长值名称
     */
    private String growthConfigName;
    /**
     * 成长值
     */
    private int growthConfigValue;
    /**
     * 成长值所属会员id
     */
    private int memberConfigId;
    /**
     * 成长值所属会员
     */
    private String memberConfigName;
    /**
     * 会员成长值
     */
    private int memberConfigGrowthValue;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 类型
     */
    private int type;

    public int getGrowthConfigId() {
        return growthConfigId;
    }

    public void setGrowthConfigId(int growthConfigId) {
        this.growthConfigId = growthConfigId;
    }

    public String getGrowthConfigName() {
        return growthConfigName;
    }

    public void setGrowthConfigName(String growthConfigName) {
        this.growthConfigName = growthConfigName;
    }

    public int getGrowthConfigValue() {
        return growthConfigValue;
    }

    public void setGrowthConfigValue(int growthConfigValue) {
        this.growthConfigValue = growthConfigValue;
    }

    public int getMemberConfigId() {
        return memberConfigId;
    }

    public void setMemberConfigId(int memberConfigId) {
        this.memberConfigId = memberConfigId;
    }

    public String getMemberConfigName() {
        return memberConfigName;
    }

    public void setMemberConfigName(String memberConfigName) {
        this.memberConfigName = memberConfigName;
    }

    public int getMemberConfigGrowthValue() {
        return memberConfigGrowthValue;
    }

    public void setMemberConfigGrowthValue(int memberConfigGrowthValue) {
        this.memberConfigGrowthValue = memberConfigGrowthValue;
    }

    /**
     * createTime is returned as the raw long that was stored; no unit or time zone is applied
     * here, so any conversion to a date happens in the caller.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    /**
     * Any int is accepted; this class defines no set of allowed type values.
     */
    public void setType(int type) {
        this.type = type;
    }
}
