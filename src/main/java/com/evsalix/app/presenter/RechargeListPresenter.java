/*
 * Pages through recharge records for a RechargeHistoryView using PayRecordApi. On code 0, the data
 * array becomes ReChargeHistoryInfo items shown as a page, and the inherited pageNo advances from
 * count and pageSize. Other codes, parse errors and network failures all end in
 * showRechargeHistory with an empty list. A local shown flag keeps the catch from reporting a
 * failure after the page has already reached the view.
 */
package com.evsalix.app.presenter;

import android.util.Log;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.ReChargeHistoryInfo;
import com.evsalix.app.request.PayRecordApi;
import com.evsalix.app.view.RechargeHistoryView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeListPresenter extends BasePresenter<RechargeHistoryView> {
    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        loadRechargeList(this.pageNo, this.pageSize);
    }

    public void loadRechargeList(int num, int size){
        PayRecordApi.getInstance().loadPayHistory(num, size, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                // Stays false until the page call returns, so the catch can tell whether the view
                // already has this reply.
                boolean shown = false;
                try {
                    JSONObject json= new JSONObject(model.toString());
                    Log.i("TAG", json.toString());
                    // json.get throws JSONException when "data" is absent, so such a reply goes to
                    // the catch, which reports an empty list to the view.
                    if(json.get("data") != null){
                        if(json.getInt("code") == 0){
                            Gson parser = new Gson();
                            Type type = new TypeToken<List<ReChargeHistoryInfo>>(){}.getType();
                            List<ReChargeHistoryInfo> listInfo = parser.fromJson(json.getString("data"), type);

                            // Mode is 0 for pageNo 1 and 1 for later pages; a pageNo of 0 or less
                            // shows nothing, yet shown still becomes true.
                            if(pageNo == 1){
                                if(view != null)
                                    view.showRechargeHistoryPage(json.getString("message"), listInfo,0);
                            }
                            else if(pageNo > 1){
                                if(view != null)
                                    view.showRechargeHistoryPage(json.getString("message"),listInfo,1);
                            }
                            shown = true;
                            // Ceiling division: count 50 with pageSize 20 gives 3 pages, and with
                            // count 20 or less pageNo never moves.
                            int pageCount = json.getInt("count")%pageSize > 0?(json.getInt("count")/pageSize+1):(json.getInt("count")/pageSize);
                            if(json.getInt("count") > 20 && pageNo <= pageCount){
                                pageNo++;
                            }
                        }else {
                            List<ReChargeHistoryInfo> list = new ArrayList<>();
                            if(view != null)
                                view.showRechargeHistory(json.getString("message"), list);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing count after the page was shown is logged only, leaving pageNo
                    // unchanged. Otherwise the text follows pageNo, as in onFailure.
                    List<ReChargeHistoryInfo> list = new ArrayList<>();
                    if(!shown && view != null)
                        view.showRechargeHistory(pageNo == 1 ? "刷新失败" : "加载失败", list);
                }
            }

            @Override
            protected void onCompleted() {}

            @Override
            protected void onFailure(String error) {
                // No hideLoading call here; the view gets the empty list and then the network
                // error.
                List<ReChargeHistoryInfo> list = new ArrayList<>();
                if(pageNo == 1){
                    if(view != null)
                        view.showRechargeHistory("刷新失败", list);
                }
                else if(pageNo > 1){
                    if(view != null)
                        view.showRechargeHistory("加载失败", list);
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
