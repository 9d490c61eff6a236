/*
 * Six callbacks, each led by a result code. onStatusCode pairs the code with a second int. The
 * others deliver client version, queue state, recall info with a message, a gamelib region domain
 * list, and a paged activities list that has no message.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.ActivitiesInfo;
import com.evsalix.app.bean.ClientVersionInfo;
import com.evsalix.app.bean.QueueStateResponse;
import com.evsalix.app.bean.RecallInfo;
import com.evsalix.gamelib.bean.RegionDomainListInfo;

import java.util.List;

public interface HomeDataListener extends BaseView {
    void onStatusCode(int resultCode, int statusCode);
    void onClientVersion(int resultCode, ClientVersionInfo v);
    void onQueueState(int resultCode, QueueStateResponse v);
    void onRecallInfo(int resultCode, String msg, RecallInfo v);
    void onRegionDomains(int resultCode, List<RegionDomainListInfo> v);
    void onActivitiesPage(int resultCode, List<ActivitiesInfo> v, int pages);
}
