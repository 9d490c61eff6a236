/*
 * Holds an invitation summary: a total point count and a list of per-invitee entries, each pairing
 * an invitee code with its reward.
 */
package com.evsalix.app.bean;

import java.util.List;

public class InviteRecordInfo {
    /**
     * Stored apart from the list and never recomputed here, so it need not equal the sum of the
     * entries' rewardPoint, e.g. entries of 10 and 20 beside a total of 50 are kept as given.
     */
    private int userInvitationTotalPoints;
    private List<UserInvitationListBean> userInvitationList;

    public int getUserInvitationTotalPoints() {
        return userInvitationTotalPoints;
    }

    public void setUserInvitationTotalPoints(int userInvitationTotalPoints) {
        this.userInvitationTotalPoints = userInvitationTotalPoints;
    }

    public List<UserInvitationListBean> getUserInvitationList() {
        return userInvitationList;
    }

    public void setUserInvitationList(List<UserInvitationListBean> userInvitationList) {
        this.userInvitationList = userInvitationList;
    }

    /**
     * Static nested element type, created without an outer instance.
     */
    public static class UserInvitationListBean {
        private String invitedUserIdCode;
        private int rewardPoint;

        public String getInvitedUserIdCode() {
            return invitedUserIdCode;
        }

        public void setInvitedUserIdCode(String invitedUserIdCode) {
            this.invitedUserIdCode = invitedUserIdCode;
        }

        public int getRewardPoint() {
            return rewardPoint;
        }

        public void setRewardPoint(int rewardPoint) {
            this.rewardPoint = rewardPoint;
        }
    }
}
