/*
 * Declares two argument-free Presenter calls, getBaseUrlInfo and getTimeStamp, whose Model
 * versions take only a SubscribeCallBack. The View gets a code with a String url or with a long
 * timeStamp.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;

public interface StartContract {

    interface View extends BaseView {
        void showBaseURl(int code, String url);

        void showTimeStamp(int code, long timeStamp);
    }

    interface Model {
        void getBaseUrlInfo(SubscribeCallBack subscribeCallBack);

        void getTimeStamp(SubscribeCallBack subscribeCallBack);
    }

    interface Presenter {
        void getBaseUrlInfo();

        void getTimeStamp();
    }

}
