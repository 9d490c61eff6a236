/*
 * Drives the running-games list. It loads paged run records, sends per-instance and collection
 * requests, and fetches an instance key and run parameters, forwarding each result to the attached
 * RunGameListListener. Paging uses the pageNo and pageSize fields inherited from BasePresenter:
 * onPageLoaded starts a load with them, and a successful page advances pageNo. Every view call is
 * guarded against a null view, and each failure callback hides loading and passes the failure text
 * to checkNetWorkInfo. loadGameState and loadRunParams also route JSON errors into their
 * onFailure, while the other methods only print them.
 */
package com.evsalix.app.presenter;

import android.util.Log;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.RunGameInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.request.AppDetailApi;
import com.evsalix.app.request.InstanceService;
import com.evsalix.app.request.RunRecordApi;
import com.evsalix.app.view.RunGameListListener;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import org.json.JSONException;
import org.json.JSONObject;

//运行中presenter
public class RunGamePresenter extends BasePresenter<RunGameListListener> {

    @Override
    public void onPageLoaded(){
        super.onPageLoaded();
        // Uses the inherited paging fields, so each call continues from whatever page the last
        // successful load left in pageNo.
        loadGameList(pageNo,pageSize);
    }

    /**
     * The arguments only shape the request. The callbacks read RunGamePresenter.this.pageNo and
     * pageSize, so those fields decide both the mode and the page advance.
     */
    public void loadGameList(final int pageNo, final int pageSize){

        RunRecordApi.getInstance().loadRunRecords(pageNo, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Log.i("TAG", jsonObject.toString());
                    // opt returns null for a missing "data" key; a non-zero code still reaches
                    // the error branch below.
                    if (jsonObject.opt("data") != null || jsonObject.getInt("code") != 0) {
                        // A code 0 response without a data key gets no view callback at all. Code
                        // 0 parses the list and pages; any other code sends an empty list with the
                        // server's message.
                        if (jsonObject.getInt("code") == 0) {
                            List<RunGameInfo> data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<RunGameInfo>>() {
                            }.getType());
                            // Chosen before pageNo is advanced: page 1 gives mode 0 (refresh) and
                            // later pages give mode 1 (load more). A pageNo below 1 reaches
                            // neither call.
                            if (RunGamePresenter.this.pageNo == 1) {//刷新
                                if (view != null) {
                                    view.onRunGameListPage(jsonObject.getString("message"), data, 0);
                                }
                            } else if (RunGamePresenter.this.pageNo > 1) {//加载
                                if (view != null) {
                                    view.onRunGameListPage(jsonObject.getString("message"), data, 1);
                                }
                            }
                            int sum;
                            // Ceiling division of count by pageSize. Count 40 with pageSize 20
                            // leaves remainder 0, so sum = 2; count 41 gives sum = 3. A pageSize
                            // of 0 throws ArithmeticException, which is not caught here.
                            if (jsonObject.getInt("count") % RunGamePresenter.this.pageSize > 0) {
                                sum = jsonObject.getInt("count") / RunGamePresenter.this.pageSize + 1;
                            } else {
                                sum = jsonObject.getInt("count") / RunGamePresenter.this.pageSize;
                            }

                            // With the fixed threshold of 20, a total of 20 or fewer never
                            // advances pageNo, so the next load requests the same page again.
                            if (jsonObject.getInt("count") > 20 && RunGamePresenter.this.pageNo <= sum) {
                                RunGamePresenter.this.pageNo++;
                            }
                        }else{
                            // A new empty list is built for this branch, so the view gets a list
                            // rather than null here.
                            List<RunGameInfo> data = new ArrayList<>();
                            if(view != null)
                                view.onRunGameListLoaded(jsonObject.getString("message"),data);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // pageNo is left unchanged, so a retry asks for the same page. Which fixed message
                // is sent depends on whether page 1 was being loaded.
                List<RunGameInfo> data = new ArrayList<>();
                if (RunGamePresenter.this.pageNo == 1) {
                    if (view != null)
                        view.onRunGameListLoaded("刷新失败", data);
                } else if (RunGamePresenter.this.pageNo > 1) {
                    if (view != null)
                        view.onRunGameListLoaded("加载失败", data);
                }
                if(view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted(){

            }

            @Override
            protected void onTokenValid(){
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

    /**
     * Sends a deleteRunRecord request for instanceId and reports only the server's code and
     * message through onRunGameAction. Failure reports code 1.
     */
    public void loadGameStatus(final int instanceId){

        RunRecordApi.getInstance().deleteRunRecord(instanceId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {

                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    if(view != null){
                        view.onRunGameAction(jsonObject.getInt("code"), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if(view != null)
                    view.onRunGameAction(1, "加载失败");
                if(view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid(){
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

    public void collectGame(String gameId){

        AppDetailApi.getInstance().addCollections(gameId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {

                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Log.i("TAG", jsonObject.toString());
                    // Code 0 reports status 0 with fixed text; other codes pass the server's
                    // message with status 1. The true flag marks the result as an add, as opposed
                    // to false in cancelCollectGame.
                    if (jsonObject.getInt("code") == 0){//收藏成功
                        if(view != null)
                            view.onRunGameToggled(0,"收藏成功",true);

                    }else{
                        if(view != null)
                            view.onRunGameToggled(1,jsonObject.getString("message"),true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if(view != null)
                    view.onRunGameToggled(1,"请求失败",true);
                if(view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid(){
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

    public void cancelCollectGame(String gameId){

        AppDetailApi.getInstance().cancelCollections(gameId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {

                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Log.i("TAG", jsonObject.toString());
                    // Mirrors collectGame but with the flag false, so the view can tell a cancel
                    // result from an add result through the same onRunGameToggled callback.
                    if (jsonObject.getInt("code") == 0){
                        if(view != null)
                            view.onRunGameToggled(0,"已取消",false);

                    }else{
                        if(view != null)
                            view.onRunGameToggled(1,jsonObject.getString("message"),false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if(view != null)
                    view.onRunGameToggled(1,"请求失败",false);
                if(view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid(){
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

    public void loadGameState(String appId){
        InstanceService.getInstance().getInstanceKey(appId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    // The data value is read as a plain string and handed to the view unchanged,
                    // together with the server's code.
                    JSONObject jsonObject = new JSONObject(model.toString());
                    // If "code" or "data" is missing, the getter throws and the catch falls back
                    // to onFailure.
                    if(view != null)
                        view.onRunGameCode(jsonObject.getInt("code"),jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reusing onFailure sends the code 1 reply, hides loading and passes the
                    // exception message to checkNetWorkInfo, so a malformed body reaches the view
                    // like a failed request.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Failure is reported as code 1 with an empty string in place of the data text.
                if(view != null)
                    view.onRunGameCode(1,"");
                if(view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid(){
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

    public void loadRunParams(String instanceKey){
        InstanceService.getInstance().getRunParams(instanceKey, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());

                    // data is read before code. If the key is absent, getString throws first and
                    // the catch turns that into the onFailure reply.
                    RunParamsInfo data = new Gson().fromJson(jsonObject.getString("data"),new TypeToken< RunParamsInfo>() {
                    }.getType());

                    if(view != null)
                        view.onRunGameParams(jsonObject.getInt("code"),data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                // A new default RunParamsInfo is sent instead of null, so this path always gives
                // the view an object alongside code 1.
                RunParamsInfo data = new RunParamsInfo();
                if(view != null)
                    view.onRunGameParams(1,data);
                if(view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid(){
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }
}
