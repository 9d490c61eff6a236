/*
 * Declares login, verification-code and register calls, each Model method adding a
 * SubscribeCallBack. The View gets a code and message for each, plus a TokenResponse for login.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.TokenResponse;

public interface RegisterContract {

    interface View extends BaseView {
        void showLoginResult(int code, String message, TokenResponse token);

        void showCodeResult(int code, String message);

        void showRegisterResult(int code, String message);
    }

    interface Model {
        /**
         * Seven String parameters in a row, so only position tells them apart; a swapped pair
         * still compiles.
         */
        void getLoginInfo(String account, String password, String uuid, String deviceId, String deviceType, String versionName, String id_flag, SubscribeCallBack subscribeCallBack);

        void getCode(String number, int type, SubscribeCallBack subscribeCallBack);

        void getRegisterResponse(String number, String password, String code, SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {
        void getLoginInfo(String account, String password, String uuid, String deviceId, String deviceType, String versionName, String id_flag);

        /**
         * Takes only number; the Model's getCode also needs an int type, which this signature
         * leaves to the implementation.
         */
        void getCode(String number);

        void getRegisterResponse(String number, String password, String code);
    }

}
