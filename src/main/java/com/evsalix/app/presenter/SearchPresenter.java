/*
 * Runs game searches two ways, by keyword alone or by keyword within a label, and pages through
 * their results. It also fetches search lists, clears history, and looks up an instance key for a
 * stream code and run parameters for an image id. searchGames and searchByLabel store the keyword
 * and label and reset the inherited pageNo to 1; onPageLoaded later reads those fields to pick
 * which endpoint continues the paging. Successful page responses may advance pageNo, and each page
 * result carries a flag, 0 for the first page and 1 for later ones. All results go to a
 * GamesListener through null-guarded calls, and failures use code 1.
 */
package com.evsalix.app.presenter;

import android.util.Log;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.GamesAllInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.SearchInfo;
import com.evsalix.app.request.InstanceService;
import com.evsalix.app.request.SearchApi;
import com.evsalix.app.view.GamesListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchPresenter extends BasePresenter<GamesListener>{


    /**
     * Keyword and label of the last search, reused by onPageLoaded. Until searchGames or
     * searchByLabel runs, the label is 0 and the keyword null, so paging would call loadGamesPage
     * with those values.
     */
    private String searchKeyword;
    private int searchLabelId;


    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        // label 99997 pages through the keyword search instead of a label's games
        if (searchLabelId==99997){
            loadSearchResults(pageNo, pageSize, searchKeyword);
        }else{
            loadGamesPage(searchLabelId,searchKeyword,pageNo,pageSize);
        }
    }

    /**
     * Starts a label search at page 1. pageNo is reset before the request because the success
     * handler reads it to pick the flag and to advance the page.
     */
    public void searchByLabel(String keyword, int labelId) {
        searchKeyword = keyword;
        searchLabelId = labelId;
        pageNo = 1;
        loadGamesPage(labelId, keyword, 1, pageSize);
    }

    /**
     * Requests the instance key for streamCode and hands the server code and the raw data string
     * to onRunCode.
     */
    public void queryStatus(String streamCode){
        InstanceService.getInstance().getInstanceKey(streamCode, new SubscribeCallBack() {
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    if (view != null) {
                        view.onRunCode(jsonObject.getInt("code"),jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    // A body that fails to parse is printed, and the view gets code 1 with empty data.
                    e.printStackTrace();
                    if (view != null) {
                        view.onRunCode(1,"");
                        view.hideLoading();
                    }
                }
            }

            // A transport failure gives the view the same code 1 with empty data as a parse error,
            // and also passes the error text to checkNetWorkInfo.
            @Override
            protected void onFailure(String errorMsg) {
                if (view != null) {
                    view.onRunCode(1,"");
                }
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(errorMsg);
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

    /**
     * Fetches run parameters for imgId. On a parse error or a transport failure the view gets code
     * 1 with an empty RunParamsInfo, and loading is hidden.
     */
    public void queryRunParams(String imgId){
        InstanceService.getInstance().getRunParams(imgId, new SubscribeCallBack() {
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Type type = new TypeToken<RunParamsInfo>() {
                    }.getType();
                    RunParamsInfo runParamsInfo = new Gson().fromJson(jsonObject.getString("data"), type);
                    if (view != null) {
                        view.onRunParams(jsonObject.getInt("code"),runParamsInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (view != null) {
                        view.onRunParams(1,new RunParamsInfo());
                        view.hideLoading();
                    }
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                RunParamsInfo runParamsInfo = new RunParamsInfo();
                if (view != null) {
                    view.onRunParams(1,runParamsInfo);
                }
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(errorMsg);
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

    /**
     * Loads the search list for searchType and passes searchType back with the result, on success
     * and on failure alike.
     */
    public void loadSearchHistory(final int searchType) {
        SearchApi.getInstance().getSearchList(searchType, new SubscribeCallBack() {
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Type type = new TypeToken<List<SearchInfo>>() {
                    }.getType();
                    List<SearchInfo> searchInfoList = new Gson().fromJson(jsonObject.getString("data"), type);

                    if (view != null) {
                        view.onSearchResults(jsonObject.getInt("code"),jsonObject.getString("message"), searchInfoList,searchType);
                    }

                } catch (JSONException e) {
                    // A parse error is only printed; the view receives no result for this
                    // searchType.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                // On failure the view gets an empty list, not null, with the error text as the
                // message.
                List<SearchInfo> searchInfoList=new ArrayList<>();
                if (view != null) {
                    view.onSearchResults(1,errorMsg, searchInfoList,searchType);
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

    /**
     * Calls SearchApi.clearHistory and reports the server's code and message through
     * onGameActionDone.
     */
    public void fetchAnnouncement() {
        SearchApi.getInstance().clearHistory(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    if (view != null) {
                        view.onGameActionDone(jsonObject.getInt("code"),jsonObject.getString("message"));
                    }
                }  catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A failure sends code 1 with an empty message, and does not hide loading or call
            // checkNetWorkInfo.
            protected void onFailure(String errorMsg) {
                if (view != null) {
                    view.onGameActionDone(1, "");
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

    /**
     * deductGroupId is sent as the search's label. pageNum goes to the request, while the flag and
     * the page advance use the field pageNo, and totalPage uses the field pageSize.
     */
    public void loadGamesPage(int deductGroupId, String keyword, int pageNum, final int pageSize){
        SearchApi.getInstance().searchApps(deductGroupId, keyword, pageNum, pageSize, new SubscribeCallBack() {
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Type type = new TypeToken<List<GamesAllInfo>>() {
                    }.getType();
                    List<GamesAllInfo> gamesAllInfos = new Gson().fromJson(jsonObject.getString("data"), type);

                    if (pageNo==1){
                        if (view!=null){
                            view.onGameListPage(jsonObject.getInt("code"),jsonObject.getString("message"),gamesAllInfos,0);
                        }
                    }else if(pageNo>1){
                        if (view != null) {
                            view.onGameListPage(jsonObject.getInt("code"),jsonObject.getString("message"),gamesAllInfos,1);
                        }
                    }

                    // totalPage rounds count up to whole pages. For example, count 41 with
                    // pageSize 20 gives 41 % 20 = 1, so 41 / 20 + 1 = 3.
                    int totalPage;
                    if (jsonObject.getInt("count") % SearchPresenter.this.pageSize > 0) {
                        totalPage = jsonObject.getInt("count") / SearchPresenter.this.pageSize + 1;
                    } else {
                        totalPage = jsonObject.getInt("count") / SearchPresenter.this.pageSize;
                    }
                    // advance the page only when there are more than 20 results
                    if (jsonObject.getInt("count") > 20) {
                        // pageNo can reach totalPage + 1: with count 41 and pageNo 3 it becomes 4.
                        if (pageNo <= totalPage) {
                            pageNo++;
                        }
                    }

                } catch (JSONException e) {
                    // A parse error is only printed, so the view is not told that this page
                    // failed.
                    e.printStackTrace();
                }
            }
            protected void onFailure(String errorMsg) {
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(errorMsg);
                }
                // Here the view receives null instead of an empty list, so onGameListPage must
                // accept a null list.
                if (pageNo==1){
                    if (view!=null){
                        view.onGameListPage(1,"刷新失败",null,0);
                    }
                }else if(pageNo>1){
                    if (view != null) {
                        view.onGameListPage(1,"加载失败",null,1);
                    }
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
    /**
     * Starts a keyword search at page 1 and stores the label. onPageLoaded compares that label
     * with 99997 to decide whether later pages come from this endpoint again.
     */
    public void searchGames(String keyword,int labelId){
        searchKeyword=keyword;
        searchLabelId=labelId;
        pageNo = 1;
        loadSearchResults(1, pageSize, keyword);
    }
    /**
     * Follows the same paging scheme as loadGamesPage, but calls searchGroupFreeApps and reports
     * through onGamesPage; the raw response is logged under the tag TAG.
     */
    public void loadSearchResults(int pageNum, int pageSize, String searchString) {
        SearchApi.getInstance().searchGroupFreeApps(pageNum, pageSize, searchString, new SubscribeCallBack() {
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Log.i("TAG",jsonObject.toString());
                    Type type = new TypeToken<List<GamesAllInfo>>() {
                    }.getType();
                    List<GamesAllInfo> githubServiceList = new Gson().fromJson(jsonObject.getString("data"), type);

                    if (pageNo==1){
                        if (view!=null){
                            view.onGamesPage(jsonObject.getInt("code"),jsonObject.getString("message"),githubServiceList,0);
                        }
                    }else if(pageNo>1){
                        if (view != null) {
                            view.onGamesPage(jsonObject.getInt("code"),jsonObject.getString("message"),githubServiceList,1);
                        }
                    }
                    // totalPage is count over the field pageSize, rounded up, as in loadGamesPage.
                    // With 20 or fewer results pageNo stays unchanged.
                    int totalPage;
                    if (jsonObject.getInt("count") % SearchPresenter.this.pageSize > 0) {
                        totalPage = jsonObject.getInt("count") / SearchPresenter.this.pageSize + 1;
                    } else {
                        totalPage = jsonObject.getInt("count") / SearchPresenter.this.pageSize;
                    }
                    if (jsonObject.getInt("count") > 20) {
                        if (pageNo <= totalPage) {
                            pageNo++;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The view gets null as the list and a fixed message for both first and later pages;
            // then loading is hidden and the error is passed to checkNetWorkInfo.
            protected void onFailure(String errorMsg) {
                if (pageNo==1){
                    if (view!=null){
                        view.onGamesPage(1, "服务器开小差了", null,0);
                    }
                }else if(pageNo>1){
                    if (view != null) {
                        view.onGamesPage(1, "服务器开小差了", null,1);
                    }
                }
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(errorMsg);
                }
            }
            @Override
            protected void onCompleted() {
            }
            // Token expiry is passed on to the view.
            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }
}
