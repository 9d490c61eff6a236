/*
 * FindListInfo lists arrive with a message but no result code, once plain and once with a page
 * count. Run parameters and action outcomes each carry a result code.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.bean.RunParamsInfo;

import java.util.List;

public interface FindListListener extends BaseView {
    void onFindListLoaded(String msg, List<FindListInfo> list);
    void onRunParamsLoaded(int resultCode, RunParamsInfo v);
    void onFindActionDone(int resultCode, String msg);
    void onFindListPage(String msg, List<FindListInfo> list, int pages);
}
