/*
 * Fetches a paged watch list and a special banner through the MoreSpecialModel singleton and
 * passes the decoded RecommendInfo list or MoreBannerInfo to the view. The list request reads the
 * shared counter index, with page size maxCount, when getData calls it. On a successful reply the
 * same counter decides whether the view refreshes or appends, and it is then incremented. A failed
 * list request reports empty results with code 1 and leaves the counter where it was. A failed
 * banner request sends an empty banner along with the failure message.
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
import com.evsalix.app.contract.MoreSpecialContract;
import com.evsalix.app.model.MoreSpecialModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreSpecialPresenter extends DataBasePresenter<MoreSpecialContract.View> implements MoreSpecialContract.Presenter {
    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle outBundle) {

    }

    @Override
    public void getData() {
        super.getData();

        // The request starts from index after the inherited getData has run, so repeated calls
        // walk the pages only as far as successful replies have advanced it.
        getWatchList(index, maxCount);
    }

    @Override
    public void getWatchList(int page, int pageSize) {
        MoreSpecialModel.getInstance().getWatchList(page, pageSize, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject paramObject) {
                try {
                    // Any missing key among data, code and message ends in the catch, which prints
                    // the exception and neither calls the view nor advances index.
                    JSONObject jsObj =new  JSONObject(paramObject.toString());
                    Gson gson = new Gson();
                    List<RecommendInfo> recommendInfoList = gson.fromJson(jsObj.getString("data"),new TypeToken<List<RecommendInfo>>(){}.getType());
                    // 0 = refresh, 1 = load more
                    if (index == 1) {
                        if (null != mView) {
                            mView.showWatchList(jsObj.getInt("code"),jsObj.getString("message") , recommendInfoList, 0);
                        }
                    } else if (index > 1) {
                        if (null != mView) {
                            mView.showWatchList(jsObj.getInt("code"),jsObj.getString("message") , recommendInfoList, 1);
                        }
                    }
                    // Example: index 2 shows the reply in mode 1 and becomes 3. An index of 0 or
                    // less skips both branches but is still incremented.
                    index++;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Loading is hidden and the message is sent to checkNetWorkInfo before the empty
                // list goes out with the refresh-failure or load-failure text chosen by index.
                if (null!=mView){
                    mView.hideLoading();
                }
                if (mView!=null){
                    mView.checkNetWorkInfo(msg);
                }
                List<RecommendInfo> recommendInfoList = new ArrayList<>();
                if (index == 1) {
                    if (null != mView) {
                        mView.showWatchList(1,"刷新失败" , recommendInfoList, 0);
                    }
                } else if (index > 1) {
                    if (null != mView) {
                        mView.showWatchList(1, "加载失败", recommendInfoList, 1);
                    }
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

    @Override
    public void getSpecialBanner() {
        MoreSpecialModel.getInstance().getSpecialBanner(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject paramObject) {
                try {
                    JSONObject jsObj =new  JSONObject(paramObject.toString());
                    Gson gson = new Gson();
                    // The banner arrives as a single object under data and is passed along with
                    // the reply's own code and message.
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
                // A freshly constructed MoreBannerInfo stands in for the banner so the view always
                // receives a non-null object, with code 1 and the raw failure message.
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
