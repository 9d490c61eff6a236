/*
 * Loads invitation records for an InviteRecordListener, one page per request. Gson maps the
 * reply's data into a single InviteRecordInfo, not a list. That record is passed on with the
 * server code and message, plus a mode flag taken from the inherited pageNo. After a successful
 * page, pageNo is advanced using count and pageSize.
 */
package com.evsalix.app.presenter;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.InviteRecordInfo;
import com.evsalix.app.request.InvitationApi;
import com.evsalix.app.view.InviteRecordListener;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitePresenter extends BasePresenter<InviteRecordListener> {
    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        loadInviteRecords(this.pageNo, this.pageSize);
    }

    public void loadInviteRecords(int num, int size){
        InvitationApi.getInstance().loadInvitationRecords(num, size, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject json = new JSONObject(model.toString());
                    Gson parser = new Gson();
                    Type type = new TypeToken<InviteRecordInfo>(){}.getType();
                    InviteRecordInfo listInfo = parser.fromJson(json.getString("data"), type);
                    // The code is not checked, so any reply that parses reaches the view; a pageNo
                    // of 0 or below sends nothing.
                    if(pageNo == 1){
                        if(view != null)
                            view.onInviteRecordPage(json.getInt("code"), json.getString("message"),listInfo,0);
                    }
                    else if(pageNo > 1){
                        if(view != null)
                            view.onInviteRecordPage(json.getInt("code"), json.getString("message"),listInfo,1);
                    }
                    // count 60 with pageSize 20 divides exactly into 3 pages, while 61 would give
                    // 4.
                    int pageCount = json.getInt("count")%pageSize > 0?(json.getInt("count")/pageSize+1):(json.getInt("count")/pageSize);
                    if(json.getInt("count") > 20 && pageNo <= pageCount){
                        pageNo++;
                    }
                } catch (JSONException e) {
                    // A missing field or malformed reply is only logged here: the view gets no
                    // callback and this path does not hide loading.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onCompleted() {}

            @Override
            protected void onFailure(String error) {
                // Failure sends code 1 with a null record before hiding loading and checking the
                // network.
                if(pageNo == 1){
                    if(view != null)
                        view.onInviteRecordPage(1, "刷新失败", null,0);
                }
                else if(pageNo > 1){
                    if(view != null)
                        view.onInviteRecordPage(1, "加载失败",null,1);
                }
                if(view != null)
                    view.hideLoading();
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
