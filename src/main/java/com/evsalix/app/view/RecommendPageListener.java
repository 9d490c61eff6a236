/*
 * Two callbacks with identical signatures, and each passes a paged RecommendInfo list with a
 * result code and a message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.RecommendInfo;

import java.util.List;

public interface RecommendPageListener extends BaseView {
    void onRecommendListLoaded(int resultCode, String msg, List<RecommendInfo> list, int pages);
    void onThemeListLoaded(int resultCode, String msg, List<RecommendInfo> list, int pages);
}
