/*
 * Fetches two RecommendInfo lists, a watch list and a recommend list, from the PadHomeModel
 * singleton. Each list goes to the view with the server code, the message and a mode flag for
 * refresh or load more. getData requests both with the inherited index and maxCount. A success
 * sets index to the page after the one requested. A failure leaves index alone and reports a
 * refresh or load failure chosen from it. No code check happens here, so the view gets the raw
 * code and decides.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.RecommendInfo;
import com.evsalix.app.contract.PadHomeContract;
import com.evsalix.app.model.PadHomeModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PadHomePresenter extends DataBasePresenter<PadHomeContract.View> implements PadHomeContract.Presenter {

    @Override
    public void getData() {
        super.getData();
        // Both requests go out with the same index. Each success sets it to the page after the one
        // it requested, so one getData moves index by 1.
        getWatchList(index, maxCount);
        getRecommendList(index, maxCount);
    }

    /**
     * pageIndex is final so the anonymous callback can read it. The mode and the next index come
     * from pageIndex, not from the shared index, which the other list's success may already have
     * changed.
     */
    @Override
    public void getWatchList(final int pageIndex, int pageSize) {
        PadHomeModel.getInstance().getWatchList(pageIndex, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject obj = new JSONObject(jsonObject.toString());
                    Gson gson = new Gson();
                    List<RecommendInfo> recommendInfoList = gson.fromJson(obj.getString("data"),
                            new TypeToken<List<RecommendInfo>>() {
                            }.getType());
                    // The last argument sets the view's mode: 0 for the first page (refresh), 1
                    // for later pages (load more). A page index below 1 shows nothing but still
                    // advances the index.
                    if (pageIndex == 1) {
                        if (mView != null)
                            mView.showWatchList(obj.getInt("code"), obj.getString("message"), recommendInfoList, 0);
                    } else if(pageIndex > 1){
                        if (mView != null)
                            mView.showWatchList(obj.getInt("code"), obj.getString("message"), recommendInfoList, 1);
                    }
                    // The next page is the request plus one, so page 3 sets index to 4. When both
                    // lists asked for the same page, the second success writes the same value
                    // again.
                    index = pageIndex + 1;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                if (mView != null)
                    mView.hideLoading();
                // 网络错误信息
                if (mView != null)
                    mView.checkNetWorkInfo(errorMsg);
                List<RecommendInfo> recommendInfoList = new ArrayList<>();
                // Failure reads the shared index, not pageIndex. Index 1 sends a refresh failure
                // in mode 0, above 1 sends a load failure in mode 1, and 0 or below shows nothing.
                // In both cases the code passed is 1.
                if (index == 1) {
                    if (mView != null)
                        mView.showWatchList(1, "刷新失败", recommendInfoList, 0);
                } else if(index > 1){
                    if (mView != null)
                        mView.showWatchList(1, "加载失败", recommendInfoList, 1);
                }
            }

            // The watch-list token callback is empty, so only the recommend list redirects to
            // login.
            @Override
            protected void onTokenValid() {

            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getRecommendList(final int pageIndex, int pageSize) {
        PadHomeModel.getInstance().getRecommendList(pageIndex, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject obj = new JSONObject(jsonObject.toString());
                    Gson gson = new Gson();
                    List<RecommendInfo> recommendInfoList = gson.fromJson(obj.getString("data"),
                            new TypeToken<List<RecommendInfo>>() {
                            }.getType());
                    // Same mode choice as the watch list: page 1 gives mode 0, later pages give
                    // mode 1, and below 1 nothing is shown.
                    if (pageIndex == 1) {
                        if (mView != null)
                            mView.showRecommendList(obj.getInt("code"), obj.getString("message"), recommendInfoList, 0);
                    } else if(pageIndex > 1){
                        if (mView != null)
                            mView.showRecommendList(obj.getInt("code"), obj.getString("message"), recommendInfoList, 1);
                    }
                    // Writes the same shared index as the watch list, so whichever success arrives
                    // last decides the value.
                    index = pageIndex + 1;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                if (mView != null)
                    mView.hideLoading();
                // 网络错误信息
                if (mView != null)
                    mView.checkNetWorkInfo(errorMsg);
                List<RecommendInfo> recommendInfoList = new ArrayList<>();
                // Same index-based failure report as the watch list, sent through
                // showRecommendList.
                if (index == 1) {
                    if (mView != null)
                        mView.showRecommendList(1, "刷新失败", recommendInfoList, 0);
                } else if(index > 1){
                    if (mView != null)
                        mView.showRecommendList(1, "加载失败", recommendInfoList, 1);
                }
            }

            @Override
            protected void onTokenValid() {
                // An invalid token sends the user to the login screen.
                if (mView != null)
                    mView.skipToLogin();
            }

            @Override
            protected void onCompleted() {

            }
        });

    }


    /**
     * The lifecycle hooks are empty, and index is not saved to the bundle.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }


}
