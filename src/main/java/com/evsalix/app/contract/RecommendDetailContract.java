/*
 * Declares a game-detail fetch by gameId plus Presenter-only getInstanceKey and getRunParams
 * calls. The View has one show method for each of the three results.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.RecommendGameInfo;
import com.evsalix.app.bean.RunParamsInfo;

public interface RecommendDetailContract {

    interface View extends BaseView {
        void showRecommendGameList(int code, String message, RecommendGameInfo recommendGameInfo);

        void showRunParams(int code, RunParamsInfo runParamsInfo);

        void showRunGameInfo(int code, String message);
    }

    interface Model {
        /**
         * gameId is an int here but a String in getInstanceKey and getRunParams, so a caller
         * holding one form must convert it.
         */
        void getRecommendGameList(int gameId, SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {
        void getRecommendGameList(int gameId);

        void getInstanceKey(String gameId);

        void getRunParams(String gameId);
    }

}
