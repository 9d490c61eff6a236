/*
 * Declares View, Model and Presenter interfaces for one screen. Each Presenter method takes the
 * arguments of the same-named Model method minus the trailing SubscribeCallBack, which is the only
 * result channel the Model signatures offer, since every one returns void.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.NewsListInfo;

import java.util.List;

public interface MsgList2Contract {

    interface View extends BaseView {
        void showError(String message, List<NewsListInfo> dataBeans);

        /**
         * count is its own int beside dataBeans, so nothing here ties it to dataBeans.size().
         */
        void showMessageList(String message, List<NewsListInfo> dataBeans, int count);

        void showUpdateResult(int code, String message);
    }

    interface Model {
        void getMessageList(int page, int pageSize, SubscribeCallBack subscribeCallBack);

        void getMessageStatus(int messageId, SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {
        void getMessageList(int page, int pageSize);

        void getMessageStatus(int messageId);
    }

}
