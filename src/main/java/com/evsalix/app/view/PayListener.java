/*
 * Five callbacks, each with a result code and a message. Three hand over a typed payload:
 * WeiXinPayInfo, AliPayInfo or CardPayInfo. One passes a PayListInfo from the app bean package,
 * and one passes a plain String named url.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.AliPayInfo;
import com.evsalix.app.bean.CardPayInfo;
import com.evsalix.app.bean.PayListInfo;
import com.evsalix.app.bean.WeiXinPayInfo;

public interface PayListener extends BaseView {
    void onWeiXinPayOrder(int resultCode, String msg, WeiXinPayInfo v);
    void onAliPayOrder(int resultCode, String msg, AliPayInfo v);
    void onCardPayOrder(int resultCode, String msg, CardPayInfo v);
    void onPayList(int resultCode, String msg, PayListInfo v);
    void onPayUrl(int resultCode, String msg, String url);
}
