/*
 * Delivers a list of FeedbackListInfo with a result code, a message and an int named total.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.FeedbackListInfo;

import java.util.List;

public interface FeedbackListListener extends BaseView {
    void onFeedbackPage(int resultCode, String msg, List<FeedbackListInfo> list, int total);
}
