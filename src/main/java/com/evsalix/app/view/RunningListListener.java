/*
 * RunningInfo lists arrive with a message but no result code, once unpaged and once with a total.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.RunningInfo;

import java.util.List;

public interface RunningListListener extends BaseView {
    void onRunningListLoaded(String msg, List<RunningInfo> list);
    void onRunningListPage(String msg, List<RunningInfo> list, int total);
}
