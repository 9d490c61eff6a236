/*
 * Loads three game lists from the PadGameLibModel singleton and passes each result to the view: a
 * hot list of 8 per page, a latest list of 10, and a range list of 5. getData requests all three,
 * and each change method requests one list again. Each list has its own page cursor (index,
 * index1, index2), inherited from DataBasePresenter. A cursor moves forward after each successful
 * response and wraps back to 1, so repeated change calls cycle through the pages. Code 0 counts as
 * success. Other codes and transport failures go to that list's view error call, and the hot and
 * latest token callbacks open login.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.contract.PadGameLibContract;
import com.evsalix.app.model.PadGameLibModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PadGameLibPresenter extends DataBasePresenter<PadGameLibContract.View>
        implements PadGameLibContract.Presenter {

    @Override
    public void getData() {
        // After the base getData, all three lists are requested at their current cursors. Each
        // request has its own callback and cursor, so one list's result does not affect the
        // others.
        super.getData();
        getHotList(index, 8);
        getLatestList(index1, 10);
        getRangeList(index2, 5);
    }

    /**
     * Re-requests the hot list at the cursor left by the last success, which shows the next page
     * in the cycle.
     */
    public void changeHotList() {
        getHotList(index, 8);
    }

    @Override
    public void getHotList(int pageIndex, int pageSize) {
        // mView is null-checked before every call, so with no view attached an update is skipped
        // instead of throwing.
        PadGameLibModel.getInstance().getHotList(pageIndex, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject obj = new JSONObject(jsonObject.toString());
                    Log.i("TAG", obj.toString());
                    // If the data key is missing, get throws JSONException and the catch below
                    // handles it. Otherwise the code field decides between success and error.
                    if (obj.get("data")!=null){
                        if (obj.getInt("code") == 0) {
                            Gson gson = new Gson();
                            List<FindListInfo> findListInfoList = gson.fromJson(obj.getString("data"),
                                    new TypeToken<List<FindListInfo>>() {
                                    }.getType());
                            int totalPage=0;
                            // Rounds count up to whole pages of 8. For example, count 20 gives 20
                            // % 8 = 4, so 20 / 8 + 1 = 3 pages, while count 16 gives exactly 2.
                            if (obj.getInt("count") % 8 > 0){
                                totalPage = obj.getInt("count") / 8 + 1;
                            }else {
                                totalPage = obj.getInt("count") / 8;
                            }
                            // an empty result still counts as one page
                            if (totalPage == 0) {
                                totalPage = 1;
                            }
                            // The view receives the cursor value before it advances.
                            if (mView != null)
                                mView.showHotList(obj.getString("message"), findListInfoList, index);
                            // Keeps the cursor in 1..totalPage. With 3 pages, 1 becomes 2; 2
                            // becomes 3 % 3 = 0, which is reset to 3; and 3 becomes 4 % 3 = 1.
                            // With one page it stays at 1.
                            index = (++index) % totalPage;
                            if (index == 0) {
                                index = totalPage;
                            }
                        } else {
                            // A non-zero code gives the view the server message and an empty list,
                            // and the cursor does not move.
                            List<FindListInfo> findListInfoList = new ArrayList<>();
                            if (mView != null)
                                mView.showError(obj.getString("message"), findListInfoList);
                        }
                    }

                } catch (JSONException e) {
                    // A malformed response is logged and reported to the view as a load failure.
                    // The cursor stays put.
                    e.printStackTrace();
                    if (mView != null) {
                        mView.showError("加载失败", new ArrayList<FindListInfo>());
                        mView.hideLoading();
                    }
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                // The message depends on the cursor: 1 reports a refresh failure, above 1 a load
                // failure, and 0 or below shows no error. In every case loading is hidden and the
                // raw error goes to the network check.
                List<FindListInfo> findListInfoList = new ArrayList<>();
                if (index == 1) {
                    if (mView != null)
                        mView.showError("刷新失败", findListInfoList);

                } else if(index > 1){
                    if (mView != null)
                        mView.showError("加载失败", findListInfoList);
                }
                if (mView != null)
                    mView.hideLoading();
                if (mView != null)
                    mView.checkNetWorkInfo(errorMsg);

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

    public void changeLatestList() {
        // Re-requests the latest list at index1, which the last success already moved to the next
        // page.
        getLatestList(index1, 10);
    }

    @Override
    public void getLatestList(int pageIndex, int pageSize) {
        PadGameLibModel.getInstance().getLatestList(pageIndex, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject obj = new JSONObject(jsonObject.toString());
                    Log.i("TAG", obj.toString());
                    if (obj.get("data")!=null){
                        if (obj.getInt("code") == 0) {
                            Gson gson = new Gson();
                            List<FindListInfo> findListInfoList = gson.fromJson(obj.getString("data"),
                                    new TypeToken<List<FindListInfo>>() {
                                    }.getType());
                            int totalPage =0;
                            // Same rounding with 10 per page. Count 25 gives 3 pages, count 30
                            // gives 3, and count 0 gives 1 through the check below.
                            if (obj.getInt("count") % 10 > 0){
                                totalPage = obj.getInt("count") / 10 + 1;
                            }else {
                                totalPage = obj.getInt("count") / 10;
                            }
                            // an empty result still counts as one page
                            if (totalPage == 0) {
                                totalPage = 1;
                            }
                            if (mView != null)
                                mView.showLatestList(obj.getString("message"), findListInfoList, index1);
                            // Wraps the same way as the hot cursor: with 3 pages, index1 runs 1,
                            // 2, 3, 1.
                            index1 = (++index1) % totalPage;
                            if (index1 == 0) {
                                index1 = totalPage;
                            }
                        } else {
                            List<FindListInfo> findListInfoList = new ArrayList<>();
                            if (mView != null)
                                mView.showLatestError(obj.getString("message"), findListInfoList);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure only goes to the latest-list error call, with an empty list.
                    if (mView != null)
                        mView.showLatestError("加载失败", new ArrayList<FindListInfo>());
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                List<FindListInfo> findListInfoList = new ArrayList<>();
                // Same message choice as the hot list, sent through showLatestError, followed by
                // the network check with no hideLoading call.
                if (index1 == 1) {
                    if (mView != null)
                        mView.showLatestError("刷新失败", findListInfoList);

                } else if(index1 > 1){
                    if (mView != null)
                        mView.showLatestError("加载失败", findListInfoList);
                }
                if (mView != null)
                    mView.checkNetWorkInfo(errorMsg);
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

    public void changeRangeList() {
        // Re-requests the range list at index2, which alternates between 1 and 2.
        getRangeList(index2, 5);
    }

    @Override
    public void getRangeList(int pageIndex, int pageSize) {
        PadGameLibModel.getInstance().getRangeList(pageIndex, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject obj = new JSONObject(jsonObject.toString());
                    Log.i("TAG", obj.toString());
                    if (obj.get("data")!=null){
                        if (obj.getInt("code") == 0) {
                            Gson gson = new Gson();
                            List<FindListInfo> findListInfoList = gson.fromJson(obj.getString("data"),
                                    new TypeToken<List<FindListInfo>>() {
                                    }.getType());
                            // This list takes no page total from count. Its cursor only toggles
                            // between pages 1 and 2.
                            if (mView != null)
                                mView.showRangeList(obj.getString("message"), findListInfoList, index2);
                            // index2 of 1 gives 2 % 2 = 0, which is reset to 2, and index2 of 2
                            // gives 3 % 2 = 1. Successive successes therefore request 1, 2, 1, 2.
                            index2 = (++index2) % 2;
                            if (index2 == 0) {
                                index2 = 2;
                            }
                        } else {
                            List<FindListInfo> findListInfoList = new ArrayList<>();
                            if (mView != null)
                                mView.showRangeError(obj.getString("message"), findListInfoList);
                        }
                    }

                } catch (JSONException e) {
                    // Parse errors here are only logged, and the view gets no range-list update.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                List<FindListInfo> findListInfoList = new ArrayList<>();
                // Same cursor-based message choice as the other lists, sent through
                // showRangeError.
                if (index2 == 1) {
                    if (mView != null)
                        mView.showRangeError("刷新失败", findListInfoList);

                } else if(index2 > 1){
                    if (mView != null)
                        mView.showRangeError("加载失败", findListInfoList);
                }
                if (mView != null)
                    mView.checkNetWorkInfo(errorMsg);
            }

            @Override
            protected void onCompleted() {

            }

            // The token callback does nothing for this list, so no login redirect starts from
            // here.
            @Override
            protected void onTokenValid() {

            }
        });

    }


    /**
     * The lifecycle hooks are empty: nothing is set up and no cursor is written to the bundle.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

}
