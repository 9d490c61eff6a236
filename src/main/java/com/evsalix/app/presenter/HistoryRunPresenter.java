/*
 * Drives a paged list screen of RunGameInfo records and the actions offered on it: deleting a
 * record, adding or removing a favourite, and fetching an instance key and run parameters. Each
 * public method passes its arguments to a singleton model along with a SubscribeCallBack. That
 * callback parses the JSON reply again with org.json, turns it into view calls and checks mView
 * before each one. Paging state is the inherited index field, which getData sends with maxCount
 * and which moves forward after each page the server accepts. Every request failure ends with
 * hideLoading and checkNetWorkInfo, and every onTokenValid sends the view to login.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.RunGameInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.contract.HistoryRunContract;
import com.evsalix.app.model.GameDetailModel;
import com.evsalix.app.model.HistoryRunModel;
import com.evsalix.app.model.RunGameModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryRunPresenter extends DataBasePresenter<HistoryRunContract.View> implements HistoryRunContract.Presenter {

    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle saveData) {

    }

    @Override
    public void getData() {
        // The base class step runs before the request, so the page requested is whatever index
        // holds once super.getData has returned.
        super.getData();
        getRunRecord(index, maxCount);
    }

    @Override
    public void getRunRecord(int pageIndex, int pageSize) {
        // Only the index field, not the pageIndex argument, picks the list mode and is advanced in
        // the callback. A call with any other pageIndex still moves index on by one when it
        // succeeds.
        HistoryRunModel.getInstance().getRunRecord(pageIndex, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    // The Gson tree is written out as text and parsed again with org.json so that
                    // its typed getters can be used. A missing key or a wrong type throws
                    // JSONException.
                    JSONObject objects = new JSONObject(data.toString());
                    Log.i("TAG", objects.toString());
                    // org.json get throws for an absent "data" key, so such a reply goes to the
                    // catch below, where it is only printed and the view hears nothing.
                    if (objects.get("data") != null) {
                        if (objects.getInt("code") == 0) {
                            Gson gson = new Gson();
                            // A TypeToken is needed because a plain List.class would lose the
                            // RunGameInfo element type when Gson builds the list.
                            List<RunGameInfo> infos = gson.fromJson(objects.getString("data"), new TypeToken<List<RunGameInfo>>() {
                            }.getType());
                            // first page replaces the list, later pages append
                            if (HistoryRunPresenter.this.index == 1) {
                                if (mView != null) {
                                    // Example: with index at 1 the view gets mode 0 and index
                                    // becomes 2. The next accepted page then arrives with mode 1
                                    // and leaves index at 3.
                                    mView.showHistoryList(objects.getString("message"), infos, 0);
                                }
                            } else if (HistoryRunPresenter.this.index > 1) {
                                if (mView != null) {
                                    mView.showHistoryList(objects.getString("message"), infos, 1);
                                }
                            }
                            // index advances only after a code-0 reply, so a rejected or failed
                            // page keeps its number and the next getData asks for it again. With
                            // index below 1 no list is shown, but index still advances.
                            HistoryRunPresenter.this.index++;
                        } else {
                            // A nonzero code sends the server's message with a new empty list, and
                            // the page number stays where it is.
                            List<RunGameInfo> infos = new ArrayList<>();
                            if (mView != null) {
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
                // index is left alone here, so the page that failed is requested again on the next
                // getData.
                List<RunGameInfo> infos = new ArrayList<>();
                // The two fixed texts separate a failed first page from a failed later page. With
                // index below 1 neither is sent, but loading is still hidden and the network is
                // checked.
                if (index == 1) {
                    if (mView != null) {
                        mView.showError("\u5237\u65b0\u5931\u8d25", infos);
                    }
                } else if (index > 1) {
                    if (mView != null) {
                        mView.showError("\u52a0\u8f7d\u5931\u8d25", infos);
                    }
                }
                // mView is checked before every view call, so a reply that arrives while no view
                // is attached is dropped.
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
                if(mView != null){
                    // Only redirects to login; the list and index are left unchanged.
                    mView.skipToLogin();
                }
            }
        });
    }

    @Override
    public void deleteRecord(int id) {
        // Deletes a record by its id and reports the outcome through showDeleteResult. The list is
        // not reloaded here and index is not changed.
        HistoryRunModel.getInstance().deleteRecord(id, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject objects = new JSONObject(data.toString());
                    if (mView != null) {
                        // The server's code and message reach the view unchanged, so the view
                        // decides what a nonzero code means. A reply lacking either key is only
                        // printed.
                        mView.showDeleteResult(objects.getInt("code"), objects.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String info) {
                if (mView != null) {
                    // Code 1 marks the failure, paired with the same fixed text that a failed
                    // later page shows.
                    mView.showDeleteResult(1, "\u52a0\u8f7d\u5931\u8d25");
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
    public void addCollectionInfo(String instanceKey) {
        // Adds a favourite through the same model that getInstanceKey does not use. Every result
        // carries true, so the view can tell an add from a removal.
        GameDetailModel.getInstance().addCollectionInfo(instanceKey, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject objects = new JSONObject(data.toString());
                    Log.i("TAG", objects.toString());
                    // Only code 0 counts as success. The view always gets 0 or 1, never the
                    // server's own code, and on success it gets a fixed text instead of the server
                    // message.
                    if (objects.getInt("code") == 0) {
                        if (mView != null) {
                            mView.showCollectionResult(0, "\u6536\u85cf\u6210\u529f", true);
                        }
                    } else {
                        if (mView != null) {
                            mView.showCollectionResult(1, objects.getString("message"), true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String info) {
                if (mView != null) {
                    // A failed request gets code 1 and a fixed text, with the add flag still true.
                    mView.showCollectionResult(1, "\u8bf7\u6c42\u5931\u8d25", true);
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
    public void cancelCollectionInfo(String instanceKey) {
        // Mirrors addCollectionInfo, but every outcome carries false so the view knows a favourite
        // was removed rather than added.
        GameDetailModel.getInstance().cancelCollectionInfo(instanceKey, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject objects = new JSONObject(data.toString());
                    Log.i("TAG", objects.toString());
                    if (objects.getInt("code") == 0) {
                        if (mView != null) {
                            // The success text here is fixed, in the same way as the add case.
                            mView.showCollectionResult(0, "\u5df2\u53d6\u6d88", false);
                        }
                    } else {
                        if (mView != null) {
                            mView.showCollectionResult(1, objects.getString("message"), false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String info) {
                if (mView != null) {
                    mView.showCollectionResult(1, "\u8bf7\u6c42\u5931\u8d25", false);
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
        // Asks for an instance key for appId and forwards the reply's code and data string to
        // showRunGameInfo, whatever the code is.
        RunGameModel.getInstance().getInstanceKey(appId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject objects = new JSONObject(data.toString());
                    if (mView != null) {
                        // getInt runs first. If either "code" or "data" is missing, the
                        // JSONException handler below sends the request to onFailure.
                        mView.showRunGameInfo(objects.getInt("code"), objects.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reusing onFailure gives a malformed reply the same result as a failed
                    // request: code 1, an empty string, hideLoading and a network check, with the
                    // exception text as info.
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
        // Fetches run parameters for an instance key and forwards the reply's code with the parsed
        // RunParamsInfo.
        RunGameModel.getInstance().getRunParams(instanceKey, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject objects = new JSONObject(data.toString());
                    Gson gson = new Gson();
                    // Gson maps the "data" string onto RunParamsInfo. The code that follows is
                    // forwarded whatever its value.
                    RunParamsInfo info = gson.fromJson(objects.getString("data"), new TypeToken<RunParamsInfo>() {
                    }.getType());
                    if (mView != null) {
                        mView.showRunParams(objects.getInt("code"), info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // As in getInstanceKey, a JSONException turns into the failure path, and the
                    // exception message is passed on as info.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String info) {
                // The view gets code 1 and a newly built RunParamsInfo, so showRunParams is never
                // handed null from this path.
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
