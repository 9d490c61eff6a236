package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.GameLabelInfo;

import java.util.List;

public interface GameLibContract {
    interface Presenter {
        void getLabel();
    }

    interface Model {
        void getLabel(SubscribeCallBack callBack);
    }

    interface View extends BaseView {
        /**
         * Labels come back with no status or message, only the list.
         */
        void showLabel(List<GameLabelInfo> labelList);
    }
}
