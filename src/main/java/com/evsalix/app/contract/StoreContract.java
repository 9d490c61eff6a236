/*
 * Extends the PadStoreContract shape with Presenter-only getInstanceKey and getRunParams and View
 * methods for their results. It is declared as a class holding the three interfaces.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.bean.RunParamsInfo;

import java.util.List;

public class StoreContract {

    /**
     * Nested interfaces of a class are implicitly static but not public, so the explicit public
     * keeps them visible outside the package, as they would be inside an interface.
     */
    public interface View extends BaseView {
        void showError(String message, List<FindListInfo> dataBeans);

        void showStoreList(String message, List<FindListInfo> dataBeans, int count);

        void showCollectionResult(int code, String message);

        void showRunParams(int code, RunParamsInfo runParamsInfo);

        void showRunGameInfo(int code, String message);
    }

    public interface Model {
        void getCollectionList(int page, int pageSize, SubscribeCallBack subscribeCallBack);

    }

    public interface Presenter {
        void getCollectionList(int page, int pageSize);

        void cancelCollectionInfo(String gameId);

        void getInstanceKey(String gameId);

        void getRunParams(String gameId);
    }

}
