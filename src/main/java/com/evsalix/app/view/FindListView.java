/*
 * View callbacks for the game-finding list: the first page, later pages with their page number,
 * errors with an int code, and a game's run parameters.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.bean.RunParamsInfo;

import java.util.List;

/**
 *  找游戏
 */
public interface FindListView extends BaseView {
    //找游戏列表
    void showFindList(String obj, List<FindListInfo> infoList);
    //找游戏列表 分页
    void showFindListPage(String obj, List<FindListInfo> infoList, int pageNo);
    void showErrorMessage(int obj, String message);
    //针对游戏参数
    void showRunParams(int obj, RunParamsInfo runParamsInfo);
}
