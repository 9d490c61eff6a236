/*
 * NewsListInfo lists with a message and no result code, delivered either plain or with a total.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.NewsListInfo;

import java.util.List;

public interface SortedNewsListener extends BaseView {
    void onSortedNewsLoaded(String msg, List<NewsListInfo> list);
    void onSortedNewsPage(String msg, List<NewsListInfo> list, int total);
}
