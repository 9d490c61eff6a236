/*
 * Five callbacks, each led by a result code. Game labels and recommend hints arrive as unpaged
 * lists with a message, and activities as a paged list without one. Sign and newcomer data arrive
 * as single objects with a message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.ActivitiesInfo;
import com.evsalix.app.bean.GameLabelInfo;
import com.evsalix.app.bean.NewcomerInfo;
import com.evsalix.app.bean.RecommendHintInfo;
import com.evsalix.app.bean.SignInfo;

import java.util.List;

public interface SignListListener extends BaseView {
    void onGameLabelsPage(int resultCode, String msg, List<GameLabelInfo> list);
    void onRecommendHintsLoaded(int resultCode, String msg, List<RecommendHintInfo> list);
    void onActivitiesPage(int resultCode, List<ActivitiesInfo> list, int pages);
    void onSignLoaded(int resultCode, String msg, SignInfo v);
    void onNewcomerLoaded(int resultCode, String msg, NewcomerInfo v);
}
