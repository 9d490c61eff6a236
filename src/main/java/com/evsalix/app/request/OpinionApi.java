/*
 * Submits opinion content with a contact and images, and fetches public replies.
 * saveOpinionCollect maps its three inputs for apiService.saveOpinionCollect, while
 * loadOpinionCollectPublicReply takes no input. Both run on the IO scheduler and deliver to the
 * SubscribeCallBack on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;
import com.evsalix.app.bean.UploadImgInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpinionApi extends ApiRepository {

    private static OpinionApi instance;

    public static OpinionApi getInstance(){
        if (instance==null){
            instance=new OpinionApi();
        }
        return instance;
    }

    /**
     * Compared with FeedbackApi.submitFeedback, only content, contact and enclosures are sent,
     * with no device, version or type fields; the Object map holds the image list next to the
     * strings.
     */
    public void saveOpinionCollect(String content, String contact, List<UploadImgInfo> images, SubscribeCallBack callBack){
        Map<String,Object> params=new HashMap<>();
        params.put("content",content);
        params.put("contact",contact);
        params.put("enclosures",images);
        apiService.saveOpinionCollect(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Takes no arguments and sends no map, so every call makes the same request.
     */
    public void loadOpinionCollectPublicReply(SubscribeCallBack callBack){
        apiService.opinionCollectPublicReply()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
