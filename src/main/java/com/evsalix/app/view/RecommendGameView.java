/*
 * Callbacks for a recommended game screen: the game's info, an error message with an int code, and
 * the game's run parameters.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.RecommendGameInfo;
import com.evsalix.app.bean.RunParamsInfo;

/**
 *  推荐游戏
 */
public interface RecommendGameView extends BaseView {
    //游戏信息
    void showRecommendGame(int code, String obj, RecommendGameInfo gameInfo);
    void showErrorMessage(int obj, String message);
    //针对游戏参数
    void showRunParams(int obj, RunParamsInfo runParamsInfo);
}
