/*
 * Declares user, pay-list, running-list and run-record fetches, each with a Model method that adds
 * a SubscribeCallBack to the Presenter's arguments. Two more Presenter calls take a String gameId.
 * The View has paired result and error methods for each list, plus methods for pay and run
 * outcomes.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.RunGameInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.RunningInfo;
import com.evsalix.gamelib.bean.PayListInfo;
import com.evsalix.gamelib.bean.UserInfo;

import java.util.List;

public interface PadPersonContract {

    interface View extends BaseView {
        void showUserResult(int code, String message, UserInfo userInfo);

        /**
         * PayListInfo here is the com.evsalix.gamelib.bean type, not the com.evsalix.app.bean one
         * imported by PersonalContract and RechargeContract.
         */
        void showPayList(int code, PayListInfo payListInfo);

        void showRunningList(String message, List<RunningInfo> dataBeans, int count);

        void showHistoryList(String message, List<RunGameInfo> dataBeans, int count);

        void showError(String message);

        void showPayError(int code, String message);

        void showRunError(String message, List<RunningInfo> dataBeans);

        /**
         * Overloads showError(String); passing a List<RunGameInfo> selects this version, while
         * showRunError takes the List<RunningInfo>.
         */
        void showError(String message, List<RunGameInfo> dataBeans);

        void showRunGameInfo(int code, String message);

        void showRunParams(int code, RunParamsInfo runParamsInfo);
    }

    interface Model {
        void getUserInfo(SubscribeCallBack subscribeCallBack);

        void getPayLIst(SubscribeCallBack subscribeCallBack);

        void getRunning(int page, int pageSize, SubscribeCallBack subscribeCallBack);

        void getRunRecord(int page, int pageSize, SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {
        void getUserInfo();

        void getPayLIst();

        void getRunning(int page, int pageSize);

        void getRunRecord(int page, int pageSize);

        /**
         * getInstanceKey and getRunParams have no Model counterpart in this contract.
         */
        void getInstanceKey(String gameId);

        void getRunParams(String gameId);
    }

}
