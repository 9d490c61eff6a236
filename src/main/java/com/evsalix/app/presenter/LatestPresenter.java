/*
 * Drives a paged list of FindListInfo entries and the two launch lookups, for the instance key and
 * the run parameters. Each method hands its arguments to a singleton model with a
 * SubscribeCallBack, whose handlers parse the reply with org.json and call mView only after a null
 * check. Paging uses the inherited index field. A page with code 0 is shown in mode 0 when index
 * is 1 and in mode 1 above that, and then index moves on by one. Malformed list replies are also
 * shown to the user through showError.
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
import com.evsalix.app.contract.LatestContract;
import com.evsalix.app.model.LatestModel;
import com.evsalix.app.model.RunGameModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LatestPresenter extends DataBasePresenter<LatestContract.View> implements LatestContract.Presenter {

    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle saveData) {

    }

    @Override
    public void getData() {
        super.getData();
        // Requests page index, as left by super.getData, with maxCount entries.
        getLatestList(index, maxCount);
    }

    @Override
    public void getLatestList(int pageIndex, int pageSize) {
        // The index field, not pageIndex, picks the mode and is the value advanced. Any pageIndex
        // passed in only affects the request sent.
        LatestModel.getInstance().getLatestList(pageIndex, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject objects = new JSONObject(data.toString());
                    Log.i("TAG", objects.toString());
                    // A reply without "data" makes JSONObject.get throw, so it ends in the catch
                    // block, which reports it through showError.
                    if (objects.get("data") != null) {
                        // Only code 0 yields a list. Any other code shows the server message with
                        // an empty list and leaves index where it was.
                        if (objects.getInt("code") == 0) {
                            Gson gson = new Gson();
                            List<FindListInfo> infos = gson.fromJson(objects.getString("data"), new TypeToken<List<FindListInfo>>() {
                            }.getType());
                            // first page replaces the list, later pages append
                            if (LatestPresenter.this.index == 1) {
                                if (mView != null) {
                                    // Example: index 1 gives mode 0 and index then becomes 2. The
                                    // next accepted page arrives in mode 1 and leaves index at 3.
                                    mView.showLatestList(objects.getString("message"), infos, 0);
                                }
                            } else if (LatestPresenter.this.index > 1) {
                                if (mView != null) {
                                    mView.showLatestList(objects.getString("message"), infos, 1);
                                }
                            }
                            // The advance happens only on this branch, so a page refused by the
                            // server is requested again on the next getData.
                            LatestPresenter.this.index++;
                        } else {
                            List<FindListInfo> infos = new ArrayList<>();
                            if (mView != null) {
                                mView.showError(objects.getString("message"), infos);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mView != null) {
                        // The ternary sends the first text only when index is 1 and the second for
                        // every other value, including values below 1. index itself stays the
                        // same.
                        mView.showError(index == 1 ? "\u5237\u65b0\u5931\u8d25" : "\u52a0\u8f7d\u5931\u8d25", new ArrayList<FindListInfo>());
                    }
                }
            }

            @Override
            protected void onFailure(String info) {
                List<FindListInfo> infos = new ArrayList<>();
                // Here an index below 1 matches neither branch, so no error is shown, though the
                // network check still runs.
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
                    // The failure text from the request goes to checkNetWorkInfo after any error
                    // message.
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
        // Forwards the reply's code and data string to showRunGameInfo, whatever the code is.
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
                    // A missing "code" or "data" key reaches onFailure, so the view sees code 1
                    // and an empty string, and loading is hidden.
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
                    // Gson maps the "data" string to RunParamsInfo, and the code is forwarded
                    // unchanged.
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
                // A failure still hands showRunParams a newly built RunParamsInfo with code 1, so
                // the view never receives null here.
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
                if(mView!=null){
                    mView.skipToLogin();
                }
            }
        });
    }

}
