/*
 * Declares search-history, keyword-search and clear-history calls, each Model method adding a
 * SubscribeCallBack, plus Presenter-only getInstanceKey and getRunParams. The View has a show
 * method for each result.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.SearchInfo;

import java.util.List;

public interface SearchContract {

    interface View extends BaseView {
        void showSearchList(String message, List<FindListInfo> dataBeans, int count);

        void showError(String message, List<FindListInfo> dataBeans);

        void showSearchHistory(int code, String message, List<SearchInfo> dataBeans, int count);

        void showClearResult(int code, String message);

        void showRunParams(int code, RunParamsInfo runParamsInfo);

        void showRunGameInfo(int code, String message);
    }

    interface Model {
        /**
         * Takes a page but no pageSize, unlike getSearchInfo.
         */
        void getSearchList(int page, SubscribeCallBack subscribeCallBack);

        void getSearchInfo(int page, int pageSize, String keyword, int type, SubscribeCallBack subscribeCallBack);

        void clearHistory(SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {
        void getSearchList(int page);

        void getSearchInfo(int page, int pageSize, String keyword, int type);

        void clearHistory();

        /**
         * Presenter-only, with a String gameId, like getRunParams below.
         */
        void getInstanceKey(String gameId);

        void getRunParams(String gameId);
    }

}
