/*
 * Loads a paged list of FindListInfo entries, plus an instance key and run parameters for a uuid,
 * and reports each result to the attached FindFilterListener. Each request goes through a
 * singleton API object with an anonymous SubscribeCallBack that runs later, and every view call is
 * guarded with a null check. Paging state lives in the inherited pageNo and pageSize fields. The
 * list callback reads pageNo to choose first-page or next-page mode and advances it after a
 * successful page, so the next onPageLoaded asks for the following page.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import android.util.Log;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.request.InstanceService;
import com.evsalix.app.request.StartupRankApi;
import com.evsalix.app.view.FindFilterListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindListPresenter2 extends BasePresenter<FindFilterListener> {
    /**
     * Runs the base page-load step first, then requests a page using the current pageNo and
     * pageSize field values.
     */
    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        loadFindList(pageNo,pageSize);
    }

    /**
     * The pageNo and pageSize arguments only go into the request. The callback reads and updates
     * the fields of the same names, so the mode flag and page counting always follow the fields.
     */
    public void loadFindList(int pageNo, int pageSize) {
        StartupRankApi.getInstance().loadStartupRanking(pageNo, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject jo = new JSONObject(data.toString());
                    Log.i("TAG",jo.toString());
                    // get throws JSONException when "data" is absent; the exception is only
                    // printed, so the view hears nothing for that response.
                    if (jo.get("data") != null) {
                        // Only code 0 is parsed into a list. Any other code sends the server
                        // message and an empty list to onFilterListLoaded instead of the page
                        // callback.
                        if(jo.getInt("code")==0){
                            List<FindListInfo> list = new Gson().fromJson(jo.getString("data"),new TypeToken<List<FindListInfo>>(){}.getType());
                            // The last argument is 0 for the first page and 1 for later pages. A
                            // pageNo of 0 or below matches neither branch, so no page callback
                            // fires.
                            if (FindListPresenter2.this.pageNo == 1) {
                                if (view != null) {
                                    view.onFilterListPage(jo.getString("message"),list,0);
                                }
                            }
                            else if (FindListPresenter2.this.pageNo > 1) {
                                if (view != null) {
                                    view.onFilterListPage(jo.getString("message"),list,1);
                                }
                            }
                            // The page count rounds up: a count of 45 with pageSize 20 gives 45 %
                            // 20 = 5, so 45 / 20 + 1 = 3 pages, while 40 gives exactly 2. A
                            // pageSize of 0 throws ArithmeticException, which the JSONException
                            // catch does not handle.
                            int count;
                            if (jo.getInt("count") % FindListPresenter2.this.pageSize > 0) {
                                count = (jo.getInt("count") / FindListPresenter2.this.pageSize) + 1;
                            } else {
                                count = jo.getInt("count") / FindListPresenter2.this.pageSize;
                            }
                            // pageNo advances only when the total is over 20 items and pageNo is
                            // at most the page count, so with 3 pages it can step from 3 to 4. A
                            // total of 20 or fewer never moves it.
                            if (jo.getInt("count") > 20) {
                                if (FindListPresenter2.this.pageNo <= count) {
                                    FindListPresenter2.this.pageNo++;
                                }
                            }
                        }else{
                            List<FindListInfo> list=new ArrayList<>();
                            if (view != null) {
                                view.onFilterListLoaded(jo.getString("message"),list);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String message) {
                // The failure text depends on pageNo: the refresh-failed string on page 1 and the
                // load-failed string on later pages, each with an empty list. hideLoading and
                // checkNetWorkInfo then run on every failure.
                List<FindListInfo> list=new ArrayList<>();
                if (FindListPresenter2.this.pageNo == 1) {
                    if (view != null) {
                        view.onFilterListLoaded("刷新失败",list);
                    }
                }
                else if (FindListPresenter2.this.pageNo > 1) {
                    if (view != null) {
                        view.onFilterListLoaded("加载失败",list);
                    }
                }
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(message);
                }
            }

            @Override
            protected void onCompleted() {

            }

            // The callback named onTokenValid forwards to the view's onTokenInvalid, as in the
            // other callbacks here.
            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    public void queryGameState(String uuid) {
        InstanceService.getInstance().getInstanceKey(uuid, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject jo = new JSONObject(data.toString());
                    if (view != null) {
                        view.onFilterCode(jo.getInt("code"),jo.getString("data"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing "code" or "data" is routed through onFailure, so the view gets
                    // code 1 and an empty string, followed by hideLoading and checkNetWorkInfo
                    // with the exception text.
                    onFailure(e.getMessage());
                }
            }
            @Override
            protected void onFailure(String message) {
                if (view != null) {
                    view.onFilterCode(1,"");
                }
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(message);
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }

    public void queryRunParams(String uuid) {
        InstanceService.getInstance().getRunParams(uuid, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                try {
                    JSONObject jo = new JSONObject(data.toString());
                    // "data" is parsed before "code" is read. A missing key in either falls back
                    // to onFailure, which sends code 1 with a new empty RunParamsInfo.
                    RunParamsInfo res=  new Gson().fromJson(jo.getString("data"),new TypeToken<RunParamsInfo>(){}.getType());
                    if (view != null) {
                        view.onFilterRunParams(jo.getInt("code"),res);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }
            @Override
            protected void onFailure(String message) {
                RunParamsInfo runParamsInfo=new RunParamsInfo();
                if (view != null) {
                    view.onFilterRunParams(1,runParamsInfo);
                }
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(message);
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }
}
