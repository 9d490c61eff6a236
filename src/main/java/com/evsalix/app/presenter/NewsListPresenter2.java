/*
 * Loads pages of messages from SignedMessageApi for a NewsSearchListener view and updates single
 * messages through the same API. onPageLoaded requests the inherited pageNo and pageSize. On code
 * 0, the parsed list goes to onNewsSearchPage, with mode 0 for the first page or 1 for later ones,
 * and pageNo advances from the total count. A non-zero code sends the message with an empty list
 * to onNewsSearchLoaded. removeNews reports updateMessageState results through onNewsFavoriteDone.
 */
package com.evsalix.app.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.NewsListInfo;
import com.evsalix.app.request.SignedMessageApi;
import com.evsalix.app.view.NewsSearchListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;

/**
 * Filename: NewsListPresenter2
 */
public class NewsListPresenter2 extends BasePresenter<NewsSearchListener> {

    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        loadNewsPage(pageNo, pageSize);
    }

    /**
     * As in the feedback list, the pageSize parameter shadows the field and only reaches the API.
     * The paging math uses NewsListPresenter2.this.pageSize and the field pageNo.
     */
    public void loadNewsPage(int pageNum, int pageSize) {
        SignedMessageApi.getInstance().loadSignedMessageList(pageNum, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(model.toString());
                    // Logs the whole response under the tag TAG before any field is read.
                    Log.i("TAG", jsonObject.toString());
                    // org.json get throws JSONException when data is absent, so a missing key ends
                    // in the catch below. That catch only prints the trace, and the view gets no
                    // callback.
                    if (jsonObject.get("data") != null) {
                        // Only code 0 yields a list and advances paging; any other code is
                        // reported as an empty result.
                        if (jsonObject.getInt("code") == 0) {
                            List<NewsListInfo> msgInfo = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<NewsListInfo>>() {
                            }.getType());
                            if (pageNo == 1) {
                                if (view != null)
                                    view.onNewsSearchPage(jsonObject.getString("message"), msgInfo, 0);
                            } else if (pageNo > 1) {
                                if (view != null)
                                    view.onNewsSearchPage(jsonObject.getString("message"), msgInfo, 1);
                            }
                            int shengyu = 0;
                            // Ceiling division: count 21 with pageSize 10 gives 21 % 10 = 1, so 2
                            // + 1 = 3 pages. The pageSize field must be non-zero.
                            if (jsonObject.getInt("count") % NewsListPresenter2.this.pageSize > 0) {
                                 shengyu = (jsonObject.getInt("count") / NewsListPresenter2.this.pageSize) + 1;
                            } else {
                                shengyu = (jsonObject.getInt("count") / NewsListPresenter2.this.pageSize);
                            }
                            //判断是消息列表是否滑到底部的标志
                            if (jsonObject.getInt("count") > 20) {
                                // pageNo advances only when count exceeds the literal 20. With
                                // count 21, pageSize 10 and pageNo 1, pageNo becomes 2, and the
                                // next successful page moves it to 3.
                                if (pageNo <= shengyu) {
                                    pageNo++;
                                }
                            }
                        } else {
                            // This branch reports through onNewsSearchLoaded, not
                            // onNewsSearchPage, and leaves pageNo unchanged.
                            List<NewsListInfo> newsInfo = new ArrayList<NewsListInfo>();
                            if (view != null)
                                view.onNewsSearchLoaded(jsonObject.getString("message"), newsInfo);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFailure(String msg) {
                List<NewsListInfo> newsInfo = new ArrayList<NewsListInfo>();
                // The text depends on pageNo as in the success path: refresh-failed for page 1,
                // load-failed for later pages, and no onNewsSearchLoaded call for a pageNo below
                // 1. The list passed is always a new empty ArrayList.
                if (pageNo == 1) {
                    if (view != null) view.onNewsSearchLoaded("刷新失败", newsInfo);
                } else if (pageNo > 1) {
                    if (view != null) view.onNewsSearchLoaded("加载失败", newsInfo);
                }
                if (view != null) view.hideLoading();
                if (view != null) view.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onTokenValid() {
                if (view != null) view.onTokenInvalid();
            }
        });
    }

    /**
     * Sends updateMessageState for the message id. The view receives the server code and message
     * through onNewsFavoriteDone, followed by hideLoading.
     */
    public void removeNews(int id) {
        SignedMessageApi.getInstance().updateMessageState(id, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(model.toString());
                    if (view != null)
                        view.onNewsFavoriteDone(jsonObject.getInt("code"), jsonObject.getString("message"));
                    if (view != null) view.hideLoading();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Failure only hides loading. The view gets no result code, and checkNetWorkInfo
                // is not called.
                if (view != null) view.hideLoading();
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onTokenValid() {
                if (view != null) view.onTokenInvalid();
            }
        });
    }
}
