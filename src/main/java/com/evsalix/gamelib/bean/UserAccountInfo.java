/*
 * Holds a game account and password, a map of string keys to string values, a remark, an int
 * defaultAccount and a list of strings in usedGames.
 */
package com.evsalix.gamelib.bean;

import java.util.HashMap;
import java.util.List;

public class UserAccountInfo extends BaseBean {
    private String gameAccount;
    private String gamePassword;
    /**
     * Declared as HashMap rather than Map, so setKeys only accepts a HashMap or a subclass; the
     * getter returns the same map, so edits through it change this object.
     */
    private HashMap<String, String> keys;
    private String remark;
    /**
     * An int rather than a boolean, and nothing here limits it to 0 or 1.
     */
    private int defaultAccount;
    private List<String> usedGames;

    public String getGameAccount() {
        return gameAccount;
    }

    public void setGameAccount(String gameAccount) {
        this.gameAccount = gameAccount;
    }

    public String getGamePassword() {
        return gamePassword;
    }

    public void setGamePassword(String gamePassword) {
        this.gamePassword = gamePassword;
    }

    public HashMap<String, String> getKeys() {
        return keys;
    }

    public void setKeys(HashMap<String, String> keys) {
        this.keys = keys;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDefaultAccount() {
        return defaultAccount;
    }

    public void setDefaultAccount(int defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public List<String> getUsedGames() {
        return usedGames;
    }

    public void setUsedGames(List<String> usedGames) {
        this.usedGames = usedGames;
    }
}
