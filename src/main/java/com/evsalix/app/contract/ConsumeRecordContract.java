package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.ConsumeInfo;

import java.util.List;

/**
 * A paged contract: the view gets a status, a message, one page of records and a total.
 */
public interface ConsumeRecordContract {
    interface Presenter {
        void getConsumeRecord(int pageIndex, int pageSize);
    }

    interface Model {
        void getConsumeRecord(int pageIndex, int pageSize, SubscribeCallBack callBack);
    }

    interface View extends BaseView {
        void showConsumeRecord(int status, String msg, List<ConsumeInfo> consumeInfoList, int total);
    }
}
