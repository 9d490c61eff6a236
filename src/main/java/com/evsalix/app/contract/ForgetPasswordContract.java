package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;

public interface ForgetPasswordContract {
    interface Presenter {
        void getForgetPasswordInfo(String account, String password, String code);
        /**
         * getCode has no Model method in this contract. Code results go to showCodeResult, and
         * reset results go to showResult.
         */
        void getCode(String phoneNumber,int type);
    }

    interface Model {
        void getForgetPasswordInfo(String account, String password, String code, SubscribeCallBack callBack);
    }

    interface View extends BaseView {
        void showResult(int status, String msg);
        void showCodeResult(int status,String msg);
    }
}
