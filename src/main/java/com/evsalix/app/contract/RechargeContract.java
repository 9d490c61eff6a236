/*
 * Declares pay-list, upload-pay and WeChat pay-info calls, each Model method adding a
 * SubscribeCallBack to the Presenter's arguments. The View receives the PayListInfo, the
 * WeiXinPayInfo, a code-and-message error, or a result carrying an orderId.
 */
package com.evsalix.app.contract;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.PayListInfo;
import com.evsalix.app.bean.WeiXinPayInfo;

public interface RechargeContract {

    interface View extends BaseView {

        void showPayList(int code, PayListInfo payListInfo);

        void showWXPayInfo(int code, WeiXinPayInfo weiXinPayInfo);

        /**
         * Takes a code and message rather than a list, unlike the list-carrying error methods of
         * the paged contracts.
         */
        void showError(int code, String message);

        void showPayResult(int code, String message, String orderId);
    }

    interface Model {

        void getPayLIst(SubscribeCallBack subscribeCallBack);

        void getUploadPay(String orderId, SubscribeCallBack subscribeCallBack);

        void getWXPayInfo(int type, SubscribeCallBack subscribeCallBack);

    }

    interface Presenter {

        void getPayLIst();

        /**
         * Named data here but orderId on the Model's getUploadPay.
         */
        void getUploadPay(String data);

        void getWXPayInfo(int type);

    }

}
