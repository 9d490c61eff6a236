/*
 * Loads the theme list page by page for a RecommendSingleListener view, driven by onPageLoaded
 * with the pageNo and pageSize inherited from BasePresenter. A successful response is parsed again
 * with org.json, its data list is decoded with Gson and passed to onRecommendSingle with flag 0
 * for page 1 and 1 for later pages. pageNo may then advance for the next call. Failures send an
 * empty list with a refresh-failed or load-failed message under the same flag.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.RecommendInfo;
import com.evsalix.app.request.ThemeListApi;
import com.evsalix.app.view.RecommendSingleListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendPagePresenter extends BasePresenter<RecommendSingleListener> {

    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        // Each page load requests the current pageNo; only the success handler moves it forward.
        loadRecommendPage(pageNo,pageSize);
    }

    public void loadRecommendPage(int pageNum,int pageSize){
        ThemeListApi.getInstance().loadThemeList(pageNum,pageSize,
                new SubscribeCallBack() {
                    @Override
                    protected void onSuccess(JsonObject model) {
                        try {
                            JSONObject jsonObject=new JSONObject(model.toString());
                            List<RecommendInfo> data=new Gson().fromJson(jsonObject.getString("data"),
                                    new TypeToken<List<RecommendInfo>>(){}.getType());
                            // The flag follows the pageNo field, not pageNum; when pageNo is below
                            // 1, no callback is made.
                            if (pageNo==1){
                                if (view!=null){
                                    view.onRecommendSingle(jsonObject.getInt("code"),
                                            jsonObject.getString("message"),data,0);
                                }
                            } else if (pageNo>1){
                                if (view!=null){
                                    view.onRecommendSingle(jsonObject.getInt("code"),
                                            jsonObject.getString("message"),data,1);
                                }
                            }
                            // Ceiling of count / pageSize: count 61 and pageSize 20 give 61 / 20 =
                            // 3, plus 1 for the remainder, so 4 pages. The qualified field is used
                            // because the pageSize parameter shadows it.
                            int pageCount;
                            if (jsonObject.getInt("count")%RecommendPagePresenter.this.pageSize>0){
                                pageCount=(jsonObject.getInt("count")/RecommendPagePresenter.this.pageSize+1);
                            }else {
                                pageCount=(jsonObject.getInt("count")/RecommendPagePresenter.this.pageSize);
                            }
                            // Advances only when count is above 20 and pageNo is at most
                            // pageCount; with count 61, pageSize 20 and pageNo 2, pageNo becomes
                            // 3.
                            if ((jsonObject.getInt("count")>20) && pageNo<=(pageCount)) {
                                pageNo++;
                            }
                        } catch (JSONException e) {
                            // A parse error here only logs: the view gets no callback and
                            // hideLoading is not called.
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
                        // Failures hand the view an empty list, not null.
                        List<RecommendInfo> data=new ArrayList<>();
                        if (pageNo==1){
                            if (view!=null){
                                view.onRecommendSingle(1,"刷新失败",
                                        data,0);
                            }
                        } else if (pageNo>1){
                            if (view!=null){
                                view.onRecommendSingle(1,"加载失败",
                                        data,1);
                            }
                        }
                    }

                    @Override
                    protected void onCompleted() {

                    }

                    // This presenter ignores the token signal.
                    @Override
                    protected void onTokenValid() {

                    }
                });
    }
}
