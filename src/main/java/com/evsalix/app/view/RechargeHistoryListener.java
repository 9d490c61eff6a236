/*
 * Recharge history arrives as ReChargeHistoryInfo lists with a message and no result code, once
 * plain and once with a total.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.ReChargeHistoryInfo;

import java.util.List;

public interface RechargeHistoryListener extends BaseView {
    void onRechargeHistoryLoaded(String msg, List<ReChargeHistoryInfo> list);
    void onRechargeHistoryPage(String msg, List<ReChargeHistoryInfo> list, int total);
}
