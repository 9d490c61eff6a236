package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.RunGameInfo;
import com.evsalix.app.bean.RunParamsInfo;

import java.util.List;

public interface HistoryRunContract {

    interface Presenter {
        /**
         * Paging works the same way as the other list contracts: pageIndex with pageSize, and a
         * total on the result.
         */
        void getRunRecord(int pageIndex, int pageSize);
        void deleteRecord(int  recordId);
        void getRunParams(String gameId);
        void getInstanceKey(String instanceToken);

        void addCollectionInfo(String gameId);

        void cancelCollectionInfo(String gameId);
    }

    interface Model {
        void getRunRecord(int pageIndex, int pageSize, SubscribeCallBack callBack);
        /**
         * Deletion is by recordId; its outcome goes to showDeleteResult.
         */
        void deleteRecord(int recordId, SubscribeCallBack callBack);
    }

    interface View extends BaseView {
        void showHistoryList(String msg, List<RunGameInfo> gameInfoList, int total);
        void showError(String msg, List<RunGameInfo> gameInfoList);
        void showDeleteResult(int status ,String msg);
        void showRunParams(int status, RunParamsInfo runParamsInfo);
        /**
         * Unlike GameDetailContract, this result carries a collect flag, so the view can tell an
         * add from a cancel.
         */
        void showCollectionResult(int status, String msg, boolean collect);
        void showRunGameInfo(int status, String msg);
    }
}
