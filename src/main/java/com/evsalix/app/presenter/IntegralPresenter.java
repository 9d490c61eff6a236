/*
 * Loads the points history page by page into an IntegralGetListener. Gson maps the reply's data
 * into a list of IntegralGetInfo, which is passed on with the server code and message. The
 * inherited pageNo field decides the mode flag and is advanced after a successful page. A local
 * delivered flag keeps a failure callback from following a page the view already received.
 */
package com.evsalix.app.presenter;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.IntegralGetInfo;
import com.evsalix.app.request.PointRecordApi;
import com.evsalix.app.view.IntegralGetListener;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralPresenter extends BasePresenter<IntegralGetListener> {
    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        loadIntegralList(this.pageNo, this.pageSize);
    }

    /**
     * 积分历史纪录
     */
    public void loadIntegralList(int num, int size){
        PointRecordApi.getInstance().loadPointRecords(num, size, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                boolean delivered = false;
                try {
                    JSONObject json = new JSONObject(model.toString());
                    Gson parser = new Gson();
                    Type type = new TypeToken<List<IntegralGetInfo>>(){}.getType();
                    List<IntegralGetInfo> listInfo = parser.fromJson(json.getString("data"), type);
                    // The code is passed through unchecked, so a non-zero code still reaches the
                    // view as a page. Mode is 0 for pageNo 1 and 1 for later pages, and nothing is
                    // sent for pageNo 0 or below.
                    if(pageNo == 1){
                        if(view != null)
                            view.onIntegralGetPage(json.getInt("code"), json.getString("message"),listInfo, 0);
                    }
                    else if(pageNo > 1){
                        if(view != null)
                            view.onIntegralGetPage(json.getInt("code"), json.getString("message"),listInfo, 1);
                    }
                    // Set right after the page call, so that a missing count only logs and leaves
                    // pageNo unchanged instead of sending a second, failing callback.
                    delivered = true;
                    // Ceiling division of count by pageSize: count 41 with pageSize 20 gives 41 %
                    // 20 = 1, so 2 + 1 = 3 pages.
                    int pageCount = json.getInt("count")%pageSize > 0?(json.getInt("count")/pageSize+1):(json.getInt("count")/pageSize);
                    if(json.getInt("count") > 20 && pageNo <= pageCount){
                        pageNo++;
                    }
                } catch (JSONException e) {
                    // A malformed reply, or one missing "data", "code", "message" or "count", is
                    // logged, and the view gets a failure page callback if none was sent yet.
                    e.printStackTrace();
                    if(!delivered && view != null){
                        view.hideLoading();
                        view.onIntegralGetPage(1, pageNo == 1 ? "刷新失败" : "加载失败", null, pageNo == 1 ? 0 : 1);
                    }
                }
            }

            @Override
            protected void onCompleted() {}

            @Override
            protected void onFailure(String error) {
                // Unlike the success path, failure hides loading and checks the network before
                // sending code 1 with a null list.
                if(view != null)
                    view.hideLoading();
                if (view != null)
                    view.checkNetWorkInfo(error);
                if(pageNo == 1){
                    if(view != null)
                        view.onIntegralGetPage(1,"刷新失败", null, 0);
                }
                else if(pageNo > 1){
                    if(view != null)
                        view.onIntegralGetPage(1,"加载失败", null, 1);
                }
            }

            @Override
            protected void onTokenValid() {
                if(view != null)
                    view.onTokenInvalid();
            }
        });
    }
}
