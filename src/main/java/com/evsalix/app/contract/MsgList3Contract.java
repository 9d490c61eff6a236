/*
 * Matches MsgList2Contract member for member: the same three View methods, with getMessageList and
 * getMessageStatus on both Model and Presenter and the Model versions adding a SubscribeCallBack.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.NewsListInfo;

import java.util.List;

public interface MsgList3Contract {

    interface View extends BaseView {
        void showError(String message, List<NewsListInfo> dataBeans);

        void showMessageList(String message, List<NewsListInfo> dataBeans, int count);

        void showUpdateResult(int code, String message);
    }

    interface Model {
        /**
         * page and pageSize are plain ints; no range is set at this level.
         */
        void getMessageList(int page, int pageSize, SubscribeCallBack subscribeCallBack);

        void getMessageStatus(int messageId, SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {
        void getMessageList(int page, int pageSize);

        void getMessageStatus(int messageId);
    }

}
