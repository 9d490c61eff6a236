/*
 * Fetches the game label list with no parameters through the inherited apiService, using a lazily
 * created shared object.
 */
package com.evsalix.app.request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.ApiRepository;

/**
 * 游戏标签相关网络请求
 */
public class GameLabelApi extends ApiRepository {

    private static GameLabelApi instance;

    public static GameLabelApi getInstance() {
        if (instance == null) {
            instance = new GameLabelApi();
        }
        return instance;
    }

    //获取游戏标签
    public void loadGameLabels(SubscribeCallBack callBack) {
        // The request subscribes on the IO scheduler, and its response reaches the callback on the
        // Android main thread, so the callback may update views directly.
        apiService.getGameLabel()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
