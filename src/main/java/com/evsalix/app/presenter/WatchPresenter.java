/*
 * Loads the watch list page by page from WatchModel into the view, using the inherited index and
 * maxCount. getData runs the base getData and then requests page index. Each page that parses is
 * reported with mode 0 when index is 1 and mode 1 when it is higher, and then index is
 * incremented. Parse errors and failed requests both hide loading and report an empty list with
 * code 1 and a refresh-failed or load-failed message. onTokenValid does nothing here.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.RecommendInfo;
import com.evsalix.app.contract.WatchContract;
import com.evsalix.app.model.WatchModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchPresenter extends DataBasePresenter<WatchContract.View> implements WatchContract.Presenter {
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void getData() {
        super.getData();
        getWatchList(index,maxCount);
    }

    @Override
    public void getWatchList(int watchIndex, int pageSize) {
        WatchModel.getInstance().getWatchList(watchIndex, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {

                JSONObject json;
                try {
                    json = new JSONObject(jsonObject.toString());
                    String data = json.getString("data");

                    List<RecommendInfo> infos = new Gson().
                            fromJson(data, new TypeToken<List<RecommendInfo>>() {
                            }.getType());

                    // Example: with index 1 the view gets code, message, list and mode 0. index
                    // then becomes 2, and the next page is reported with mode 1.
                    if (index == 1) {
                        if (null != mView) {
                            mView.showWatchList(json.getInt("code"),json.getString("message"),infos,0);
                        }

                    } else if (index > 1) {
                        if (null != mView) {
                            mView.showWatchList(json.getInt("code"),json.getString("message"),infos,1);
                        }
                    }
                    index++;

                } catch (JSONException e) {
                    e.printStackTrace();
                    // The error reply has the same shape as a success reply, with code 1 and an
                    // empty list, so the view handles both through showWatchList. index is left as
                    // it is, so the next request asks for the same page.
                    if (null != mView && index >= 1) {
                        mView.hideLoading();
                        mView.showWatchList(1, index == 1 ? "刷新失败" : "加载失败",
                                new ArrayList<RecommendInfo>(), index == 1 ? 0 : 1);
                    }
                }

            }

            @Override
            protected void onFailure(String msg) {
                // Here loading is hidden and the network message is sent before the empty list is
                // shown, the reverse of the order the other presenters' onFailure handlers use.
                if (null != mView) {
                    mView.hideLoading();
                }
                if (null != mView) {
                    mView.checkNetWorkInfo(msg);
                }
                List<RecommendInfo> infos = new ArrayList<>();
                // An index below 1 gets no list call at all, only the loading and network steps
                // above.
                if (index == 1) {
                    if (null != mView) {
                        mView.showWatchList(1,"刷新失败",infos,0);
                    }
                } else if (index > 1) {
                    if (null != mView) {
                        mView.showWatchList(1,"加载失败",infos,1);
                    }
                }
            }

            @Override
            protected void onTokenValid() {

            }

            @Override
            protected void onCompleted() {

            }
        });
    }



}
