/*
 * Records one points gain as a task name, the int reward and a long creation time.
 */
package com.evsalix.app.bean;

public class IntegralGetInfo {
    private String taskName;
    private int rewardPoint;
    /**
     * A raw long with no unit applied here; formatting is left to the reader.
     */
    private long createTime;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(int rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
