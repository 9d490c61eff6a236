/*
 * Four callbacks. An unpaged and a paged FindListInfo list arrive without a result code, while run
 * parameters and a code with a message each carry one.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.bean.RunParamsInfo;

import java.util.List;

public interface FindFilterListener extends BaseView {
    void onFilterListLoaded(String msg, List<FindListInfo> list);
    void onFilterListPage(String msg, List<FindListInfo> list, int total);
    void onFilterRunParams(int resultCode, RunParamsInfo v);
    void onFilterCode(int resultCode, String msg);
}
