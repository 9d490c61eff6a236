/*
 * Sends user feedback and loads earlier leave-messages. submitFeedback gathers device details,
 * message type, contact, attached images and text into one map for apiService.feedback, while
 * loadLeaveMessages takes no input. Both calls run on the IO scheduler and report to the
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

public class FeedbackApi extends ApiRepository {

    private static FeedbackApi instance;

    public static FeedbackApi getInstance(){
        if (instance==null){
            instance=new FeedbackApi();
        }
        return instance;
    }

    /**
     * Each argument is stored under its own key, except that userPhone becomes contact and images
     * becomes enclosures; null arguments go into the map as null values, which HashMap accepts.
     */
    public void submitFeedback(String deviceModel,
                               String mobileOs,
                               String mobileOsVersion,
                               String messageType,
                               String userPhone,
                               List<UploadImgInfo> images,
                               String content,
                               String faultTime,
                               SubscribeCallBack callBack){
        Map<String,Object> params=new HashMap<>();
        params.put("appVersion","4.3.7.3");
        params.put("deviceModel",deviceModel);
        params.put("mobileOs",mobileOs);
        params.put("mobileOsVersion",mobileOsVersion);
        params.put("messageType",messageType);
        params.put("contact",userPhone);
        // The image list is stored as a single value, which is why the map is typed Object rather
        // than String.
        params.put("enclosures",images);
        params.put("content",content);
        params.put("faultTime",faultTime);
        apiService.feedback(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void loadLeaveMessages(SubscribeCallBack callBack){
        apiService.getLeaveMessages()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
