/*
 * Delivers a page of IntegralConsumeInfo entries with a result code, a message and a page count.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.IntegralConsumeInfo;

import java.util.List;

public interface IntegralConsumeListener extends BaseView {
    void onIntegralConsumePage(int resultCode, String msg, List<IntegralConsumeInfo> list, int pages);
}
