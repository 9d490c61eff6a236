/*
 * Pages through messages via MsgList1Model and reports per-message status updates to the view. A
 * list reply counts as success only when its code is 0. Then the data array becomes NewsListInfo
 * beans, shown in refresh or append mode chosen from index, and index advances. Any other code
 * sends the server's message and an empty list to showError. Parse errors and transport failures
 * fall back to the refresh-failure or load-failure text, depending on index, and hide loading.
 * getMessageStatus passes the reply's code and message to showUpdateResult.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.NewsListInfo;
import com.evsalix.app.contract.MsgList1Contract;
import com.evsalix.app.model.MsgList1Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgList1Presenter extends DataBasePresenter<MsgList1Contract.View> implements MsgList1Contract.Presenter {
    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void getData() {
        super.getData();
        // The page number is the inherited counter index, and the page size is maxCount.
        getMessageList(index,maxCount);
    }

    @Override
    public void getMessageList(int page, int pageSize) {
        MsgList1Model.getInstance().getMessageList(page, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject paramObject) {
                try {
                    JSONObject jsObj =new JSONObject(paramObject.toString());
                    // The whole reply is logged at info level under the tag TAG before any checks.
                    Log.i("TAG", jsObj.toString());
                    // JSONObject.get throws rather than returning null when "data" is absent, so
                    // such a response ends in the catch, which shows an error and hides loading.
                    if (jsObj.get("data")!=null){
                        // Only code 0 is treated as success; a non-zero code leaves index
                        // unchanged, so the same page is requested next time.
                        if (jsObj.getInt("code")==0){
                            Gson gson = new Gson();
                            List<NewsListInfo> newsListInfoList = gson.fromJson(jsObj.getString("data"),new TypeToken<List<NewsListInfo>>(){}.getType());
                            // 0 = refresh, 1 = load more
                            if (index==1){
                                if (mView!=null){
                                    mView.showMessageList(jsObj.getString("message"),newsListInfoList,0);
                                }
                            }else if (index>1){
                                if (mView!=null){
                                    mView.showMessageList(jsObj.getString("message"),newsListInfoList,1);
                                }
                            }
                            index++;
                        }else {
                            // A non-zero code reaches showError with the server's own message
                            // whatever index is, and this path does not hide loading.
                            List<NewsListInfo> newsListInfoList = new ArrayList<>();
                            if (mView!=null){
                                mView.showError(jsObj.getString("message"),newsListInfoList);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mView!=null){
                        // Here index>1 is a two-way choice, so index 1 or any lower value gets the
                        // refresh-failure text. The failure path below does not work this way:
                        // there an index of 0 gets no text at all.
                        mView.showError(index>1?"加载失败":"刷新失败",new ArrayList<NewsListInfo>());
                        mView.hideLoading();
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                List<NewsListInfo> newsListInfoList = new ArrayList<>();
                // With index 0 or below neither branch matches, so showError is skipped, but
                // loading is still hidden and the message still reaches checkNetWorkInfo.
                if (index==1){
                    if (mView!=null){
                        mView.showError("刷新失败",newsListInfoList);
                    }
                }else if (index >1){
                    if (mView!=null){
                        mView.showError("加载失败",newsListInfoList);
                    }
                }
                if (mView!=null){
                    mView.hideLoading();
                }
                if (mView!=null){
                    mView.checkNetWorkInfo(msg);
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
    public void getMessageStatus(int messageId) {
        MsgList1Model.getInstance().getMessageStatus(messageId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject paramObject) {
                try {
                    JSONObject jsObj =new  JSONObject(paramObject.toString());
                    if (mView!=null) {
                        // The code and message go to the view without checking the code; if
                        // parsing throws, neither this call nor hideLoading runs.
                        mView.showUpdateResult(jsObj.getInt("code"),jsObj.getString("message"));
                        mView.hideLoading();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // On failure only loading is hidden; the view receives no result for the status
                // update.
                if (mView!=null){
                    mView.hideLoading();
                }
            }

            @Override
            protected void onTokenValid() {
                // Both requests send the user to login from this hook.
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
