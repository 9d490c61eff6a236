/*
 * Declares a paged getWatchList, with page and pageSize on the Presenter plus a SubscribeCallBack
 * on the Model. The View receives a code, message, RecommendInfo list and count.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.RecommendInfo;

import java.util.List;

public interface WatchContract {

    interface View extends BaseView {
        void showWatchList(int code, String message, List<RecommendInfo> dataBeans, int count);
    }

    interface Model {
        void getWatchList(int page, int pageSize, SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {
        void getWatchList(int page, int pageSize);
    }

}
