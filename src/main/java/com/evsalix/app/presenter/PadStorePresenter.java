/*
 * Loads the paged collection list and cancels a collection entry for the attached view. getData
 * passes the shared index and maxCount to getCollectionList, whose callback shows the parsed list
 * with a 0 or 1 page flag and then advances index. cancelCollectionInfo reports a 0 or 1 result
 * with a message through showCollectionResult. Token expiry in either request sends the view to
 * login.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.contract.PadStoreContract;
import com.evsalix.app.model.GameDetailModel;
import com.evsalix.app.model.PadStoreModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PadStorePresenter extends DataBasePresenter<PadStoreContract.View> implements PadStoreContract.Presenter {

    @Override
    public void onCreate() {

    }

    @Override
    public void getData() {
        super.getData();
        getCollectionList(index,maxCount);
    }

    @Override
    public void getCollectionList(int pageIndex, int pageCount) {
        PadStoreModel.getInstance().getCollectionList(pageIndex, pageCount, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject object) {
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    Log.i("TAG",jsonObject.toString());
                    // The reply's code is never checked here: whenever data is present it is
                    // parsed and shown, and index advances even after a non-zero code.
                    if(jsonObject.get("data")!=null){
                        List<FindListInfo> list = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<FindListInfo>>() {
                        }.getType());
                        // Flag 0 when index is 1 and 1 when it is higher; with index 3 the list is
                        // shown with 1 and index becomes 4.
                        if(index==1){
                            if(mView!=null){
                                mView.showStoreList( jsonObject.getString("message"),list,0);
                            }
                        }else if(index>1){
                            if(mView!=null){
                                mView.showStoreList( jsonObject.getString("message"),list,1);
                            }
                        }
                    }
                    index++;
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(mView!=null){
                        // Here index 1 alone gives the refresh text, and every other value,
                        // including 0, gives the load-more text; hideLoading sits inside the same
                        // null check.
                        mView.showError(index == 1 ? "刷新失败" : "加载失败", new ArrayList<FindListInfo>());
                        mView.hideLoading();
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                List<FindListInfo> list = new ArrayList<>();
                if (index == 1) {//刷新数据失败
                    if(mView!=null){
                        mView.showError("刷新失败", list);
                    }

                } else if (index > 1) {//加载更多失败
                    if(mView!=null){
                        mView.showError("加载失败", list);
                    }
                }

                // Loading is left as is on this path; only the parse-error path above calls
                // hideLoading.
                if(mView!=null){mView.checkNetWorkInfo(msg);}
            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void cancelCollectionInfo(String gameId) {
        GameDetailModel.getInstance().cancelCollectionInfo(gameId, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject object) {
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    Log.i("TAG",jsonObject.toString());
                    // Code 0 shows the fixed text 已取消 with result 0; any other code shows the
                    // server message with result 1.
                    if(jsonObject.getInt("code")==0){
                        if(mView!=null){mView.showCollectionResult(0,"已取消");}
                    }else {
                        if(mView!=null){mView.showCollectionResult(1,jsonObject.getString("message")); }
                    }
                } catch (JSONException e) {
                    // A missing code or message is only printed, so the view gets no result.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // A failed request reports result 1, then hides loading and passes msg to
                // checkNetWorkInfo.
                if(mView!=null){mView.showCollectionResult(1,"请求失败");}
                if(mView!=null){mView.hideLoading();}
                if(mView!=null){mView.checkNetWorkInfo(msg);}
            }

            @Override
            protected void onTokenValid() {
                if(mView!=null){
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }
}
