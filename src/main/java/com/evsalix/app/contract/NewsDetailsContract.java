/*
 * Declares a one-method View, Model and Presenter: getMessageStatus takes a messageId on both
 * sides, with the Model adding the SubscribeCallBack, and showUpdateResult receives a code and
 * message.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;

public interface NewsDetailsContract {

    interface View extends BaseView {
        void showUpdateResult(int code, String message);
    }

    interface Model {
        void getMessageStatus(int messageId, SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {
        void getMessageStatus(int messageId);
    }

}
