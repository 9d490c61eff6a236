/*
 * Six callbacks. RunGameInfo lists come with a message only, either plain or with a total. The
 * rest take a result code, and onRunGameToggled is the only one that adds a boolean success flag.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.RunGameInfo;
import com.evsalix.app.bean.RunParamsInfo;

import java.util.List;

public interface RunGameListListener extends BaseView {
    void onRunGameListLoaded(String msg, List<RunGameInfo> list);
    void onRunGameListPage(String msg, List<RunGameInfo> list, int total);
    void onRunGameParams(int resultCode, RunParamsInfo v);
    void onRunGameCode(int resultCode, String msg);
    void onRunGameToggled(int resultCode, String msg, boolean success);
    void onRunGameAction(int resultCode, String msg);
}
