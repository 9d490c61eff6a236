/*
 * Fetches activity spaces, banner games, a searchable paged app list, an instance key and run
 * parameters, and passes each parsed result or failure to the PicGameListener view. Each request
 * goes through an anonymous SubscribeCallBack whose onSuccess parses the Gson JsonObject again
 * with org.json, decodes the data field with Gson and calls the view with code and message. Every
 * JSONException here is sent into the same callback's onFailure, so a parse error reaches the view
 * the same way as a network failure: code 1 with a null, empty or default payload. search stores
 * groupId and keyword and resets the inherited pageNo to 1, and onPageLoaded reuses those stored
 * values. The paged request's success handler may then advance pageNo for the next load.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.ActivitiesInfo;
import com.evsalix.app.bean.GamesAllInfo;
import com.evsalix.app.bean.PicAndGameInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.request.AdvertisementApi;
import com.evsalix.app.request.InstanceService;
import com.evsalix.app.view.PicGameListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePresenter2 extends BasePresenter<PicGameListener> {

    /**
     * Filter stored by search and reused by onPageLoaded; it is 0 until search runs.
     */
    private int groupId;
    /**
     * Search text stored by search and reused by onPageLoaded; it is null until search runs.
     */
    private String keyword;

    public void loadActivities(){
        AdvertisementApi.getInstance().loadAdvertisementSpaces(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    // The Gson tree is turned back into text and parsed by org.json so that code,
                    // message and data can be read with its typed getters, each of which throws
                    // JSONException when its key is absent.
                    JSONObject jsonObject=new JSONObject(model.toString());
                    // Gson decodes the text of the data field; the anonymous TypeToken subclass
                    // keeps the generic List<ActivitiesInfo> type, which a plain class literal
                    // would lose to erasure.
                    List<ActivitiesInfo> data=new Gson().fromJson(jsonObject.getString("data")
                            ,new TypeToken<List<ActivitiesInfo>>(){}.getType());
                    // view is checked for null before every call, so a response that arrives while
                    // no view is attached is dropped.
                    if (view!=null){
                        view.onPicActivities(jsonObject.getInt("code"),
                                jsonObject.getString("message"),data);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or lacks data, code or message, ends here and takes
                    // the failure path.
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                // A failure is reported as code 1 with a fixed server-busy message and a null
                // list, so the view has to accept null data here.
                if (view!=null){
                    view.onPicActivities(1,
                            "服务器开小差了",null);
                }
                if (view!=null){
                    view.hideLoading();
                }
                if (view!=null){
                    // checkNetWorkInfo receives the raw failure text, or the JSONException message
                    // when the failure comes from the parse path above.
                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onTokenValid() {
                if (view!=null){
                    view.onTokenInvalid();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    /**
     * Same parse-and-forward flow as loadActivities, applied to the banner list of one group and
     * delivered to onPicGames.
     */
    public void loadPicAndGames(int groupId){
        AdvertisementApi.getInstance().loadBanners(groupId,
                new SubscribeCallBack() {
                    @Override
                    protected void onSuccess(JsonObject model) {
                        try {
                            JSONObject jsonObject=new JSONObject(model.toString());
                            List<PicAndGameInfo> data=new Gson().fromJson(jsonObject.getString("data"),
                                    new TypeToken<List<PicAndGameInfo>>(){}.getType());
                            if (view!=null){
                                view.onPicGames(jsonObject.getInt("code"),
                                        jsonObject.getString("message"),data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailure(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        if (view!=null){
                            view.onPicGames(1,
                                    "服务器开小差了",null);
                        }
                        if (view!=null){
                            view.hideLoading();
                        }
                        if (view!=null){
                            view.checkNetWorkInfo(msg);
                        }
                    }

                    @Override
                    protected void onTokenValid() {
                        if (view!=null){
                            view.onTokenInvalid();
                        }
                    }

                    @Override
                    protected void onCompleted() {

                    }
                });
    }

    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        // super.onPageLoaded runs first, then the page at the current pageNo is requested with the
        // groupId and keyword that search last stored; pageNo is advanced by the success handler,
        // not here.
        loadGamePage(groupId,keyword,pageNo,pageSize);
    }

    /**
     * A new search always restarts at page 1, so its result arrives with flag 0.
     */
    public void search(int groupId,String keyword){
        pageNo=1;
        this.groupId=groupId;
        this.keyword=keyword;
        loadGamePage(groupId,keyword,pageNo,pageSize);
    }

    /**
     * pageNum and pageSize are sent to the API, but both handlers read the pageNo and pageSize
     * fields, so callers are expected to pass those fields, as search and onPageLoaded do.
     */
    public void loadGamePage(int groupId,String keyword,int pageNum,int pageSize){
        AdvertisementApi.getInstance().loadAppList(groupId,keyword,pageNum,pageSize,
                new SubscribeCallBack() {
                    @Override
                    protected void onSuccess(JsonObject model) {
                        try {
                            JSONObject jsonObject=new JSONObject(model.toString());
                            List<GamesAllInfo> data=new Gson().fromJson(jsonObject.getString("data"),
                                    new TypeToken<List<GamesAllInfo>>(){}.getType());
                            // The last argument tells the view which case applies: 0 when pageNo
                            // is 1 and 1 when it is above 1. When pageNo is 0 or below, no result
                            // is delivered.
                            if (pageNo==1){
                                if (view!=null){
                                    view.onPicGamesPage(jsonObject.getInt("code"),
                                            jsonObject.getString("message"),data,0);
                                }
                            } else if (pageNo>1){
                                if (view!=null){
                                    view.onPicGamesPage(jsonObject.getInt("code"),
                                            jsonObject.getString("message"),data,1);
                                }
                            }
                            // pageCount is the ceiling of count / pageSize. With count 45 and a
                            // pageSize of 20, 45 % 20 = 5 > 0 gives 45 / 20 + 1 = 3, while count
                            // 40 gives exactly 2. The field is named through GamePresenter2.this
                            // because the method's pageSize parameter shadows it inside this
                            // callback. A pageSize of 0 throws ArithmeticException, which the
                            // JSONException handler does not catch.
                            int pageCount;
                            if (jsonObject.getInt("count")%GamePresenter2.this.pageSize>0){
                                pageCount=(jsonObject.getInt("count")/GamePresenter2.this.pageSize+1);
                            }else {
                                pageCount=(jsonObject.getInt("count")/GamePresenter2.this.pageSize);
                            }
                            // pageNo moves on only when count exceeds 20 and pageNo is at most
                            // pageCount. With count 45, pageSize 20 and pageNo 1 it becomes 2; a
                            // count of 20 or less leaves it unchanged. If count is missing, the
                            // exception comes after the view already got the page, so the view
                            // also receives the failure call below.
                            if ((jsonObject.getInt("count")>20) && pageNo<=(pageCount)) {
                                pageNo++;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailure(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // hideLoading and checkNetWorkInfo run first. The view then gets code 1
                        // and a null list, with a refresh-failed message for page 1 or a
                        // load-failed message for later pages, under the same 0/1 flag as success.
                        if (view!=null){
                            view.hideLoading();
                        }
                        if (view!=null){
                            view.checkNetWorkInfo(msg);
                        }
                        if (pageNo==1){
                            if (view!=null){
                                view.onPicGamesPage(1,"刷新失败",
                                        null,0);
                            }
                        } else if (pageNo>1){
                            if (view!=null){
                                view.onPicGamesPage(1,"加载失败",
                                        null,1);
                            }
                        }
                    }

                    @Override
                    protected void onTokenValid() {
                        if (view!=null){
                            view.onTokenInvalid();
                        }
                    }

                    @Override
                    protected void onCompleted() {

                    }
                });
    }

    /**
     * Fetches the instance key for useUuid and passes the code and the raw data string, not
     * decoded, to onPicCode. Failures, including bodies that cannot be parsed, send code 1 with an
     * empty string.
     */
    public void loadStatus(String useUuid){
        InstanceService.getInstance().getInstanceKey(useUuid,new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject=new JSONObject(model.toString());
                    if (view!=null){
                        view.onPicCode(jsonObject.getInt("code")
                                ,jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view!=null){
                    view.onPicCode(1,"");
                }
                if (view!=null){
                    view.hideLoading();
                }
                if (view!=null){
                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onTokenValid() {
                if (view!=null){
                    view.onTokenInvalid();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    public void loadRunParams(String useId){
        InstanceService.getInstance().getRunParams(useId,new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject=new JSONObject(model.toString());
                    RunParamsInfo data=new Gson().fromJson(jsonObject.getString("data"),
                            new TypeToken<RunParamsInfo>(){}.getType());
                    if (view!=null){
                        view.onPicRunParams(jsonObject.getInt("code"),data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                // A newly built RunParamsInfo is sent in place of null, so on this path the view
                // always receives an object.
                RunParamsInfo data=new RunParamsInfo();
                if (view!=null){
                    view.onPicRunParams(1,data);
                }
                if (view!=null){
                    view.hideLoading();
                }
                if (view!=null){
                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onTokenValid() {
                if (view!=null){
                    view.onTokenInvalid();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

}
