package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;

import java.util.List;

public interface FeedbackContract {
    interface Presenter {
        /**
         * The feedback content, contact phone, the list of serverIds and the device id are sent in
         * one request.
         */
        void getFeedbackInfo(String content, String phone, List<String> serverIds, String equipmentId);
    }

    interface Model {
        void getFeedbackInfo(String content, String phone, List<String> serverIds, String equipmentId, SubscribeCallBack callBack);
    }

    interface View extends BaseView {
        void showFeedbackInfo(int status, String msg);
    }
}
