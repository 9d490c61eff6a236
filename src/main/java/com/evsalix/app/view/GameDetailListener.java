/*
 * Game detail arrives with a message but no result code. Run parameters, a code and an action
 * outcome each arrive with a result code.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.GameDetailInfo;
import com.evsalix.app.bean.RunParamsInfo;

public interface GameDetailListener extends BaseView {
    void onGameDetailLoaded(String msg, GameDetailInfo v);
    void onDetailRunParams(int resultCode, RunParamsInfo v);
    void onDetailCode(int resultCode, String msg);
    void onDetailAction(int resultCode, String msg);
}
