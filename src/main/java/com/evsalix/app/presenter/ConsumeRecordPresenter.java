/*
 * Presenter for the paged consume-record list, using the inherited index and maxCount paging
 * state. getData requests the page at index. Each parsed reply is shown as a first page (mode 0)
 * when index is 1 or added as a later page (mode 1) when index is larger, and index then advances.
 * Failures hide loading, report the network message and show an empty list with code 1, and token
 * expiry sends the view to login.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.ConsumeInfo;
import com.evsalix.app.contract.ConsumeRecordContract;
import com.evsalix.app.model.ConsumeRecordModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费记录业务逻辑类
 * */
public class ConsumeRecordPresenter extends DataBasePresenter<ConsumeRecordContract.View> implements ConsumeRecordContract.Presenter {

    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void getConsumeRecord(int pageNum, int pageSize) {
        ConsumeRecordModel.getInstance().getConsumeRecord(pageNum,pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject json=new JSONObject(jsonObject.toString());
                    Gson gson=new Gson();
                    List<ConsumeInfo> consumeInfoList = gson.fromJson(json.getString("data"),new TypeToken<List<ConsumeInfo>>(){}.getType());
                    if (index==1){
                        if (mView!=null){
                            mView.showConsumeRecord(json.getInt("code"),json.getString("message"), consumeInfoList, 0);
                        }
                    }else if (index>1){
                        if (mView!=null){
                            mView.showConsumeRecord(json.getInt("code"),json.getString("message"), consumeInfoList, 1);
                        }
                    }
                    // index advances after every parsed reply, and nothing in this class sets it
                    // back to 1. With index 0 or below, no view call is made, but index still
                    // advances.
                    index++;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String message) {
                if (mView!=null){
                    mView.hideLoading();
                }
                if (mView!=null){
                    mView.checkNetWorkInfo(message);
                }
                // A failure leaves index unchanged, so the next getData asks for the same page
                // again.
                List<ConsumeInfo> consumeInfoList =new ArrayList<>();
                if (index==1){
                    if (mView!=null){
                        mView.showConsumeRecord(1,"刷新失败", consumeInfoList, 0);
                    }
                }else if (index>1){
                    if (mView!=null){
                        mView.showConsumeRecord(1,"加载失败", consumeInfoList, 1);
                    }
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
    public void getData() {
        super.getData();
        getConsumeRecord(index, maxCount);
    }

}
