package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.VipEquityInfo;
import com.evsalix.app.bean.VipGrowInfo;
import com.evsalix.app.bean.VipLevelInfo;
import com.evsalix.gamelib.bean.UserInfo;

import java.util.List;

/**
 * UserInfo comes from com.evsalix.gamelib.bean. The three VIP lists are unpaged, and each arrives
 * with a result code and a message.
 */
public interface VipListListener extends BaseView {
    void onVipUserLoaded(int resultCode, String msg, UserInfo v);
    void onVipLevelsLoaded(int resultCode, String msg, List<VipLevelInfo> list);
    void onVipEquitiesLoaded(int resultCode, String msg, List<VipEquityInfo> list);
    void onVipGrowsLoaded(int resultCode, String msg, List<VipGrowInfo> list);
}
