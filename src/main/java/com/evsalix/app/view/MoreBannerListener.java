/*
 * Two callbacks with a code and a message. One passes a single MoreBannerInfo, and the other a
 * paged RecommendInfo list.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.MoreBannerInfo;
import com.evsalix.app.bean.RecommendInfo;

import java.util.List;

public interface MoreBannerListener extends BaseView {
    void onMoreBannerLoaded(int resultCode, String msg, MoreBannerInfo v);
    void onRecommendPage(int resultCode, String msg, List<RecommendInfo> list, int pages);
}
