/*
 * Callback contract that delivers a result code, a message and an unpaged list of BannerInfo
 * entries.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.BannerInfo;

import java.util.List;

public interface BannerListListener extends BaseView {
    void onBannerListLoaded(int resultCode, String msg, List<BannerInfo> list);
}
