/*
 * Three callbacks, each led by a result code: run parameters, a code with a message, and a paged
 * GamesAllInfo list.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.GamesAllInfo;
import com.evsalix.app.bean.RunParamsInfo;

import java.util.List;

public interface GamesRunListener extends BaseView {
    void onGamesRunParams(int resultCode, RunParamsInfo v);
    void onGamesCode(int resultCode, String msg);
    void onGamesRunPage(int resultCode, String msg, List<GamesAllInfo> list, int pages);
}
