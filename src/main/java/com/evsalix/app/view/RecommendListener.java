/*
 * Two callbacks with a code and a message: a paged RecommendInfo list and a single MoreBannerInfo.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.MoreBannerInfo;
import com.evsalix.app.bean.RecommendInfo;

import java.util.List;

public interface RecommendListener extends BaseView {
    void onRecommendPageLoaded(int resultCode, String msg, List<RecommendInfo> list, int pages);
    void onBannerDetail(int resultCode, String msg, MoreBannerInfo v);
}
