package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.gamelib.bean.UserInfo;

/**
 * Groups the presenter, model and view for binding third-party accounts. Each Model method mirrors
 * a Presenter method and adds a SubscribeCallBack for the result.
 */
public interface BindThirdContract {
    interface Presenter {
        void getBindWXInfo(String account, String password, String nickname);

        void getBindQQInfo(String account, String password, String nickname);

        void getUserInfo();

        void getUnbindInfo(int type);
    }

    interface Model {
        void getBindWXInfo(String account, String password, String nickname, SubscribeCallBack callBack);

        void getBindQQInfo(String account, String password, String nickname, SubscribeCallBack callBack);

        void getUserInfo(SubscribeCallBack callBack);

        void getUnbindInfo(int type, SubscribeCallBack callBack);
    }

    interface View extends BaseView {
        void showBindResult(int status, String msg);

        /**
         * The view receives the UserInfo together with its status and message.
         */
        void showUserResult(int status, String msg, UserInfo userInfo);

        void showUnbindResult(int status, String msg);
    }
}
