/*
 * Delivers only a list of GameLabelInfo, with no result code or message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.GameLabelInfo;

import java.util.List;

public interface GameLabelListener extends BaseView {
    void onGameLabelsReady(List<GameLabelInfo> list);
}
