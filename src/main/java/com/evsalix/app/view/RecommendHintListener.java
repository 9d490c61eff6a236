/*
 * Delivers a RecommendHintInfo list with a code and a message, and passes no page count.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.RecommendHintInfo;

import java.util.List;

public interface RecommendHintListener extends BaseView {
    void onRecommendHintsPage(int resultCode, String msg, List<RecommendHintInfo> list);
}
