/*
 * Loads the user's point-spending records page by page and reports them to the
 * IntegralConsumeListener. The success callback picks first-page or next-page mode from pageNo and
 * advances it, so each onPageLoaded continues where the last success left off. A parse error
 * before the view has been told falls back to the same failure texts that a network failure uses.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.IntegralConsumeInfo;
import com.evsalix.app.request.PointSpendApi;
import com.evsalix.app.view.IntegralConsumeListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralConsumePresenter extends BasePresenter<IntegralConsumeListener> {
    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        loadIntegralConsumes(pageNo,pageSize);
    }

    /**
     * The pageNum argument goes only into the request; mode and paging in the callback use pageNo.
     */
    public void loadIntegralConsumes(int pageNum, int pageSize) {
        PointSpendApi.getInstance().loadPointSpendRecords(pageNum, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject data) {
                // Set once the page callback has run. After that, a JSONException from the "count"
                // reads only hides the loading indicator instead of also reporting a failed page.
                boolean notified = false;
                try {
                    JSONObject jo = new JSONObject(data.toString());
                    // "data" is read first, then "code" and "message". If any of them is missing,
                    // the exception comes before notified is set, so the catch sends the failure
                    // text with a null list.
                    List<IntegralConsumeInfo> res = new Gson().fromJson(jo.getString("data"), new TypeToken<List<IntegralConsumeInfo>>() {
                    }.getType());
                    if (pageNo == 1) {
                        if (view != null) {
                            view.onIntegralConsumePage(jo.getInt("code"), jo.getString("message"), res, 0);
                        }
                    }
                    else if (pageNo > 1) {
                        if (view != null) {
                            view.onIntegralConsumePage(jo.getInt("code"), jo.getString("message"), res, 1);
                        }
                    }
                    notified = true;
                    int count ;
                    // Example: a count of 41 with pageSize 20 gives 41 % 20 = 1, so 41 / 20 + 1 =
                    // 3 pages. Since 41 is over 20, pageNo 1 becomes 2.
                    if(jo.getInt("count") % IntegralConsumePresenter.this.pageSize >0){
                        count = (jo.getInt("count"))/IntegralConsumePresenter.this.pageSize + 1;
                    }else{
                        count = jo.getInt("count") / IntegralConsumePresenter.this.pageSize;
                    }
                    if (jo.getInt("count") > 20) {
                        if (pageNo <= count) {
                            pageNo++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (view != null) {
                        view.hideLoading();
                    }
                    if (!notified && view != null) {
                        if (pageNo == 1) {
                            view.onIntegralConsumePage(1,"刷新失败",null,0);
                        }
                        else if (pageNo > 1) {
                            view.onIntegralConsumePage(1,"加载失败",null,1);
                        }
                    }
                }
            }

            @Override
            protected void onFailure(String message) {
                // Unlike the parse-error path, a network failure also calls checkNetWorkInfo. Both
                // paths pass code 1 and a null list, with refresh-failed text on page 1 and
                // load-failed text on later pages.
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.checkNetWorkInfo(message);
                }
                if (pageNo == 1) {
                    if (view != null) {
                        view.onIntegralConsumePage(1,"刷新失败",null,0);
                    }
                }
                else if (pageNo > 1) {
                    if (view != null) {
                        view.onIntegralConsumePage(1,"加载失败",null,1);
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
}
