package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.MoreBannerInfo;
import com.evsalix.app.bean.RecommendInfo;

import java.util.List;

public interface MoreRecommendContract {
    interface Presenter {
        /**
         * The banner and the paged list are separate requests, each with its own View callback.
         */
        void getRecommendBanner();

        void getRecommendList(int pageIndex, int pageSize);
    }

    interface Model {
        void getRecommendBanner(SubscribeCallBack callBack);

        void getRecommendList(int pageIndex, int pageSize, SubscribeCallBack callBack);
    }

    interface View extends BaseView {
        void showBannerInfo(int status, String msg, MoreBannerInfo moreBannerInfo);

        /**
         * total comes with each page, alongside status and message.
         */
        void showRecommendList(int status, String msg, List<RecommendInfo> recommendInfoList, int total);
    }
}
