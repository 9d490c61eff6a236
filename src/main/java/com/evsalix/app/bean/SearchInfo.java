/*
 * Pairs a search string with an integer count as a BaseBean subclass with plain accessors; num
 * reads 0 and searchValue null until set.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

public class SearchInfo extends BaseBean {
    private int num;
    private String searchValue;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}
