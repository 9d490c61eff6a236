/*
 * Loads a paged recommendation list and a banner through the MoreRecommendModel singleton, decodes
 * each JSON reply into beans with Gson, and hands them to the attached view. getData starts the
 * list at the page counter index with page size maxCount, both inherited from DataBasePresenter.
 * Each successful list reply advances index, so the next call asks for the following page. The
 * refresh-or-append mode sent to the view is chosen from index when the reply is handled, not from
 * the page argument. Every view call checks mView for null first, so with no view attached a
 * successful reply only changes index.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.bean.MoreBannerInfo;
import com.evsalix.app.bean.RecommendInfo;
import com.evsalix.app.contract.MoreRecommendContract;
import com.evsalix.app.model.MoreRecommendModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreRecommendPresenter extends DataBasePresenter<MoreRecommendContract.View> implements MoreRecommendContract.Presenter {
    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle outBundle) {

    }

    @Override
    public void getData() {
        // The inherited getData runs first, and index and maxCount are read only after it returns.
        super.getData();

        getRecommendList(index, maxCount);
    }

    @Override
    public void getRecommendList(int page, int pageSize) {
        MoreRecommendModel.getInstance().getRecommendList(page, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject paramObject) {
                try {
                    // The Gson JsonObject is re-parsed as an org.json JSONObject so fields can be
                    // read with getString and getInt; a missing data, code or message key throws
                    // JSONException, and the reply is then only printed, with no view call and
                    // index unchanged.
                    JSONObject jsObj =new  JSONObject(paramObject.toString());
                    Gson gson = new Gson();
                    // The text of data is decoded into a list of RecommendInfo; the anonymous
                    // TypeToken subclass keeps the element type, which a plain List class literal
                    // would lose.
                    List<RecommendInfo> recommendInfoList = gson.fromJson(jsObj.getString("data"),new TypeToken<List<RecommendInfo>>(){}.getType());
                    // 0 = refresh, 1 = load more
                    if (index == 1) {
                        if (null != mView) {
                            mView.showRecommendList(jsObj.getInt("code"),jsObj.getString("message") , recommendInfoList, 0);
                        }
                    } else if (index > 1) {
                        if (null != mView) {
                            mView.showRecommendList(jsObj.getInt("code"),jsObj.getString("message") , recommendInfoList, 1);
                        }
                    }
                    // Advancing only after a successful parse means a failed page is requested
                    // again under the same number. Example: with index 1, page one is shown in
                    // mode 0 and index becomes 2, so the next call fetches page two in mode 1. If
                    // index is 0 or less, neither branch reaches the view, but index still grows.
                    index++;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Failure hides loading and passes the message to checkNetWorkInfo, then sends
                // code 1 and an empty list in the same mode the success path would use; index is
                // not advanced.
                if (null!=mView){
                    mView.hideLoading();
                }
                if (mView!=null){
                    mView.checkNetWorkInfo(msg);
                }
                List<RecommendInfo> recommendInfoList = new ArrayList<>();
                if (index == 1) {
                    if (null != mView) {
                        mView.showRecommendList(1,"刷新失败" , recommendInfoList, 0);
                    }
                } else if (index > 1) {
                    if (null != mView) {
                        mView.showRecommendList(1, "加载失败", recommendInfoList, 1);
                    }
                }
            }

            @Override
            protected void onTokenValid() {
                if (mView!=null){
                    // For the list request this hook sends the user to login; the banner request
                    // below leaves it empty.
                    mView.skipToLogin();
                }
            }

            @Override
            protected void onCompleted() {

            }
        });
    }

    @Override
    public void getRecommendBanner() {
        MoreRecommendModel.getInstance().getRecommendBanner(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject paramObject) {
                try {
                    JSONObject jsObj =new  JSONObject(paramObject.toString());
                    Gson gson = new Gson();
                    // The banner's data is one object, not a list; on a parse error showBannerInfo
                    // is not called.
                    MoreBannerInfo moreBannerInfo = gson.fromJson(jsObj.getString("data"),new TypeToken<MoreBannerInfo>(){}.getType());
                    if (null!=mView){
                        mView.showBannerInfo(jsObj.getInt("code"),jsObj.getString("message"),moreBannerInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // On failure the view still gets a banner, a newly built MoreBannerInfo, with code
                // 1 and the raw failure message rather than a fixed text.
                MoreBannerInfo moreBannerInfo = new MoreBannerInfo();
                if (null!=mView){
                    mView.showBannerInfo(1,msg,moreBannerInfo);
                }
            }

            @Override
            protected void onTokenValid() {

            }

            @Override
            protected void onCompleted() {

            }
        });
    }
}
