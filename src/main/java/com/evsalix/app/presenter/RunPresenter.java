/*
 * Drives the run-game screen. It fetches run records, running instances, an instance key, launch
 * parameters, user info, the pay list and a message count, and hands each result to a
 * RunGameListener. UserCenterApi and InstanceService each take an anonymous SubscribeCallBack per
 * request; success bodies are re-read as org.json objects and, where a model is needed, parsed
 * with Gson. The inherited view is null-checked before every call. The inherited pageNo is shared
 * paging state that loadRunGames advances, while loadRunningGames reads only its own page
 * argument.
 */
package com.evsalix.app.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.RunGameInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.RunningInfo;
import com.evsalix.app.request.InstanceService;
import com.evsalix.app.request.UserCenterApi;
import com.evsalix.app.view.RunGameListener;
import com.evsalix.gamelib.bean.PayListInfo;
import com.evsalix.gamelib.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RunPresenter extends BasePresenter<RunGameListener> {

    /**
     * Both lists are requested with the same pageNo and pageSize. The running-games callbacks check
     * the requested page rather than the shared pageNo, so an advance by the run-records response
     * does not hide them.
     */
    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        loadRunGames(pageNo, pageSize);
        loadRunningGames(pageNo, pageSize);
    }

    public void loadRunGames(int page, int pageSize) {
        UserCenterApi.getInstance().loadRunRecords(page, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    // Logs the whole response body at info level under a fixed tag.
                    Log.i("TAG", jsonObject.toString());
                    // org.json's get throws JSONException when data is absent. A response without
                    // data therefore reaches the catch below, where it is only logged, and the
                    // view gets no callback.
                    if (jsonObject.get("data") != null) {
                        // Only code 0 is treated as a page of results. Any other code is reported
                        // through onRunGamesLoaded with the server message and an empty list.
                        if (jsonObject.getInt("code")==0) {
                            List<RunGameInfo> result = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<RunGameInfo>>() {
                            }.getType());
                            // The mode argument comes from the shared pageNo, not the page
                            // argument: 0 when pageNo is 1, 1 when it is greater, and no callback
                            // when it is below 1.
                            if (pageNo == 1) {
                                if(view!=null) {
                                    view.onRunGamesPage(jsonObject.getString("message"), result,0);
                                }

                            }else if (pageNo > 1 ){
                                if(view!=null) {
                                    view.onRunGamesPage(jsonObject.getString("message"), result, 1);
                                }
                            }
                            // total page count derived from the presenter's page size
                            int totalPage;
                            // Rounds count up to whole pages using the field pageSize, which the
                            // parameter shadows. Count 45 with pageSize 10 gives 45 % 10 = 5, so
                            // totalPage is 4 + 1 = 5. A pageSize of 0 throws ArithmeticException,
                            // which the JSONException handler does not catch.
                            if ((jsonObject.getInt("count") % RunPresenter.this.pageSize) > 0) {
                                totalPage = (jsonObject.getInt("count") / RunPresenter.this.pageSize) + 1;
                            }else {
                                totalPage = (jsonObject.getInt("count") / RunPresenter.this.pageSize) ;
                            }
                            // pageNo advances only when count exceeds 20, independent of pageSize.
                            // Since the test is pageNo <= totalPage, a pageNo equal to totalPage
                            // still moves one past it.
                            if (jsonObject.getInt("count")>20){
                                if (pageNo <= totalPage) {
                                    pageNo = pageNo + 1;
                                }
                            }
                        }else {
                            List<RunGameInfo> result = new  ArrayList<>();
                            if(view!=null) {
                                view.onRunGamesLoaded(jsonObject.getString("message"), result);
                            }

                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Failure hands the view an empty list, never null, with one fixed message when
                // pageNo is 1 and another when it is above 1. It then hides loading and passes the
                // failure message to the network check. pageNo is left unchanged.
                List<RunGameInfo> result = new ArrayList<>();
                if (pageNo == 1) {
                    if(view!=null) {
                        view.onRunGamesLoaded("刷新失败", result);
                    }
                }else if (pageNo > 1) {
                    if(view!=null) {
                        view.onRunGamesLoaded("加载失败", result);
                    }
                }
                if(view!=null) {
                    view.hideLoading();
                }
                if(view!=null) {
                    view.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if(view!=null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    public void loadRunStatus(String id) {
        // Requests the instance key for the given id; the view gets the response code and the raw
        // data string.
        InstanceService.getInstance().getInstanceKey(id, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    if(view!=null) {
                        view.onRunCodeReceived(jsonObject.getInt("code"), jsonObject.getString("data"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    // A parse error is routed to this callback's own onFailure, so the view still
                    // receives code 1 with an empty string and loading is hidden.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Neither this failure path nor the parse-error path calls checkNetWorkInfo.
                if(view!=null) {
                    view.onRunCodeReceived(1, "");
                }
                if(view!=null) {
                    view.hideLoading();
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if(view!=null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    public void loadRunParams(String id) {
        InstanceService.getInstance().getRunParams(id, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    RunParamsInfo result = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<RunParamsInfo>(){}.getType());
                    if(view!=null) {
                        view.onRunParamsFetched(jsonObject.getInt("code"), result);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    // As in loadRunStatus, a parse error is sent to onFailure, so the view
                    // receives the failure result and loading is hidden.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                // On this path onRunParamsFetched receives a freshly constructed RunParamsInfo
                // with code 1 instead of null.
                RunParamsInfo result = new RunParamsInfo();
                if(view!=null) {
                    view.onRunParamsFetched(1, result);
                }
                if(view!=null) {
                    view.hideLoading();
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if(view!=null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    public void loadUserInfo() {
        UserCenterApi.getInstance().loadUserInfo( new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    // opt returns null for a missing key instead of throwing. A response without
                    // data therefore still reaches the view, with a default-constructed UserInfo
                    // and the server's code and message.
                    if (jsonObject.opt("data") != null) {
                        UserInfo result = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<UserInfo>() {
                        }.getType());
                        if(view!=null) {
                            view.onRunUserLoaded(jsonObject.getInt("code"), jsonObject.getString("message"), result);
                        }

                    }else {
                        UserInfo result = new UserInfo();
                        if(view!=null) {
                            view.onRunUserLoaded(jsonObject.getInt("code"), jsonObject.getString("message"), result);
                        }

                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String code) {
                // Failure reports only a fixed message through onRunMessage and hides loading. No
                // code, user object or network check is passed on.
                if(view!=null) {
                    view.onRunMessage("获取个人信息失败");
                }
                if(view!=null) {
                    view.hideLoading();
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if(view!=null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    public void loadRunningGames(int page, int pageSize) {
        // Loads running instances with the given page and pageSize. Unlike in loadRunGames,
        // neither callback reads or changes the shared pageNo.
        UserCenterApi.getInstance().loadInstances(page, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Log.i("TAG", jsonObject.toString());
                    if (jsonObject.get("data") != null) {
                        if (jsonObject.getInt("code")==0) {
                            List<RunningInfo> result = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<RunningInfo>>() {
                            }.getType());
                            // Success is reported only for the requested page 1, and this loader
                            // never advances pageNo.
                            if (page == 1) {
                                if(view!=null) {
                                    view.onRunningPage(jsonObject.getString("message"), result,0);
                                }

                            }
                        }else {
                            // A non-zero code is reported through onRunningLoaded with the server
                            // message and an empty list, whatever page was requested.
                            List<RunningInfo> result = new ArrayList<>();
                            if(view!=null) {
                                view.onRunningLoaded(jsonObject.getString("message"), result);
                            }

                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                List<RunningInfo> result = new ArrayList<>();
                // Failure is reported only for page 1, with an empty list. This path neither hides
                // loading nor runs the network check.
                if (page == 1) {
                    if(view!=null) {
                        view.onRunningLoaded("刷新失败", result);
                    }
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {

                if(view!=null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    public void loadPayRatio() {
        UserCenterApi.getInstance().loadPayList(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject result) {
                try {
                    JSONObject jsonObject=new JSONObject(result.toString());
                    // Gson maps the whole response, not its data field, so PayListInfo is filled
                    // from the top-level fields of the response.
                    PayListInfo  payListInfo =new Gson().fromJson(jsonObject.toString(), new TypeToken<PayListInfo>(){}.getType());
                    // Without braces, the null check covers only the onRunPayList call below.
                    if(view!=null)
                        view.onRunPayList(jsonObject.getInt("code"), payListInfo);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if(view!=null) {
                    // Failure goes through onRunExtra with code 1 and a fixed message, not through
                    // onRunPayList.
                    view.onRunExtra(1, "获取充值比例失败");
                }
                if(view!=null) {
                    view.hideLoading();
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if(view!=null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    public void loadPayCount() {
        // Reads the count field from the messages endpoint and reports it, with the response code,
        // through onRunIntResult.
        UserCenterApi.getInstance().loadMessages(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    if(view!=null) {
                        view.onRunIntResult(jsonObject.getInt("code"), jsonObject.getInt("count"));
                    }
                    // This is the only success path in the class that hides loading. It runs after
                    // the count is read, so a missing code or count key throws first and loading
                    // stays visible.
                    if(view!=null) {
                        view.hideLoading();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Failure only hides loading; the view gets no count and no network check.
                if(view!=null) {
                    view.hideLoading();
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if(view!=null) {
                    view.onTokenInvalid();
                }
            }
        });
    }
}
