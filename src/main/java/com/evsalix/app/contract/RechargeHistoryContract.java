/*
 * Declares a paged history contract: getRechargeHistory takes page and pageSize on the Presenter
 * and adds a SubscribeCallBack on the Model. The View gets either a ReChargeHistoryInfo list with
 * a count, or a message with a list.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.ReChargeHistoryInfo;

import java.util.List;

public interface RechargeHistoryContract {

    interface View extends BaseView {
        void showHistoryList(String message, List<ReChargeHistoryInfo> dataBeans, int count);

        void showError(String message, List<ReChargeHistoryInfo> dataBeans);
    }

    interface Model {
        void getRechargeHistory(int page, int pageSize, SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {
        void getRechargeHistory(int page, int pageSize);
    }

}
