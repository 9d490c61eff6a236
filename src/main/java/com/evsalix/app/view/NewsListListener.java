/*
 * NewsListInfo lists come with a message but no result code, either plain or with a total. Action
 * outcomes carry both a code and a message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.NewsListInfo;

import java.util.List;

public interface NewsListListener extends BaseView {
    void onNewsLoaded(String msg, List<NewsListInfo> list);
    void onNewsPage(String msg, List<NewsListInfo> list, int total);
    void onNewsActionDone(int resultCode, String msg);
}
