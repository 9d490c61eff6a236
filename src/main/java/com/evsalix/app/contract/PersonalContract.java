/*
 * Declares the largest contract here, covering user info, message counts, logout, pay list, WeChat
 * and Alipay pay info, upload and query of payments, and the running and run-record lists. Most
 * Presenter methods match a Model method that adds a SubscribeCallBack; getInstanceKey and
 * getRunParams do not. The View pairs each list with result and error methods and adds code-based
 * methods for pay and run outcomes.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.AliPayInfo;
import com.evsalix.app.bean.PayListInfo;
import com.evsalix.app.bean.RunGameInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.RunningInfo;
import com.evsalix.app.bean.WeiXinPayInfo;
import com.evsalix.gamelib.bean.UserInfo;

import java.util.List;

public interface PersonalContract {

    interface View extends BaseView {

        void showUserResult(int code, String message, UserInfo userInfo);

        void showLogoutResult(int code, String message);

        /**
         * Two ints side by side, count then type; swapping them at a call site still compiles.
         */
        void showMessageCount(int count, int type);

        void showPayList(int code, PayListInfo payListInfo);

        void showWXPayInfo(int code, WeiXinPayInfo weiXinPayInfo);

        void showAliPayInfo(int code, AliPayInfo aliPayInfo);

        void showPayError(int code, String message);

        /**
         * Carries an orderId, which showAliPayResult does not.
         */
        void showPayResult(int code, String message, String orderId);

        void showAliPayResult(int code, String message);

        void showHistoryList(String message, List<RunGameInfo> dataBeans, int count);

        void showRunningList(String message, List<RunningInfo> dataBeans, int count);

        void showError(String message);

        /**
         * Overloads showError(String) with a List<RunningInfo>, while the RunGameInfo error goes
         * to showHistoryError. This is the reverse of PadPersonContract, where showError takes the
         * RunGameInfo list.
         */
        void showError(String message, List<RunningInfo> dataBeans);

        void showHistoryError(String message, List<RunGameInfo> dataBeans);

        void showRunGameInfo(int code, String message);

        void showRunParams(int code, RunParamsInfo runParamsInfo);
    }

    interface Model {

        void getUserInfo(SubscribeCallBack subscribeCallBack);

        void getMessageInfo(SubscribeCallBack subscribeCallBack);

        void logout(SubscribeCallBack subscribeCallBack);

        void getPayLIst(SubscribeCallBack subscribeCallBack);

        void getUploadPay(String orderId, SubscribeCallBack subscribeCallBack);

        void getWXPayInfo(int type, SubscribeCallBack subscribeCallBack);

        void getAliPayInfo(int type, SubscribeCallBack subscribeCallBack);

        void getQueryPay(String orderId, SubscribeCallBack subscribeCallBack);

        void getRunning(int page, int pageSize, SubscribeCallBack subscribeCallBack);

        void getRunRecord(int page, int pageSize, SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {

        void getUserInfo();

        void getMessageInfo();

        void logout();

        void getPayLIst();

        /**
         * The Presenter's String is named data, while the Model's getUploadPay names it orderId;
         * the signatures alone do not tie the two values together.
         */
        void getUploadPay(String data);

        void getWXPayInfo(int type);

        void getAliPayInfo(int type);

        void getQueryPay(String orderId);

        /**
         * getInstanceKey and getRunParams are Presenter-only; the Model has no matching methods.
         */
        void getInstanceKey(String gameId);

        void getRunParams(String gameId);

        void getRunning(int page, int pageSize);

        void getRunRecord(int page, int pageSize);
    }

}
