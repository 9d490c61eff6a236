/*
 * Eleven callbacks in three shapes. Some lead with a result code and add an int, run parameters, a
 * pay list, a code, or a gamelib UserInfo. One passes a bare message. RunGameInfo and RunningInfo
 * lists carry a message but no result code, and each comes in a plain form and a form with a
 * total.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.RunGameInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.RunningInfo;
import com.evsalix.gamelib.bean.PayListInfo;
import com.evsalix.gamelib.bean.UserInfo;

import java.util.List;

/**
 * PayListInfo here is com.evsalix.gamelib.bean.PayListInfo, not the com.evsalix.app.bean type used
 * by CheckCodeListener and PayResultListener.
 */
public interface RunGameListener extends BaseView {
    /**
     * The second argument is a plain int, not a payload object.
     */
    void onRunIntResult(int resultCode, int value);

    void onRunParamsFetched(int resultCode, RunParamsInfo v);

    void onRunPayList(int resultCode, PayListInfo v);

    void onRunCodeReceived(int resultCode, String msg);

    void onRunUserLoaded(int resultCode, String msg, UserInfo v);

    void onRunMessage(String msg);

    void onRunGamesLoaded(String msg, List<RunGameInfo> list);
    void onRunGamesPage(String msg, List<RunGameInfo> list, int total);

    void onRunningLoaded(String msg, List<RunningInfo> list);
    void onRunningPage(String msg, List<RunningInfo> list, int total);

    void onRunExtra(int resultCode, String msg);
}
