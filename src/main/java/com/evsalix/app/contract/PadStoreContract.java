/*
 * Declares a paged getCollectionList, with page and pageSize on the Presenter and a
 * SubscribeCallBack added on the Model, plus a Presenter-only cancelCollectionInfo keyed by a
 * String gameId. The View receives the FindListInfo list, an error with a list, or a code and
 * message.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.FindListInfo;

import java.util.List;

public interface PadStoreContract {

    interface View extends BaseView {
        void showError(String message, List<FindListInfo> dataBeans);

        void showStoreList(String message, List<FindListInfo> dataBeans, int count);

        void showCollectionResult(int code, String message);
    }

    interface Model {
        void getCollectionList(int page, int pageSize, SubscribeCallBack subscribeCallBack);

    }

    interface Presenter {
        void getCollectionList(int page, int pageSize);

        void cancelCollectionInfo(String gameId);
    }

}
