/*
 * Declares three parallel paged fetches, getHotList, getRangeList and getLatestList. Each has a
 * Model method taking page, pageSize and a SubscribeCallBack and a Presenter method taking the
 * same page arguments without it. Each also has a View method for a list with a count, and each
 * has an error method that also receives a FindListInfo list.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.FindListInfo;

import java.util.List;

public interface PadGameLibContract {

    interface View extends BaseView {
        void showHotList(String message, List<FindListInfo> dataBeans, int count);

        void showRangeList(String message, List<FindListInfo> dataBeans, int count);

        void showLatestList(String message, List<FindListInfo> dataBeans, int count);

        /**
         * Carries no list prefix, unlike showRangeError and showLatestError, yet has the same
         * parameters as both.
         */
        void showError(String message, List<FindListInfo> dataBeans);

        void showRangeError(String message, List<FindListInfo> dataBeans);

        void showLatestError(String message, List<FindListInfo> dataBeans);
    }

    /**
     * All three take the same page and pageSize pair and differ only in name.
     */
    interface Model {
        void getHotList(int page, int pageSize, SubscribeCallBack subscribeCallBack);

        void getRangeList(int page, int pageSize, SubscribeCallBack subscribeCallBack);

        void getLatestList(int page, int pageSize, SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {
        void getHotList(int page, int pageSize);

        void getRangeList(int page, int pageSize);

        void getLatestList(int page, int pageSize);
    }

}
