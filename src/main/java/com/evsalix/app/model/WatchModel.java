/*
 * Lazily created single instance that fetches one page of the theme list: the page number and size
 * go into a map for apiService.getThemeList. The request runs on the IO scheduler, and results
 * reach the given SubscribeCallBack on the Android main thread.
 */
package com.evsalix.app.model;

import com.evsalix.app.api.SubscribeCallBack;
import com.evsalix.app.base.BaseModel;
import com.evsalix.app.contract.WatchContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WatchModel extends BaseModel implements WatchContract.Model {

    private static WatchModel mModel;

    /**
     * The check and the creation are not synchronized; the first caller creates the shared
     * instance.
     */
    public static WatchModel getInstance() {
        if (mModel == null) {
            mModel = new WatchModel();
        }
        return mModel;
    }

    @Override
    public void getWatchList(int pageNum,int pageSize,SubscribeCallBack back) {
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        apiService.getThemeList(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(back);
    }

}
