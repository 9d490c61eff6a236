/*
 * Eight callbacks, each with a result code and a message. Four report bare outcomes. The others
 * add an int count, a SignInfo, a ShareContinuousInfo, or an unpaged ShareInfo list.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.ShareContinuousInfo;
import com.evsalix.app.bean.ShareInfo;
import com.evsalix.app.bean.SignInfo;

import java.util.List;

public interface ShareListener extends BaseView {
    void onShareMarked(int resultCode, String msg);
    void onShareRewarded(int resultCode, String msg);
    void onShareTaskDone(int resultCode, String msg);
    void onShareCount(int resultCode, String msg, int count);

    void onSignInResult(int resultCode, String msg, SignInfo v);

    void onShareContinuous(int resultCode, String msg, ShareContinuousInfo v);

    void onShareListLoaded(int resultCode, String msg, List<ShareInfo> list);

    void onShareSubmitted(int resultCode, String msg);
}
