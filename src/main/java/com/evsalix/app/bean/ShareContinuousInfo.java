/*
 * Mutable holder for two int counters and a list of nested ListBean records. Each record carries
 * an id, a count, a point value and an isFinish flag. No method computes or validates anything, so
 * the ints read 0 and the list reads null until a setter runs.
 */
package com.evsalix.app.bean;

import java.util.List;

public class ShareContinuousInfo {
    private int num;
    private int continuousPunchDays;
    /**
     * setList stores the caller's reference and getList returns that same reference, so changes
     * made through either side show up in both.
     */
    private List<ListBean> list;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getContinuousPunchDays() {
        return continuousPunchDays;
    }

    public void setContinuousPunchDays(int continuousPunchDays) {
        this.continuousPunchDays = continuousPunchDays;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so a ListBean can be created without an enclosing ShareContinuousInfo
     * instance.
     */
    public static class ListBean {
        private int id;
        private int invitationCount;
        private int rewardPoint;
        /**
         * Kept as an int rather than a boolean, so any int value is stored as given; this class
         * gives no meaning to particular values.
         */
        private int isFinish;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInvitationCount() {
            return invitationCount;
        }

        public void setInvitationCount(int invitationCount) {
            this.invitationCount = invitationCount;
        }

        public int getRewardPoint() {
            return rewardPoint;
        }

        public void setRewardPoint(int rewardPoint) {
            this.rewardPoint = rewardPoint;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }
    }
}
