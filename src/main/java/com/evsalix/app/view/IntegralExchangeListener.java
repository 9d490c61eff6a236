/*
 * Two callbacks with identical signatures, and each passes a result code, a message and one
 * IntegralExchangeInfo.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.IntegralExchangeInfo;

public interface IntegralExchangeListener extends BaseView {
    void onExchangeDone(int resultCode, String msg, IntegralExchangeInfo v);
    void onExchangeRecorded(int resultCode, String msg, IntegralExchangeInfo v);
}
