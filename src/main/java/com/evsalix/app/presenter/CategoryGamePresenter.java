/*
 * Presenter for a paged list of games within one category, plus two RunGameModel calls that fetch
 * an instance key and run parameters. Paging state is the inherited index and maxCount together
 * with the id field. getCategoryList(id) restarts at page 1, getData continues from index, and
 * each page that succeeds with code 0 advances index. The id captured by each request is compared
 * with the field when its reply arrives, so a change of category discards stale pages. List, key
 * and parameter results reach the view after null checks on mView, and token expiry sends the view
 * to login.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.contract.CategoryGameContract;
import com.evsalix.app.model.CategoryGameModel;
import com.evsalix.app.model.RunGameModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类游戏业务逻辑类
 * */
public class CategoryGamePresenter extends DataBasePresenter<CategoryGameContract.View> implements CategoryGameContract.Presenter {

    /**
     * Category of the latest getCategoryList request. Every request overwrites it, and reply
     * handlers read it to spot stale replies.
     */
    private int id;
    @Override
    public void getData() {
        super.getData();
        getCategoryList(index, maxCount,id);

    }

    /**
     * Resets index to 1 before requesting, so the reply is shown as a first page (mode 0) and
     * index then becomes 2.
     */
    public void getCategoryList(int id) {
        index = 1;
        getCategoryList(index, maxCount,id);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void getCategoryList(int pageNum, int pageSize, int id) {
        // Storing id before the request makes it the current category, while the callback keeps
        // this call's parameter. For example, requesting 3 and then 5 leaves the field at 5, so a
        // late reply carrying 3 no longer matches.
        this.id=id;
        CategoryGameModel.getInstance().getCategoryList(pageNum, pageSize,id, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                // A reply for a category that is no longer the current one is dropped.
                if (id!=CategoryGamePresenter.this.id){
                    return;
                }
                try {
                    JSONObject json=new JSONObject(jsonObject.toString());
                    Log.i("TAG",json.toString());
                    // JSONObject.get throws JSONException when data is absent, so that case lands
                    // in the catch; only a non-zero code reaches the else branch.
                    if (json.get("data")!=null){
                        if (json.getInt("code")==0){
                            Gson gson=new Gson();
                            List<FindListInfo> list = gson.fromJson(json.getString("data"),new TypeToken<List<FindListInfo>>(){}.getType());
                            // Page 1 is shown with mode 0 and later pages with mode 1. With index
                            // 1 the list shows with 0 and index becomes 2, and the next getData
                            // fetches page 2 and shows it with 1.
                            if (index==1){
                                if (mView!=null){
                                    mView.showCategoryList(json.getString("message"), list, 0);
                                }
                            }else if (index>1){
                                if (mView!=null){
                                    mView.showCategoryList(json.getString("message"), list, 1);
                                }
                            }
                            index++;
                        }else{
                            List<FindListInfo> list =new ArrayList<>();
                            if (mView!=null){
                                mView.showError(json.getString("message"), list);
                            }
                        }
                    }
                } catch (JSONException | JsonParseException e) {
                    e.printStackTrace();
                    List<FindListInfo> list =new ArrayList<>();
                    if (mView!=null){
                        // Uses the same refresh or load wording as onFailure, chosen by index, but
                        // skips checkNetWorkInfo.
                        mView.showError(index==1 ? "刷新失败" : "加载失败", list);
                        mView.hideLoading();
                    }
                }
            }

            @Override
            protected void onFailure(String message) {
                List<FindListInfo> list =new ArrayList<>();
                if (index==1){
                    if (mView!=null){
                        mView.showError("刷新失败",list);
                    }
                }else if (index>1){
                    if (mView!=null){
                        mView.showError("加载失败",list);
                    }
                }
                if (mView!=null){
                    mView.hideLoading();
                }
                if (mView!=null){
                    mView.checkNetWorkInfo(message);
                }
            }

            @Override
            protected void onTokenValid() {
                if (mView!=null){
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getInstanceKey(String instanceId) {
        RunGameModel.getInstance().getInstanceKey(instanceId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject json=new JSONObject(jsonObject.toString());
                    if (mView!=null){
                        // data is read as a string and passed on as is. A missing code or data
                        // throws, and the catch sends the case to onFailure.
                        mView.showRunGameInfo(json.getInt("code"),json.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String message) {
                // Both the network failure and the catch above arrive here, so the view gets code
                // 1 with an empty key before loading is hidden.
                if (mView!=null){
                    mView.showRunGameInfo( 1,"");
                }
                if (mView!=null){
                    mView.hideLoading();
                }
                if (mView!=null){
                    mView.checkNetWorkInfo(message);
                }
            }

            @Override
            protected void onTokenValid() {
                if (mView!=null){
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });

    }

    @Override
    public void getRunParams(String instanceId) {
        RunGameModel.getInstance().getRunParams(instanceId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject json=new JSONObject(jsonObject.toString());
                    Gson gson=new Gson();
                    // A reply without "data" throws and the catch falls back to onFailure.
                    RunParamsInfo runParamsInfo = gson.fromJson(json.getString("data"),new TypeToken<RunParamsInfo>(){}.getType());
                    if (mView!=null){
                        mView.showRunParams(json.getInt("code"),runParamsInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String message) {
                // An empty RunParamsInfo with code 1 marks failure, whether reached from the
                // network or from a JSONException above.
                RunParamsInfo runParamsInfo =new RunParamsInfo();
                if (mView!=null){
                    mView.showRunParams(1,runParamsInfo);
                }
                if (mView!=null){
                    mView.hideLoading();
                }
                if (mView!=null){
                    mView.checkNetWorkInfo(message);
                }
            }

            @Override
            protected void onTokenValid() {
                if (mView!=null){
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });

    }


}
