/*
 * Six callbacks, and every one takes an int result code first. Two deliver paged GamesAllInfo
 * lists with identical signatures, and a third delivers paged SearchInfo results. The rest report
 * run parameters, a code, or an action outcome.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.GamesAllInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.SearchInfo;

import java.util.List;

public interface GamesListener extends BaseView {
    void onRunParams(int resultCode, RunParamsInfo v);
    void onRunCode(int resultCode, String msg);
    void onGamesPage(int resultCode, String msg, List<GamesAllInfo> list, int pages);
    void onGameListPage(int resultCode, String msg, List<GamesAllInfo> list, int pages);
    void onSearchResults(int resultCode, String msg, List<SearchInfo> list, int pages);
    void onGameActionDone(int resultCode, String msg);
}
