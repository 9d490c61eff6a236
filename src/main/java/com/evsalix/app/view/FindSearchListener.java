/*
 * Search results arrive as FindListInfo lists with a message, either unpaged or with a total. A
 * separate callback reports a result code and a message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.FindListInfo;

import java.util.List;

public interface FindSearchListener extends BaseView {
    void onFindSearchLoaded(String msg, List<FindListInfo> list);
    void onFindSearchPage(String msg, List<FindListInfo> list, int total);
    void onFindSearchDone(int resultCode, String msg);
}
