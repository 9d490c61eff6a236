/*
 * Ten callbacks. Four deliver RunningInfo or RunGameInfo lists with a message and no result code,
 * each type once plain and once with a total, and one passes a bare message. The other five lead
 * with a result code and add run parameters, a message, a message plus a String value, an int, or
 * a message with a gamelib UserInfo.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.RunGameInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.RunningInfo;
import com.evsalix.gamelib.bean.UserInfo;

import java.util.List;

public interface RunStateListener extends BaseView {
    void onStateMessage(String msg);
    void onStateRunningLoaded(String msg, List<RunningInfo> list);
    void onStateRunningPage(String msg, List<RunningInfo> list, int total);
    void onStateRunGamesLoaded(String msg, List<RunGameInfo> list);
    void onStateRunGamesPage(String msg, List<RunGameInfo> list, int total);
    void onStateRunParams(int resultCode, RunParamsInfo v);
    void onStateCode(int resultCode, String msg);
    void onStateStrings(int resultCode, String msg, String value);
    void onStateIntResult(int resultCode, int v);
    void onStateUserLoaded(int resultCode, String msg, UserInfo v);
}
