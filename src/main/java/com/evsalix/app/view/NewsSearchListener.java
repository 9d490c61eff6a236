/*
 * Search results arrive as NewsListInfo lists without a result code, either unpaged or with a
 * total. A favorite outcome carries a code and a message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.NewsListInfo;

import java.util.List;

public interface NewsSearchListener extends BaseView {
    void onNewsSearchLoaded(String msg, List<NewsListInfo> list);
    void onNewsSearchPage(String msg, List<NewsListInfo> list, int total);
    void onNewsFavoriteDone(int resultCode, String msg);
}
