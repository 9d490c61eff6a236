/*
 * Drives two paged lists from ContentListApi for a RecommendPageListener view. The theme list goes
 * through refreshRecommends into onThemeListLoaded, and the recommend list goes through
 * loadMoreRecommends into onRecommendListLoaded. onPageLoaded starts both requests with the
 * inherited pageNo and pageSize. Each success handler works from the pageNum it requested and may
 * set pageNo to pageNum + 1 for the next round. On failure, each request sends an empty list with
 * a refresh-failed or load-failed message and picks its flag from the shared pageNo field.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.RecommendInfo;
import com.evsalix.app.request.ContentListApi;
import com.evsalix.app.view.RecommendPageListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendPresenter2 extends BasePresenter<RecommendPageListener> {

    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        // Both requests start from the same pageNo, and each successful response sets that shared
        // field from the page it requested, so the order of arrival does not matter.
        refreshRecommends(pageNo,pageSize);
        loadMoreRecommends(pageNo,pageSize);
    }

    /**
     * Loads the theme list into onThemeListLoaded: flag 0 when pageNum is 1, 1 when it is above 1,
     * no call when it is below 1.
     */
    public void refreshRecommends(int pageNum,int pageSize){
        // The callback reads the captured pageNum parameter, so that parameter has to stay
        // effectively final within this method.
        ContentListApi.getInstance().loadThemeList(pageNum,pageSize,
                new SubscribeCallBack() {
                    @Override
                    protected void onSuccess(JsonObject model) {
                        try {
                            JSONObject jsonObject=new JSONObject(model.toString());
                            List<RecommendInfo> data=new Gson().fromJson(jsonObject.getString("data"),
                                    new TypeToken<List<RecommendInfo>>(){}.getType());
                            if (pageNum==1){
                                if (view!=null){
                                    view.onThemeListLoaded(jsonObject.getInt("code"),
                                            jsonObject.getString("message"),data,0);
                                }
                            } else if (pageNum>1){
                                if (view!=null){
                                    view.onThemeListLoaded(jsonObject.getInt("code"),
                                            jsonObject.getString("message"),data,1);
                                }
                            }
                            // pageCount is the ceiling of count over the pageSize field, read
                            // through the qualified name because the parameter of the same name
                            // shadows it. Example: count 30 and pageSize 10 give 30 % 10 = 0, so
                            // exactly 3 pages.
                            int pageCount;
                            if (jsonObject.getInt("count")%RecommendPresenter2.this.pageSize>0){
                                pageCount=(jsonObject.getInt("count")/RecommendPresenter2.this.pageSize+1);
                            }else {
                                pageCount=(jsonObject.getInt("count")/RecommendPresenter2.this.pageSize);
                            }
                            // With count 30, pageSize 10 and pageNum 3, both count > 20 and 3 <= 3
                            // hold, so pageNo becomes 4; a count of 20 or less leaves pageNo as it
                            // was.
                            if ((jsonObject.getInt("count")>20) && pageNum<=(pageCount)) {
                                pageNo=pageNum+1;
                            }
                        } catch (JSONException e) {
                            // A malformed body only logs: there is no view callback and no
                            // hideLoading.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        if (view!=null){
                            view.hideLoading();
                        }
                        if (view!=null){
                            view.checkNetWorkInfo(msg);
                        }
                        List<RecommendInfo> data=new ArrayList<>();
                        // The flag comes from the shared pageNo field at the moment of failure,
                        // not from pageNum, so it reflects whatever the other request has set by
                        // then.
                        if (pageNo==1){
                            if (view!=null){
                                view.onThemeListLoaded(1,"刷新失败",
                                        data,0);
                            }
                        } else if (pageNo>1){
                            if (view!=null){
                                view.onThemeListLoaded(1,"加载失败",
                                        data,1);
                            }
                        }
                    }

                    // Token signals from the theme list request are ignored; only
                    // loadMoreRecommends passes them on.
                    @Override
                    protected void onTokenValid() {

                    }

                    @Override
                    protected void onCompleted() {

                    }
                });
    }

    /**
     * Same flow as refreshRecommends, but against the recommend list and onRecommendListLoaded.
     */
    public void loadMoreRecommends(int pageNum,int pageSize){
        ContentListApi.getInstance().loadRecommendList(pageNum,pageSize,
                new SubscribeCallBack() {
                    @Override
                    protected void onSuccess(JsonObject model) {
                        try {
                            JSONObject jsonObject=new JSONObject(model.toString());
                            List<RecommendInfo> data=new Gson().fromJson(jsonObject.getString("data"),
                                    new TypeToken<List<RecommendInfo>>(){}.getType());
                            if (pageNum==1){
                                if (view!=null){
                                    view.onRecommendListLoaded(jsonObject.getInt("code"),
                                            jsonObject.getString("message"),data,0);
                                }
                            } else if (pageNum>1){
                                if (view!=null){
                                    view.onRecommendListLoaded(jsonObject.getInt("code"),
                                            jsonObject.getString("message"),data,1);
                                }
                            }
                            int pageCount;
                            if (jsonObject.getInt("count")%RecommendPresenter2.this.pageSize>0){
                                pageCount=(jsonObject.getInt("count")/RecommendPresenter2.this.pageSize+1);
                            }else {
                                pageCount=(jsonObject.getInt("count")/RecommendPresenter2.this.pageSize);
                            }
                            if ((jsonObject.getInt("count")>20) && pageNum<=(pageCount)) {
                                pageNo=pageNum+1;
                            }
                        } catch (JSONException e) {
                            // As in refreshRecommends, a parse error reaches no view callback.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        if (view!=null){
                            view.hideLoading();
                        }
                        if (view!=null){
                            view.checkNetWorkInfo(msg);
                        }
                        List<RecommendInfo> data=new ArrayList<>();
                        if (pageNo==1){
                            if (view!=null){
                                view.onRecommendListLoaded(1,"刷新失败",
                                        data,0);
                            }
                        } else if (pageNo>1){
                            if (view!=null){
                                view.onRecommendListLoaded(1,"加载失败",
                                        data,1);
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

}
