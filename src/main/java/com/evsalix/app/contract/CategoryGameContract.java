package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.bean.RunParamsInfo;

import java.util.List;

public interface CategoryGameContract {
    interface Presenter {
        /**
         * The Model declares only the list request; getRunParams and getInstanceKey have no Model
         * counterpart here.
         */
        void getCategoryList(int categoryId, int pageIndex, int pageSize);

        void getRunParams(String gameId);

        void getInstanceKey(String instanceToken);
    }

    interface Model {
        void getCategoryList(int categoryId, int pageIndex, int pageSize,
                             SubscribeCallBack callBack);
    }

    interface View extends BaseView {
        /**
         * total is passed alongside each page of results.
         */
        void showCategoryList(String msg, List<FindListInfo> findListInfoList,
                              int total);

        /**
         * This overload carries a message and a list, alongside the no-argument showError from
         * BaseView.
         */
        void showError(String msg, List<FindListInfo> findListInfoList);

        void showRunParams(int status, RunParamsInfo runParamsInfo);

        void showRunGameInfo(int status, String msg);
    }
}
