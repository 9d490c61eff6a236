/*
 * Pages through NewsListInfo messages via UnsignedMessageApi and sends a state update for one
 * message id. Paging uses the inherited pageNo and pageSize fields: onPageLoaded requests the
 * current page, and a success with code 0 delivers the list with a mode flag and may advance
 * pageNo. A non-zero code or a network failure gives the view an empty list through
 * onNewsTopLoaded instead.
 */
package com.evsalix.app.presenter;

import com.google.gson.JsonObject;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.NewsListInfo;
import com.evsalix.app.request.UnsignedMessageApi;
import com.evsalix.app.view.NewsTopListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsPresenter extends BasePresenter<NewsTopListener> {
    /**
     * Calls super before the request, so the base page-load step runs first, then loadNewsList
     * uses the current fields.
     */
    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        loadNewsList(pageNo, pageSize);
    }

    public void loadNewsList(int pageNo, int pageSize) {
        UnsignedMessageApi.getInstance().loadUnsignedMessageList(pageNo, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jo = new JSONObject(model.toString());
                    Log.i("TAG", jo.toString());
                    if (jo.get("data") != null) {
                        // Only code 0 goes on to parse data; any other code sends the server
                        // message with an empty list, and pageNo does not change.
                        if (jo.getInt("code") == 0) {
                            Gson gson = new Gson();
                            List<NewsListInfo> finalList = gson.fromJson(
                                    jo.getString("data"), new TypeToken<List<NewsListInfo>>() {
                                    }.getType());

                            // The flag is 0 for the first page and 1 for later ones, judged from
                            // the field rather than the pageNo argument.
                            if (NewsPresenter.this.pageNo == 1) {
                                if (view != null)
                                    view.onNewsTopPage(jo.getString("message"), finalList, 0);
                            } else if (NewsPresenter.this.pageNo > 1) {
                                if (view != null)
                                    view.onNewsTopPage(jo.getString("message"), finalList, 1);
                            }


                            // total page count, rounded up
                            int s;
                            if (jo.getInt("count") % NewsPresenter.this.pageSize > 0) {
                                s = jo.getInt("count") / NewsPresenter.this.pageSize + 1;
                            } else {
                                s = jo.getInt("count") / NewsPresenter.this.pageSize;
                            }

                            // Example: count 65 with pageSize 20 gives s = 4, so a success at
                            // pageNo 4 moves it to 5; a count of 20 or less never advances it.
                            if (jo.getInt("count") > 20 && NewsPresenter.this.pageNo <= s) {
                                NewsPresenter.this.pageNo += 1;
                            }

                        } else {
                            List<NewsListInfo> list = new ArrayList<>();
                            if (view != null) view.onNewsTopLoaded(jo.getString("message"), list);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // The text is refresh-failed on page 1 and load-failed on later pages; pageNo
                // stays the same, so a retry asks for the same page.
                List<NewsListInfo> list = new ArrayList<>();
                if (NewsPresenter.this.pageNo == 1) {
                    if (view != null) view.onNewsTopLoaded("刷新失败", list);
                } else if (NewsPresenter.this.pageNo > 1) {
                    if (view != null) view.onNewsTopLoaded("加载失败", list);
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
     * The id goes to updateMessageState and the result returns through onNewsTopDone; loading is
     * hidden only after a successful parse or on network failure.
     */
    public void deleteNews(int id) {
        UnsignedMessageApi.getInstance().updateMessageState(id, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jo = new JSONObject(model.toString());
                    if (view != null)
                        view.onNewsTopDone(jo.getInt("code"), jo.getString("message"));
                    if (view != null) view.hideLoading();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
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
