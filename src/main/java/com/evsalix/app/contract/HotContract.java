package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.bean.RunParamsInfo;

import java.util.List;

public interface HotContract {
    interface Presenter {
        /**
         * Only the list request reaches the Model; starting a game goes through getRunParams and
         * then getInstanceKey.
         */
        void getHotList(int pageIndex, int pageSize);

        void getRunParams(String gameId);

        void getInstanceKey(String instanceToken);
    }

    interface Model {
        void getHotList(int pageIndex, int pageSize, SubscribeCallBack callBack);
    }

    interface View extends BaseView {
        void showHotList(String msg, List<FindListInfo> findListInfoList, int total);

        void showRunParams(int status, RunParamsInfo runParamsInfo);

        /**
         * This overload carries a message and a list, besides the no-argument showError from
         * BaseView.
         */
        void showError(String msg, List<FindListInfo> findListInfoList);

        void showRunGameInfo(int status, String msg);
    }
}
