/*
 * NewsListInfo arrives as an unpaged list or as a list with a total, and a separate callback
 * passes a result code with a message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.NewsListInfo;

import java.util.List;

public interface NewsTopListener extends BaseView {
    void onNewsTopLoaded(String msg, List<NewsListInfo> list);
    void onNewsTopPage(String msg, List<NewsListInfo> list, int total);
    void onNewsTopDone(int resultCode, String msg);
}
