package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.ClientVersionInfo;

/**
 * 主页契约
 */

public interface MainContract {
    interface Presenter {
        /**
         * The version check is keyed by device id; the result goes to showVersionInfo with a
         * status.
         */
        void getClientVersion(String equipmentId);
    }

    interface Model {
        void getClientVersion(String equipmentId, SubscribeCallBack callBack);
    }

    interface View extends BaseView {
        void showVersionInfo(int status, ClientVersionInfo versionInfo);
    }
}
