/*
 * Drives the home screen by loading a paged recommendation list from ThemeApi.getThemeList and one
 * banner object from ThemeApi.getThemeBanner, both reported to a RecommendListener. The list load
 * reads the inherited pageNo after each successful page to pick mode 0 for the first page or 1 for
 * later ones, then moves it forward by the same count rule as the other list presenters. The
 * banner load does not touch paging state, and any failure there reaches the view as code 1 with
 * an empty MoreBannerInfo. The token and completion hooks of both requests do nothing.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.MoreBannerInfo;
import com.evsalix.app.bean.RecommendInfo;
import com.evsalix.app.request.ThemeApi;
import com.evsalix.app.view.RecommendListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页推荐列表与Banner的Presenter层
 */
public class HomePresenter extends BasePresenter<RecommendListener> {

    public HomePresenter() {
    }

    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        // Only the list is loaded here; loadBanners has to be called on its own.
        loadRecommendList(pageNo, pageSize);
    }

    /**
     * 调用分页接口加载列表数据
     */
    public void loadRecommendList(int page, int size) {
        ThemeApi.getInstance().getThemeList(page, size, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    List<RecommendInfo> dictInfoList = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<RecommendInfo>>() {
                    }.getType());
                    if (pageNo == 1) {
                        if (null != view) {
                            view.onRecommendPageLoaded(jsonObject.getInt("code"), jsonObject.getString("message"), dictInfoList, 0);
                        }
                    } else if (pageNo > 1) {
                        if (null != view) {
                            view.onRecommendPageLoaded(jsonObject.getInt("code"), jsonObject.getString("message"), dictInfoList, 1);
                        }
                    }
                    int allSize;
                    // Rounds count up to whole pages: count 21 with pageSize 20 gives 21 / 20 + 1
                    // = 2.
                    if (jsonObject.getInt("count") % pageSize > 0) {
                        allSize = (jsonObject.getInt("count") / pageSize) + 1;
                    } else {
                        allSize = jsonObject.getInt("count") / pageSize;
                    }
                    // With count 21, pageNo 1 and 2 both pass pageNo <= 2 and advance. A count of
                    // 20 or less never moves pageNo.
                    if (jsonObject.getInt("count") > 20 && pageNo <= allSize) {
                        pageNo++;
                    }
                } catch (JSONException e) {
                    // On a parse error the view is told the page failed with an empty list.
                    e.printStackTrace();
                    if (null != view) {
                        view.hideLoading();
                        // The ternary also covers pageNo 0 or below, which is reported as a
                        // load-more failure with mode 1. onFailure sends nothing in that case.
                        view.onRecommendPageLoaded(1, pageNo == 1 ? "刷新失败" : "加载失败", new ArrayList<RecommendInfo>(), pageNo == 1 ? 0 : 1);
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (null != view) {
                    view.hideLoading();
                }
                if (null != view) {
                    view.checkNetWorkInfo(msg);
                }
                // An empty list with code 1 lets the view end its refresh or load-more. A pageNo
                // below 1 sends no page.
                List<RecommendInfo> dictInfoList = new ArrayList<>();
                if (pageNo == 1) {
                    if (null != view) {
                        view.onRecommendPageLoaded(1, "刷新失败", dictInfoList, 0);
                    }
                } else if (pageNo > 1) {
                    if (null != view) {
                        view.onRecommendPageLoaded(1, "加载失败", dictInfoList, 1);
                    }
                }
            }

            @Override
            protected void onCompleted() {
            }

            // Empty, so an invalid token during the list load is not passed on to the view.
            @Override
            protected void onTokenValid() {
            }
        });
    }

    /**
     * 加载Banner信息
     */
    public void loadBanners() {
        ThemeApi.getInstance().getThemeBanner(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    MoreBannerInfo moreBannerInfo = new Gson().fromJson(jsonObject.getString("data")
                            , new TypeToken<MoreBannerInfo>() {
                            }.getType());
                    if (null != view) {
                        view.onBannerDetail(jsonObject.getInt("code"), jsonObject.getString("message"), moreBannerInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Sends a parse error down the failure path, so the view sees code 1, the
                    // exception's message and a new empty MoreBannerInfo.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                // A new, empty object is passed rather than null, so onBannerDetail always
                // receives a banner object.
                MoreBannerInfo moreBannerInfo = new MoreBannerInfo();
                if (null != view) {
                    view.onBannerDetail(1, msg, moreBannerInfo);
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
            }
        });
    }
}
