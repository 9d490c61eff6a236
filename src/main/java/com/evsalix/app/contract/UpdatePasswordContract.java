/*
 * Declares a contract where getUpdateInfo takes oldPassword then password on the Presenter and
 * adds a SubscribeCallBack on the Model. The View receives a code and message.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;

public interface UpdatePasswordContract {

    interface View extends BaseView {
        void showUpdateInfo(int code, String message);
    }

    interface Model {
        void getUpdateInfo(String oldPassword, String password, SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {
        void getUpdateInfo(String oldPassword, String password);
    }

}
