/*
 * Declares two paged fetches, getRecommendList and getWatchList, each taking page and pageSize on
 * the Presenter and adding a SubscribeCallBack on the Model. Both results reach the View as
 * RecommendInfo lists.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.RecommendInfo;

import java.util.List;

public interface PadHomeContract {

    interface View extends BaseView {
        /**
         * Both show methods take a result code ahead of the message, list and count.
         */
        void showRecommendList(int code, String message, List<RecommendInfo> dataBeans, int count);

        void showWatchList(int code, String message, List<RecommendInfo> dataBeans, int count);
    }

    interface Model {
        void getRecommendList(int page, int pageSize, SubscribeCallBack subscribeCallBack);

        void getWatchList(int page, int pageSize, SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {
        void getRecommendList(int page, int pageSize);

        void getWatchList(int page, int pageSize);
    }

}
