/*
 * Loads the home screen's task-center data (recommendation hints, game labels, sign-in state,
 * paged activities and new-user welfare) through TaskCenterApi and forwards each parsed result to
 * a SignListListener. Every request registers an anonymous SubscribeCallBack. On success the
 * callback converts the Gson JsonObject to an org.json JSONObject, parses its data field with Gson
 * and passes code, message and result on. On failure it sends code 1 with a null payload. The
 * inherited view is null-checked before each call, and the inherited pageNo is the shared paging
 * cursor that onPageLoaded starts from and loadActivities advances.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.ActivitiesInfo;
import com.evsalix.app.bean.GameLabelInfo;
import com.evsalix.app.bean.NewcomerInfo;
import com.evsalix.app.bean.RecommendHintInfo;
import com.evsalix.app.bean.SignInfo;
import com.evsalix.app.request.TaskCenterApi;
import com.evsalix.app.view.SignListListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter2 extends BasePresenter<SignListListener> {
    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        // Starts the activity list at the inherited paging position after the base class has run
        // its page-load step.
        loadActivities(pageNo, pageSize);
    }

    public void loadRecommendHints() {
        TaskCenterApi.getInstance().loadRecommendations(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    // A JSONException from a missing data, code or message key is only logged, and
                    // the view then gets no callback.
                    List<RecommendHintInfo> result = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<RecommendHintInfo>>(){}.getType());
                    if(view!=null) {
                        view.onRecommendHintsLoaded(jsonObject.getInt("code"), jsonObject.getString("message"), result);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String code) {
                if(view!=null) {
                    // Failure reports code 1 and a null list first, then hides loading and
                    // forwards the failure code for the network check.
                    view.onRecommendHintsLoaded(1, "服务器开小差了", null);
                }
                if(view!=null) {
                    view.hideLoading();
                }
                if(view!=null) {
                    view.checkNetWorkInfo(code);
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

    public void loadGameLabels() {
        // Game labels come from the deduct-groups endpoint, and the result is delivered through
        // onGameLabelsPage.
        TaskCenterApi.getInstance().loadDeductGroups(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    List<GameLabelInfo> result = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<GameLabelInfo>>(){}.getType());
                    if(view!=null) {
                        view.onGameLabelsPage(jsonObject.getInt("code"), jsonObject.getString("message"), result);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            @Override
            protected void onFailure(String code) {
                if(view!=null) {
                    view.onGameLabelsPage(1, "服务器开小差了", null);
                }
                if(view!=null) {
                    view.hideLoading();
                }
                if(view!=null) {
                    view.checkNetWorkInfo(code);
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

    public void loadSignInfo() {
        TaskCenterApi.getInstance().loadSignIn(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    // Sign-in data is a single object, not a list, so it is parsed straight into
                    // SignInfo.
                    SignInfo result = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<SignInfo>(){}.getType());
                    if(view!=null) {
                        view.onSignLoaded(jsonObject.getInt("code"), jsonObject.getString("message"), result);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            @Override
            protected void onFailure(String code) {
                // Unlike the list loaders above, this failure path hides loading and runs the
                // network check before reporting code 1 with a null SignInfo.
                if(view!=null) {
                    view.hideLoading();
                }
                if(view!=null) {
                    view.checkNetWorkInfo(code);
                }
                if(view!=null) {
                    view.onSignLoaded(1, "服务器开小差了", null);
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

    public void subscribeEmpty() {
        // Fires the tasks-center request and ignores every outcome: all four callbacks are empty,
        // so nothing reaches the view.
        TaskCenterApi.getInstance().loadTasksCenter(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {

            }

            @Override
            protected void onFailure(String code) {

            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {

            }
        });
    }

    public void loadActivities() {
        // Uses the inherited pageNo and pageSize, the same values onPageLoaded passes.
        loadActivities(pageNo, pageSize);
    }

    /**
     * The page and pageSize arguments only shape the request. The callbacks decide first page
     * versus later page from the shared pageNo field. They compute page totals from the field
     * pageSize, which the parameter shadows, so they reach it as HomePresenter2.this.pageSize.
     */
    public void loadActivities(int page, int pageSize) {
        TaskCenterApi.getInstance().loadActivityWindows(page, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    List<ActivitiesInfo> result = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<ActivitiesInfo>>(){}.getType());
                    // The last argument tells the view how to apply the list: 0 while pageNo is 1,
                    // and 1 once it is above 1. A pageNo below 1 gets no callback. The response
                    // code is passed on without being checked.
                    if (pageNo == 1) {
                        if(view!=null) {
                            view.onActivitiesPage(jsonObject.getInt("code"), result,0);
                        }

                    }else if (pageNo > 1 ){
                        if(view!=null) {
                            view.onActivitiesPage(jsonObject.getInt("code"), result, 1);
                        }
                    }
                    // total page count derived from the presenter's page size
                    int totalPage;
                    // Rounds up. With count 45 and pageSize 20, 45 % 20 is 5, so totalPage is 2 +
                    // 1 = 3; with count 40 it is exactly 2. A pageSize of 0 would throw
                    // ArithmeticException, which the JSONException handler does not catch.
                    if ((jsonObject.getInt("count") % HomePresenter2.this.pageSize) > 0) {
                        totalPage = (jsonObject.getInt("count") / HomePresenter2.this.pageSize) + 1;
                    }else {
                        totalPage = (jsonObject.getInt("count") / HomePresenter2.this.pageSize) ;
                    }
                    // The cursor advances only when count exceeds 20, whatever pageSize is.
                    // Because the test is pageNo <= totalPage, with totalPage 3 a pageNo of 3
                    // still moves to 4.
                    if (jsonObject.getInt("count")>20){
                        if (pageNo <= totalPage) {
                            pageNo = pageNo + 1;
                        }
                    }

                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            @Override
            protected void onFailure(String code) {
                if(view!=null) {
                    view.hideLoading();
                }
                if(view!=null) {
                    view.checkNetWorkInfo(code);
                }
                // Failure picks the same 0 or 1 mode from pageNo as success does, after hiding
                // loading and running the network check. pageNo is not changed, so the next
                // loadActivities() call requests the same page.
                if (pageNo == 1) {
                    if(view!=null) {
                        view.onActivitiesPage(1, null,0);
                    }
                }else if (pageNo > 1) {
                    if(view!=null) {
                        view.onActivitiesPage(1, null, 1);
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

    public void loadNewcomerInfo(String mobile,String deviceId){
        // Checks new-user welfare for the given mobile and device id and delivers a single
        // NewcomerInfo.
        TaskCenterApi.getInstance().checkNewUserWelfare(mobile, deviceId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    NewcomerInfo newcomerInfo = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<NewcomerInfo>(){}.getType());
                    if(view!=null) {
                        view.onNewcomerLoaded(jsonObject.getInt("code"),jsonObject.getString("message"),newcomerInfo);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String code) {
                if(view!=null) {
                    view.hideLoading();
                }
                if(view!=null) {
                    view.checkNetWorkInfo(code);
                }
                if(view!=null) {
                    view.onNewcomerLoaded(1,"服务器开小差了",null);
                }
            }

            @Override
            protected void onCompleted() {

            }

            // Token expiry is not forwarded here, unlike in the hint, label, sign-in and activity
            // loaders, so the view is not told to handle an invalid token.
            @Override
            protected void onTokenValid() {

            }
        });
    }
}
