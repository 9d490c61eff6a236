/*
 * Loads the recommended list page by page and the recommendation banner, and reports both to a
 * MoreBannerListener view. Paging state lives in the inherited pageNo and pageSize fields:
 * onPageLoaded requests the current pageNo, and a successful response may advance pageNo for the
 * next call. Each list result carries a flag, 0 while pageNo is 1 and 1 for later pages, and this
 * holds on both success and failure.
 */
package com.evsalix.app.presenter;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.MoreBannerInfo;
import com.evsalix.app.bean.RecommendInfo;
import com.evsalix.app.request.RecommendApi;
import com.evsalix.app.view.MoreBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendPresenter extends BasePresenter<MoreBannerListener> {


    /**
     * Called for the next page; it requests whatever pageNo the previous success left behind.
     */
    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        loadRecommend(pageNo, pageSize);
    }

    /**
     * pageNum goes to the request, but the page flag and the paging arithmetic read the field
     * pageNo, and totalPage divides by the field pageSize rather than by this parameter.
     */
    public void loadRecommend(int pageNum, final int pageSize) {
        RecommendApi.getInstance().getRecommendList(pageNum, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                // shown records whether the view has already received this page, so a later parse
                // error does not also send a failure result.
                boolean shown = false;
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());

                    Type type = new TypeToken<List<RecommendInfo>>() {
                    }.getType();
                    List<RecommendInfo> githubServiceList1 = new Gson().fromJson(jsonObject.getString("data"), type);
                    // With pageNo below 1 neither branch runs and the view hears nothing about the
                    // page.
                    if (pageNo == 1) {
                        if (view != null) {
                            view.onRecommendPage(jsonObject.getInt("code"),jsonObject.getString("message"), githubServiceList1,0);
                        }
                    } else if (pageNo > 1) {
                        if (view != null) {
                            view.onRecommendPage(jsonObject.getInt("code"),jsonObject.getString("message"), githubServiceList1,1);
                        }
                    }
                    shown = true;
                    // totalPage is count divided by pageSize, rounded up. For example, count 45
                    // with pageSize 20 gives 45 % 20 = 5, so 45 / 20 + 1 = 3, while count 40 gives
                    // exactly 2. A pageSize of 0 would throw ArithmeticException, which this catch
                    // does not handle.
                    int totalPage;
                    if (jsonObject.getInt("count") % RecommendPresenter.this.pageSize > 0) {
                        totalPage = jsonObject.getInt("count") / RecommendPresenter.this.pageSize + 1;
                    } else {
                        totalPage = jsonObject.getInt("count") / RecommendPresenter.this.pageSize;
                    }
                    // pageNo only moves on when count exceeds 20 and pageNo is at most totalPage.
                    // With count 45 and pageNo 3 it becomes 4. With 20 or fewer results it stays
                    // put, so the next load asks for the same page again.
                    if (jsonObject.getInt("count") > 20) {
                        if (pageNo <= totalPage) {
                            pageNo++;
                        }
                    }
                } catch (JSONException e) {
                    // A failure before the view was notified is routed through onFailure, with the
                    // exception text as the error.
                    e.printStackTrace();
                    if (!shown)
                        onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(errorMsg);
                }
                // Failures report an empty list rather than null, with code 1 and a refresh or
                // load-more message chosen by the same pageNo test as on success.
                List<RecommendInfo> githubServiceList = new ArrayList<>();
                if (pageNo == 1) {
                    if (view != null) {
                        view.onRecommendPage(1,"刷新失败", githubServiceList,0);
                    }
                } else if (pageNo > 1) {
                    if (view != null) {
                        view.onRecommendPage(1,"加载失败", githubServiceList,1);
                    }
                }
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    /**
     * Fetches the banner. A parse error is only printed, while a transport failure sends code 1,
     * the error text and an empty MoreBannerInfo.
     */
    public void loadBanner() {
        RecommendApi.getInstance().getRecommendBanner(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Type type = new TypeToken<MoreBannerInfo>() {
                    }.getType();
                    MoreBannerInfo githubServiceList = new Gson().fromJson(jsonObject.getString("data"), type);
                    if (view != null) {
                        view.onMoreBannerLoaded(jsonObject.getInt("code"),jsonObject.getString("message"), githubServiceList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                MoreBannerInfo githubServiceList = new MoreBannerInfo();
                if (view != null) {
                    view.onMoreBannerLoaded(1,errorMsg, githubServiceList);
                }
            }

            @Override
            protected void onCompleted() {
            }

            // The token callback does nothing for the banner request.
            @Override
            protected void onTokenValid() {

            }
        });
    }
}
