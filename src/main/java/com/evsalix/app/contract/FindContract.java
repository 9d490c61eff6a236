package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.BannerInfo;

import java.util.List;

public interface FindContract {
    interface Presenter {
        void getBanner();
    }

    interface Model {
        void getBanner(SubscribeCallBack callBack);
    }

    interface View extends BaseView {
        /**
         * The banner list arrives together with its status and message.
         */
        void showBanner(int status, String msg, List<BannerInfo> bannerInfoList);
    }
}
