package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.PayListInfo;
import com.evsalix.app.bean.WeiXinPayInfo;

/**
 * PayListInfo and WeiXinPayInfo here are com.evsalix.app.bean types; onWeiXinOrderReady gets no
 * message.
 */
public interface PayResultListener extends BaseView {
    void onPayListReady(int resultCode, PayListInfo v);

    void onPayStringResult(int resultCode, String msg, String result);

    void onWeiXinOrderReady(int resultCode, WeiXinPayInfo v);

    void onPayActionDone(int resultCode, String msg);
}
