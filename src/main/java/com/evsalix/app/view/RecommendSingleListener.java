/*
 * Passes a paged RecommendInfo list with a result code and a message through one callback.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.RecommendInfo;

import java.util.List;

public interface RecommendSingleListener extends BaseView {
    void onRecommendSingle(int resultCode, String msg, List<RecommendInfo> list, int pages);
}
