/*
 * Pages through recharge history for a RechargeHistoryListener. When a reply has code 0, Gson maps
 * its data into ReChargeHistoryInfo items, which are shown as a page with a mode flag from the
 * inherited pageNo. pageNo then advances based on count and pageSize. A non-zero code sends the
 * server message with an empty list through a second callback, and a network failure uses that
 * second callback with fixed texts chosen by pageNo.
 */
package com.evsalix.app.presenter;

import android.util.Log;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.ReChargeHistoryInfo;
import com.evsalix.app.request.PayHistoryApi;
import com.evsalix.app.view.RechargeHistoryListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeHistoryPresenter  extends BasePresenter<RechargeHistoryListener> {
    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        loadRechargeHistory(this.pageNo, this.pageSize);
    }

    public void loadRechargeHistory(int num, int size){
        PayHistoryApi.getInstance().loadPayHistory(num, size, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject json= new JSONObject(model.toString());
                    Log.i("TAG", json.toString());
                    // json.get throws when data is absent, so such a reply goes to the catch and
                    // is only logged, without any view callback.
                    if(json.get("data") != null){
                        if(json.getInt("code") == 0){
                            Gson parser = new Gson();
                            Type type = new TypeToken<List<ReChargeHistoryInfo>>(){}.getType();
                            List<ReChargeHistoryInfo> listInfo = parser.fromJson(json.getString("data"), type);

                            if(pageNo == 1){
                                if(view != null)
                                    view.onRechargeHistoryPage(json.getString("message"), listInfo,0);
                            }
                            else if(pageNo > 1){
                                if(view != null)
                                    view.onRechargeHistoryPage(json.getString("message"),listInfo,1);
                            }
                            // pageCount rounds up: count 21 with pageSize 20 gives 2, and pageNo
                            // advances only if count exceeds 20.
                            int pageCount = json.getInt("count")%pageSize > 0?(json.getInt("count")/pageSize+1):(json.getInt("count")/pageSize);
                            if(json.getInt("count") > 20 && pageNo <= pageCount){
                                pageNo++;
                            }
                        }else {
                            List<ReChargeHistoryInfo> list = new ArrayList<>();
                            if(view != null)
                                view.onRechargeHistoryLoaded(json.getString("message"), list);
                        }

                    }
                } catch (JSONException e) {
                    // Missing code, message or count, or unreadable JSON, is logged only; if a
                    // page was already shown, pageNo simply stays where it is.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onCompleted() {}

            @Override
            protected void onFailure(String error) {
                // No loading is hidden here; the view gets an empty list and then the network
                // check.
                List<ReChargeHistoryInfo> list = new ArrayList<>();
                if(pageNo == 1){
                    if(view != null)
                        view.onRechargeHistoryLoaded("刷新失败", list);
                }
                else if(pageNo > 1){
                    if(view != null)
                        view.onRechargeHistoryLoaded("加载失败", list);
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
}
