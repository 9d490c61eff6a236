package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.GameDetailInfo;
import com.evsalix.app.bean.RunParamsInfo;

public interface GameDetailContract {
    interface Presenter {
        void getDetailInfo(String gameId);

        /**
         * getRunParams and getInstanceKey are not declared on the Model here. Their outcomes come
         * back through showRunParams and showRunGameInfo.
         */
        void getRunParams(String gameId);

        void addCollectionInfo(String gameId);

        void cancelCollectionInfo(String gameId);

        void getInstanceKey(String instanceToken);
    }

    interface Model {
        void getDetailInfo(String gameId, SubscribeCallBack callBack);

        void addCollectionInfo(String gameId, SubscribeCallBack callBack);

        void cancelCollectionInfo(String gameId, SubscribeCallBack callBack);
    }

    interface View extends BaseView {
        void showDetails(String msg, GameDetailInfo gameDetailInfo);

        void showRunParams(int status, RunParamsInfo runParamsInfo);

        /**
         * Adding and cancelling a collection both report through this one method.
         */
        void showCollectionResult(int status, String msg);

        void showRunGameInfo(int status, String msg);
    }
}
