/*
 * Submits feedback and loads the selectable tags for a TagsListener view, both through
 * FeedbackApi. submitFeedback passes its eight fields straight to the API and reports the server
 * code and message through onTagAction. loadTags parses the data array into a List of TagsInfo for
 * onTagsLoaded. Failures report code 1 with a fixed text, hide loading and pass the raw message to
 * checkNetWorkInfo.
 */
package com.evsalix.app.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.TagsInfo;
import com.evsalix.app.bean.UploadImgInfo;
import com.evsalix.app.request.FeedbackApi;
import com.evsalix.app.view.TagsListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;

/**
 * Filename: FeedbackPresenter
 */
//意见反馈
public class FeedbackPresenter extends BasePresenter<TagsListener> {

    /**
     * Every argument, including images, is forwarded as given; this presenter neither checks nor
     * changes any of them.
     */
    public void submitFeedback(String deviceModel, String mobileOs,String mobileOsVersion,String messageType,String userPhone,List<UploadImgInfo> images,String content,String faultTime ) {
        FeedbackApi.getInstance().submitFeedback(deviceModel, mobileOs, mobileOsVersion,messageType,userPhone,images,content,faultTime, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jsonObject = new JSONObject(model.toString());
                    // Only code and message are read. If either is absent, the trace is printed
                    // and the view gets no onTagAction and no hideLoading call.
                    if (view != null)
                        view.onTagAction(jsonObject.getInt("code"), jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) view.onTagAction(1,"上传失败");
                if (view != null) view.hideLoading();
                if (view != null) view.checkNetWorkInfo(msg);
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


    /**
     * Fetches the tag list through FeedbackApi.loadLeaveMessages.
     */
    public void loadTags() {
        FeedbackApi.getInstance().loadLeaveMessages(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                List<TagsInfo> tagsInfo;
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(model.toString());
                    // The TypeToken for List<TagsInfo> keeps the element type at runtime, so Gson
                    // builds TagsInfo objects rather than generic maps.
                    tagsInfo = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<TagsInfo>>() {}.getType());
                    if (view != null) view.onTagsLoaded(jsonObject.getInt("code"), jsonObject.getString("message"), tagsInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error is reported like a network failure, with code 1, a null list
                    // and hideLoading, but without checkNetWorkInfo.
                    if (view != null) view.onTagsLoaded(1, "获取标签失败", null);
                    if (view != null) view.hideLoading();
                }

            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) view.onTagsLoaded(1, "获取标签失败", null);
                if (view != null) view.hideLoading();
                if (view != null) view.checkNetWorkInfo(msg);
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
