/*
 * Handles two feedback calls through OpinionApi: submitting content with a phone number and
 * uploaded image info, and loading the public reply. Both parse the response with org.json and
 * report through ReplyListener. On a network failure each sends code 1 with a fixed fallback
 * message, so the view gets the same result shape for server and network outcomes.
 */
package com.evsalix.app.presenter;

import com.google.gson.JsonObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.ReplyInfo;
import com.evsalix.app.bean.UploadImgInfo;
import com.evsalix.app.request.OpinionApi;
import com.evsalix.app.view.ReplyListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackPresenter2 extends BasePresenter<ReplyListener> {
    /**
     * The arguments go unchanged to saveOpinionCollect, and the view learns the outcome only
     * through onReplyDone.
     */
    public void submitFeedback(String content, String phoneNo, List<UploadImgInfo> picList) {
        OpinionApi.getInstance().saveOpinionCollect(content, phoneNo, picList, new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jo = new JSONObject(model.toString());
                    if (view != null)
                        view.onReplyDone(jo.getInt("code"), jo.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                // Code 1 marks failure; onReplyDone fires before hideLoading and checkNetWorkInfo,
                // so the result arrives while loading is still shown.
                if (view != null) view.onReplyDone(1, "服务器开小差了");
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

    public void loadReply() {
        OpinionApi.getInstance().loadOpinionCollectPublicReply(new SubscribeCallBack() {
            @Override
            protected void onSuccess(JsonObject model) {
                try {
                    JSONObject jo = new JSONObject(model.toString());

                    Gson gson = new Gson();
                    // Gson maps the "data" object to a single ReplyInfo; a missing key throws
                    // JSONException, which is only logged, so the view gets no onReplyLoaded then.
                    ReplyInfo list = gson.fromJson(
                            jo.getString("data"), new TypeToken<ReplyInfo>() {
                            }.getType());

                    if (view != null)
                        view.onReplyLoaded(jo.getInt("code"), jo.getString("message"), list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) view.hideLoading();
                if (view != null) view.checkNetWorkInfo(msg);
                // Code 1 with a null ReplyInfo tells the view that no reply was loaded.
                if (view != null) view.onReplyLoaded(1, "服务器开小差了", null);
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
