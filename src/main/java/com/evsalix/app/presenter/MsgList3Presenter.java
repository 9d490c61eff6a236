/*
 * Pages NewsListInfo items through MsgList3Model and marks single messages by id, reporting each
 * outcome to the bound view. getData passes the inherited index and maxCount to getMessageList.
 * When a response returns, the callback reads index to choose display mode 0 or 1, then advances
 * index only on a code of 0. Each view call is guarded by a null check on mView, so late responses
 * with no view attached change nothing.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.NewsListInfo;
import com.evsalix.app.contract.MsgList3Contract;
import com.evsalix.app.model.MsgList3Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgList3Presenter extends DataBasePresenter<MsgList3Contract.View> implements MsgList3Contract.Presenter{

    @Override
    public void getData() {
        // The base getData runs before the page request, which always uses the current index
        // rather than a fixed page.
        super.getData();
        getMessageList(index, maxCount);
    }

    @Override
    public void getMessageList(int pageIndex, int pageCount) {
        // The callbacks ignore pageIndex and read the index field at response time to decide how
        // the page is shown.
        MsgList3Model.getInstance().getMessageList(pageIndex, pageCount, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject response) {
                try {
                    // The Gson JsonObject is re-parsed as an org.json JSONObject, whose getInt and
                    // getString throw JSONException on a missing or wrongly typed key.
                    JSONObject object = new JSONObject(response.toString());
                    Log.i("TAG", object.toString());
                    // If "data", "code" or "message" is missing, a JSONException is printed, the
                    // view receives an error and loading is hidden.
                    if (object.get("data") != null) {
                        if (object.getInt("code") == 0) {
                            // The TypeToken subclass carries the generic List<NewsListInfo> type
                            // into Gson. Only JSONException is caught below, so a Gson parse
                            // exception leaves this method.
                            List<NewsListInfo> pushMessagesList = new Gson().fromJson(
                                    object.getString("data"), new TypeToken<List<NewsListInfo>>() {
                                    }.getType());

                            // With index 1 the list goes to the view as mode 0 and index becomes
                            // 2, and the following page uses mode 1. Any index under 1 displays
                            // nothing yet still increments.
                            if (index == 1) {
                                if (mView != null) {
                                    mView.showMessageList(object.getString("message"), pushMessagesList, 0);
                                }
                            } else if (index > 1) {
                                if (mView != null) {
                                    mView.showMessageList(object.getString("message"), pushMessagesList, 1);
                                }
                            }
                            // Because the increment happens only after a code of 0, error
                            // responses let the next getData retry the same page.
                            index++;
                        } else {
                            // A non-zero code shows the server's message with an empty list and
                            // keeps index where it was.
                            List<NewsListInfo> pushMessagesList = new ArrayList<>();
                            if (mView != null) {
                                mView.showError(object.getString("message"), pushMessagesList);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // After printing, the error text is chosen by index: refresh wording at index
                    // 1, load wording otherwise.
                    e.printStackTrace();
                    if (mView != null) {
                        mView.showError(index == 1 ? "刷新失败" : "加载失败", new ArrayList<NewsListInfo>());
                        mView.hideLoading();
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                // On a transport failure an error is shown only for index 1 or above. Loading is
                // then hidden and msg is passed to checkNetWorkInfo unconditionally.
                List<NewsListInfo> pushMessagesList = new ArrayList<>();
                if (index == 1) {
                    if (mView != null) {
                        mView.showError("刷新失败", pushMessagesList);
                    }
                } else if (index > 1) {
                    if (mView != null) {
                        mView.showError("加载失败", pushMessagesList);
                    }
                }
                if (mView != null) {
                    mView.hideLoading();
                }
                if (mView != null) {
                    mView.checkNetWorkInfo(msg);
                }
            }

            // onTokenValid routes the view to skipToLogin without touching the list.
            @Override
            protected void onTokenValid() {
                if (mView != null) {
                    mView.skipToLogin();
                }
            }

            // Nothing happens on completion.
            @Override
            protected void onCompleted() {

            }
        });
    }

    /**
     * Reports code and message through showUpdateResult and hides loading. A JSONException is only
     * printed and leaves loading shown. A failure just hides loading.
     */
    @Override
    public void getMessageStatus(int id) {
        MsgList3Model.getInstance().getMessageStatus(id, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject response) {
                try {
                    JSONObject object = new JSONObject(response.toString());
                    if (mView != null) {
                        mView.showUpdateResult(object.getInt("code"), object.getString("message"));
                        mView.hideLoading();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            protected void onTokenValid() {
                if (mView != null) {
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    /**
     * No state is stored in either lifecycle hook, so the index position is not put into outState
     * here.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
