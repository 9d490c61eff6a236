/*
 * Loads the recharge history page by page through the RechargeRecordModel singleton and shows each
 * page in the view. The page number and page size come from the inherited index and maxCount
 * fields. getData starts a request from them, and each page answered with code 0 moves index
 * forward by one. The index field also selects how the view treats a reply. With index 1 the list
 * is fresh: mode 0, or the refresh error text. With index above 1 a page is appended: mode 1, or
 * the load-more error text.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.ReChargeHistoryInfo;
import com.evsalix.app.contract.RechargeRecordContract;
import com.evsalix.app.model.RechargeRecordModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:  充值生成记录
 **/
public class RechargeRecordPresenter extends DataBasePresenter<RechargeRecordContract.View>
        implements RechargeRecordContract.Presenter {
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void getData() {
        // super.getData runs first, so anything the base class does to index or maxCount is
        // already in effect when the next line reads them.
        super.getData();
        getRechargeHistory(index, maxCount);
    }

    @Override
    public void getRechargeHistory(int index, int maxCount) {
        // The index and maxCount parameters shadow the fields. The request uses the parameters,
        // but the callback reads the field RechargeRecordPresenter.this.index, so the view mode
        // follows the field and not the argument.
        RechargeRecordModel.getInstance().getRechargeHistory(index, maxCount, new SubscribeCallBack<JsonObject>() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject jsonObject1= new JSONObject(jsonObject.toString());
                    Log.i("TAG",jsonObject1.toString());
                    // A reply without "data" makes get throw; it is printed and the view is told
                    // of the failure.
                    if (jsonObject1.get("data")!=null){
                        if (jsonObject1.getInt("code")==0){
                            Gson gson = new Gson();
                            List<ReChargeHistoryInfo>  getReChargeHistoryInfo = gson.fromJson(jsonObject1.getString("data"),
                                    new TypeToken<List<ReChargeHistoryInfo>>() {}.getType());
                            // With index 1, the page is shown in mode 0 and index becomes 2, so
                            // the next call appends in mode 1. With index 0 or below, the page is
                            // not shown, but index still moves forward.
                            if (RechargeRecordPresenter.this.index == 1) {
                                if (mView != null) mView.showHistoryList(jsonObject1.getString("message"),getReChargeHistoryInfo,0);
                            } else if (RechargeRecordPresenter.this.index > 1) {
                                if (mView != null) mView.showHistoryList(jsonObject1.getString("message"), getReChargeHistoryInfo,1);
                            }
                            // index advances only after a code-0 reply, even when no view is
                            // attached. The error and failure paths leave it unchanged, so the
                            // next request asks for the same page.
                            RechargeRecordPresenter.this.index++;
                        }else {
                            List<ReChargeHistoryInfo> getReChargeHistoryInfo= new ArrayList<>();
                            // A non-zero code shows the server's message with an empty list,
                            // whatever the index.
                            if (mView != null) mView.showError(jsonObject1.getString("message"), getReChargeHistoryInfo);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mView != null && RechargeRecordPresenter.this.index == 1) {
                        mView.showError("刷新失败", new ArrayList<ReChargeHistoryInfo>());
                    } else if (mView != null && RechargeRecordPresenter.this.index > 1) {
                        mView.showError("加载失败", new ArrayList<ReChargeHistoryInfo>());
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                List<ReChargeHistoryInfo> getReChargeHistoryInfo= new ArrayList<>();
                // This uses the same index split as the catch: 1 gives the refresh message, above
                // 1 gives the load-more message, and below 1 shows no message.
                if (RechargeRecordPresenter.this.index == 1) {
                    //初始化错误提示
                    if (mView != null) mView.showError("刷新失败",getReChargeHistoryInfo);
                } else if (RechargeRecordPresenter.this.index > 1) {
                    //加载更多错误提示
                    if (mView != null) mView.showError("加载失败", getReChargeHistoryInfo);
                }
                // checkNetWorkInfo gets the raw failure text at every index, after the error
                // message has been shown.
                if (mView != null) {
                    mView.checkNetWorkInfo(msg);
                }
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onTokenValid() {
                if (mView!=null){
                    mView.skipToLogin();
                }
            }
        });
    }
}
