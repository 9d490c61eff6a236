/*
 * Requests the whole frequently-asked-question list, with no paging or filter, through the
 * inherited apiService and returns it to the callback on the Android main thread.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

/**
 *  常见问题相关网络请求
 */
public class QuestionAnswerApi extends ApiRepository {

    private static QuestionAnswerApi instance;

    public static QuestionAnswerApi getInstance() {
        if (instance == null) {
            instance = new QuestionAnswerApi();
        }
        return instance;
    }

    //获取常见问题及回答列表
    public void loadQuestionAndAnswers(SubscribeCallBack callBack) {
        // Unlike QuestionListApi.loadMoreQuestions, this call sends no typeId or paging values.
        apiService.getQuestionAndAnswerList()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
