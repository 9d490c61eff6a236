/*
 * Loads a paged list of collected items and cancels a collection through singleton API objects,
 * and passes each outcome to the attached FindSearchListener. Paging state lives in the pageNo and
 * pageSize fields inherited from BasePresenter. onPageLoaded starts a load with those fields, and
 * the success callback reads pageNo to choose the mode before it advances the page. Every view
 * call is guarded because view may be null when a response arrives. The failure callbacks also
 * pass the failure text to checkNetWorkInfo.
 */
package com.evsalix.app.presenter;

import android.util.Log;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.request.AppDetailApi;
import com.evsalix.app.request.CollectionApi2;
import com.evsalix.app.view.FindSearchListener;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import org.json.JSONException;
import org.json.JSONObject;

public class FindListPresenter extends BasePresenter<FindSearchListener> {


    @Override
    public void onPageLoaded(){
        super.onPageLoaded();
        // Uses the inherited fields, so once a successful page moves pageNo on, the next call
        // fetches the following page.
        loadFindList(pageNo,pageSize);
    }

    /**
     * The parameters only build the request and shadow the inherited fields. The callbacks read
     * FindListPresenter.this.pageNo and pageSize instead, so those fields must match the request
     * for the mode and the paging to come out right.
     */
    public void loadFindList(final int pageNo, final int pageSize){

        CollectionApi2.getInstance().loadCollections(pageNo, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Log.i("TAG", jsonObject.toString());
                    if (jsonObject.get("data") != null) {
                        List<FindListInfo> data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<FindListInfo>>() {
                        }.getType());
                        // The mode is chosen before pageNo is advanced below, so it reflects the
                        // page just received: page 1 gives mode 0 (refresh) and later pages give
                        // mode 1 (load more).
                        if (FindListPresenter.this.pageNo == 1) {//刷新
                            if (view != null) {
                                view.onFindSearchPage(jsonObject.getString("message"), data, 0);
                            }
                        } else if (FindListPresenter.this.pageNo > 1) {//加载
                            if (view != null) {
                                view.onFindSearchPage(jsonObject.getString("message"), data, 1);
                            }
                        }
                    }

                    int sum;
                    // Rounds the page count up. For count 45 and pageSize 20, 45 % 20 = 5, so sum
                    // = 2 + 1 = 3. A pageSize of 0 throws ArithmeticException, which the
                    // JSONException catch does not handle.
                    if (jsonObject.getInt("count") % FindListPresenter.this.pageSize > 0) {
                        sum = jsonObject.getInt("count") / FindListPresenter.this.pageSize + 1;
                    } else {
                        sum = jsonObject.getInt("count") / FindListPresenter.this.pageSize;
                    }

                    // The page only advances when the total exceeds 20. With count 15, pageNo
                    // stays at 1, so the next load requests page 1 again in mode 0.
                    if (jsonObject.getInt("count") > 20 && FindListPresenter.this.pageNo <= sum) {
                        FindListPresenter.this.pageNo++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Failure leaves pageNo unchanged, so a retry asks for the same page. A pageNo
                // below 1 skips both messages and only reaches checkNetWorkInfo.
                List<FindListInfo> data = new ArrayList<>();
                if (FindListPresenter.this.pageNo == 1) {
                    if (view != null)
                        view.onFindSearchLoaded("刷新失败", data);
                } else if (FindListPresenter.this.pageNo > 1) {
                    if (view != null)
                        view.onFindSearchLoaded("加载失败", data);
                }
                if (view != null)
                    view.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid(){
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

    public void cancelCollection(String gameId){
        AppDetailApi.getInstance().cancelCollections(gameId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    Log.i("TAG",jsonObject.toString());
                    // Code 0 reports status 0 with fixed text, and any other code reports status 1
                    // with the server's message. If the body lacks code, the catch prints the
                    // exception and the view gets no callback.
                    if (jsonObject.getInt("code") == 0){
                        if(view != null)
                            view.onFindSearchDone(0,"已取消");

                    }else{
                        if(view != null)
                            view.onFindSearchDone(1,jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if(view != null)
                    view.onFindSearchDone(1, "请求失败");
                if(view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid(){
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }
}
