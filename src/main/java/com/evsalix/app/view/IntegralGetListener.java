/*
 * Passes one page of IntegralGetInfo entries plus a result code, a message and a page count.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.IntegralGetInfo;

import java.util.List;

public interface IntegralGetListener extends BaseView {
    void onIntegralGetPage(int resultCode, String msg, List<IntegralGetInfo> list, int pages);
}
