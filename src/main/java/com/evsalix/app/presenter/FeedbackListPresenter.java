/*
 * Loads pages from UserApi.getLeaveMessageList for a FeedbackListListener view and tracks paging
 * in the inherited pageNo field. onPageLoaded requests the current pageNo and pageSize. On
 * success, the page goes to onFeedbackPage with mode 0 when pageNo is 1 and mode 1 when it is
 * greater, and pageNo is then advanced from the total count.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.FeedbackListInfo;
import com.evsalix.app.request.UserApi;
import com.evsalix.app.view.FeedbackListListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;

/**
 * Filename: FeedbackListPresenter
 */
//反馈列表
public class FeedbackListPresenter extends BasePresenter<FeedbackListListener> {

    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        loadFeedbackPage(pageNo,pageSize);

    }

    /**
     * The pageSize parameter shadows the inherited field and is only passed to the API. The
     * arithmetic below uses FeedbackListPresenter.this.pageSize, and the branches test the field
     * pageNo, not pageNum.
     */
    public void loadFeedbackPage(int pageNum,int pageSize) {
        UserApi.getInstance().getLeaveMessageList(pageNum,pageSize,new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                JSONObject jsonObject ;
                // delivered records that the page already reached the view, so a JSONException
                // raised later while reading count does not send a second, failing callback.
                boolean delivered = false;
                try {
                    jsonObject = new JSONObject(model.toString());
                    List<FeedbackListInfo> list = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<FeedbackListInfo>>() {}.getType());

                    // A pageNo of zero or below matches neither branch, so the view is not told
                    // about the page.
                    if(pageNo == 1) {
                        if (view != null) view.onFeedbackPage(jsonObject.getInt("code"), jsonObject.getString("message"), list,0);
                    }else if(pageNo >1){
                        if (view != null) view.onFeedbackPage(jsonObject.getInt("code"), jsonObject.getString("message"), list,1);
                    }
                    delivered = true;

                    int shengyu = 0;
                    // Ceiling of count / pageSize: count 45 with pageSize 20 gives 45 % 20 = 5 >
                    // 0, so 2 + 1 = 3 pages, while count 40 gives exactly 2. The pageSize field
                    // must be non-zero, because the JSONException catch does not cover
                    // ArithmeticException.
                    if (jsonObject.getInt("count") % FeedbackListPresenter.this.pageSize > 0) {
                        shengyu = (jsonObject.getInt("count") / FeedbackListPresenter.this.pageSize) + 1;
                    } else {
                        shengyu = (jsonObject.getInt("count") / FeedbackListPresenter.this.pageSize);
                    }
                    //判断是消息列表是否滑到底部的标志
                    if (jsonObject.getInt("count") > 20) {
                        // pageNo advances only when count exceeds the literal 20 and pageNo is at
                        // most the page total. With count 45 and pageSize 20, pageNo goes 1, 2, 3
                        // and then 4, where it stays.
                        if (pageNo <= shengyu) {
                            pageNo++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (!delivered) {
                        if (view != null) view.hideLoading();
                        if (pageNo == 1) {
                            if (view != null) view.onFeedbackPage(1, "刷新失败", null, 0);
                        } else if (pageNo > 1) {
                            if (view != null) view.onFeedbackPage(1, "加载失败", null, 1);
                        }
                    }
                }

            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) view.hideLoading();
                if (view != null) view.checkNetWorkInfo(msg);
                // Uses the same mode choice as success: refresh-failed text with mode 0 for the
                // first page, and load-failed text with mode 1 later.
                if(pageNo == 1) {
                    if (view != null) view.onFeedbackPage(1, "刷新失败", null,0);
                }else if(pageNo >1){
                    if (view != null) view.onFeedbackPage(1, "加载失败", null, 1);
                }


            }

            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onTokenValid() {
                if (view != null) view.onTokenInvalid();
            }
        });
    }
}
