package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.ReChargeHistoryInfo;

import java.util.List;

/**
 *  充值历史数据视图
 */
public interface RechargeHistoryView extends BaseView {
    //充值历史记录
    void showRechargeHistory(String obj, List<ReChargeHistoryInfo> infoList);
    //充值历史记录 分页
    void showRechargeHistoryPage(String obj, List<ReChargeHistoryInfo> infoList, int pageNo);
}
