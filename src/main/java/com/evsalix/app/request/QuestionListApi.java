/*
 * Loads one page of questions for a given type through getMoreQuestionList and delivers the
 * response to the callback on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * 常见问题列表界面的相关网络请求
 */
public class QuestionListApi extends ApiRepository {

    private static QuestionListApi instance;

    public static QuestionListApi getInstance() {
        if (instance == null) {
            instance = new QuestionListApi();
        }
        return instance;
    }

    //获取指定问题列表
    public void loadMoreQuestions(int typeId, int pageNum, int pageSize, SubscribeCallBack callBack) {
        // typeId sits beside the paging keys, so type 3, page 2 and size 10 send typeId=3,
        // pageNum=2 and pageSize=10, all as boxed Integer values.
        Map<String, Integer> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.getMoreQuestionList(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
