/*
 * Five callbacks, each led by a result code. They deliver run parameters, a code with a message, a
 * paged GamesAllInfo list, and unpaged lists of ActivitiesInfo and PicAndGameInfo, both of which
 * come with a message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.ActivitiesInfo;
import com.evsalix.app.bean.GamesAllInfo;
import com.evsalix.app.bean.PicAndGameInfo;
import com.evsalix.app.bean.RunParamsInfo;

import java.util.List;

public interface PicGameListener extends BaseView {
    void onPicRunParams(int resultCode, RunParamsInfo v);
    void onPicCode(int resultCode, String msg);
    void onPicGamesPage(int resultCode, String msg, List<GamesAllInfo> list, int pages);
    void onPicActivities(int resultCode, String msg, List<ActivitiesInfo> list);
    void onPicGames(int resultCode, String msg, List<PicAndGameInfo> list);
}
