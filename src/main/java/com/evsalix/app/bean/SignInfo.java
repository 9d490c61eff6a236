/*
 * Holds sign-in figures as four primitive ints with plain accessors and no checks, so every unset
 * value reads 0 and cannot be told apart from a real 0. isSignIn is an int rather than a boolean,
 * so readers compare it against numbers.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

public class SignInfo extends BaseBean {

    private int tasksId;
    private int integral;
    private int isSignIn;
    private int monthSignDays;

    public int getTasksId() {
        return tasksId;
    }

    public void setTasksId(int tasksId) {
        this.tasksId = tasksId;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(int isSignIn) {
        this.isSignIn = isSignIn;
    }

    public int getMonthSignDays() {
        return monthSignDays;
    }

    public void setMonthSignDays(int monthSignDays) {
        this.monthSignDays = monthSignDays;
    }
}
