/*
 * Drives a FindListView from three server requests: a state lookup by key, a paged ranking list,
 * and run parameters for an instance id. Each request hands an anonymous SubscribeCallBack to a
 * singleton service, whose onSuccess turns the Gson JsonObject into an org.json JSONObject to read
 * code, message, data and count. Gson then maps data into beans. Paging state lives in the
 * inherited pageNo and pageSize fields, which the list callback reads and advances. Every view
 * call is guarded by a null check, so a reply that arrives with no view attached is dropped.
 */
package com.evsalix.app.presenter;

import android.util.Log;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.request.EnabledTimeRankApi;
import com.evsalix.app.request.InstanceService;
import com.evsalix.app.view.FindListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class DevicePresenter extends BasePresenter<FindListView> {
    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        // Runs the base class hook first, then requests the page at the current pageNo and
        // pageSize fields.
        loadFindList(this.pageNo, this.pageSize);
    }


    public void loadDeviceState(String key){
        // The reply's code and its data string go straight to showErrorMessage, whatever the code
        // value is.
        InstanceService.getInstance().getInstanceKey(key, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject json= new JSONObject(model.toString());
                    if (view != null)
                        view.showErrorMessage(json.getInt("code"), json.getString("data") );
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply lacking code or data is routed into the failure path below, so the
                    // view sees code 1 with an empty string, followed by the loading and network
                    // handling.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onCompleted() {}

            @Override
            protected void onFailure(String error) {
                // Reports code 1 with an empty text, then hides loading and lets the view inspect
                // the network error, in that order.
                if (view != null)
                    view.showErrorMessage(1, "");
                if(view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(error);
            }

            @Override
            protected void onTokenValid() {
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }

    public void loadFindList(int num, int size){
        // The num and size arguments only go into the request, while the reply handling reads the
        // pageNo and pageSize fields, so callers normally pass those fields.
        EnabledTimeRankApi.getInstance().loadEnabledTimeRanking(num,size, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject json=  new JSONObject(model.toString());
                    Log.i("TAG", json.toString());
                    // json.get throws when "data" is absent, so such a reply goes to the catch,
                    // which hands the view an empty list.
                    if(json.get("data") != null){
                        if(json.getInt("code") == 0){
                            Gson parser = new Gson();
                            Type type = new TypeToken<List<FindListInfo>>(){}.getType();
                            List<FindListInfo> listInfo = parser.fromJson(json.getString("data"), type);
                            // count is read before anything is shown, so a reply without it goes
                            // to the catch and the view only gets the empty failure list.
                            int count = json.getInt("count");

                            // Mode 0 is sent for the first page and 1 for later ones; with pageNo
                            // at 0 or below neither branch runs and no page is shown.
                            if(pageNo == 1){
                                if(view != null)
                                    view.showFindListPage(json.getString("message"), listInfo,0);
                            }
                            else if(pageNo > 1){
                                if(view != null)
                                    view.showFindListPage(json.getString("message"),listInfo,1);
                            }
                            // Ceiling division: count 45 with pageSize 20 gives 45 % 20 = 5, so 2
                            // + 1 = 3 pages, while count 40 gives exactly 2.
                            int pageCount = count%pageSize > 0?(count/pageSize+1):(count/pageSize);
                            // pageNo moves on only when count exceeds 20 and the current page is
                            // within range, so a total of 20 or fewer leaves it where it is.
                            if(count > 20 && pageNo <= pageCount){
                                pageNo++;
                            }
                        }else {
                            // A non-zero code still carries the server message, paired with an
                            // empty list.
                            List<FindListInfo> list = new ArrayList<>();
                            if(view != null)
                                view.showFindList(json.getString("message"), list);
                        }

                    }
                } catch (JSONException | RuntimeException e) {
                    // Besides JSON errors, this catch takes Gson mapping failures and any
                    // RuntimeException thrown from the view callbacks above. It answers with an
                    // empty list whose text depends on pageNo.
                    e.printStackTrace();
                    List<FindListInfo> list = new ArrayList<>();
                    if(view != null)
                        view.showFindList(pageNo == 1 ? "刷新失败" : "加载失败", list);
                }
            }

            @Override
            protected void onCompleted() {}

            @Override
            protected void onFailure(String error) {
                // Same text choice as the catch, but sent only when pageNo is 1 or above, and
                // followed by the network check.
                List<FindListInfo> list = new ArrayList<>();
                if(pageNo == 1){
                    if(view != null)
                        view.showFindList("刷新失败", list);
                }
                else if(pageNo > 1){
                    if(view != null)
                        view.showFindList("加载失败", list);
                }
                if (view != null)
                    view.checkNetWorkInfo(error);
            }

            @Override
            protected void onTokenValid() {
                if(view != null)
                    view.onTokenInvalid();
            }
        });
    }

    /**
     * 获取运行参数
     */
    public void loadRunParams(String instanceId){
        InstanceService.getInstance().getRunParams(instanceId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject json = new JSONObject(model.toString());
                    Gson parser = new Gson();
                    Type type = new TypeToken<RunParamsInfo>(){}.getType();
                    // data is mapped straight into a RunParamsInfo and shown with the server code,
                    // without checking the code first.
                    RunParamsInfo paramsInfo = parser.fromJson(json.getString("data"),type);
                    if (view != null)
                        view.showRunParams(json.getInt("code"), paramsInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Missing code or data falls back to onFailure, which shows a fresh
                    // RunParamsInfo with code 1.
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onCompleted() {}

            @Override
            protected void onFailure(String error) {
                RunParamsInfo paramsInfo = new RunParamsInfo();
                if (view != null)
                    view.showRunParams(1, paramsInfo);
                if(view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(error);
            }

            @Override
            protected void onTokenValid() {
                if (view != null)
                    view.onTokenInvalid();
            }
        });
    }
}
