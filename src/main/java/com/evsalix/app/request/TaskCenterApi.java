/*
 * Gathers the requests for the task center screen: recommendations, deduct groups, sign-in
 * information, the task list, paged activity windows and a new-user reward check. Each method
 * calls one apiService request, subscribes on the IO scheduler and delivers the response to its
 * callback on the Android main thread. The methods share no state besides the shared object, so
 * none depends on another having run first.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 *  获取任务中心页面的相关数据
 */
public class TaskCenterApi extends ApiRepository {

    private static TaskCenterApi instance;

    public static TaskCenterApi getInstance() {
        if (instance == null) {
            instance = new TaskCenterApi();
        }
        return instance;
    }

    //获取推荐列表
    public void loadRecommendations(SubscribeCallBack callBack) {
        // Same call as RecommendationApi.loadRecommendations.
        apiService.getRecommendationList()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //获取抵扣组
    public void loadDeductGroups(SubscribeCallBack callBack) {
        // Takes no parameters; the deduct group ids returned here are the kind
        // AdvertisementApi.loadAppList takes as deductGroupId.
        apiService.getDeductGroupList()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //获取签到信息
    public void loadSignIn(SubscribeCallBack callBack) {
        apiService.getSignIn()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //获取任务中心列表
    public void loadTasksCenter(SubscribeCallBack callBack) {
        apiService.tasksCenter()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //获取活动窗口列表
    public void loadActivityWindows(int pageNum, int pageSize, SubscribeCallBack callback) {
        // pageNum and pageSize are the only entries passed to getActivityWindowList.
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.getActivityWindowList(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    //新人奖励检查
    public void checkNewUserWelfare(String projectName, String deviceIdentifier, SubscribeCallBack callback) {
        // The key names differ from the argument names: projectName is sent under param and
        // deviceIdentifier under data, so renaming a key changes the request.
        Map<String, Object> map = new HashMap<>();
        map.put("param", projectName);
        map.put("data", deviceIdentifier);
        apiService.checkNewUserWelfare(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }
}
