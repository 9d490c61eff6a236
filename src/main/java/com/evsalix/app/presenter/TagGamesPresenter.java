/*
 * Loads the games of one label page by page for a FindListListener view, and looks up an instance
 * key or run parameters on request. loadLabelGames stores the label it was given, so onPageLoaded
 * can request the current pageNo for the same label, and loadByLabel starts over at page 1. A
 * successful page with code 0 goes to onFindListPage with a flag of 0 for the first page and 1 for
 * later pages, and may advance pageNo. A non-zero code or a transport failure sends an empty list
 * through onFindListLoaded. Parse errors in the two lookups are turned into the same result as a
 * transport failure.
 */
package com.evsalix.app.presenter;

import android.util.Log;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.request.FindListApi;
import com.evsalix.app.request.InstanceService;
import com.evsalix.app.view.FindListListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import org.json.JSONException;
import org.json.JSONObject;

public class TagGamesPresenter extends BasePresenter<FindListListener> {
    /**
     * Label of the most recent request, reused by onPageLoaded; it starts at 0.
     */
    private int labelId;

    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        loadLabelGames(pageNo, pageSize, labelId);
    }

    /**
     * pageNo is reset before the call because the success handler reads it to choose the flag and
     * to advance the page.
     */
    public void loadByLabel(int id) {
        pageNo = 1;
        loadLabelGames(1, pageSize, id);
    }

    public void loadLabelGames(int pageNum, int pageSize, int labelId) {
        // The label is stored when the request is made, not when it succeeds, so a failed request
        // still changes what the next page load asks for.
        this.labelId = labelId;
        FindListApi.getInstance().loadFindList(pageNum, pageSize, labelId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Log.i("TAG", jsonObject.toString());
                    // JSONObject.get throws JSONException for a missing key, so a response without
                    // data ends in the catch below rather than skipping this branch.
                    if (jsonObject.get("data") != null) {
                        if (jsonObject.getInt("code") == 0) {
                            Type type = new TypeToken<List<FindListInfo>>() {
                            }.getType();
                            List<FindListInfo> findListInfoList = new Gson().fromJson(jsonObject.getString("data"), type);

                            if (pageNo == 1) {
                                if (view != null) {
                                    view.onFindListPage(jsonObject.getString("message"), findListInfoList,0);
                                }
                            } else if (pageNo > 1) {
                                if (view != null) {
                                    view.onFindListPage(jsonObject.getString("message"), findListInfoList,1);
                                }
                            }
                            // totalPage rounds count up over the field pageSize, not the pageSize
                            // parameter. For example, count 21 with pageSize 20 gives 2 pages, and
                            // since 21 exceeds 20, pageNo 1 becomes 2.
                            int totalPage;
                            if (jsonObject.getInt("count") % TagGamesPresenter.this.pageSize > 0) {
                                totalPage = jsonObject.getInt("count") / TagGamesPresenter.this.pageSize + 1;
                            } else {
                                totalPage = jsonObject.getInt("count") / TagGamesPresenter.this.pageSize;
                            }
                            if (jsonObject.getInt("count") > 20) {
                                if (pageNo <= totalPage) {
                                    pageNo++;
                                }
                            }
                        } else {
                            // A non-zero server code reports an empty list with the server's
                            // message and no page flag, and leaves pageNo unchanged.
                            List<FindListInfo> findListInfoList = new ArrayList<>();
                            if (view != null) {
                                view.onFindListLoaded(jsonObject.getString("message"), findListInfoList);
                            }
                        }
                    }

                } catch (JSONException e) {
                    // A parse error is only printed; the view receives nothing for this page.
                    e.printStackTrace();
                }
            }

            // The failure message depends on pageNo. Below 1 no list result is sent, but loading
            // is still hidden and the error is passed on.
            protected void onFailure(String errorMsg) {
                List<FindListInfo> findListInfoList = new ArrayList<>();
                if (pageNo == 1) {
                    if (view != null) {
                        view.onFindListLoaded("刷新失败", findListInfoList);
                    }
                } else if (pageNo > 1) {
                    if (view != null) {
                        view.onFindListLoaded("加载失败", findListInfoList);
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

            @Override
            protected void onTokenValid() {
                if (view != null) {
                    view.onTokenInvalid();
                }
            }
        });
    }


    /**
     * Requests the instance key for streamCode and hands the server code and the raw data string
     * to onFindActionDone.
     */
    public void queryStatus(String streamCode) {
        InstanceService.getInstance().getInstanceKey(streamCode, new SubscribeCallBack() {
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    if (view != null) {
                        view.onFindActionDone(jsonObject.getInt("code"), jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error reuses onFailure, so the view gets code 1 with empty data,
                    // loading is hidden, and the exception message reaches checkNetWorkInfo.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                if (view != null) {
                    view.onFindActionDone(1, "");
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
     * Fetches run parameters for imgId and reports them through onRunParamsLoaded.
     */
    public void queryRunParams(String imgId) {
        InstanceService.getInstance().getRunParams(imgId, new SubscribeCallBack() {
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Type type = new TypeToken<RunParamsInfo>() {
                    }.getType();
                    RunParamsInfo runParamsInfo = new Gson().fromJson(jsonObject.getString("data"), type);
                    if (view != null) {
                        view.onRunParamsLoaded(jsonObject.getInt("code"), runParamsInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // As in queryStatus, a parse error takes the failure path with the exception
                    // message, giving code 1 and an empty RunParamsInfo.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                RunParamsInfo runParamsInfo = new RunParamsInfo();
                if (view != null) {
                    view.onRunParamsLoaded(1, runParamsInfo);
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
}
