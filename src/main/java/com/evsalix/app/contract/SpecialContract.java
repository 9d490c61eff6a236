/*
 * Declares a theme game-list fetch by themeId plus Presenter-only getInstanceKey and getRunParams
 * calls. The View has one show method for each result.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.SpecialInfo;

public interface SpecialContract {

    interface View extends BaseView {
        void showThemeGameList(int code, String message, SpecialInfo specialInfo);

        void showRunParams(int code, RunParamsInfo runParamsInfo);

        void showRunGameInfo(int code, String message);
    }

    interface Model {
        void getThemeGameList(int themeId, SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {
        /**
         * themeId is an int, while the gameId of the calls below is a String.
         */
        void getThemeGameList(int themeId);

        void getInstanceKey(String gameId);

        void getRunParams(String gameId);
    }

}
