package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;
import com.evsalix.app.bean.RecommendInfo;

import java.util.List;

/**
 *  推荐 视图
 */
public interface RecommendView extends BaseView {
    //推荐列表
    void showRecommendList(int code,String obj, List<RecommendInfo> infoList, int pageNo);
}
