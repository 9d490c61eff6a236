/*
 * Holds a list of UserAccountInfo entries and a usercode string. Both start null, and the
 * accessors store and return the references they are given without copying them.
 */
package com.evsalix.gamelib.bean;

import java.util.List;

public class AccountsInfo extends BaseBean{

    private List<UserAccountInfo> accountList;
    private String usercode;

    public List<UserAccountInfo> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<UserAccountInfo> accountList) {
        this.accountList = accountList;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }
}
