/*
 * Runs a paged list of FindListInfo items plus three requests keyed by an instance uuid:
 * cancelling, fetching a key string, and fetching RunParamsInfo. The page cursor lives in the
 * inherited pageNo and pageSize fields. onPageLoaded requests from those fields, and a successful
 * page reply may advance pageNo. cancelOrder reports 0 or 1; fetchStatus and fetchRunParams pass
 * the server code on success and code 1 on failure.
 */
package com.evsalix.app.presenter;

import com.google.gson.JsonObject;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.request.AppDetailApi;
import com.evsalix.app.request.CollectionApi;
import com.evsalix.app.request.InstanceService;
import com.evsalix.app.view.FindRunListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPresenter extends BasePresenter<FindRunListener> {

    /**
     * Calls super first, then requests the page named by the current pageNo and pageSize fields.
     */
    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        loadFindList(pageNo, pageSize);
    }

    /**
     * The parameters only shape the request; the success handler reads the FindPresenter.this
     * fields, so its page checks follow the fields, not these arguments.
     */
    public void loadFindList(int pageNo, int pageSize) {
        CollectionApi.getInstance().loadCollectionList(pageNo, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jo = new JSONObject(model.toString());
                    Log.i("TAG", jo.toString());
                    if (jo.get("data") != null) {
                        Gson gson = new Gson();
                        List<FindListInfo> finalList = gson.fromJson(
                                jo.getString("data"), new TypeToken<List<FindListInfo>>() {
                                }.getType());
                        // The flag is 0 when the field says page 1 and 1 for any later page; a
                        // pageNo of 0 or below sends nothing to the view.
                        if (FindPresenter.this.pageNo == 1) {
                            if (view != null)
                                view.onFindListPaged(jo.getString("message"), finalList, 0);
                        } else if (FindPresenter.this.pageNo > 1) {
                            if (view != null)
                                view.onFindListPaged(jo.getString("message"), finalList, 1);
                        }
                    }


                    // total page count, rounded up
                    int s;
                    // Example: count 45 with pageSize 20 leaves remainder 5, so s = 45 / 20 + 1 =
                    // 3, while count 40 gives s = 2 exactly. A missing "count" throws after the
                    // view already has the list, leaving pageNo unchanged. pageSize must be
                    // non-zero, or this throws ArithmeticException, which the JSONException catch
                    // does not cover.
                    if (jo.getInt("count") % FindPresenter.this.pageSize > 0) {
                        s = jo.getInt("count") / FindPresenter.this.pageSize + 1;
                    } else {
                        s = jo.getInt("count") / FindPresenter.this.pageSize;
                    }


                    // With count 45, pageSize 20 and pageNo 2, both tests pass and pageNo becomes
                    // 3; a count of 20 or less never advances it.
                    if (jo.getInt("count") > 20 && FindPresenter.this.pageNo <= s) {
                        FindPresenter.this.pageNo += 1;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // An empty list goes to the view with a refresh-failed text on page 1 or a
                // load-failed text after it; pageNo is not changed, so a retry asks for the same
                // page.
                List<FindListInfo> list = new ArrayList<>();
                if (FindPresenter.this.pageNo == 1) {
                    if (view != null) view.onFindListReady("刷新失败", list);
                } else if (FindPresenter.this.pageNo > 1) {
                    if (view != null) view.onFindListReady("加载失败", list);
                }
                if (view != null) view.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) view.onTokenInvalid();
            }
        });
    }


    /**
     * 按实例uuid发起取消请求
     *
     * @param instanceUUID 实例uuid
     */
    public void cancelOrder(String instanceUUID) {
        // Server code 0 becomes onFindRetry(0) with a fixed cancelled text; any other code sends 1
        // with the server's message.
        AppDetailApi.getInstance().cancelCollections(instanceUUID, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jo = new JSONObject(model.toString());
                    Log.i("TAG", jo.toString());
                    if (jo.getInt("code") == 0) {
                        if (view != null) view.onFindRetry(0, "已取消");
                    } else {
                        if (view != null)
                            view.onFindRetry(1, jo.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) view.onFindRetry(1, "请求失败");
                if (view != null) view.hideLoading();
                if (view != null) view.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) view.onTokenInvalid();
            }
        });
    }

    /**
     * 获取实例数据，通过onFindCode回传
     *
     * @param instanceUUID 实例uuid
     */
    public void fetchStatus(String instanceUUID) {
        InstanceService.getInstance().getInstanceKey(instanceUUID, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jo = new JSONObject(model.toString());
                    // The "data" string is passed through as is; on a JSONException the catch
                    // calls onFailure directly, so the view gets the same code 1 result as on a
                    // network error.
                    if (view != null)
                        view.onFindCode(jo.getInt("code"), jo.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) view.onFindCode(1, "");
                if (view != null) view.hideLoading();
                if (view != null) view.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) view.onTokenInvalid();
            }
        });
    }

    /**
     * 获取运行参数
     *
     * @param instanceUUID 实例uuid
     */
    public void fetchRunParams(String instanceUUID) {
        InstanceService.getInstance().getRunParams(instanceUUID, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jo = new JSONObject(model.toString());
                    Gson gson = new Gson();
                    // The data string maps to one RunParamsInfo; a parse error sends code 1 with a
                    // default-constructed RunParamsInfo rather than null.
                    RunParamsInfo ri = gson.fromJson(jo.getString("data"), new TypeToken<RunParamsInfo>() {
                    }.getType());
                    if (view != null)
                        view.onFindRunParams(jo.getInt("code"), ri);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (view != null) view.onFindRunParams(1, new RunParamsInfo());
                    if (view != null) view.hideLoading();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // As in the catch above, the view receives a non-null default RunParamsInfo with
                // code 1, then loading ends and the error text is passed on.
                RunParamsInfo ri = new RunParamsInfo();
                if (view != null) view.onFindRunParams(1, ri);
                if (view != null) view.hideLoading();
                if (view != null) view.checkNetWorkInfo(msg);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (view != null) view.onTokenInvalid();
            }
        });
    }


}
