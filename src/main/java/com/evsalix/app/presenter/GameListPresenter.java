/*
 * Loads a paged list of games for one free group and, for a chosen game, its instance state and
 * streaming run parameters. Paging uses pageNo and pageSize inherited from BasePresenter:
 * loadGames remembers the group id and requests the current page, and onPageLoaded repeats that
 * request for the stored group. Each successful page response may advance pageNo, so the next
 * request fetches the following page. Each response becomes one GamesRunListener call, guarded by
 * a null check on the view. Failures report code 1, then hide loading and pass the error text to
 * checkNetWorkInfo.
 */
package com.evsalix.app.presenter;

import android.util.Log;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.GamesAllInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.request.GroupFreeAppApi;
import com.evsalix.app.request.InstanceService;
import com.evsalix.app.view.GamesRunListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameListPresenter extends BasePresenter<GamesRunListener> {
    /**
     * Group id from the last loadGames call. It stays 0 until loadGames runs, so an onPageLoaded
     * before that requests group 0.
     */
    private int groupFreeId;

    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        // Re-requests with the stored group and the current pageNo. Once a response has advanced
        // pageNo, this fetches the next page.
        loadGames(groupFreeId);
    }


    /** * 加载列表，第一次加载 * @param groupFreeId  免费分组Id */

    public void loadGames(int groupFreeId){
        // Stored before the request so that later onPageLoaded calls reuse this group.
        this.groupFreeId=groupFreeId;
        loadGamesPage(pageNo,pageSize,groupFreeId);
    }


        /** * 无限加载 数据 。 */
    public void loadGamesPage(int pageNum, int pageSize, int groupFreeId) {
        GroupFreeAppApi.getInstance().loadGroupFreeAppList(pageNum, pageSize, groupFreeId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Log.i("TAG", jsonObject.toString());

                    Type newType = new TypeToken<List<GamesAllInfo>>() {}.getType();
                    // Gson maps the data text to a list of GamesAllInfo. The list is passed on
                    // even when it is null, because the view is called regardless of content.
                    List<GamesAllInfo> news = new Gson().fromJson(jsonObject.getString("data"), newType);

                    //没有数据，也需要回调
                    if (pageNo == 1) {
                        // Mode 0 is sent while the presenter's pageNo field is 1, and mode 1 once
                        // it is above 1. The pageNum argument is not consulted here, and a pageNo
                        // below 1 gets no page callback.
                        if (view != null) {
                            view.onGamesRunPage(jsonObject.getInt("code"), jsonObject.getString("message"), news, 0);
                        }
                    } else if (pageNo > 1) {
                        if (view != null) {
                            view.onGamesRunPage(jsonObject.getInt("code"), jsonObject.getString("message"), news, 1);
                        }
                    }

                    //总页数
                    int lastPages;
                    // Computes the ceiling of count over the field pageSize; the parameter of the
                    // same name shadows it, hence the qualified this. For example, count 45 with
                    // pageSize 20 gives 45 % 20 = 5, so 45 / 20 + 1 = 3 pages, while count 40
                    // gives exactly 2.
                    if (jsonObject.getInt("count") % GameListPresenter.this.pageSize > 0) {
                        lastPages = jsonObject.getInt("count") / GameListPresenter.this.pageSize + 1;
                    } else {
                        lastPages = jsonObject.getInt("count") / GameListPresenter.this.pageSize;
                    }
                    // pageNo only advances when the total exceeds the fixed 20 and pageNo has not
                    // passed the last page. With count 45 and pageSize 20, pageNo goes from 1 to 2
                    // to 3 to 4 over three responses and then stops; with count 15 it never leaves
                    // 1.
                    if (jsonObject.getInt("count")>20 && pageNo<=lastPages) {
                        pageNo += 1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (pageNo == 1) {
                    if (view != null) {
                        // A failed request reports a null list with the same mode choice as
                        // success, and neither mode is sent when pageNo is below 1.
                        view.onGamesRunPage(1, "服务器开小差了", null, 0);
                    }
                } else if (pageNo > 1) {
                    if (view != null) {
                        view.onGamesRunPage(1, "服务器开小差了", null, 1);
                    }
                }
                if (view != null) {
                    view.hideLoading();
                }

                if (view != null) {
                    view.checkNetWorkInfo(msg);
                }
            }

            // Left empty, so a token event during list loading is not forwarded to the view,
            // unlike the other requests in this class.
            @Override
            protected void onTokenValid() {
            }

            @Override
            protected void onCompleted() {

            }
        });
    }


    /** 游戏状态查询 */

    public void getGameStatus(String instanceKey){
        // Sends the server code and the data string to onGamesCode. Parse errors go through
        // onFailure, so the view sees code 1 with empty data, followed by hideLoading and the
        // network check.
        InstanceService.getInstance().getInstanceKey(instanceKey, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject=new JSONObject(model.toString());

                            if(view!=null){
                                view.onGamesCode(jsonObject.getInt("code"),jsonObject.getString("data"));

                            }
                }catch (JSONException e){
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                if(view!=null){
                    view.onGamesCode(1,"");
                }
                if(view!=null){
                    view.hideLoading();
                }
                if(view!=null){
                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onTokenValid() {
                if(view!=null){
                    view.onTokenInvalid();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

          /** 串流信息查询 */
        public void loadRunParams(String instanceKey,int server_group){
            // Like an instance-only run-parameter lookup, but also passes server_group to
            // getRunParamsByGroup. Success gives the code and the Gson-mapped RunParamsInfo;
            // failure gives code 1 and an empty RunParamsInfo, then hides loading.
            InstanceService.getInstance().getRunParamsByGroup(instanceKey, server_group, new SubscribeCallBack() {
                @Override
                protected void onSuccess(JsonObject model) {
                    try {
                        JSONObject jsonObject= new JSONObject(model.toString());
                        Type newType=new TypeToken<RunParamsInfo>(){}.getType();

                        RunParamsInfo info= new Gson().fromJson(jsonObject.getString("data"),newType);
                        if(view!=null){
                            view.onGamesRunParams(jsonObject.getInt("code"),info);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        onFailure(e.getMessage());
                    }
                }

                @Override
                protected void onFailure(String msg) {
                    RunParamsInfo info=new RunParamsInfo();

                    if(view!=null){
                        view.onGamesRunParams(1,info);
                    }
                    if(view!=null){
                        view.hideLoading();
                    }
                    if(view!=null){
                        view.checkNetWorkInfo(msg);
                    }

                }

                @Override
                protected void onTokenValid() {
                    if(view!=null){
                        view.onTokenInvalid();
                    }
                }

                @Override
                protected void onCompleted() {

                }
            });
        }

}
