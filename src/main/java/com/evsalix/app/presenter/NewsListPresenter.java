/*
 * Loads messages page by page through MessageApi and marks single messages as read, reporting to a
 * NewsListListener. A list reply with code 0 goes to onNewsPage, with mode 0 for the first page
 * and 1 for later pages. The inherited pageNo then moves forward by the same count rule as the
 * other list presenters. Any other code, and any network failure, goes to onNewsLoaded with a
 * message and an empty list. Both requests pass an invalid token to the view's onTokenInvalid.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import android.util.Log;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.NewsListInfo;
import com.evsalix.app.request.MessageApi;
import com.evsalix.app.view.NewsListListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表的Presenter层
 */
public class NewsListPresenter extends BasePresenter<NewsListListener> {

    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        loadNewsList(this.pageNo, this.pageSize);
    }

    public void loadNewsList(int page, int size) {
        // 分页加载平台消息
        MessageApi.getInstance().loadMessageList(page, size, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Log.i("TAG", jsonObject.toString());
                    if (jsonObject.get("data") != null) {
                        // Only code 0 is treated as a page. Any other code shows the server
                        // message with an empty list and leaves pageNo unchanged.
                        if (jsonObject.getInt("code") == 0) {
                            List<NewsListInfo> dictInfoList = new Gson().fromJson(jsonObject.getString("data")
                                    , new TypeToken<List<NewsListInfo>>() {
                                    }.getType());
                            // A null result from Gson is replaced, so the view always receives a
                            // list.
                            if (dictInfoList == null) {
                                dictInfoList = new ArrayList<>();
                            }
                            if (pageNo == 1) {
                                if (null != view) {
                                    view.onNewsPage(jsonObject.getString("message"), dictInfoList, 0);
                                }
                            } else if (pageNo > 1) {
                                if (null != view) {
                                    view.onNewsPage(jsonObject.getString("message"), dictInfoList, 1);
                                }
                            }
                            int allSize;
                            // count 60 with pageSize 20 divides evenly, giving allSize 3; count 61
                            // would give 4.
                            if (jsonObject.getInt("count") % pageSize > 0) {
                                allSize = (jsonObject.getInt("count") / pageSize) + 1;
                            } else {
                                allSize = jsonObject.getInt("count") / pageSize;
                            }
                            // Skipped when count is 20 or less, so such a list is always reloaded
                            // from the same page.
                            if (jsonObject.getInt("count") > 20 && pageNo <= allSize) {
                                pageNo++;
                            }
                        } else {
                            List<NewsListInfo> dictInfoList = new ArrayList<>();
                            if (null != view) {
                                view.onNewsLoaded(jsonObject.getString("message"), dictInfoList);
                            }
                        }

                    }
                } catch (JSONException e) {
                    // A parse error is only printed, and the view gets no callback on this path.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Failures use onNewsLoaded for both refresh and load-more, with the text chosen
                // by pageNo. A pageNo below 1 reports nothing before loading is hidden.
                List<NewsListInfo> dictInfoList = new ArrayList<>();
                if (pageNo == 1) {
                    if (null != view) {
                        view.onNewsLoaded("刷新失败", dictInfoList);
                    }
                } else if (pageNo > 1) {
                    if (null != view) {
                        view.onNewsLoaded("加载失败", dictInfoList);
                    }
                }
                if (null != view) {
                    view.hideLoading();
                }
                if (null != view) {
                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onTokenValid() {
                if (null != view) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    /**
     * 标记新闻标志
     *
     * @param newsId 消息id
     */
    public void markNewsRead(int newsId) {
        // Sends the id to updateMessageState. The view receives the server code and message first,
        // and loading is hidden after that.
        MessageApi.getInstance().updateMessageState(newsId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    if (null != view) {
                        view.onNewsActionDone(jsonObject.getInt("code"), jsonObject.getString("message"));
                        view.hideLoading();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // A network failure only hides loading. onNewsActionDone is not called and the
                // network message is not checked.
                if (null != view) {
                    view.hideLoading();
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (null != view) {
                    view.onTokenInvalid();
                }
            }
        });
    }


}
