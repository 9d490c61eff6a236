package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.TokenResponse;
import com.evsalix.app.bean.WXToUsInfo;

public interface LoginContract {
    interface Presenter {
        /**
         * Login sends device and version details along with the credentials.
         */
        void getLoginInfo(String account, String password, String equipmentId, String modelInfo,
                          String versionInfo, String versionName, String channelId);

        /**
         * referee is passed through with the registration request.
         */
        void getRegisterResponse(String account, String code, String password, String referee);

        /**
         * WX and QQ login take the same parameter list, and both results arrive as WXToUsInfo.
         */
        void getThirdWXInfo(String openId, String nickName, String accessToken, String refereeId,
                            String avatarUrl, String gender, String province, String city);

        void getThirdQQInfo(String openId, String nickName, String accessToken, String refereeId,
                            String avatarUrl, String gender, String province, String city);

        /**
         * The Presenter version takes only the phone number, while the Model version also needs a
         * type. The presenter must therefore supply that type itself.
         */
        void getCode(String phoneNumber);
    }

    interface Model {
        void getLoginInfo(String account, String password, String equipmentId, String modelInfo,
                          String versionInfo, String versionName, String channelId,
                          SubscribeCallBack callBack);

        void getRegisterResponse(String account, String code, String password, String referee,
                                 SubscribeCallBack callBack);

        void getThirdWXInfo(String openId, String nickName, String accessToken, String refereeId,
                            String avatarUrl, String gender, String province, String city,
                            SubscribeCallBack callBack);

        void getThirdQQInfo(String openId, String nickName, String accessToken, String refereeId,
                            String avatarUrl, String gender, String province, String city,
                            SubscribeCallBack callBack);

        void getCode(String phoneNumber, int type, SubscribeCallBack callBack);
    }

    interface View extends BaseView {
        void showLoginResult(int status, String msg, TokenResponse tokenResponse);

        void showRegisterResult(int status, String msg);

        /**
         * WX and QQ results come as a status and WXToUsInfo, with no message.
         */
        void showWxLoginResult(int status, WXToUsInfo wxToUsInfo);

        void showQQLoginResult(int status, WXToUsInfo wxToUsInfo);

        void showCodeResult(int status, String msg);
    }
}
