/*
 * Loads a paged recommendation list for a RecommendView, using the inherited pageNo and pageSize
 * fields as the paging cursor. onPageLoaded requests the current page. The callback shows the
 * results with a mode flag of 0 when pageNo is 1 and 1 when it is greater, then advances pageNo
 * when the total count allows. Failures and malformed replies show an empty list with code 1, with
 * the message and flag chosen by the same pageNo test.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.RecommendInfo;
import com.evsalix.app.request.RecommendListApi;
import com.evsalix.app.view.RecommendView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendPresenter3 extends BasePresenter<RecommendView> {
    @Override
    public void onPageLoaded() {
        // super runs first, so the base class's page-loaded handling completes before the request
        // for the current pageNo is sent.
        super.onPageLoaded();
        loadRecommendList(pageNo, pageSize);
    }

    /**
     * pageNum and pageSize are sent to the service, but the callback reads the presenter's pageNo
     * and pageSize fields. Callers therefore need to pass those same values for the paging math to
     * match.
     */
    public void loadRecommendList(int pageNum, int pageSize) {
        RecommendListApi.getInstance().loadRecommendations(pageNum, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                // shown records that the list has already reached the view. A later JSONException
                // from the count reads then does not also send an error list.
                boolean shown = false;
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    // A TypeToken is needed because List<RecommendInfo> is generic; List.class
                    // alone would lose the element type.
                    Type type = new TypeToken<List<RecommendInfo>>() {
                    }.getType();
                    List<RecommendInfo> infos = new Gson().fromJson(jsonObject.getString("data"), type);
                    int pageCount;
                    if (RecommendPresenter3.this.pageNo == 1) {
                        if (view != null)
                            view.showRecommendList(jsonObject.getInt("code"), jsonObject.getString("message"), infos, 0);
                    } else if (RecommendPresenter3.this.pageNo > 1) {
                        if (view != null)
                            view.showRecommendList(jsonObject.getInt("code"), jsonObject.getString("message"), infos, 1);
                    }
                    shown = true;
                    // Total pages, rounding up for a partial last page
                    if (jsonObject.getInt("count") % RecommendPresenter3.this.pageSize > 0) {
                        // For example, count 45 with pageSize 20 gives 45 % 20 = 5, so pageCount
                        // is 45 / 20 + 1 = 3, while count 40 gives exactly 2. pageSize must be
                        // positive, because 0 makes the % throw ArithmeticException, which this
                        // catch does not handle.
                        pageCount = jsonObject.getInt("count") / RecommendPresenter3.this.pageSize + 1;
                    } else {
                        pageCount = jsonObject.getInt("count") / RecommendPresenter3.this.pageSize;
                    }
                    // pageNo advances only when count exceeds 20 and pageNo is at most pageCount.
                    // With count 45, pageNo 1 becomes 2 after the first page is shown.
                    if (jsonObject.getInt("count") > 20 && RecommendPresenter3.this.pageNo <= pageCount) {
                        RecommendPresenter3.this.pageNo++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // hideLoading is called only on this error path. The same pageNo test then
                    // picks flag 0 or flag 1 and the matching fixed message.
                    if (!shown && view != null) {
                        view.hideLoading();
                        if (RecommendPresenter3.this.pageNo == 1)
                            view.showRecommendList(1, "刷新失败", new ArrayList<RecommendInfo>(), 0);
                        else if (RecommendPresenter3.this.pageNo > 1)
                            view.showRecommendList(1, "加载失败", new ArrayList<RecommendInfo>(), 1);
                    }
                }
            }

            @Override
            protected void onFailure(String reason) {
                if (view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(reason);
                // An empty list rather than null is sent. If pageNo is 0 or below, neither branch
                // runs and no list callback is made.
                List<RecommendInfo> infos = new ArrayList<>();
                if (RecommendPresenter3.this.pageNo == 1) {
                    if (view != null)
                        view.showRecommendList(1, "刷新失败", infos, 0);
                } else if (RecommendPresenter3.this.pageNo > 1) {
                    if (view != null)
                        view.showRecommendList(1, "加载失败", infos, 1);
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }
}
