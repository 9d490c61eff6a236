/*
 * Delivers a page of VipGrowthInfo entries with a result code, a message and a page count.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.VipGrowthInfo;

import java.util.List;

public interface VipGrowthListener extends BaseView {
    void onVipGrowthPage(int resultCode, String msg, List<VipGrowthInfo> list, int pages);
}
