package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.FindListInfo;

import java.util.List;

/**
 * Three unpaged and three paged callbacks share their signatures, so only the method name tells
 * which one fired. None of them receives a result code.
 */
public interface FindSectionListener extends BaseView {
    void onFindSectionLoaded(String msg, List<FindListInfo> list);
    void onFindSectionRefreshed(String msg, List<FindListInfo> list);
    void onFindSectionUpdated(String msg, List<FindListInfo> list);
    void onFindSectionPage(String msg, List<FindListInfo> list, int total);
    void onFindSectionMorePage(String msg, List<FindListInfo> list, int total);
    void onFindSectionNextPage(String msg, List<FindListInfo> list, int total);
}
