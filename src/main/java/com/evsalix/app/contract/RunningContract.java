/*
 * Declares a paged getRunning with page and pageSize on the Presenter and a SubscribeCallBack
 * added on the Model. The View gets a RunningInfo list with a count, or a message with a list.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.RunningInfo;

import java.util.List;

public interface RunningContract {

    interface View extends BaseView {
        void showRunningList(String message, List<RunningInfo> dataBeans, int count);

        void showError(String message, List<RunningInfo> dataBeans);
    }

    interface Model {
        void getRunning(int page, int pageSize, SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {
        void getRunning(int page, int pageSize);
    }

}
