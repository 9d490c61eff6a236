package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.MoreBannerInfo;
import com.evsalix.app.bean.RecommendInfo;

import java.util.List;

public interface MoreSpecialContract {
    interface Presenter {
        /**
         * The banner and the paged list are separate requests, each reported through its own View
         * method.
         */
        void getSpecialBanner();

        void getWatchList(int pageIndex, int pageSize);
    }

    interface Model {
        void getSpecialBanner(SubscribeCallBack callBack);

        void getWatchList(int pageIndex, int pageSize, SubscribeCallBack callBack);
    }

    interface View extends BaseView {
        void showBannerInfo(int status, String msg, MoreBannerInfo moreBannerInfo);

        /**
         * The list reuses RecommendInfo, the same item type as MoreRecommendContract.
         */
        void showWatchList(int status, String msg, List<RecommendInfo> recommendInfoList, int total);
    }
}
