/*
 * Declares a paged list contract in which getMessageList takes page and pageSize on the Presenter
 * and adds a SubscribeCallBack on the Model. The BaseView-derived View takes a result with a
 * count, or an error that still carries a list.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.NewsListInfo;

import java.util.List;

public interface NewsListContract {

    interface View extends BaseView {
        void showError(String message, List<NewsListInfo> dataBeans);

        void showMessageList(String message, List<NewsListInfo> dataBeans, int count);

    }

    interface Model {
        void getMessageList(int page, int pageSize, SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {
        void getMessageList(int page, int pageSize);
    }

}
