/*
 * Five callbacks. FindListInfo lists, either plain or with a total, come with a message but no
 * result code. Run parameters, a code and a retry outcome each carry a result code.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.bean.RunParamsInfo;

import java.util.List;

public interface FindRunListener extends BaseView {
    void onFindListReady(String msg, List<FindListInfo> list);
    void onFindRunParams(int resultCode, RunParamsInfo v);
    void onFindCode(int resultCode, String msg);
    void onFindListPaged(String msg, List<FindListInfo> list, int total);
    void onFindRetry(int resultCode, String msg);
}
