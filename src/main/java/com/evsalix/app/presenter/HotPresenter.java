/*
 * Drives a paged list of FindListInfo entries and the two launch lookups behind it. Each method
 * passes its arguments to a singleton model with a SubscribeCallBack. The callback parses the
 * reply with org.json and reports to mView, checking for null before every call. The inherited
 * index field decides whether a page replaces or extends the list and advances after each page
 * with code 0. Every failure handler hides loading and hands the failure text to checkNetWorkInfo,
 * and every onTokenValid sends the view to login.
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
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.contract.HotContract;
import com.evsalix.app.model.HotModel;
import com.evsalix.app.model.RunGameModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotPresenter extends DataBasePresenter<HotContract.View> implements HotContract.Presenter {

    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle saveData) {

    }

    @Override
    public void getData() {
        super.getData();
        // The page number is index as left by super.getData, with maxCount as the page size.
        getHotList(index, maxCount);
    }

    @Override
    public void getHotList(int pageIndex, int pageSize) {
        // The mode and the advance go by the index field, not by pageIndex, so the argument only
        // shapes the request itself.
        HotModel.getInstance().getHotList(pageIndex, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject objects = new JSONObject(data.toString());
                    Log.i("TAG", objects.toString());
                    // A reply with no "data" key throws here and ends in the catch below, which
                    // only prints the trace.
                    if (objects.get("data") != null) {
                        if (objects.getInt("code") == 0) {
                            Gson gson = new Gson();
                            List<FindListInfo> infos = gson.fromJson(objects.getString("data"), new TypeToken<List<FindListInfo>>() {
                            }.getType());
                            // first page replaces the list, later pages append
                            if (HotPresenter.this.index == 1) {
                                if (mView != null) {
                                    // Example: index 1 gives mode 0 and index becomes 2. The
                                    // following accepted page gets mode 1.
                                    mView.showHotList(objects.getString("message"), infos, 0);
                                }
                            } else if (HotPresenter.this.index > 1) {
                                if (mView != null) {
                                    mView.showHotList(objects.getString("message"), infos, 1);
                                }
                            }
                            // Only a code-0 reply moves index forward, so a rejected page is
                            // requested again next time. An index below 1 still advances, but
                            // nothing is shown.
                            HotPresenter.this.index++;
                        } else {
                            List<FindListInfo> infos = new ArrayList<>();
                            if (mView != null) {
                                // A nonzero code passes the server message with an empty list and
                                // leaves index unchanged.
                                mView.showError(objects.getString("message"), infos);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String info) {
                List<FindListInfo> infos = new ArrayList<>();
                // One fixed text goes to a failed first page and another to a failed later page.
                // An index below 1 gets neither.
                if (index == 1) {
                    if (mView != null) {
                        mView.showError("\u5237\u65b0\u5931\u8d25", infos);
                    }
                } else if (index > 1) {
                    if (mView != null) {
                        mView.showError("\u52a0\u8f7d\u5931\u8d25", infos);
                    }
                }
                if (mView != null) {
                    mView.hideLoading();
                }
                if (mView != null) {
                    mView.checkNetWorkInfo(info);
                }

            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }
        });
    }

    @Override
    public void getInstanceKey(String appId) {
        // Forwards the reply's code and data string unchanged to showRunGameInfo.
        RunGameModel.getInstance().getInstanceKey(appId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject objects = new JSONObject(data.toString());
                    if (mView != null) {
                        mView.showRunGameInfo(objects.getInt("code"), objects.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Sends a parse error through the same failure path, giving the view code 1,
                    // an empty string and the exception text for the network check.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String info) {
                if (mView != null) {
                    mView.showRunGameInfo(1, "");
                }
                if (mView != null) {
                    mView.hideLoading();
                }

                if (mView != null) {
                    mView.checkNetWorkInfo(info);
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }
        });
    }

    @Override
    public void getRunParams(String instanceKey) {
        RunGameModel.getInstance().getRunParams(instanceKey, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject objects = new JSONObject(data.toString());
                    Gson gson = new Gson();
                    // Gson fills RunParamsInfo from the "data" string, and the code is passed on
                    // as received.
                    RunParamsInfo info = gson.fromJson(objects.getString("data"), new TypeToken<RunParamsInfo>() {
                    }.getType());
                    if (mView != null) {
                        mView.showRunParams(objects.getInt("code"), info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String info) {
                // On failure the view gets code 1 with a newly built RunParamsInfo instead of
                // null.
                RunParamsInfo info1 = new RunParamsInfo();
                if (mView != null) {
                    mView.showRunParams(1, info1);
                }
                if (mView != null) {
                    mView.hideLoading();
                }
                if (mView != null) {
                    mView.checkNetWorkInfo(info);
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                // Only the login redirect happens here; no list or paging state changes.
                if(mView!=null){
                    mView.skipToLogin();
                }
            }
        });
    }
}
