package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.NewsListInfo;

import java.util.List;

public interface MsgList1Contract {
    interface Presenter {
        void getMessageList(int pageIndex, int pageSize);

        /**
         * Takes a single message id; its result goes to showUpdateResult.
         */
        void getMessageStatus(int messageId);
    }

    interface Model {
        void getMessageList(int pageIndex, int pageSize, SubscribeCallBack callBack);

        void getMessageStatus(int messageId, SubscribeCallBack callBack);
    }

    interface View extends BaseView {
        void showMessageList(String msg, List<NewsListInfo> newsListInfoList, int total);

        /**
         * This overload carries a message and a list, besides BaseView's no-argument showError.
         */
        void showError(String msg, List<NewsListInfo> newsListInfoList);

        void showUpdateResult(int status, String msg);
    }
}
