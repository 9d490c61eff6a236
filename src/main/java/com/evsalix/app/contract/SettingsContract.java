/*
 * Declares getUserInfo and logout, which match between Presenter and Model apart from the
 * SubscribeCallBack, and a Presenter-only getClientVersion. The View receives UserInfo,
 * ClientVersionInfo, or a logout code and message.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.ClientVersionInfo;
import com.evsalix.gamelib.bean.UserInfo;

public interface SettingsContract {

    interface View extends BaseView {
        void showUserResult(int code, String message, UserInfo userInfo);

        void showVersionInfo(int code, ClientVersionInfo clientVersionInfo);

        void showLogoutResult(int code, String message);
    }

    interface Model {
        void getUserInfo(SubscribeCallBack subscribeCallBack);

        void logout(SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {
        void getUserInfo();

        /**
         * Has no Model counterpart in this contract, unlike getUserInfo and logout.
         */
        void getClientVersion(String id_flag);

        void logout();
    }

}
