/*
 * Declares a contract around getUserInfo, which takes no arguments on the Presenter and only a
 * SubscribeCallBack on the Model. The View receives a code, message and the gamelib UserInfo, or
 * just an error message.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.gamelib.bean.UserInfo;

public interface PadMainContract {

    interface View extends BaseView {
        void showUserResult(int code, String message, UserInfo userInfo);

        void showError(String message);
    }

    interface Model {
        void getUserInfo(SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {
        void getUserInfo();
    }

}
