package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;

public interface EditInfoContract {
    interface Presenter {
        /**
         * Each call edits one field, given its name, its new value and an int method code.
         */
        void getEditInfo(String field, String value, int method);
    }

    interface Model {
        void getEditInfo(String field, String value, int method, SubscribeCallBack callBack);
    }

    interface View extends BaseView {
        void showEditResult(int status, String msg);
    }
}
