/*
 * Declares a paged getRecommendList with page and pageSize on the Presenter and a
 * SubscribeCallBack added on the Model. The View receives a code, message, RecommendInfo list and
 * count.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.RecommendInfo;

import java.util.List;

public interface RecommendContract {

    interface View extends BaseView {
        void showRecommendList(int code, String message, List<RecommendInfo> dataBeans, int count);
    }

    interface Model {
        void getRecommendList(int page, int pageSize, SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {
        void getRecommendList(int page, int pageSize);
    }

}
