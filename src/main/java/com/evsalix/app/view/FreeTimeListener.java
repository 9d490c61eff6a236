/*
 * Two callbacks, each with a result code and a message. One delivers a single FreeTimeInfo, and
 * the other an unpaged list of GameLabelInfo.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.FreeTimeInfo;
import com.evsalix.app.bean.GameLabelInfo;

import java.util.List;

public interface FreeTimeListener extends BaseView {
    void onFreeTimeLoaded(int resultCode, String msg, FreeTimeInfo v);
    void onGameLabelsLoaded(int resultCode, String msg, List<GameLabelInfo> list);
}
